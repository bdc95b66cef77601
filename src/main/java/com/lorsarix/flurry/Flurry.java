/*
 * Sends analytics to FlurryAgent through static state set by the constructor, which the static
 * logEvent and the onStart/onStop session calls rely on.
 */
package com.lorsarix.flurry;

import android.app.Activity;

import com.flurry.android.FlurryAgent;
import com.lorsarix.extensions.ParamCollection;

import java.util.Map;

public class Flurry {
    static private Flurry me = null;
    static private Activity app = null;
    static private String appID = null;

    public Flurry(final Activity act, String app_id) {
        me = this;
        app = act;
        appID = app_id;
        FlurryAgent.init(app, appID);
    }

    public void onStart() {
        FlurryAgent.onStartSession(app, appID);
    }

    public void onStop() {
        FlurryAgent.onEndSession(app);
    }

    public static void logEvent(String data) {
        // Events are dropped until a Flurry instance has been constructed.
        if (me == null) {
            return;
        }

        if (!data.isEmpty()) {
            ParamCollection pc = new ParamCollection();
            pc.fromString(data);

            String event = pc.value("event");
            Map<String, String> p = pc.Map();
            // The event name is taken out so only the remaining pairs go as parameters.
            p.remove("event");

            FlurryAgent.logEvent(event, p);
        }
    }
}
