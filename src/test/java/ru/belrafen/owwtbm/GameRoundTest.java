package ru.belrafen.owwtbm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import ru.belrafen.owwtbm.Activity.GameActivity;

@RunWith(RobolectricTestRunner.class)
public class GameRoundTest {
    @Rule
    public final StartApp app = new StartApp();

    @Test
    public void newGameShowsTheFirstQuestionAndCountsDown() {
        app.launch();
        app.press("btnStart");
        System.err.println("DBG t=" + android.os.SystemClock.uptimeMillis());
        app.follow();
        System.err.println("DBG t=" + android.os.SystemClock.uptimeMillis() + " " + StartApp.state().timeLeft);
        app.pass(Duration.ofMillis(500));
        Activity game = app.front();
        assertTrue(game instanceof GameActivity);
        System.err.println("DBG " + app.text("tvTimer") + " " + StartApp.state().timeLeft);
        app.pass(Duration.ofMillis(1000));
        System.err.println("DBG " + app.text("tvTimer") + " " + StartApp.state().timeLeft);
        app.pass(Duration.ofMillis(1000));
        System.err.println("DBG " + app.text("tvTimer") + " " + StartApp.state().timeLeft);
        long t0 = System.nanoTime();
        for (int i = 0; i < 1; i++) { app.answer(true); app.tap("tvScore1"); System.err.println("DBG level " + i + " " + (System.nanoTime() - t0) / 1000000 + " " + app.front()); }
    }
}
