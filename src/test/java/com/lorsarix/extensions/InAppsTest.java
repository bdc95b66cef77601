/*
 * Checks that product details and purchase results reach the game through InApps' native calls,
 * which ShadowInApps records in ShadowAdsPlugin.heard. The instance initializer sets up
 * AppActivity, which creates InApps. It then clears heard and the static paid map and lists gold,
 * so each test starts from the same shared state. BillingProcessor answers only from listed and
 * paid; anything else comes back as a failure.
 */
package com.lorsarix.extensions;

import static org.cocos2dx.cpp.ShadowAdsPlugin.heard;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.PurchaseInfo;
import com.anjlab.android.iab.v3.SkuDetails;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.flurry.android.FlurryAgent;

import org.cocos2dx.cpp.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InAppsTest {
    {
        Robolectric.buildActivity(AppActivity.class).setup();
        heard.clear();
        BillingProcessor.paid.clear();
        BillingProcessor.listed.put("gold", new SkuDetails("gold", "Gold", "A bag of gold", "EUR", 1.99, "1,99 €"));
    }

    @Test
    public void detailsReachTheGameForListedAndUnlistedProducts() {
        InApps.requestDetails("gold");
        // silver is not listed, so the game hears false, a price of 0.0 and empty strings in place
        // of null.
        InApps.requestDetails("silver");
        assertEquals(List.of("nativeResultDetails(true, 1.99, 1,99 €, gold, A bag of gold, Gold, EUR)",
                "nativeResultDetails(false, 0.0, , silver, , , )"), heard);
    }

    @Test
    public void purchasesReachTheGameAndAPaidOneIsLogged() {
        InApps.purchase("gold");
        // Error code 6 goes straight to the handler through its static me field; the expected list
        // has no entry for it.
        ReflectionHelpers.<InApps>getStaticField(InApps.class, "me").onBillingError(6, null);
        BillingProcessor.paid.put("gold", new TransactionDetails("gold", "GPA.1", "token-1", new Date(0),
                new PurchaseInfo("{\"orderId\":\"GPA.1\"}", "signed")));
        // gold is now in paid, so the same purchase succeeds and is reported with its order,
        // token, time and signature.
        InApps.purchase("gold");
        InApps.consume("token-1");

        assertEquals(List.of("nativeResultPurchase(result:fail,errorcode:1,id:gold)",
                "nativeResultPurchase(result:ok,id:gold,productId:gold,orderId:GPA.1,purchaseToken:token-1,purchaseTime:"
                        + new Date(0) + ",purchaseInfo.signature:signed)"), heard);
        // Only the last event is compared, because setting up the activity may log others first.
        assertEquals("purchase {currency=EUR, price=1.99, productId=gold, quantity=1}",
                FlurryAgent.events.get(FlurryAgent.events.size() - 1));
        assertTrue(BillingProcessor.consumed.contains("token-1"));
    }
}
