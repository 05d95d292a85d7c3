/*
 * Wraps an in-app billing client for a Cocos2d-x activity and reports purchase outcomes to native
 * code through purchaseResult. The constructor builds the client with onPurchasesUpdated as its
 * listener, stores itself in a static field and connects; once connected, purchases already owned
 * are passed to handlePurchase. Native code starts a buy through the static startPurchase, which
 * queries the product's details and launches the purchase flow. Results arrive in
 * onPurchasesUpdated, and each purchased item is consumed or acknowledged, then reported as
 * success or failure by product id.
 */
package org.cocos2dx.cpp;

import M.h_2;
import M.j_2;

import android.util.Log;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.a_2;
import com.android.billingclient.api.c_2;
import com.android.billingclient.api.d_2;
import com.android.billingclient.api.f_2;
import com.android.billingclient.api.g_2;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxActivity;

public class Billing {
    private static final String TAG = "billing";
    private final a_2 client;
    private final Cocos2dxActivity activity;
    private static final String PRODUCT_TYPE = "inapp";
    /**
     * Holds the most recently constructed instance, so a second constructor call replaces the
     * first as the target of startPurchase.
     */
    private static Billing billing;

    // Billing response code for success
    private static final int RESPONSE_OK = 0;
    // Purchase states
    private static final int STATE_PURCHASED = 1;
    private static final int STATE_PENDING = 2;

    public Billing(Cocos2dxActivity activity) {
        Log.d(TAG, ">>> Billing 초기화 ");
        this.activity = activity;
        billing = this;

        // Every purchase update from the client is routed to onPurchasesUpdated; the connection is
        // started only after the client field is assigned, so callbacks can use it.
        client = a_2.f(activity)
                .d((billingResult, purchases) -> {
                    onPurchasesUpdated(billingResult, purchases);
                })
                .b()
                .a();

        startConnection();
    }

    private void startConnection() {
        Log.d(TAG, ">>> Billing 연결시작  ");
        client.i(new h_2() {
            @Override
            public void a(d_2 billingResult) {
                // Response code 0 means setup succeeded; purchases owned from earlier sessions are
                // then re-processed so that none is left unconsumed.
                if (billingResult.b() == RESPONSE_OK) {
                    Log.d(TAG, ">>> Billing service connected");
                    checkUnconsumedPurchases();
                } else {
                    purchaseResult(false,"Billing setup failed: " + billingResult.a());
                }
            }
            @Override
            public void b() {
                // A dropped connection is reported to native code as a failed result with an
                // explanatory message.
                purchaseResult(false,"Billing service disconnected");
            }
        });
    }

    public void endConnection() {
        if (client != null) {
            client.c();
        }
    }

    public void startPurchaseFlow(String productId) {
        // Stops before any product query when the client is not ready, reporting the reason as the
        // failure message.
        if (!client.d()) {
            purchaseResult(false,"BillingClient not ready");
            return;
        }
        queryProductDetailsAndStartPurchase(productId);
    }

    private void queryProductDetailsAndStartPurchase(String productId) {
        List<g_2.b_2> productList = new ArrayList<>();
        productList.add(g_2.b_2.a()
                .b(productId)
                .c(PRODUCT_TYPE)
                .a());

        g_2 params = g_2.a()
                .b(productList)
                .a();

        client.g(params, (billingResult, productDetailsList) -> {
            // For example, an OK code with an empty list still counts as a failure, because there
            // is no product to buy.
            if (billingResult.b() == RESPONSE_OK
                    && productDetailsList != null && !productDetailsList.isEmpty()) {
                // Only one product id was requested, so only the first details entry is used to
                // build the flow.
                f_2 productDetails = productDetailsList.get(0);

                c_2 flowParams = c_2.a()
                        .b(e_2.a(
                                c_2.b_2.a()
                                        .b(productDetails)
                                        .a()))
                        .a();

                client.e(activity, flowParams);
            } else {
                purchaseResult(false, "Failed to fetch product details");
            }
        });
    }

    private void onPurchasesUpdated(d_2 billingResult, List<Purchase> purchases) {
        if (billingResult.b() == RESPONSE_OK && purchases != null) {
            for (Purchase purchase : purchases) {
                handlePurchase(purchase);
            }
        } else {
            // Covers both a non-zero response code and an OK code with a null purchase list.
            purchaseResult(false, "Fail");
        }
    }

    private void checkUnconsumedPurchases() {
        client.h(PRODUCT_TYPE, (billingResult, purchases) -> {
            if (billingResult.b() == RESPONSE_OK && purchases != null) {
                for (Purchase purchase : purchases) {
                    handlePurchase(purchase);
                }
            }
        });
    }

    private void handlePurchase(Purchase purchase) {
        // Only the first product id of the purchase is used for the consumable check and for
        // reporting.
        String productId = purchase.c().get(0);
        if (purchase.d() == STATE_PURCHASED) {
            Log.d(TAG, ">>> Purchase successful: " + purchase.a());

            verifyPurchaseWithServer(purchase);
            // When g() is true, the purchase is neither consumed nor acknowledged again, and no
            // result is reported for it.
            if (!purchase.g()) {
                if (isConsumable(productId)) consumePurchase(purchase);
                else acknowledgePurchase(purchase);
            }
        } else if (purchase.d() == STATE_PENDING) {
            // A pending purchase is reported as not successful, with the product id as the
            // message, and nothing is consumed.
            purchaseResult(false,productId);
        }
    }


    private boolean isConsumable(String productId) {
        return true;
    }

    private void verifyPurchaseWithServer(Purchase purchase) {
        Log.d(TAG, ">>> Verifying purchase with server");
    }

    private void grantItemToUser(String productId) {
        Log.d(TAG, ">>> Granting item: " + productId);
    }

    private void consumePurchase(Purchase purchase) {
        String productId = purchase.c().get(0);
        j_2 params = j_2.b()
                .b(purchase.e())
                .a();

        // The item is granted and success reported only after this callback returns code 0; any
        // other code reports failure with the product id.
        client.b(params, (billingResult, purchaseToken) -> {
            if (billingResult.b() == RESPONSE_OK) {
                Log.d(TAG, ">>> Purchase consumed: " + productId);
                grantItemToUser(productId);
                purchaseResult(true,productId);
            } else {
                purchaseResult(false, productId);
            }
        });
    }

    private void acknowledgePurchase(Purchase purchase) {
        String productId = purchase.c().get(0);
        M.a_2 params = M.a_2.b()
                .b(purchase.e())
                .a();

        // Mirrors consumePurchase, but acknowledges the purchase token instead of consuming it.
        client.a(params, billingResult -> {
            if (billingResult.b() == RESPONSE_OK) {
                Log.d(TAG, ">>> Purchase acknowledged");
                grantItemToUser(productId);
                purchaseResult(true,productId);
            } else {
                purchaseResult(false, productId);
            }
        });
    }

    /**
     * Does nothing when no Billing has been constructed yet.
     */
    public static void startPurchase(String productId){
        if(billing != null)
            billing.startPurchaseFlow(productId);
    }
    /**
     * When isok is false, msg carries either error text or a product id, depending on the caller.
     */
    private native void purchaseResult(boolean isok, String msg);
}
