// Stand-in for the game's C++ side (cocos2d-x), which implements AdsPlugin's native methods:
// it prints each call with its arguments and keeps it in `heard` for the tests.
package org.cocos2dx.cpp;

import com.lorsarix.appodeal.AdsPlugin;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

@Implements(AdsPlugin.class)
public class ShadowAdsPlugin {
    /**
     * Static and kept between tests, so each test clears it before use; ShadowInApps adds to it
     * too.
     */
    public static final List<String> heard = new ArrayList<>();

    /**
     * Package-private so that ShadowInApps, in the same package, can record its calls here.
     */
    static void hear(String call) {
        System.out.println("game heard " + call);
        heard.add(call);
    }

    /**
     * Each method keeps the native method's name and parameter types, or Robolectric will not send
     * the call here.
     */
    @Implementation
    protected static void nativeOnRewardedVideoLoaded(boolean result) {
        hear("nativeOnRewardedVideoLoaded(" + result + ")");
    }

    @Implementation
    protected static void nativeOnInterstitialLoaded(boolean result) {
        hear("nativeOnInterstitialLoaded(" + result + ")");
    }

    @Implementation
    protected static void nativeStartVideo(boolean start) {
        hear("nativeStartVideo(" + start + ")");
    }

    @Implementation
    protected static void nativeFinishedVideo(boolean completed) {
        hear("nativeFinishedVideo(" + completed + ")");
    }
}
