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
        public int score; // текущий счёт
        public int currentLevel = 0; // текущий уровень сложности
        public int questionIndex; // индекс текущего вопроса
        public boolean fiftyFiftyUsed = false; // использована ли подсказка "50/50"
        public boolean audienceUsed = false; // использована ли подсказка "зал"
        public boolean phoneUsed = false; // использована ли подсказка "Звонок другу"
        // контрольная точка
        public int checkpointLevel; // уровень сохранения
        public boolean isCheckpointSet = false; // флаг того, что сохранение включается
        public boolean hasSecondChance = false; // есть ли "вторая жизнь"
        public int[] callCounts = new int[]{0, 0};
        // служебные поля
        public int lifelinesUsed; // количество использованных подсказок
        public int wrongAnswers = 0; // количество неправильных ответов
        public boolean checkpointsEnabled = false; // доступна ли игра сохранений
        public boolean isGameOver = false; // признак окончания игры
        public boolean isPaused; // признак паузы
        /**
         * Fifteen entries, one per question, the same length as prizeLadder.
         */
        public final int[] timeLimits = new int[15]; // лимиты времени для вопросов
        public int timeLeft; // оставшееся время
        public boolean soundEnabled = true; // включён ли звук
    
    /**
	 * Конструктор.
	 */
	public GameState(Context cntxt) {
    	context = cntxt;
		for (int i = 0; i < timeLimits.length; i++) { // Создание предустановленных лимитов времени
			// 5 seconds fewer per question: index 0 gets 98, index 14 gets 28.
			timeLimits[i] = 98 - i * 5;
		}
		// The starting time is set apart from timeLimits.
		timeLeft = 60;    		
	}
	    
        /**
         * Возвращает текущий выигрыш с учётом активных чекпоинтов.
         * Если игра не окончена и чекпоинты включены — возвращает чекпоинтную сумму:
         * уровень < 5:  0
         * 5 <= уровень < 10: 1 000
         * 10 <= уровень < 15: 32 000
         * 15 <= уровень: 1 000 000
         * Иначе — сумму предыдущего уровня (0 на нулевом уровне).
         */
        public int getCurrentPrize() {
        	// Checkpoint amounts apply only while the game is running and checkpoints are enabled.
        	if (!isGameOver && checkpointsEnabled) {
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
