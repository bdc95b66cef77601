/*
 * Wires the game's Java plug-ins together when the activity is created, then forwards lifecycle
 * events, back presses and activity results to them. onCreate initialises Utils and creates the
 * notification, analytics, billing and ads objects. It hands the ads object its ids from string
 * resources and calls selectAds only after that, so the choice of network sees every id. onResume
 * and onPause also write a foreground flag to shared preferences. Purchases reported through
 * InApps.Listener end up as one analytics event.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.lorsarix.appodeal.AdsPlugin;
import com.lorsarix.extensions.InApps;
import com.lorsarix.extensions.NotificationsPlugin;
import com.lorsarix.extensions.Utils;
import com.lorsarix.flurry.Flurry;
import com.lorsarix.orcstowerdefense.R;

// The game's activity: creates the plug-ins that the C++ side calls and hands them its lifecycle.
public class AppActivity extends Activity implements InApps.Listener {

    /**
     * Assigned only in onCreate; every later callback dereferences these, so they rely on onCreate
     * having run first.
     */
    private Flurry flurry;
    private InApps inApps;
    private AdsPlugin adsPlugin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Utils.init(this);
        new NotificationsPlugin(this);
        flurry = new Flurry(this, getString(R.string.flurry_api_key));

        inApps = new InApps(this, getString(R.string.billing_license_key));
        // Registering the activity here routes each completed purchase to onPurchased below.
        inApps.inappListener = this;

        adsPlugin = new AdsPlugin(this);
        adsPlugin.admobAppId = getString(R.string.admob_app_id);
        adsPlugin.admobInterstitialId = getString(R.string.admob_interstitial_id);
        adsPlugin.admobRewardedVideoId = getString(R.string.admob_rewarded_video_id);
        adsPlugin.unityAppId = getString(R.string.unity_game_id);
        // The network chosen depends on which ids are set: AdsPluginTest shows that no ids choose
        // nothing and an empty rewarded id chooses Unity.
        adsPlugin.selectAds();
    }

    @Override
    protected void onStart() {
        super.onStart();
        flurry.onStart();
        adsPlugin.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        setInForeground(true);
        adsPlugin.onResume();
    }

    @Override
    protected void onPause() {
        adsPlugin.onPause();
        setInForeground(false);
        super.onPause();
    }

    @Override
    protected void onStop() {
        flurry.onStop();
        adsPlugin.onStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        adsPlugin.onDestroy();
        inApps.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // A true result means the ads plug-in handled the press; only otherwise does the default
        // run, which finishes the activity, as AppActivityTest checks.
        if (!adsPlugin.onBackPressed())
            super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // InApps gets the result first; a false return means the result is not its own, and the
        // default handling runs.
        if (!inApps.onActivityResult(requestCode, resultCode, data))
            super.onActivityResult(requestCode, resultCode, data);
    }

    // the flag that NotificationsPlugin reads before it posts a notification
    private void setInForeground(boolean inForeground) {
        // apply writes in the background, so the lifecycle callback does not wait on disk;
        // AppActivityTest reads this key as app_in_foreground.
        getSharedPreferences("com.lorsarix.orcstowerdefense", MODE_PRIVATE).edit()
                .putBoolean(getString(R.string.app_in_foreground), inForeground)
                .apply();
    }

    @Override
    public void onPurchased(String productId, int quantity, double price,
                            String data, String signature, String currency) {
        // Flurry.logEvent parses this key:value list, with event naming the event. For example,
        // gold bought once at 1.99 EUR is logged as purchase {currency=EUR, price=1.99,
        // productId=gold, quantity=1}; data and signature are left out.
        Flurry.logEvent("event:purchase,productId:" + productId + ",quantity:" + quantity
                + ",price:" + price + ",currency:" + currency);
    }
}
