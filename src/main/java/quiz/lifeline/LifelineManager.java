package quiz.lifeline;

import quiz.core.GameState;

/**
 * Хранит ссылку на состояние игры и объекты подсказок:
 * "50/50", "Помощь зала" с результатами голосования, "Звонок другу".
 */
public class LifelineManager {
	public final GameState gameState;
    public final FiftyFiftyLifeline fiftyFifty;
    public final AudienceLifeline audience;
    public final AudienceVotes votes;
    public final PhoneLifeline phone;

    /**
     * Если оставшееся время меньше 11 секунд, устанавливает его в 10 секунд.
     */
    public void ensureMinimumTime() {
        // Any value below 11, including negatives, becomes 10. Values of 11 and above are left as
        // they are.
        if (gameState.timeLeft < 11) gameState.timeLeft = 10;
    }
    
    /**
     * Shares the caller's GameState, so lifelines change the same fields the game reads.
     */
    public LifelineManager(GameState gState) {
    	gameState = gState;
        fiftyFifty = new FiftyFiftyLifeline();
        audience = new AudienceLifeline();
        votes = new AudienceVotes();
        phone = new PhoneLifeline();
    }
}
