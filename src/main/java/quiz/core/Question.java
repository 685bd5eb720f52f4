package quiz.core;

/**
 * Класс для представления вопросов, полученных из базы данных.
 * Объекты служат только для переноса данных - между БД и основным кодом, сами ничего не делают.
 */
public class Question {
    public int questionId;
    public String text;
    /**
     * A Question whose row was never read still has four empty answers.
     */
    public String[] answers = {"", "", "", ""};
    public int rightAnswer;
}
