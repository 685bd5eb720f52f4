package app.storage;

import android.content.Context;
import android.content.SharedPreferences;

public class SettingsPrefs {
    public SharedPreferences prefs;

    public SettingsPrefs(Context context) {
        // This is a private-mode file named after the package. Both flags default to true when
        // they have never been saved.
        prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public boolean isSoundEnabled() {
        return prefs.getBoolean("sound_enable", true);
    }

    public boolean isMusicEnabled() {
        return prefs.getBoolean("music_enable", true);
    }
}
