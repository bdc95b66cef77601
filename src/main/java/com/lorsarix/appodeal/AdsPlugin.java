/*
 * Picks one ad provider, Admob or Unity, from the ids set on this object, and exposes it through
 * static calls the native game side can make. It also forwards activity lifecycle events to
 * Chartboost and declares the native callbacks the providers use. The public id fields must be
 * filled before selectAds, and selectAds must run before any static ad call.
 */
package com.lorsarix.appodeal;

import android.app.Activity;

import com.chartboost.sdk.Chartboost;

public class AdsPlugin {


    //static singleton
    static AdsPlugin instance;
    /**
     * The provider chosen by selectAds. It stays null if neither set of ids is complete, and the
     * static ad calls below then throw NullPointerException.
     */
    static AdsWrapper wrapper;
    static Activity activity;


    public AdsPlugin(Activity activity) {
        instance = this;
        AdsPlugin.activity = activity;
    }

    public void selectAds()
    {
         // Admob is chosen when all three of its ids are set, and Unity is only the fallback. With
         // neither set, no provider is chosen.
         if(canUseAdmob()) useAdmob();
        else
             if(canUseUnity()) useUnity();
    }

    //---------- Unity
    public String unityAppId;

    private void useUnity() {

        wrapper = new Unity();
        wrapper.initialization(activity, unityAppId);
    }

    //---------- Admob
    public String admobAppId;
    public String admobInterstitialId, admobRewardedVideoId;

    private void useAdmob() {

        Admob admob = new Admob();
        // The ids are copied before initialization because Admob builds its ad objects during that
        // call.
        admob.interstitialId = this.admobInterstitialId;
        admob.rewardedVideoId = this.admobRewardedVideoId;
        admob.initialization(activity,admobAppId);
        wrapper = admob;

    }

    private boolean canUseAdmob() {
        // All three strings must be non-null and non-empty; a single blank id, such as an empty
        // interstitial id, rules Admob out.
        return (admobAppId != null && admobInterstitialId != null && admobRewardedVideoId != null)
                && !admobAppId.isEmpty() && !admobInterstitialId.isEmpty() && !admobRewardedVideoId.isEmpty();
    }

    private boolean canUseUnity() {
        return (unityAppId != null) && !unityAppId.isEmpty();
    }

    public static boolean isVideoAvailabled() {
        return wrapper.isVideoAvailabled();
    }

    public static boolean isInterstitialAvailabled() {
        return wrapper.isInterstitialAvailabled();
    }

    public static void playAd() {
        wrapper.playAd();
    }

    public static void showInterstitial() {
        wrapper.showInterstitial();
    }

    public void onStart() {
        Chartboost.onStart(activity);
    }

    public void onResume() {
        Chartboost.onResume(activity);
    }

    public void onPause() {
        Chartboost.onPause(activity);
    }

    public void onStop() {
        Chartboost.onStop(activity);
    }

    public void onDestroy() {
        Chartboost.onDestroy(activity);
    }

    public boolean onBackPressed() {
        // Returns whether Chartboost consumed the back press; when it returns true, the activity
        // should skip its own handling.
        if (Chartboost.onBackPressed())
            return true;
        else
            return false;
    }

    /**
     * Implemented in native code; the providers call these to report load, start and finish
     * events.
     */
    public static native void nativeOnRewardedVideoLoaded(boolean result);
    public static native void nativeOnInterstitialLoaded(boolean result);
    public static native void nativeStartVideo(boolean start);
    public static native void nativeFinishedVideo(boolean completed);
}
