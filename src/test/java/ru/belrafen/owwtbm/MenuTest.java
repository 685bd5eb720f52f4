/*
 * Checks the start menu: the rules dialog, exit, the settings screen and the values it saves, how
 * the question language is chosen, and the rating prompt. Saving settings brings up a new menu
 * instance, and restartMenu recreates the menu the same way so that each call counts as one more
 * start. The language comes from the stored globalLanguage when it is set, otherwise from the
 * device locale; the test that changes the locale restores it in finally. The rating prompt
 * depends on the day_counter and first_launch prefs, which the test writes directly to age the
 * install.
 */
package ru.belrafen.owwtbm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Locale;

import app.storage.AppHelper;
import quiz.core.Question;
import ru.belrafen.owwtbm.Activity.SettingsActivity;
import ru.belrafen.owwtbm.Activity.StartActivity;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    @Rule
    public final StartApp app = new StartApp();

    @Test
    public void rulesShowInADialogThatOkCloses() {
        app.launch();
        app.tap("btnInfo");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.front().getString(R.string.rules), shadowOf(dialog).getMessage());
        app.tap("ok");
        assertFalse(dialog.isShowing());
    }

    @Test
    public void exitClosesTheMenu() {
        app.launch();
        app.tap("btnExit");
        // Exit finishes the menu, the only activity, so the task is empty.
        assertTrue(app.task.isEmpty());
    }

    @Test
    public void settingsShowTheStoredValuesAndSaveThem() {
        Activity menu = app.launch();
        app.tap("btnSettings");
        assertTrue(app.front() instanceof SettingsActivity);
        // On first launch, sound and music are on and English is chosen.
        assertTrue(((CompoundButton) app.view("chbEnableSound")).isChecked());
        assertTrue(((CompoundButton) app.view("chbEnableMusic")).isChecked());
        assertTrue(((CompoundButton) app.view("radioLangEng")).isChecked());
        assertFalse(((CompoundButton) app.view("radioLangRu")).isChecked());

        // Unchecks music and picks Russian before saving.
        app.tap("chbEnableMusic");
        app.tap("radioLangRu");
        app.tap("btnSave");
        SharedPreferences prefs = AppHelper.getPrefs(menu).prefs;
        assertEquals("ru", prefs.getString("globalLanguage", null));
        assertTrue(prefs.getBoolean("sound_enable", false));
        assertFalse(prefs.getBoolean("music_enable", true));
        assertTrue(app.front() instanceof StartActivity);
        // Saving brings up a new menu instance, not the old one.
        assertNotSame(menu, app.front());
    }

    /**
     * Picks a language in settings, saves, and starts a game in it.
     */
    void chooseLanguageAndStart(String radio) {
        app.tap("btnSettings");
        app.tap(radio);
        app.tap("btnSave");
        app.tap("btnStart");
    }

    @Test
    public void savedLanguageChoosesTheQuestionDatabase() {
        Activity menu = app.launch();
        chooseLanguageAndStart("radioLangRu");
        // The Russian database exists once a game has started in Russian.
        assertTrue(menu.getDatabasePath("questions_ru_cr").exists());
        Question question = StartApp.state().currentQuestion;
        assertEquals(question.text, StartApp.question(menu, "ru", 0, question.questionId));
        // Takes nothing on the first question and returns to the menu.
        app.tap("back");
        app.tap("yes");
        app.tap("btnAwardsOK");

        chooseLanguageAndStart("radioLangEng");
        question = StartApp.state().currentQuestion;
        assertEquals(question.text, StartApp.question(menu, "en", 0, question.questionId));
    }

    @Test
    public void deviceLanguageFallsBackToRussianOrEnglish() {
        Context context = RuntimeEnvironment.getApplication();
        Locale device = Locale.getDefault();
        try {
            // Each pair is a device language and the question language used: Ukrainian, Belarusian
            // and Russian map to Russian, the others to English.
            String[][] deviceAndQuestions = {{"uk", "ru"}, {"be", "ru"}, {"ru", "ru"}, {"fr", "en"}, {"en", "en"}};
            for (String[] languages : deviceAndQuestions) {
                Locale.setDefault(new Locale(languages[0]));
                assertEquals(languages[0], languages[1], AppHelper.getLanguage(context));
            }
            // A stored choice wins over the device locale.
            AppHelper.getPrefs(context).prefs.edit().putString("globalLanguage", "en").apply();
            Locale.setDefault(new Locale("ru"));
            assertEquals("en", AppHelper.getLanguage(context));
        } finally {
            Locale.setDefault(device);
        }
    }

    static View button(Dialog dialog, int text) {
        // The dialog's content holds one container whose children are the buttons.
        ViewGroup buttons = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < buttons.getChildCount(); i++) {
            View child = buttons.getChildAt(i);
            // Button labels are string resources formatted with the app name.
            if (((TextView) child).getText().toString().equals(String.format(dialog.getContext().getString(text),
                    dialog.getContext().getString(R.string.app_name)))) return child;
        }
        throw new AssertionError("no button " + dialog.getContext().getString(text));
    }

    /** The menu made anew, as after settings, and the rating prompt if it shows. */
    Dialog restartMenu() {
        // Kept to tell a dialog raised by this start from one already seen.
        Dialog before = ShadowDialog.getLatestDialog();
        // The menu is the first activity of the task, and recreating it counts as one more start.
        app.task.get(0).controller.recreate();
        Dialog latest = ShadowDialog.getLatestDialog();
        // Null when no new dialog is showing.
        return latest != before && latest != null && latest.isShowing() ? latest : null;
    }

    @Test
    public void ratingPromptComesFromTheSeventhStartTwoDaysOldUntilNoThanks() {
        Activity menu = app.launch();
        SharedPreferences prefs = AppHelper.getPrefs(menu).prefs;
        // The first launch counts as start 1.
        assertEquals(1, prefs.getLong("day_counter", 0));
        // 2 × 24 × 60 × 60 × 1000 = 172,800,000 ms, which is two days.
        long twoDaysAgo = System.currentTimeMillis() - 2 * 24 * 60 * 60 * 1000L;
        prefs.edit().putLong("first_launch", twoDaysAgo).apply();
        // Starts 2 to 6 show no prompt, even with an install two days old.
        for (int start = 2; start <= 6; start++) assertNull(restartMenu());
        prefs.edit().putLong("first_launch", System.currentTimeMillis()).apply();
        // The seventh start with a fresh first launch shows none either, so the install's age is
        // needed as well.
        assertNull(restartMenu());
        prefs.edit().putLong("first_launch", twoDaysAgo).apply();

        // Remind later closes the prompt, and it comes back at the next start.
        button(restartMenu(), R.string.remind_later).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Rate opens the store page outside the app and closes the prompt.
        button(restartMenu(), R.string.rate_title).performClick();
        app.follow();
        assertEquals("market://details?id=ru.belrafen.owwtbm", app.outside.get(0).intent.getDataString());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        button(restartMenu(), R.string.no_thanks).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // After no thanks the prompt does not show again.
        assertNull(restartMenu());
        // The start counter stands at 10 after all these starts.
        assertEquals(10, prefs.getLong("day_counter", 0));
    }
}
