/*
 * Checks which native callbacks the game hears from the ads plug-in, as recorded in
 * ShadowAdsPlugin.heard, for AdMob rewarded video, AdMob interstitial and Unity Ads. Each test
 * first fully sets up an AppActivity, whose onCreate has chosen AdMob and queued the first ad
 * loads. Loads report on the main looper, so idle() makes them complete. Failures are driven by
 * calling the kept listeners directly.
 */
package com.lorsarix.appodeal;

import static org.cocos2dx.cpp.ShadowAdsPlugin.heard;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.unity3d.ads.UnityAds;

import org.cocos2dx.cpp.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdsPluginTest {
    private final AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();

    {
        // Runs after the field initializer above, so calls heard while the activity started are
        // dropped; heard is static and shared by every test.
        heard.clear();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void admobRewardedVideoRewardsAndIsShownOnceTheNextHasLoaded() {
        // The video loaded during setup, so it plays at once and both start and finish are heard
        // as true.
        AdsPlugin.playAd();
        assertEquals(List.of("nativeStartVideo(true)", "nativeFinishedVideo(true)"), heard);

        heard.clear();
        // Showing used up the loaded video, so nothing is heard until idle() completes the reload.
        // Only the first two calls are compared, since more may follow the replay.
        AdsPlugin.playAd();
        assertTrue(heard.isEmpty());
        idle();
        assertEquals(List.of("nativeStartVideo(true)", "nativeFinishedVideo(true)"), heard.subList(0, 2));

        heard.clear();
        // The private field is read to report what a network would: a failed load with code 3,
        // then a close. The game hears both as false.
        RewardedVideoAd video = ReflectionHelpers.getField(AdsPlugin.wrapper, "rewardedVideoAd");
        video.listener.onRewardedVideoAdFailedToLoad(3);
        video.listener.onRewardedVideoAdClosed();
        assertEquals(List.of("nativeOnRewardedVideoLoaded(false)", "nativeFinishedVideo(false)"), heard);
    }

    @Test
    public void admobInterstitialIsShownAndLoadedAgainAfterClosing() {
        InterstitialAd interstitial = ReflectionHelpers.getField(AdsPlugin.wrapper, "adapterInterstitial");
        // The interstitial loaded during setup; showing clears it, and closing it is expected to
        // request a new load that completes on idle().
        assertTrue(AdsPlugin.isInterstitialAvailabled() && interstitial.isLoaded());

        AdsPlugin.showInterstitial();
        assertFalse(interstitial.isLoaded());
        idle();
        assertTrue(interstitial.isLoaded());
    }

    @Test
    public void unityAdsAreChosenWithoutAdmobIdsAndHeardByTheGame() {
        AdsPlugin plugin = new AdsPlugin(activity);
        // Clearing the static wrapper and selecting with no ids set leaves it null, so no network
        // is chosen.
        AdsPlugin.wrapper = null;
        plugin.selectAds();
        assertNull(AdsPlugin.wrapper);

        plugin.admobAppId = "app";
        plugin.admobInterstitialId = "interstitial";
        // An empty rewarded id turns the choice to Unity, even though the AdMob app and
        // interstitial ids are set.
        plugin.admobRewardedVideoId = "";
        plugin.unityAppId = "game";
        plugin.selectAds();
        assertTrue(AdsPlugin.wrapper instanceof Unity);

        UnityAds.listener.onUnityAdsReady("rewardedVideo");
        UnityAds.listener.onUnityAdsReady("video");
        assertTrue(AdsPlugin.isVideoAvailabled() && AdsPlugin.isInterstitialAvailabled());
        AdsPlugin.playAd();
        AdsPlugin.showInterstitial();
        UnityAds.listener.onUnityAdsFinish("rewardedVideo", UnityAds.FinishState.SKIPPED);
        UnityAds.listener.onUnityAdsFinish("rewardedVideo", UnityAds.FinishState.ERROR);
        // The six calls are compared in order, so any extra, missing or reordered callback from
        // these steps fails the test.
        assertEquals(List.of("nativeOnRewardedVideoLoaded(true)", "nativeOnInterstitialLoaded(true)",
                "nativeStartVideo(true)", "nativeFinishedVideo(true)",
                "nativeFinishedVideo(false)", "nativeOnRewardedVideoLoaded(false)"), heard);
    }
}
