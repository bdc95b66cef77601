// Stand-in for anjlab's Google Play billing library (a billing service): a product's listing.
package com.anjlab.android.iab.v3;

public class SkuDetails {
    public final String productId, title, description, currency, priceText;
    public final Double priceValue;

    public SkuDetails(String productId, String title, String description,
                      String currency, Double priceValue, String priceText) {
        this.productId = productId;
        this.title = title;
        this.description = description;
        this.currency = currency;
        this.priceValue = priceValue;
        this.priceText = priceText;
    }
}
