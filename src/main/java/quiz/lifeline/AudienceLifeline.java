/*
 * Holds one Friend reference for the audience lifeline, null until assigned.
 */
package quiz.lifeline;

import quiz.friend.Friend;

public class AudienceLifeline {
	public Friend friend;
}
