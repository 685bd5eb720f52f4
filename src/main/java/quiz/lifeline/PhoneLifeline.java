/*
 * Empty type that LifelineManager creates as its phone lifeline object.
 */
package quiz.lifeline;

public class PhoneLifeline {
	
}
