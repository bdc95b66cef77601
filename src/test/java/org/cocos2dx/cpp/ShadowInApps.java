// Stand-in for the game's C++ side (cocos2d-x), which implements InApps' native methods:
// it prints each call with its arguments and keeps it in ShadowAdsPlugin.heard for the tests.
package org.cocos2dx.cpp;

import com.lorsarix.extensions.InApps;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(InApps.class)
public class ShadowInApps {
    @Implementation
    protected static void nativeResultDetails(boolean result, float price, String locprice, String name,
                                              String descr, String locname, String locpriceid) {
        // Joined in parameter order; tests compare against this exact text, such as
        // "nativeResultDetails(false, 0.0, , silver, , , )".
        ShadowAdsPlugin.hear("nativeResultDetails(" + String.join(", ", String.valueOf(result),
                String.valueOf(price), locprice, name, descr, locname, locpriceid) + ")");
    }

    @Implementation
    protected static void nativeResultPurchase(String data) {
        ShadowAdsPlugin.hear("nativeResultPurchase(" + data + ")");
    }
}
