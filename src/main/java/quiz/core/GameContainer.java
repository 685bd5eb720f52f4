package quiz.core;

import android.content.Context;

import quiz.lifeline.LifelineManager;

/**
 * Контейнер всех зависимостей игры.
 * Создаётся один раз при первом запросе экземпляра.
 *
 * releaseInstance() обнуляет ссылку — GameContainer будет пересоздан
 * при следующем запросе.
 */
public class GameContainer {

    /**
     * The Context given on the first getInstance call is the one every dependency keeps.
     */
    public static GameContainer instance;

    public GameState gameState;
    public SoundPlayer soundPlayer;
    public QuestionRepository questionRepository;
    public LifelineManager lifelines;

    public GameContainer(Context context) {
        questionRepository = new QuestionRepository(context);
        gameState = new GameState(context);
        soundPlayer = new SoundPlayer(context);
        // GameState is built first because LifelineManager keeps a reference to it.
        lifelines = new LifelineManager(gameState);
    }

    /**
     * Возвращает единственный экземпляр.
     * При первом вызове создаёт все зависимости.
     */
    public static GameContainer getInstance(Context context) {
        // Later calls ignore their context argument.
        if (instance == null) {
            instance = new GameContainer(context);
        }
        return instance;
    }

    /**
     * Сбрасывает контейнер и останавливает плееры.
     * При следующем запросе создастся новый экземпляр с чистым состоянием.
     */
    public static void releaseInstance() {
        if (instance != null) {
            // Only music and result are stopped. The players are static and outlive the container.
            instance.soundPlayer.stopAll();
            instance = null;
        }
    }
}
