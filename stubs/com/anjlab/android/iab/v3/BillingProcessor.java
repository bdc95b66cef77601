// Stand-in for anjlab's Google Play billing library (a billing service, not rebuilt). It answers unpaid:
// no product is listed and no purchase succeeds unless a test's own call puts it in `listed` or `paid`.
package com.anjlab.android.iab.v3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BillingProcessor {
    public interface IBillingHandler {
        void onProductPurchased(String productId, TransactionDetails details);

        void onPurchaseHistoryRestored();

        void onBillingError(int errorCode, Throwable error);

        void onBillingInitialized();
    }

    public static final int BILLING_RESPONSE_RESULT_USER_CANCELED = 1;

    public static final Map<String, SkuDetails> listed = new HashMap<>();
    public static final Map<String, TransactionDetails> paid = new HashMap<>();
    public static final List<String> consumed = new ArrayList<>();

    private final IBillingHandler handler;

    public BillingProcessor(Context context, String licenseKey, IBillingHandler handler) {
        this.handler = handler;
    }

    public SkuDetails getPurchaseListingDetails(String productId) {
        return listed.get(productId);
    }

    /**
     * Calls the handler at once, unlike the library, whose result comes only after the purchase
     * screen returns.
     */
    public boolean purchase(Activity activity, String productId) {
        TransactionDetails details = paid.get(productId);
        if (details != null)
            handler.onProductPurchased(productId, details);
        else
            handler.onBillingError(BILLING_RESPONSE_RESULT_USER_CANCELED, null);
        return true;
    }

    public boolean consumePurchase(String productId) {
        return consumed.add(productId);
    }

    // no purchase screen is ever opened, so no result is ours
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    // no billing service is bound, so there is nothing to unbind
    public void release() {
    }
}
