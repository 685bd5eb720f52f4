package quiz.friend;

import quiz.core.GameState;

    /**
     * Базовый класс всех друзей.
     *
     * Хранит: строку подсказки, вероятности дать правильный ответ на каждом
     * уровне сложности, метки вариантов ответа и ссылку на состояние игры.
     */
    public abstract class Friend {
        public String hint; // подсказка друга
        /**
         * Percent values, not fractions: 98 at index 0.
         */
        public final double[] correctRates = new double[15]; // массив вероятностей выбора правильного ответа
        // на каждый уровень сложности
        public String[] answerLabels = {"A", "B", "C", "D"};
        public GameState gameState; // ссылка на состояние игры
        /**
         * These return Android resource ids, not text.
         */
        abstract public int getFirstMessage(); // типичные сообщения друга 1
        abstract public int getSecondMessage(); // 2
        abstract public int getName(); // имя друга
        abstract public int getImageResource(); // ресурс изображения друга

        /**
         * Конструктор.
         * Вероятность начинается с 98% на базовом уровне и убывает на speedReduce на каждом последующем,
         * что имитирует увеличение сложности.
         * @param state: состояние игры
         * @param speedReduce: скорость уменьшения шанс-а угадать
         */
        public Friend(GameState state, double speedReduce) {
        	gameState = state;
            for (int i = 0; i < correctRates.length; i++) {
                // For example, speedReduce 1.5 gives 98 at index 0 and 77 at index 14.
                correctRates[i] = 98 - i * speedReduce;
            }
        }
        
    }
