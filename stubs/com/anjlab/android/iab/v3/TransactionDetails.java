// Stand-in for anjlab's Google Play billing library (a billing service): a completed purchase.
package com.anjlab.android.iab.v3;

import java.util.Date;

public class TransactionDetails {
    public final String productId, orderId, purchaseToken;
    public final Date purchaseTime;
    public final PurchaseInfo purchaseInfo;

    public TransactionDetails(String productId, String orderId, String purchaseToken,
                              Date purchaseTime, PurchaseInfo purchaseInfo) {
        this.productId = productId;
        this.orderId = orderId;
        this.purchaseToken = purchaseToken;
        this.purchaseTime = purchaseTime;
        this.purchaseInfo = purchaseInfo;
    }
}
