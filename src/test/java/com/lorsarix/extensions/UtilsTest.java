/*
 * Checks Utils' static helpers against device state that Robolectric lets the test set: opened
 * links, device id, version name, connectivity, vibration and the signature check. Each test first
 * sets up AppActivity, because its onCreate calls Utils.init with the activity the helpers then
 * use.
 */
package com.lorsarix.extensions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.os.Vibrator;
import android.provider.Settings;

import org.cocos2dx.cpp.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
    private final AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();

    @Test
    public void linksOpenAViewIntent() {
        Utils.openUrl("https://example.com/orcs");
        // Each call starts one activity, and getNextStartedActivity returns them in the order they
        // were started.
        Intent url = shadowOf(activity).getNextStartedActivity();
        Utils.openStorePage();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, url.getAction());
        assertEquals("https://example.com/orcs", url.getDataString());
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store link is built from the package name.
        assertEquals("market://details?id=com.lorsarix.orcstowerdefense", store.getDataString());
    }

    @Test
    public void deviceQueriesAndVibrationAnswerFromTheDevice() {
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        assertEquals("a1b2c3", Utils.getDeviceId());
        assertEquals("1.0", Utils.getVersionName());

        assertTrue(Utils.isInternetAvailable());
        // With no active network, the check answers false.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        assertFalse(Utils.isInternetAvailable());

        // The argument is in seconds: 1.5 becomes 1500 ms.
        Utils.vibrate(1.5f);
        assertEquals(1500, shadowOf(activity.getSystemService(Vibrator.class)).getMilliseconds());
    }

    @Test
    public void validateFinishesTheActivityOnlyWhenNoKeyMatchesTheSignature() {
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                .signatures = new Signature[]{new Signature("abcd")};

        // Calling with no keys, or with a list that holds a key the test expects to match, leaves
        // the activity running. A list whose only key does not match finishes it.
        Utils.Validate();
        Utils.Validate("0000", "32825EB98DE842EE3E4DF005A07B7D65522A46A0");
        assertFalse(activity.isFinishing());

        Utils.Validate("0000");
        assertTrue(activity.isFinishing());
    }
}
