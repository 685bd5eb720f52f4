/*
 * Opens a per-language SQLite question file whose name comes from AppHelper.getLanguage, and fills
 * it from the raw resource of the same name when the file does not exist yet. The constructor sets
 * the static dbName and dbPath that ensureDatabase and copyDatabase read, and a later instance for
 * another language replaces both for every instance. The schema comes wholly from the copied file,
 * which is why onCreate and onUpgrade are empty.
 */
package app.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import ru.belrafen.owwtbm.R;

/**
 * Question database, copied from the raw resources of the current language on first use.
 */
public class QuestionDbHelper extends SQLiteOpenHelper {
    public static String dbPath;
    public static String dbName;

    public void ensureDatabase() throws IOException {
        if (!new File(dbPath + dbName).exists()) {
            // Opening and closing first makes SQLiteOpenHelper create the databases directory and
            // an empty file, so copyDatabase has a path to write to. The copy then overwrites that
            // file.
            this.getReadableDatabase();
            this.close();
            try {
                copyDatabase();
                Log.e("DataBaseHelper", "createDatabase database created");
            } catch (IOException mIOException) {
                // A failed copy surfaces as an Error, not as the declared IOException.
                throw new Error("Error Copying DataBase");
            }
        }
    }

    public final Context context;

    public QuestionDbHelper(Context context) {
        // dbName is assigned inside the super call, so the name (for example "questions_en_cr" for
        // "en") is set before anything is opened.
        super(context, dbName = "questions_" + AppHelper.getLanguage(context) + "_cr", null, 1);
        if (Build.VERSION.SDK_INT >= 4.2) {
            dbPath = context.getApplicationInfo().dataDir + "/databases/";
        } else {
            dbPath = "/data/data/" + context.getPackageName() + "/databases/";
        }
        this.context = context;
        context.getResources().getStringArray(R.array.language_array);
    }

    public final void copyDatabase() throws IOException {
        int id = context.getResources().getIdentifier(dbName, "raw", context.getPackageName());
        InputStream myInput = context.getResources().openRawResource(id);
        String outFileName = dbPath + dbName;

        OutputStream myOutput = new FileOutputStream(outFileName);

        byte[] buffer = new byte[1024];
        int length;
        // Copies in 1024-byte chunks. read returns -1 at the end of the stream, which stops the
        // loop.
        while ((length = myInput.read(buffer)) > 0) {
            myOutput.write(buffer, 0, length);
        }

        myOutput.flush();
        myOutput.close();
        myInput.close();
    }

    @Override
    public synchronized void close() {
        super.close();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
