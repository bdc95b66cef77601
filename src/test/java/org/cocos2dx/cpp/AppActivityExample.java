package org.cocos2dx.cpp;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.flurry.android.FlurryAgent;
import com.lorsarix.appodeal.AdsPlugin;
import com.lorsarix.extensions.InApps;
import com.lorsarix.flurry.Flurry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// The start: Android launches AppActivity, then the game makes a few of its calls and hears the answers.
// Run with `mvn test -Dtest=AppActivityExample`; the plain test run skips it.
@RunWith(RobolectricTestRunner.class)
public class AppActivityExample {
    @Test
    public void run() {
        // setup runs onCreate through onResume, so the plug-ins that the static calls use exist.
        Robolectric.buildActivity(AppActivity.class).setup();

        Flurry.logEvent("event:level_up,level:3");
        InApps.requestDetails("gold_pack");
        AdsPlugin.playAd();
        // Runs what the ads posted to the main looper, such as the next video load.
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("analytics logged " + FlurryAgent.events);
    }
}
