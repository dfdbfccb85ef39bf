/*
 * Decides whether the user holds a subscription and answers the calling activity through
 * sendResult, which stores the answer, sets the result and finishes. A stored "true" answers
 * before any layout or billing connection is made; otherwise billing is connected, owned
 * subscriptions are queried, and only when none of the plans is owned are plan buttons added to
 * the layout. A button click fetches that plan's product details and launches the purchase flow,
 * whose outcome returns through onPurchasesUpdated to the same handlePurchases check. Back, or
 * billing that cannot connect, answers "false".
 */
package com.dalvazo.gissurveyor.subscription;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.dalvazo.gissurveyor.R;
import com.dalvazo.gissurveyor.config.SharedPreferenceCommon;
import com.dalvazo.gissurveyor.databinding.SubscriptionDialogLayoutBinding;
import com.dalvazo.gissurveyor.utility.CommonToast;

import java.util.Collections;
import java.util.List;

/**
 * The paywall. Callers start it for a result and read the extra "Purchase_status", "true" or
 * "false". A subscription already recorded in "subscription_status" answers "true" at once;
 * otherwise Google Play Billing is asked whether one of the plans is owned, and if not the plans
 * (monthly, quarterly, yearly, with the prices SplashActivity stored) are offered for purchase.
 * The answer is kept in "subscription_status".
 */
public class CheckShowSubscription extends AppCompatActivity implements PurchasesUpdatedListener {

    // Play product ids of the plans; each is also the preference key of the plan's price.
    private static final String[] PLAN_IDS = {"monthly_sub", "quarterly_sub", "yearly_sub"};
    /**
     * Button labels, index-aligned with PLAN_IDS.
     */
    private static final String[] PLAN_NAMES = {"Monthly", "Quarterly", "Yearly"};

    /**
     * Stays null when onCreate answered from the stored status; only showPlans uses it.
     */
    SubscriptionDialogLayoutBinding subscriptionDialogLayoutBinding;
    private SharedPreferenceCommon sharedPreferenceCommon;
    private CommonToast commonToast;
    private BillingClient billingClient;
    /**
     * Set by sendResult so that billingNotAvailable adds no toast and no second answer once one
     * was sent.
     */
    private boolean answered = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sharedPreferenceCommon = new SharedPreferenceCommon();
        commonToast = new CommonToast();
        // Boolean.parseBoolean accepts only "true" ignoring case, so any other or unset value goes
        // on to billing.
        if (Boolean.parseBoolean(sharedPreferenceCommon.getPrefValue(this, "subscription_status"))) {
            sendResult(true);
            return;
        }
        subscriptionDialogLayoutBinding = DataBindingUtil.setContentView(this, R.layout.subscription_dialog_layout);

        billingClient = BillingClient.newBuilder(this).setListener(this).enablePendingPurchases().build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    // true: answer from an owned plan if there is one, otherwise show the plan
                    // buttons.
                    queryOwnedPlans(true);
                } else {
                    billingNotAvailable();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                // Can also fire after a working connection drops; answered keeps it from
                // overriding an answer already reported.
                billingNotAvailable();
            }
        });
    }

    // Answers "true" when a plan is owned; otherwise shows the plans if showPlans is set.
    private void queryOwnedPlans(final boolean showPlans) {
        billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build(),
                new PurchasesResponseListener() {
                    @Override
                    public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
                        // handlePurchases returning true means the answer has been sent or will be
                        // after acknowledgement; a failed query falls through like an unowned
                        // plan.
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && handlePurchases(purchases)) {
                            return;
                        }
                        // false after ITEM_ALREADY_OWNED, where the buttons already exist and
                        // adding them again would duplicate them.
                        if (showPlans) {
                            showPlans();
                        }
                    }
                });
    }

    private void showPlans() {
        for (int i = 0; i < PLAN_IDS.length; i++) {
            final String planId = PLAN_IDS[i];
            // The price is stored under the product id itself; when it is empty or missing the
            // button shows only the plan name, e.g. "Yearly" instead of "Yearly  9.99".
            String price = sharedPreferenceCommon.getPrefValue(this, planId);
            Button planButton = new Button(this);
            planButton.setText(TextUtils.isEmpty(price) ? PLAN_NAMES[i] : PLAN_NAMES[i] + "  " + price);
            planButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    buyPlan(planId);
                }
            });
            ((ViewGroup) subscriptionDialogLayoutBinding.getRoot()).addView(planButton);
        }
    }

    private void buyPlan(String planId) {
        QueryProductDetailsParams.Product product = QueryProductDetailsParams.Product.newBuilder()
                .setProductId(planId)
                .setProductType(BillingClient.ProductType.SUBS)
                .build();
        billingClient.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder().setProductList(Collections.singletonList(product)).build(),
                new ProductDetailsResponseListener() {
                    @Override
                    public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList) {
                        // An empty list covers a product id that Play does not return for this
                        // app.
                        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK || productDetailsList.isEmpty()) {
                            commonToast.mdToastError(CheckShowSubscription.this, "This plan is not available.");
                            return;
                        }
                        ProductDetails productDetails = productDetailsList.get(0);
                        // Buys the first offer listed for the plan.
                        BillingFlowParams.ProductDetailsParams productDetailsParams = BillingFlowParams.ProductDetailsParams.newBuilder()
                                .setProductDetails(productDetails)
                                .setOfferToken(productDetails.getSubscriptionOfferDetails().get(0).getOfferToken())
                                .build();
                        BillingResult flowResult = billingClient.launchBillingFlow(CheckShowSubscription.this,
                                BillingFlowParams.newBuilder().setProductDetailsParamsList(Collections.singletonList(productDetailsParams)).build());
                        // An owned plan that the first query did not report is queried again and
                        // answered without adding buttons.
                        if (flowResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
                            queryOwnedPlans(false);
                        } else if (flowResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                            // The buttons stay, so the user can try again.
                            commonToast.mdToastError(CheckShowSubscription.this, "Purchase could not be started.");
                        }
                    }
                });
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // A cancelled or failed flow, or one with no owned plan, shows the warning and leaves the
        // paywall open.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && handlePurchases(purchases)) {
            return;
        }
        commonToast.mdToastWarning(this, "Subscription not purchased.");
    }

    /**
     * Answers "true" if one of the purchases is a bought plan, acknowledging it first when Play
     * has not been told yet (unacknowledged purchases are refunded).
     */
    private boolean handlePurchases(List<Purchase> purchases) {
        if (purchases == null) {
            return false;
        }
        for (Purchase purchase : purchases) {
            // Pending or other non-purchased states and products outside PLAN_IDS are skipped.
            if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED || !isPlan(purchase)) {
                continue;
            }
            if (purchase.isAcknowledged()) {
                sendResult(true);
            } else {
                // sendResult(true) waits for the acknowledgement callback, whatever its result
                // code, while this method returns true at once so callers neither show plans nor
                // warn.
                billingClient.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build(),
                        new AcknowledgePurchaseResponseListener() {
                            @Override
                            public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                                sendResult(true);
                            }
                        });
            }
            return true;
        }
        return false;
    }

    private boolean isPlan(Purchase purchase) {
        for (String planId : PLAN_IDS) {
            // A purchase can list several products; any one of them in PLAN_IDS counts.
            if (purchase.getProducts().contains(planId)) {
                return true;
            }
        }
        return false;
    }

    private void billingNotAvailable() {
        if (!answered) {
            commonToast.mdToastError(this, "Google Play billing is not available.");
            sendResult(false);
        }
    }

    private void sendResult(boolean purchased) {
        answered = true;
        // Every answer is stored, "false" included, so only a stored "true" skips billing on the
        // next start.
        sharedPreferenceCommon.setPrefValue(this, "subscription_status", String.valueOf(purchased));
        Intent result = new Intent();
        result.putExtra("Purchase_status", String.valueOf(purchased));
        // RESULT_OK is set for both answers; callers tell them apart only by the Purchase_status
        // extra.
        setResult(RESULT_OK, result);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back answers "false" and closes the paywall.
        sendResult(false);
    }

    @Override
    protected void onDestroy() {
        if (billingClient != null) {
            // Null when onCreate answered from the stored status before building a client.
            billingClient.endConnection();
        }
        super.onDestroy();
    }
}
