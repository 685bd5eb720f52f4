/*
 * Empty type that LifelineManager creates as its fifty-fifty object.
 */
package quiz.lifeline;

public class FiftyFiftyLifeline {
}
