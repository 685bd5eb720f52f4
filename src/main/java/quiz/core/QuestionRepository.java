package quiz.core;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import b.d.b.b.e.s.k;

import app.storage.QuestionDbHelper;

import ru.belrafen.owwtbm.R;

/**
 * Управляет загрузкой вопросов из базы данных SQLite.
 * Хранит контекст — для загрузки строк через getString и инициализации DbHelper.
 *
 * При каждом запросе обновляет флаг was_asked в базе.
 * Если запрос к таблице не вернул ни одной записи —
 * сбрасывает флаги для этой таблицы и рекурсивно загружает заново.
 */
public class QuestionRepository {

    public QuestionDbHelper dbHelper;
    public Context context;

    public QuestionRepository(Context gameContext) {
        context = gameContext;
        dbHelper = new QuestionDbHelper(context);
    }

    /**
     * Загружает вопрос из базы данных.
     * @param tableId     номер таблицы, соответствующий уровню сложности
     * @param questionId  ID конкретного вопроса или 0 для случайного
     * @return Question с текстом, вариантами ответов, правильным ответом и ID
     * @throws SQLException при ошибке открытия базы
     */
    public Question loadQuestion(int tableId, int questionId) {
        Question res = new Question(); // вопрос, который найден и вернётся в ответ

        SQLiteDatabase db = null;
        Cursor dataSet = null; // набор запросов из базы
        try {
            // Writable because the method also updates was_asked.
            db = dbHelper.getWritableDatabase();
        }
        catch (SQLException e) {
            throw e;
        }
        try {
            // Условия для поиска записи в зависимости от того,
            // загружается случайный вопрос или конкретный по ID.
            // A random question is picked among those not asked yet.
            String selection = questionId > 0 ? "_id=" + questionId : "was_asked = ?"; // условие для поиска
            String sortOrder = questionId > 0 ? null : "RANDOM()"; // порядок следования запросов (для случайного выбора)
            // Table names are numbers, so the name is quoted with backticks; for example tableId 3
            // queries `3`. The limit "1" returns at most one row.
            dataSet = db.query("`" + tableId + "`", // таблица
                    null, selection, questionId > 0 ? null : new String[] {"0"}, null, null, sortOrder, "1");
        }
        catch (SQLiteException e) {
            throw e;
        }

        // Empty when the requested id is absent or every question of the table has been asked.
        if (dataSet.getCount() > 0) { // если результат не пустой
            if(dataSet.moveToFirst()) {
                // The same resource string is passed to k.b together with every column value.
                String locStringGlob = context.getString(R.string.hello_db);
                // Перенос информации о вопросе и вариантах ответов на него из таблиц
                res.text = k.b(dataSet.getString(dataSet.getColumnIndex("question")), locStringGlob);
                res.answers = new String[] {
                        k.b(dataSet.getString(dataSet.getColumnIndex("answer1")), locStringGlob),
                        k.b(dataSet.getString(dataSet.getColumnIndex("answer2")), locStringGlob),
                        k.b(dataSet.getString(dataSet.getColumnIndex("answer3")), locStringGlob),
                        k.b(dataSet.getString(dataSet.getColumnIndex("answer4")), locStringGlob)
                };
                // right_answer and _id are read as text and parsed. A non-numeric value throws
                // NumberFormatException.
                res.rightAnswer = Integer.parseInt(dataSet.getString(dataSet.getColumnIndex("right_answer")));
                res.questionId = Integer.parseInt(dataSet.getString(dataSet.getColumnIndex("_id")));
                // Заносим в базу info о том, что вопрос задан
                ContentValues data = new ContentValues(); // информация, которая запишется в базу
                // Marks only the row just read as asked.
                data.put("was_asked", Integer.valueOf(1));
               
                try {
                    // The id is bound as an argument rather than joined into the clause.
                    db.update("`" + tableId + "`", // таблица
                          data, // данные для записи
                          "_id = ?", new String[] { Integer.toString(res.questionId)} ); // условие обновления
                }
                catch (SQLiteException e) {
                    throw e;
                }
            }
        }
        else { // результат пустой
            // Отмечаем в базе все вопросы этой таблицы как "не заданные"
            ContentValues data = new ContentValues(); // информация, которая запишется в базу
            // Together with the null where clause below, this resets was_asked on every row of the
            // table.
            data.put("was_asked", Integer.valueOf(0));
            try {
                db.update("`" + tableId + "`",      // таблица
                           data,         // данные для записи
                           null, null );     // условие выборки
            }
            catch (SQLiteException e) {
            
                throw e;
            }
            
            // После сброса флагов повторяем запрос случайного вопроса из той же таблицы.
            res = loadQuestion(tableId, 0);

        }
        // Both are closed on every normal return, including after the recursive call.
        dbHelper.close();
        dataSet.close();
        return res;
    }
}
