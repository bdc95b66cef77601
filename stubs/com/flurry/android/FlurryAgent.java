// Stand-in for Flurry analytics: the served SDK lacks init(Context, String) and onStartSession(Context, String).
// It keeps the session and each event with a copy of its parameters, and writes them to the log.
package com.flurry.android;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class FlurryAgent {
    private static final String TAG = "FlurryAgent";

    public static String apiKey;
    public static boolean inSession;
    public static final List<String> events = new ArrayList<>();

    public static void init(Context context, String apiKey) {
        FlurryAgent.apiKey = apiKey;
    }

    public static void onStartSession(Context context, String apiKey) {
        inSession = true;
        Log.i(TAG, "session started");
    }

    public static void onEndSession(Context context) {
        inSession = false;
        Log.i(TAG, "session ended");
    }

    public static void logEvent(String eventId, Map<String, String> parameters) {
        String event = eventId + " " + new TreeMap<>(parameters);
        events.add(event);
        Log.i(TAG, event);
    }
}
