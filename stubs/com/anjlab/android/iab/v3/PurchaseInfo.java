// Stand-in for anjlab's Google Play billing library (a billing service): the store's signed purchase data.
package com.anjlab.android.iab.v3;

public class PurchaseInfo {
    public final String responseData, signature;

    public PurchaseInfo(String responseData, String signature) {
        this.responseData = responseData;
        this.signature = signature;
    }
}
