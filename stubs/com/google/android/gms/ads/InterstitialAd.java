// Stand-in for a full-screen ad, with no ad server and no ad content. A load succeeds when the
// device has a connected network and fails with code 2 (network error) otherwise; the listener
// hears it on the main looper. show() tells the listener the ad opened, and, once the main looper
// runs on, that it closed.
package com.google.android.gms.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

public final class InterstitialAd {
    public final Context context;
    public String adUnitId;
    public AdListener listener;
    public boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Requests no ad, unlike the real InterstitialAd; only network connectivity decides success.
     */
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                    .getActiveNetworkInfo();
            loaded = network != null && network.isConnected();
            if (listener == null) return;
            if (loaded) listener.onAdLoaded();
            else listener.onAdFailedToLoad(2);
        });
    }

    /**
     * Displays nothing, unlike the real show(); only the listener callbacks run.
     */
    public void show() {
        if (!loaded) return;
        loaded = false;
        if (listener != null) listener.onAdOpened();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onAdClosed();
        });
    }
}
