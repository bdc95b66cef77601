/*
 * Serves Unity Ads through AdsWrapper, with one placement for rewarded videos and one for
 * skippable interstitial videos. Listener events from the SDK are turned into AdsPlugin native
 * callbacks.
 */
package com.lorsarix.appodeal;

import android.app.Activity;

import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

public class Unity implements IUnityAdsListener, AdsWrapper {

    private static Activity app;
    /**
     * Set during initialization; while it is null, both availability checks return false.
     */
    private static Unity me;
    private static String placementRewardedVideo = "rewardedVideo";
    private static String placementSkippableVideo = "video";

    public void initialization(Activity activity, String appId) {

        app = activity;
        me = this;

        UnityAds.initialize(app, appId, me);
    }


    public boolean isVideoAvailabled() {

        return me != null ? UnityAds.isReady(placementRewardedVideo) : false;
    }

    public boolean isInterstitialAvailabled() {

        return me != null ? UnityAds.isReady(placementSkippableVideo) : false;
    }

    /**
     * Shows the ad without checking readiness, so callers can check isVideoAvailabled first.
     */
    public void playAd() {
        UnityAds.show(app, placementRewardedVideo);
    }

    public void showInterstitial() {
        UnityAds.show(app, placementSkippableVideo);
    }

    /**
     * Any placement other than the rewarded one is reported as a loaded interstitial.
     */
    @Override
    public void onUnityAdsReady(String placementId) {
        // Notify the game that an ad is ready to show.
        if (placementId.equals(placementRewardedVideo))
            AdsPlugin.nativeOnRewardedVideoLoaded(true);
        else
            AdsPlugin.nativeOnInterstitialLoaded(true);
    }

    @Override
    public void onUnityAdsStart(String placementId) {

        if (placementId.equals(placementRewardedVideo)) {
            AdsPlugin.nativeStartVideo(true);
        }


    }

    @Override
    public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
        // Inform the game whether the rewarded video was fully watched.
        if (placementId.equals(placementRewardedVideo)) {
            // SKIPPED reports an unfinished video and COMPLETED a finished one. Any other state,
            // such as ERROR, is reported as a failed load instead.
            if (finishState == UnityAds.FinishState.SKIPPED) {
                AdsPlugin.nativeFinishedVideo(false);
            } else if (finishState == UnityAds.FinishState.COMPLETED) {
                AdsPlugin.nativeFinishedVideo(true);

            } else {
                AdsPlugin.nativeOnRewardedVideoLoaded(false);
            }
        } else if (placementId.equals(placementSkippableVideo)) {
            //nothing to do
        }
    }

    @Override
    public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
        // The error message text is compared with the placement name, so only a message equal to
        // "rewardedVideo" reaches the game.
        if (message.equals(placementRewardedVideo))
            AdsPlugin.nativeOnRewardedVideoLoaded(false);
    }
}
