package quiz.core;

import android.content.Context;

    /**
     * Хранит всё своё состояние: текущий уровень, сумму выигрыша,
     * лимиты времени на ответы, чекпоинты, количество неправильных ответов,
     * использованность подсказок, текущий вопрос.
     *
     * Данные публичны. Методы: подсчёт текущей суммы выигрыша и проверка чекпоинта.
     */
    public final class GameState {
        /**
         * Таблица призовой лестницы. По индексу уровня хранит сумму выигрыша.
         */
        public final int[] prizeLadder =
                new int[] {100, 200, 300, 500, 1000, 2000, 4000, 8000, 16000, 32000, 64000, 125000, 250000, 500000, 1000000};
        public Context context; // контекст
        public Question currentQuestion;
        public int fiftyFiftyLevel; // уровень, на котором взята подсказка "50/50"
        public int currentLevel = 0; // текущий уровень сложности
        public int audienceLevel; // уровень, на котором спрошен зал
        public boolean fiftyFiftyUsed = false; // использована ли подсказка "50/50"
        public boolean audienceUsed = false; // использована ли подсказка "зал"
        public boolean phoneUsed = false; // использована ли подсказка "Звонок другу"
        // контрольная точка
        public int checkpointLevel; // уровень сохранения
        public boolean isCheckpointSet = false; // флаг того, что сохранение включается
        public boolean secondChanceUsed = false; // использована ли "вторая жизнь"
        public int[] fiftyFiftyAnswers = new int[]{0, 0}; // два ответа, оставленные "50/50"
        // служебные поля
        public int chosenAnswer; // выбранный ответ
        public int removedAnswer = 0; // неправильный ответ, убранный второй попыткой
        public boolean roundOver = false; // окончен ли раунд
        public boolean prizeKept = false; // сохранён ли выигрыш (время вышло или игрок забрал деньги)
        public boolean audienceVotedRight; // верно ли проголосовал зал
        /**
         * The audience's accuracy in percent, one entry per question, the same length as prizeLadder.
         */
        public final int[] audienceAccuracy = new int[15]; // точность зала на каждом вопросе
        public int timeLeft; // оставшееся время
        public boolean timerRunning = true; // идёт ли таймер
    
    /**
	 * Конструктор.
	 */
	public GameState(Context cntxt) {
    	context = cntxt;
		for (int i = 0; i < audienceAccuracy.length; i++) { // Создание предустановленной точности зала
			// 5 points less per question: index 0 gets 98, index 14 gets 28.
			audienceAccuracy[i] = 98 - i * 5;
		}
		timeLeft = 60;    		
	}
	    
        /**
         * Возвращает текущий выигрыш с учётом несгораемых сумм.
         * Если раунд окончен, а выигрыш не сохранён — возвращает несгораемую сумму:
         * уровень < 5:  0
         * 5 <= уровень < 10: 1 000
         * 10 <= уровень < 15: 32 000
         * 15 <= уровень: 1 000 000
         * Иначе — сумму предыдущего уровня (0 на нулевом уровне).
         */
        public int getCurrentPrize() {
        	// Safe-haven amounts apply only once the round is over and the prize is not kept.
        	if (!prizeKept && roundOver) {
        		// Index 4 holds 1000, index 9 holds 32000 and index 14 holds 1000000; for example,
        		// level 7 returns 1000.
        		if (currentLevel < 5) return 0;
	            else if (currentLevel < 10) return prizeLadder[4];
	            else if (currentLevel < 15) return prizeLadder[9];
	            else return prizeLadder[14];
        	}
        	else {
        		// This is the prize of the last level passed; for example, level 3 gives
        		// prizeLadder[2] = 300. currentLevel must stay within 0..15 here.
        		return currentLevel > 0 ? prizeLadder[currentLevel - 1] : 0;
        	}
        }
    
        /**
         * Проверяет, находится ли игрок ровно на уровне сохранения.
         */
        public boolean isAtCheckpoint() {
            // Both conditions are needed because checkpointLevel defaults to 0, which would
            // otherwise match level 0.
            return (currentLevel == checkpointLevel && isCheckpointSet);
        }
    }
