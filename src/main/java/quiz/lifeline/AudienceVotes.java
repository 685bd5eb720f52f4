/*
 * Holds the audience vote percentages; the array stays null until assigned.
 */
package quiz.lifeline;

public class AudienceVotes {
    public int[] percentages;
}
