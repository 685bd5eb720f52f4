// Stand-in for the analytics service: one instance per application keeps the events it is
// given, in order, and sends nothing.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public final class FirebaseAnalytics {
    static final Map<Context, FirebaseAnalytics> instances = new WeakHashMap<>();

    public final List<Pair<String, Bundle>> events = new ArrayList<>();

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        return instances.computeIfAbsent(context.getApplicationContext(), app -> new FirebaseAnalytics());
    }

    public void logEvent(String name, Bundle params) {
        // This stub only stores the event in memory, unlike Firebase Analytics, which queues
        // events for upload.
        events.add(Pair.create(name, params));
    }
}
