/*
 * Click listener that stores true under "dont_show_again" in the host's SharedPreferences and then
 * dismisses the dialog; apply() writes in the background, so the dismiss does not wait for the
 * disk write.
 */
package app.dialog;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;

import app.storage.SettingsPrefs;

public final class DontShowAgainListener implements View.OnClickListener {
    public final SettingsPrefs host;
    public final Dialog dialog;

    @Override
    public void onClick(View view) {
        SharedPreferences prefs = host.prefs;
        prefs.edit().putBoolean("dont_show_again", true).apply();
        dialog.dismiss();
    }

    public DontShowAgainListener(SettingsPrefs host, Dialog dialog) {
        this.host = host;
        this.dialog = dialog;
    }
}
