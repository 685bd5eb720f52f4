/*
 * Keeps process-wide static helpers: a lazily created SettingsPrefs shared by every caller, the
 * game language taken from a saved choice or mapped from the device locale, a debug string built
 * from that language, and a music-stream unmute driven by the music setting. getLanguage and
 * unmuteIfMusicEnabled both go through getPrefs, so whichever runs first creates the shared
 * instance.
 */
package app.storage;

import android.content.Context;
import android.media.AudioManager;

import java.util.Arrays;
import java.util.Locale;

import ru.belrafen.owwtbm.R;

public class AppHelper {
    public static String language;
    public static SettingsPrefs prefs;

    public static final SettingsPrefs getPrefs(Context context) {
        if (prefs == null) {
            prefs = new SettingsPrefs(context);
        }

        return prefs;
    }

    public static final String getDebugInfo(Context context) {
        return "Locale: " + getLanguage(context) +
                "; version name: " + "3.2.3" +
                "; size " + context.getString(R.dimen.debug);
    }

    /**
     * Returns the saved language, or the device language mapped onto the supported ones.
     */
    public static final String getLanguage(Context context) {
        // A saved "globalLanguage" always wins. The static field is reassigned on each call, so it
        // holds only the last result and is never read as a cache.
        if ((language = getPrefs(context).prefs.getString("globalLanguage", null)) != null)
            return language;
        String[] langArray = context.getResources().getStringArray(R.array.language_array);
        String[] ruLanguages = context.getResources().getStringArray(R.array.languages_ru);
        language = Locale.getDefault().getLanguage();
        // A device language missing from language_array becomes the second supported entry if
        // languages_ru lists it, and the first entry otherwise.
        if (!Arrays.asList(langArray).contains(language)) {
            if (Arrays.asList(ruLanguages).contains(language))
                language = langArray[1];
            else language = langArray[0];
        }
        return language;
    }

    public static void unmuteIfMusicEnabled(Context context) {
        // This only unmutes. With music disabled, the stream's mute state is left as it was.
        if (getPrefs(context).isMusicEnabled()) {
            ((AudioManager) context.
                    getSystemService(Context.AUDIO_SERVICE)).
                    setStreamMute(AudioManager.STREAM_MUSIC, false);
        }
    }
}
