// Stand-in for AppLovin (an ad service, not rebuilt): there is no network to start.
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdk {
    public static void initializeSdk(Context context) {
    }
}
