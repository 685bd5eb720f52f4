// Stand-in for the mobile-ads entry point: there is no ad service to start; the request
// configuration is kept.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    public static RequestConfiguration configuration;

    /**
     * Starts nothing, unlike the real SDK start-up.
     */
    public static void initialize(Context context) {
    }

    public static void setRequestConfiguration(RequestConfiguration requestConfiguration) {
        configuration = requestConfiguration;
    }
}
