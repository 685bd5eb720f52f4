/*
 * Checks which raw sound each of SoundPlayer's static players holds and whether it is playing,
 * while the StartApp rule drives the game. Robolectric's ShadowMediaPlayer tells each player's
 * source resource. A create listener gathers every player the app makes, so a test can also show
 * that a sound was never made at all. Settings are changed by writing the app's preferences
 * directly and take effect at the next game's start. The rule's after() nulls the three static
 * players, so each test starts with none.
 */
package ru.belrafen.owwtbm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaPlayer;

import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.storage.AppHelper;
import quiz.core.SoundPlayer;

@RunWith(RobolectricTestRunner.class)
public class SoundTest {
    @Rule
    public final StartApp app = new StartApp();

    /**
     * Gives the raw resource id the player was created from, as Robolectric's shadow records it.
     */
    static int source(MediaPlayer player) {
        return shadowOf(player).getSourceResId();
    }

    /** How many of the players made play the sound. */
    static long players(List<MediaPlayer> made, int sound) {
        // Counts players by source alone, so a player counts once it is made, whether or not it
        // ever started.
        return made.stream().filter(player -> source(player) == sound).count();
    }

    /**
     * True when at least one player was made for the sound; a setting that is off must keep the
     * app from making one at all.
     */
    static boolean played(List<MediaPlayer> made, int sound) {
        return players(made, sound) > 0;
    }

    /**
     * The level music must be the static musicPlayer, playing and looping.
     */
    void assertMusic(int track) {
        assertEquals(track, source(SoundPlayer.musicPlayer));
        assertTrue(SoundPlayer.musicPlayer.isPlaying());
        assertTrue(SoundPlayer.musicPlayer.isLooping());
    }

    @Test
    public void levelMusicChangesAtQuestionsSixAndElevenUnlessMusicIsOff() {
        List<MediaPlayer> made = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> made.add(player));
        Activity menu = app.launch();
        app.tap("btnStart");
        assertMusic(R.raw.part1);
        // Only one player is made for part1, so the start does not make the track twice.
        assertEquals(1, players(made, R.raw.part1));
        app.climbTo(4);
        assertMusic(R.raw.part1);
        app.climbTo(5);
        assertMusic(R.raw.part2);
        app.climbTo(10);
        assertMusic(R.raw.part3);
        // Back and yes quit the game, and btnAwardsOK leaves the awards screen for the menu.
        app.tap("back");
        app.tap("yes");
        app.tap("btnAwardsOK");

        // Music off leaves no music player at all (null), not just a paused one.
        AppHelper.getPrefs(menu).prefs.edit().putBoolean("music_enable", false).apply();
        app.tap("btnStart");
        assertNull(SoundPlayer.musicPlayer);
    }

    @Test
    public void soundsFollowTheSoundSetting() {
        List<MediaPlayer> made = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> made.add(player));
        Activity menu = app.launch();
        app.tap("btnStart");
        while (StartApp.state().timeLeft > 4) app.pass(Duration.ofSeconds(1));
        assertEquals(R.raw.timer_sound, source(SoundPlayer.suspensePlayer));
        assertTrue(SoundPlayer.suspensePlayer.isPlaying());
        app.tap("btnFriendCall");
        app.tap("btnThanks");
        // A friend's call stops the timer sound and frees its player.
        assertNull(SoundPlayer.suspensePlayer);
        app.answer(false);
        assertTrue(played(made, R.raw.wrong_answer));
        app.tap("btnAwardsOK");

        // The list is emptied so the second half sees only the players made with sound off.
        made.clear();
        AppHelper.getPrefs(menu).prefs.edit().putBoolean("sound_enable", false).apply();
        app.tap("btnStart");
        while (StartApp.state().timeLeft > 4) app.pass(Duration.ofSeconds(1));
        app.answer(false);
        assertFalse(played(made, R.raw.wrong_answer));
        // With sound off neither the wrong-answer sound nor the timer sound gets a player.
        assertFalse(played(made, R.raw.timer_sound));
    }

    @Test
    public void awardsPlayWinForAPrizeAndLooseOtherwiseUntilLeft() {
        app.launch();
        app.tap("btnStart");
        // A wrong first answer wins nothing, so after two seconds the result player holds loose.
        app.answer(false);
        app.pass(Duration.ofSeconds(2));
        assertEquals(R.raw.loose, source(SoundPlayer.resultPlayer));
        assertTrue(SoundPlayer.resultPlayer.isPlaying());
        app.tap("btnAwardsOK");
        // Leaving the awards stops the result sound but keeps its player.
        assertFalse(SoundPlayer.resultPlayer.isPlaying());

        app.tap("btnStart");
        // Five right answers first, so the wrong answer after them still wins a prize and win
        // plays.
        app.climbTo(5);
        app.answer(false);
        app.pass(Duration.ofSeconds(2));
        assertEquals(R.raw.win, source(SoundPlayer.resultPlayer));
        assertTrue(SoundPlayer.resultPlayer.isPlaying());
    }

    /** Runs the only check of ProcessLifecycleOwner: its singletons outlive a test. */
    @Test
    public void musicPausesWhileTheAppIsInTheBackground() {
        // Without the startup provider, ProcessLifecycleOwner never hears the activities, and the
        // music would not follow the app into the background.
        StartApp.startProvider();
        app.launch();
        LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        // The count is taken before the game screen exists, so the end shows the game removed the
        // observer it added.
        int observers = process.getObserverCount();
        app.tap("btnStart");
        // Index 1 is the game screen above the menu; the menu was already stopped when the game
        // started.
        ActivityController<? extends Activity> game = app.task.get(1).controller;
        assertMusic(R.raw.part1);

        game.pause().stop();
        // With no started activity left, ProcessLifecycleOwner reports the stop after a short
        // delay, so the second lets that report arrive.
        app.pass(Duration.ofSeconds(1));
        assertFalse(SoundPlayer.musicPlayer.isPlaying());
        game.restart().resume();
        app.pass(Duration.ofSeconds(1));
        assertTrue(SoundPlayer.musicPlayer.isPlaying());

        game.pause().stop();
        app.pass(Duration.ofSeconds(1));
        // The round is marked over while the app is away, so coming back must not restart the
        // music.
        StartApp.state().roundOver = true;
        game.restart().resume();
        app.pass(Duration.ofSeconds(1));
        assertFalse(SoundPlayer.musicPlayer.isPlaying());

        game.pause().stop().destroy();
        // Destroying the game must take its observer off the process lifecycle, which outlives the
        // activity.
        assertEquals(observers, process.getObserverCount());
    }
}
