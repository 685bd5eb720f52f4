/*
 * Lets the user choose English or Russian and switch sound and music on or off. onCreate fills the
 * radios and check boxes from the stored values through AppHelper and SettingsPrefs. The Save
 * button writes the three preference keys and closes the screen with RESULT_OK. The button is the
 * only view wired to the click listener.
 */
package ru.belrafen.owwtbm.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioButton;

import b.b.a.FlurryAgent;

import com.google.android.gms.ads.MobileAds;

import app.storage.AppHelper;
import app.storage.SettingsPrefs;

import ru.belrafen.owwtbm.R;

public class SettingsActivity extends Activity implements View.OnClickListener {

    public Button saveButton;
    public CheckBox soundCheckBox;
    public CheckBox musicCheckBox;

    public RadioButton englishRadio;
    public RadioButton russianRadio;

    /**
     * Press effect loaded in onCreate and played on the Save button.
     */
    public Animation clickAnimation;
    public SettingsPrefs preferences;

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btnSave:
                saveButton.startAnimation(clickAnimation);
                // Russian when its radio is checked, otherwise English. If neither radio is
                // checked (a stored language other than en or ru), saving writes "en".
                String selectedLanguage = russianRadio.isChecked() ? "ru" : "en";
                // Each key goes through its own editor and apply(), which updates memory at once
                // and writes to disk in the background, so finish() is not held up.
                preferences.prefs.edit().putString("globalLanguage", selectedLanguage).apply();

                preferences.prefs.edit().putBoolean("sound_enable", soundCheckBox.isChecked()).apply();
                preferences.prefs.edit().putBoolean("music_enable", musicCheckBox.isChecked()).apply();

                // StartActivity opens this screen with request code 5 and recreates itself when it
                // returns.
                setResult(RESULT_OK, new Intent());
                finish();
                break;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        MobileAds.initialize(getBaseContext());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        saveButton = findViewById(R.id.btnSave);
        saveButton.setOnClickListener(this);

        clickAnimation = AnimationUtils.loadAnimation(this, R.anim.onclick_animation);

        soundCheckBox = findViewById(R.id.chbEnableSound);
        musicCheckBox = findViewById(R.id.chbEnableMusic);

        englishRadio = findViewById(R.id.radioLangEng);
        russianRadio = findViewById(R.id.radioLangRu);

        preferences = AppHelper.getPrefs(this);

        String selectedLanguage = AppHelper.getLanguage(this);

        // A stored language other than "en" or "ru" leaves both radios unchecked.
        englishRadio.setChecked(selectedLanguage.equals("en"));
        russianRadio.setChecked(selectedLanguage.equals("ru"));

        // The boxes show the stored flags, so saving without changes writes the same values back.
        soundCheckBox.setChecked(preferences.isSoundEnabled());
        musicCheckBox.setChecked(preferences.isMusicEnabled());

        setTitle(R.string.title_settings);

    }

    @Override
    public void onStart() {
        super.onStart();
        FlurryAgent.b(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        FlurryAgent.a(this);
    }

}
