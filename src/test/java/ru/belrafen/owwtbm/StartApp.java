/*
 * Drives the whole app from a test while keeping a model of its task: task is a stack of Screens
 * with the front last, built by push and cut by pop. Every press and pass runs follow(), which
 * moves to any activity the front one started and hands back the result of any that finished. It
 * idles the main looper until nothing changes. Starts aimed at no class of the app are kept in
 * outside rather than built. after() resets the app's static state, the stored sign-in and the
 * process observers, and tests read state() and the front screen's views by id name.
 */
package ru.belrafen.owwtbm;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.startup.InitializationProvider;

import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.storage.AppHelper;
import b.d.b.b.b.a.d.c.p;
import b.e.a.d_2;
import quiz.core.GameContainer;
import quiz.core.GameState;
import quiz.core.Question;
import quiz.core.SoundPlayer;
import ru.belrafen.owwtbm.Activity.StartActivity;

/**
 * Starts the app under Robolectric, its host here, and does the phone's part: the launcher start
 * (Robolectric creates MillionerApplication from the manifest), the androidx-startup provider and a
 * media info for each raw sound, as the device's decoder gives. Then it makes the taps named in
 * -Dtaps (view id names; back, yes, no, ok) and prints the front screen after each. Not a test: its
 * name keeps it out of the suite. The tests drive the app through it, as a rule that ends the
 * app's process after each test: its static state goes, as it does when a phone's process ends.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp extends ExternalResource {
    /** One screen of the task: its activity, the one that started it and its request code. */
    public static final class Screen {
        public final ActivityController<? extends Activity> controller;
        /**
         * The activity whose start made this one; null for the launched menu, which nobody
         * requested.
         */
        public final Activity requester;
        /**
         * -1 for the launched menu; pop hands a result back only when this is 0 or more.
         */
        public final int requestCode;

        Screen(ActivityController<? extends Activity> controller, Activity requester, int requestCode) {
            this.controller = controller;
            this.requester = requester;
            this.requestCode = requestCode;
        }
    }

    /**
     * Bottom first and front last; front() reads the end, push adds to it and pop may remove from
     * anywhere.
     */
    public final List<Screen> task = new ArrayList<>();
    /** Starts that no activity of this app answers (sign-in, store, share, leaderboards). */
    public final List<ShadowActivity.IntentForResult> outside = new ArrayList<>();
    /** Every activity started, so that the process's observers can be let go at its end. */
    public final List<Activity> started = new ArrayList<>();
    /**
     * How many toasts and outside starts screen() already printed, so each printout shows only the
     * new ones.
     */
    int toastsShown, outsidePrinted;

    @Test
    public void start() {
        startProvider();
        launch();
        System.out.println(screen());
        String taps = System.getProperty("taps", "");
        for (String name : taps.split(",")) {
            if (name.trim().isEmpty()) continue;
            tap(name.trim());
            System.out.println("> " + name.trim() + "\n" + screen());
        }
    }

    @Override
    protected void after() {
        AppHelper.prefs = null;
        AppHelper.language = null;
        GameContainer.instance = null;
        SoundPlayer.musicPlayer = null;
        SoundPlayer.resultPlayer = null;
        SoundPlayer.suspensePlayer = null;
        // p.a ignores its context, so null reaches the one store, and a() forgets the account and
        // options.
        p.a(null).a();
        d_2.emitted.clear();
        for (Activity activity : started) {
            // Robolectric keeps ProcessLifecycleOwner across tests. An activity left as its
            // observer would be told about the next test's process. removeObserver does nothing
            // for an activity never added.
            if (activity instanceof LifecycleObserver) ProcessLifecycleOwner.get().getLifecycle().removeObserver((LifecycleObserver) activity);
        }
    }

    /** The phone starts the app's content providers, so ProcessLifecycleOwner hears the app. */
    public static void startProvider() {
        // The authority is the package name plus ".androidx-startup", under which the manifest
        // declares the provider; setting it up runs the startup initializers, among them
        // ProcessLifecycleOwner's.
        Robolectric.setupContentProvider(InitializationProvider.class, "ru.belrafen.owwtbm.androidx-startup");
    }

    /** The launcher starts the menu, with the device able to play each raw sound. */
    public Activity launch() {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        for (Field sound : R.raw.class.getFields()) {
            // Raw files named questions_ are skipped, so only the others get media info.
            if (sound.getName().startsWith("questions_")) continue;
            try {
                DataSource source = DataSource.toDataSource("android.resource://" + pkg + "/" + sound.getInt(null));
                // Ten minutes each, as long as level music may run: Robolectric's player doubles
                // its pending events each time a looping track restarts.
                ShadowMediaPlayer.addMediaInfo(source, new ShadowMediaPlayer.MediaInfo(600_000, 0));
            } catch (IllegalAccessException e) {
                // A reflection failure ends the test at once rather than letting it run without
                // media info.
                throw new AssertionError(e);
            }
        }
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // setup() takes the menu through create, start and resume, as the launcher's start would.
        // No requester and code -1 mean no result is ever handed back for it.
        task.add(new Screen(Robolectric.buildActivity(StartActivity.class, main).setup(), null, -1));
        started.add(front());
        // Two seconds let the menu's posted work run, and follow() picks up any screen it starts
        // meanwhile.
        pass(Duration.ofSeconds(2));
        return front();
    }

    public Activity front() {
        // Null only before launch or after every screen has finished.
        return task.isEmpty() ? null : task.get(task.size() - 1).controller.get();
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V view(String idName) {
        Activity front = front();
        int id = front.getResources().getIdentifier(idName, "id", front.getPackageName());
        return (V) front.findViewById(id);
    }

    /** A tap as the user makes it, then two seconds on the clock. */
    public void tap(String name) {
        press(name);
        pass(Duration.ofSeconds(2));
    }

    /** The tap itself: on a view by its id name, Back, or a dialog's yes, ok or no. */
    public void press(String name) {
        // Following first brings the task up to date, so the tap goes to the screen actually in
        // front.
        follow();
        Activity front = front();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog may be one already dismissed, so only a showing dialog counts, read
        // before the key can open another.
        boolean dialogShown = dialog != null && dialog.isShowing();
        switch (name) {
            case "back":
                front.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                // Read again, since the key press itself may have opened a dialog.
                Dialog opened = ShadowDialog.getLatestDialog();
                // The key's release goes to the screen only while no dialog took the focus.
                if (opened == null || !opened.isShowing()) front.onBackPressed();
                break;
            case "yes":
            case "ok":
            case "no":
                if (!dialogShown) throw new IllegalStateException("no dialog is shown");
                ((AlertDialog) dialog).getButton(name.equals("no") ? DialogInterface.BUTTON_NEGATIVE
                        : DialogInterface.BUTTON_POSITIVE).performClick();
                break;
            default:
                View view = view(name);
                if (view == null) throw new IllegalArgumentException("no view " + name + " on " + front);
                // As with the framework's touches, the activity hears of the interaction first. A
                // hidden or disabled view then takes no click, as a real tap would do nothing, and
                // this fails nothing.
                front.onUserInteraction();
                if (view.isShown() && view.isEnabled()) view.performClick();
        }
    }

    /** The running game's state. */
    public static GameState state() {
        // Throws a NullPointerException when no game has been made.
        return GameContainer.instance.gameState;
    }

    /** Taps the shown question's right answer, or its first wrong one still shown. */
    public void answer(boolean right) {
        tap(answerView(right));
    }

    public static String answerView(boolean right) {
        Question question = state().currentQuestion;
        int index = 0;
        // Right stops at rightAnswer. Wrong skips the right answer and empty ones. With answers
        // {"A","","C","D"} and rightAnswer 2, right gives index 2 and wrong skips 0? no: index 0
        // is wrong and shown, so it gives 0. With rightAnswer 0, wrong skips 0 and the empty 1 and
        // stops at 2. With no such answer, it runs past the array.
        while (right ? index != question.rightAnswer : index == question.rightAnswer || question.answers[index].isEmpty()) {
            index++;
        }
        // View ids count from 1, so index 2 becomes "tvAnswer3".
        return "tvAnswer" + (index + 1);
    }

    /** Answers right, closing each score screen, until the game stands at the level. */
    public void climbTo(int level) {
        // Does nothing at or past the level; each right answer must raise currentLevel, or this
        // never ends.
        while (state().currentLevel < level) {
            answer(true);
            // tvScore1 closes the score screen shown after each right answer, so the next answer
            // finds a question.
            tap("tvScore1");
        }
    }

    /** A question's text in the copied question database of the language. */
    public static String question(Context context, String language, int table, int id) {
        // The path is the app's copied database, e.g. language "en" gives questions_en_cr.
        String path = context.getDatabasePath("questions_" + language + "_cr").getPath();
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY);
             Cursor row = db.rawQuery("SELECT question FROM `" + table + "` WHERE _id = ?", new String[]{String.valueOf(id)})) {
            // Null when no row has that _id; the try closes the cursor and then the database.
            return row.moveToFirst() ? row.getString(0) : null;
        }
    }

    public String text(String idName) {
        return ((TextView) view(idName)).getText().toString();
    }

    /** Lets time pass, following the screens that start and finish meanwhile. */
    public void pass(Duration time) {
        // Before idling, it catches starts made since the last call; after, it catches those made
        // or finished by the work that ran.
        follow();
        shadowOf(Looper.getMainLooper()).idleFor(time);
        follow();
    }

    /** Brings started activities to the front and hands finished ones' results back. */
    public void follow() {
        // Rounds repeat until one changes nothing. A pushed screen becomes the front and may
        // itself start another. A pop resumes the screen below, which may then start or finish
        // one.
        for (boolean changed = true; changed; ) {
            changed = false;
            ShadowActivity.IntentForResult next;
            while (front() != null && (next = shadowOf(front()).getNextStartedActivityForResult()) != null) {
                push(next);
                changed = true;
            }
            for (int i = task.size() - 1; i >= 0; i--) {
                // From the top down, and one pop per round, since a pop changes the task and its
                // indexes.
                if (task.get(i).controller.get().isFinishing()) {
                    pop(i);
                    changed = true;
                    break;
                }
            }
            // Idling runs what the lifecycle calls posted, which may start or finish more screens.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @SuppressWarnings("unchecked")
    void push(ShadowActivity.IntentForResult start) {
        Intent intent = start.intent;
        Class<? extends Activity> type = null;
        try {
            // Only an explicit start to a class on the test's class path can be built; implicit
            // intents, such as sign-in, store, share and leaderboards, go to outside.
            if (intent.getComponent() != null) {
                type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            }
        } catch (ClassNotFoundException e) {
            type = null;
        }
        if (type == null) {
            outside.add(start);
            return;
        }
        // The order is Android's: the old front pauses, the new screen is made and resumed, and
        // only then does the old one stop. The task must not be empty here.
        ActivityController<? extends Activity> below = task.get(task.size() - 1).controller;
        below.pause();
        task.add(new Screen(Robolectric.buildActivity(type, intent).setup(), below.get(), start.requestCode));
        started.add(front());
        below.stop();
    }

    void pop(int index) {
        Screen done = task.remove(index);
        Activity activity = done.controller.get();
        // Measured after the removal: the index equals the new size only when the removed screen
        // was last, the front.
        boolean wasFront = index == task.size();
        // Only the front screen is still resumed; one below is already stopped, so it needs no
        // pause or stop.
        if (wasFront) done.controller.pause();
        ShadowActivity shadow = shadowOf(activity);
        // The result goes to the requester if it still lives. This happens before the screen below
        // resumes, as Android gives onActivityResult before onResume.
        if (done.requestCode >= 0 && done.requester != null && !done.requester.isDestroyed()) {
            shadowOf(done.requester).callOnActivityResult(done.requestCode, shadow.getResultCode(), shadow.getResultIntent());
        }
        if (wasFront && !task.isEmpty()) {
            ActivityController<? extends Activity> back = task.get(task.size() - 1).controller;
            // The new front goes through restart and resume, as a stopped activity does when it
            // returns.
            back.restart().resume();
        }
        if (wasFront) done.controller.stop();
        done.controller.destroy();
    }

    /** The front screen: its title and each shown text with its view's id name, then any dialog. */
    public String screen() {
        StringBuilder out = new StringBuilder();
        Activity front = front();
        if (front == null) return "(the app's task is empty)\n";
        // The heading reads like "== StartActivity: title", followed by one indented line per
        // shown text.
        out.append("== ").append(front.getClass().getSimpleName()).append(": ").append(front.getTitle()).append('\n');
        texts(front.getWindow().getDecorView(), out);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            out.append("-- dialog\n");
            texts(dialog.getWindow().getDecorView(), out);
        }
        // The latest toast is printed only if one was shown since the last printout.
        if (ShadowToast.shownToastCount() > toastsShown) out.append("-- toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
        toastsShown = ShadowToast.shownToastCount();
        // Only the outside starts added since the last printout are listed.
        for (ShadowActivity.IntentForResult start : outside.subList(outsidePrinted, outside.size())) {
            out.append("-- sent outside the app: ").append(start.intent).append('\n');
        }
        outsidePrinted = outside.size();
        return out.toString();
    }

    static void texts(View view, StringBuilder out) {
        // A hidden view ends the walk down its branch, so texts inside a hidden group never print.
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            String id = "-";
            try {
                if (view.getId() != View.NO_ID) id = view.getResources().getResourceEntryName(view.getId());
            } catch (Resources.NotFoundException e) {
                // an id made at run time
            }
            // Check boxes and other CompoundButtons get [x] or [ ] before the text.
            String checked = view instanceof CompoundButton ? (((CompoundButton) view).isChecked() ? " [x]" : " [ ]") : "";
            out.append("  ").append(id).append(checked).append(view.isEnabled() ? "" : " (disabled)")
                    .append(": ").append(((TextView) view).getText()).append('\n');
        }
        // Views without text, such as image buttons, show their content description when they have
        // a resource id.
        if (!(view instanceof TextView) && view.getContentDescription() != null && view.getId() > 0) {
            out.append("  ").append(view.getResources().getResourceEntryName(view.getId())).append(" (description): ")
                    .append(view.getContentDescription()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
