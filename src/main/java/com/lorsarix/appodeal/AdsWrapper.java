/*
 * Common contract for ad providers, which AdsPlugin chooses and calls.
 */
package com.lorsarix.appodeal;

import android.app.Activity;

public interface AdsWrapper {
    void initialization(Activity activity, String appId);
    boolean isVideoAvailabled();
    boolean isInterstitialAvailabled();
    void playAd();
    void showInterstitial();
}
