/*
 * Serves Google Mobile Ads rewarded videos and interstitials behind the AdsWrapper interface, and
 * reports video events to the game through AdsPlugin's native callbacks. Initialization starts the
 * SDK, builds one interstitial object and one rewarded video object, and loads both once the SDK
 * reports it is ready. A show request plays an ad that is already loaded; otherwise it marks the
 * request and starts a load, so the load listener shows the ad when it arrives. Closing either ad
 * starts loading the next one, and a flag keeps the game from getting a second finish report for
 * one view.
 */
package com.lorsarix.appodeal;

import android.app.Activity;
import android.os.Bundle;

import com.applovin.sdk.AppLovinSdk;
import com.google.ads.mediation.sample.adapter.SampleAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class Admob implements AdsWrapper {

    /**
     * Set in initialization and used as the context for the ad objects and for every runOnUiThread
     * call, so initialization must run before any other method.
     */
    private Activity activity;
    private RewardedVideoAd rewardedVideoAd;
    private InterstitialAd adapterInterstitial;
    /**
     * True while a playAd call is waiting for a video that was not loaded yet; the load listener
     * then shows the video and clears this flag.
     */
    private boolean isRewardedVideoRequested = false;
    /**
     * Does the same for interstitials; showInterstitial clears it when it shows a loaded ad.
     */
    private boolean isInterstitialRequested = false;
    /**
     * Set by onRewarded and reset on close, so the close handler can tell whether this view was
     * already reported as completed.
     */
    private boolean isVideoRewarded = false;
    /**
     * Ad unit ids that AdsPlugin assigns before initialization, because createInterstitial and
     * loadRewardedVideoAd read them.
     */
    String rewardedVideoId, interstitialId;

    @Override
    public void initialization(Activity activity, String appId) {

        // Any exception during setup is caught and dropped, so the caller gets no signal that
        // setup failed.
        try {
            this.activity = activity;
            MobileAds.initialize(activity, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                    // load both ad types
                    loadRewardedVideoAd();
                    loadInterstitial();
                }
            });

            // Both ad objects are built right after the SDK start call, on the calling thread, and
            // the completion callback above loads ads into them.
            createInterstitial();
            createRewardedVideo();

            AppLovinSdk.initializeSdk(activity);


        } catch(Exception e) {

        }

    }

    private void createInterstitial() {
        adapterInterstitial = new InterstitialAd(activity);
        adapterInterstitial.setAdUnitId(interstitialId);
        adapterInterstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // When a load finishes while a show is pending, the ad is displayed at once;
                // showInterstitial then sees isLoaded true and clears the flag.
                if (isInterstitialRequested) showInterstitial();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {

            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdClosed() {
                // Preloads the next interstitial, so the next showInterstitial call finds one
                // ready if that request succeeds.
                loadInterstitial();
            }
        });
    }

    /// Create required video object
    private void createRewardedVideo() {
        // The SDK supplies the rewarded video object, and the listener below posts each event that
        // matters to the game onto the UI thread.
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(activity);
        rewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A freshly loaded video is shown only if a playAd request is pending; a
                        // plain preload stays ready for the next call. The flag is cleared before
                        // show so that a later load does not show again.
                        if (isRewardedVideoRequested) {
                            isRewardedVideoRequested = false;
                            rewardedVideoAd.show();
                        }
                    }
                });
            }

            @Override
            public void onRewardedVideoAdOpened() {

            }

            @Override
            public void onRewardedVideoStarted() {

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AdsPlugin.nativeStartVideo(true);
                    }
                });
            }

            @Override
            public void onRewardedVideoAdClosed() {

                // load the next video
                loadRewardedVideoAd();
                // Closing without a reward reports the video as not completed. For example,
                // skipping halfway sends nativeFinishedVideo(false), while watching to the end
                // gets true from onRewarded and nothing from here.
                activity.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        // a rewarded video has already been reported as finished
                        if (!isVideoRewarded) AdsPlugin.nativeFinishedVideo(false);
                        isVideoRewarded = false;
                    }
                });

            }

            @Override
            public void onRewarded(RewardItem rewardItem) {
                // The flag is set before the report is posted, so the close handler, which checks
                // it later on the UI thread, skips its false report.
                isVideoRewarded = true;
                activity.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        AdsPlugin.nativeFinishedVideo(true);
                    }
                });

            }

            @Override
            public void onRewardedVideoAdLeftApplication() {

            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int errorCode) {
                // A failed load is reported as not loaded. isRewardedVideoRequested keeps its
                // value, so a pending request will still show a later successful load.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AdsPlugin.nativeOnRewardedVideoLoaded(false);
                    }
                });

            }

            @Override
            public void onRewardedVideoCompleted() {

            }
        });
    }

    @Override
    public boolean isVideoAvailabled() {
        // Returns true without asking the SDK; playAd itself decides whether to show now or to
        // load first.
        return true;
    }

    @Override
    public boolean isInterstitialAvailabled() {
        // Returns true without asking the SDK, just as isVideoAvailabled does.
        return true;
    }

    @Override
    public void playAd() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // A loaded video is shown at once. Otherwise the request is remembered and a
                    // load starts, and onRewardedVideoAdLoaded shows the video when it arrives.
                    if (rewardedVideoAd.isLoaded()) {
                        isRewardedVideoRequested = false;
                        rewardedVideoAd.show();
                    } else {
                        isRewardedVideoRequested = true;
                        loadRewardedVideoAd();
                    }
                } catch (Exception e) {

                }
            }
        });
    }

    @Override
    public void showInterstitial() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Works like playAd. When the load finishes, the interstitial's onAdLoaded
                    // calls back into this method, which then takes the show branch.
                    if (adapterInterstitial.isLoaded()) {
                        isInterstitialRequested = false;
                        adapterInterstitial.show();
                    } else {
                        isInterstitialRequested = true;
                        loadInterstitial();
                    }
                } catch (Exception e) {

                }

            }
        });
    }

    /**
     * Failures while building or sending the request are caught and dropped, and onAdFailedToLoad
     * also ignores failed loads.
     */
    private void loadInterstitial() {
        try {
            AdRequest adRequest = buildAdRequest();
            adapterInterstitial.loadAd(adRequest);
        } catch (Exception e) {

        }
    }

    private void loadRewardedVideoAd() {
        try {
            AdRequest adRequest = buildAdRequest();
            // The rewarded object is given the ad unit id on every load, while the interstitial's
            // id is fixed once at creation.
            rewardedVideoAd.loadAd(rewardedVideoId, adRequest);
        } catch (Exception e) {

        }
    }

    /**
     * Builds a new request for each load and attaches an extras bundle keyed by the SampleAdapter
     * class, so mediation passes those extras to that adapter.
     */
    private AdRequest buildAdRequest() {
        // Create the bundle.
        Bundle mediationExtrasBundle = new SampleAdapter.MediationExtrasBundleBuilder()
                .setIncome(100000)
                .setShouldAddAwesomeSauce(true)
                .build();

        // Request an ad using the bundle.
        return new AdRequest.Builder()
                .addNetworkExtrasBundle(SampleAdapter.class, mediationExtrasBundle)
                .build();
    }
}
