/*
 * Wraps BillingProcessor in a static singleton that native code calls to look up product details
 * and to buy and consume products; the results come back through native callbacks. The constructor
 * sets the shared processor and instance, and each static call does nothing until the constructor
 * has run. Purchase results are sent as comma-separated key:value text, the format ParamCollection
 * parses. A Java Listener can also receive price data for a successful purchase. The hosting
 * activity must forward onActivityResult and onDestroy.
 */
package com.lorsarix.extensions;

import android.app.Activity;
import android.content.Intent;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.SkuDetails;
import com.anjlab.android.iab.v3.TransactionDetails;

// JAVA синглтон IAP плагина, работающий через BillingProcessor.
public class InApps implements BillingProcessor.IBillingHandler {
    /**
     * Callback for successful purchases; here quantity is passed as 1 and the price comes from the
     * product's listing details.
     */
    public interface Listener {
        public void onPurchased(String productId, int quantity,
                                double price, String data,
                                String signature, String currency);
    }

    private static final String LOG_TAG = "id_inapp";

    private static Activity app;
    private static InApps me;
    private static BillingProcessor billingProcessor;
    private static String licenseKey = null;

    /**
     * Optional; set it on the instance held in me to be told about purchases.
     */
    public Listener inappListener = null;


    public InApps(Activity context, String securityKey) {
        app = context;
        licenseKey = securityKey;

        // получаем инстанс биллинг-процессора
        billingProcessor = new BillingProcessor(app, licenseKey, this);
        me = this;
    }

    public void onDestroy() {
        // Does nothing if no instance was built. The processor is released, but the static fields
        // keep their values.
        if (me == null) return;
        if (billingProcessor != null) {
            billingProcessor.release();
        }
    }

    // получаем информацию о дополнительном возможном покупаемом контенте
    public static void requestDetails(String productId) {

        // Exceptions from the lookup are dropped, and in that case no callback is sent at all.
        try {
            if (me == null) return;

            // A null result is reported as a failure with price 0 and empty texts; the product id
            // is kept so native code can match the reply.
            SkuDetails skuDetails = billingProcessor.getPurchaseListingDetails(productId);
            if (skuDetails != null) {

                // The argument order maps productId to name, description to descr, title to
                // locname and currency to locpriceid.
                nativeResultDetails(
                        true,
                        skuDetails.priceValue.floatValue(),
                        skuDetails.priceText,
                        skuDetails.productId,
                        skuDetails.description,
                        skuDetails.title,
                        skuDetails.currency);
            } else {
                nativeResultDetails(
                        false,
                        0.0f,
                        "",
                        productId,
                        "",
                        "",
                        "");
            }
        } catch (Exception e) {
        }
    }

    // этот метод вызвает процесс покупки. Внутри него используется
    // стандартная активность покупок (вне нашего приложения)
    public static void purchase(String productId) {

        if (me == null)    return;

        // Marks a purchase as pending so onBillingError reports a failure for it; errors that
        // arrive with no pending purchase are ignored.
        me.waitPurchaseResult = true;
        me.productId = productId;

        if (billingProcessor != null) {
            // The billing flow opens its own activity, and its result reaches the processor only
            // through onActivityResult below.
            billingProcessor.purchase(app, productId);
        }
    }

    // finish consume of purchased product
    public static void consume(String purchaseToken) {
        if (me == null)   return;

        if (billingProcessor != null) {
            // The token is the purchaseToken value from the purchase result string.
            billingProcessor.consumePurchase(purchaseToken);
        }
    }

    @Override
    public void onProductPurchased(String productId, TransactionDetails details) {
        if (me == null) return;

        me.waitPurchaseResult = false;

        // get result data
        String data = new String();
        // If details or productId is null, native code receives an empty string and the listener
        // is not called.
        if (details != null && productId != null) {

            // Example: buying "gems" gives
            // "result:ok,id:gems,productId:gems,orderId:...,purchaseToken:...,purchaseTime:...",
            // followed by the signature when there is one.
            data += "result:ok";
            data += "," + "id:" + productId;
            data += "," + "productId:" + details.productId;
            data += "," + "orderId:" + details.orderId;
            data += "," + "purchaseToken:" + details.purchaseToken;
            data += "," + "purchaseTime:" + details.purchaseTime;

            // get purchase info
            if (details.purchaseInfo != null) {
                if (details.purchaseInfo.signature != null) {
                    data += "," + "purchaseInfo.signature:" + details.purchaseInfo.signature;
                }
            }

            // уведомляем слушателя о покупке
            if (inappListener != null && details.purchaseInfo != null) {
                // Listing details are looked up again for the listener. Without them the listener
                // is skipped, and the native result is sent either way.
                SkuDetails skuDetails = billingProcessor.getPurchaseListingDetails(productId);
                if (skuDetails != null) {
                    String purchaseData = details.purchaseInfo.responseData;
                    String skuData = details.purchaseInfo.signature;

                    inappListener.onPurchased(productId, 1,
                            skuDetails.priceValue,
                            purchaseData, skuData, skuDetails.currency);
                }
            }
        }
        nativeResultPurchase(data);
    }

    @Override
    public void onPurchaseHistoryRestored() {
        if (me == null) return;
    }

    private boolean waitPurchaseResult = false;
    private String productId = null;

    @Override
    public void onBillingError(int errorCode, Throwable error) {
        if (me == null) return;

        // Only an error during a pending purchase is reported. The flag is then cleared, so one
        // error sends one result.
        if (!waitPurchaseResult) return;
        waitPurchaseResult = false;

        // get result data
        String data = new String();
        // Example: error code 1 while buying "gems", with no Throwable, gives
        // "result:fail,errorcode:1,id:gems".
        data += "result:fail";
        data += "," + "errorcode:" + errorCode;
        // The id is the one saved by purchase, because the error itself names no product.
        data += "," + "id:" + me.productId;
        if (error != null) {
            data += "," + "errormsg:" + error.getMessage();
        }
        nativeResultPurchase(data);
    }

    @Override
    public void onBillingInitialized() {
    }

    //// Results from Java to C++

    private static native void nativeResultDetails(
            boolean result,
            float price,
            String locprice,
            String name,
            String descr,
            String locname,
            String locpriceid);

    private static native void nativeResultPurchase(String data);

    //===========================================================
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (me == null) return false;
        if (billingProcessor == null) return false;

        // Returns true only when the processor recognised and handled the result.
        return billingProcessor.handleActivityResult(requestCode, resultCode, data);
    }
}
