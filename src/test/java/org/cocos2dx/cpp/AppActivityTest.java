/*
 * Checks that a set-up AppActivity has chosen AdMob, started the analytics session, marked itself
 * in the foreground and passed its lifecycle to Chartboost through the ads plug-in, and that
 * pausing and back presses are handed on.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.chartboost.sdk.Chartboost;
import com.flurry.android.FlurryAgent;
import com.lorsarix.appodeal.AdsPlugin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    @Test
    public void startJoinsThePluginsAndHandsThemTheLifecycle() {
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
        AppActivity activity = controller.get();
        SharedPreferences preferences = activity.getSharedPreferences("com.lorsarix.orcstowerdefense", Context.MODE_PRIVATE);

        assertEquals("Admob", ReflectionHelpers.getStaticField(AdsPlugin.class, "wrapper").getClass().getSimpleName());
        assertTrue(FlurryAgent.inSession);
        assertTrue(preferences.getBoolean("app_in_foreground", false));
        // Chartboost keeps only the last lifecycle call it got, so resumed shows the ads plug-in
        // forwarded onResume.
        assertEquals("resumed", Chartboost.state);

        controller.pause();
        assertEquals(false, preferences.getBoolean("app_in_foreground", true));
        assertEquals("paused", Chartboost.state);

        // Chartboost never takes the back press, so the default handling runs and finishes the
        // activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
