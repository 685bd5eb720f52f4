/*
 * Starts process-wide services when the application is created: ads, an "app_open" analytics event
 * carrying AppHelper's debug string, the analytics agent set up with a key from resources, and an
 * ad request configuration listing test device ids. When the application terminates it releases
 * the shared game.
 */
package ru.belrafen.owwtbm;

import android.os.Bundle;

import androidx.multidex.MultiDexApplication;

import b.b.a.FlurryAgent;
import b.b.a.f_2;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.firebase.analytics.FirebaseAnalytics;

import quiz.core.GameContainer;
import app.storage.AppHelper;

import java.util.ArrayList;

public class MillionerApplication extends MultiDexApplication {

    public final void setupAds() {
        ArrayList<String> testDevices = new ArrayList<String>();
        testDevices.add("YOUR_TEST_DEVICE_ID");

        RequestConfiguration.Builder builder = new RequestConfiguration.Builder();
        builder.setTestDeviceIds(testDevices);
        // The configuration is set globally, so it applies to every ad request made after this
        // call.
        MobileAds.setRequestConfiguration(builder.build());
    }

    @Override
    public void onCreate() {
        MobileAds.initialize(getBaseContext());
        super.onCreate();

        Bundle bundle = new Bundle();
        // getDebugInfo resolves the language, so this also creates the shared SettingsPrefs at
        // startup.
        bundle.putString("debugInfo", AppHelper.getDebugInfo(this));
        FirebaseAnalytics.getInstance(this).logEvent("app_open", bundle);

        FlurryAgent.Builder builder = new FlurryAgent.Builder();
        builder.b(true);
        builder.a(true);
        builder.c(true);
        builder.a(2);
        builder.b(f_2.d);
        builder.a(this, getString(R.string.flurry_key_id));

        setupAds();
    }

    @Override
    public void onTerminate() {
        GameContainer.releaseInstance();
        super.onTerminate();
    }

}
