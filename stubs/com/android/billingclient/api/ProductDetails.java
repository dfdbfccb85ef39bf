// Stand-in for Google Play Billing's ProductDetails (see BillingClient): a subscription with one offer.
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

public final class ProductDetails {

    public static final class SubscriptionOfferDetails {
        private final String offerToken;

        SubscriptionOfferDetails(String offerToken) {
            this.offerToken = offerToken;
        }

        public String getOfferToken() {
            return offerToken;
        }
    }

    final String productId;

    ProductDetails(String productId) {
        this.productId = productId;
    }

    /**
     * Always one made-up offer; Play Billing returns the configured offers, or null for in-app
     * products.
     */
    public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() {
        return Collections.singletonList(new SubscriptionOfferDetails("standin-offer-" + productId));
    }
}
