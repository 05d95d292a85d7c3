/*
 * Robolectric tests that launch AppActivity against the stub billing client and check the outcomes
 * Billing reports, as recorded by ShadowBilling. Each test first resets the stub's static
 * catalogue, owned purchases and paid state, because those statics outlive a single test.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.a_2;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BillingTest {
    @Before
    public void store() {
        a_2.products.clear();
        a_2.products.add("gem_100");
        a_2.owned.clear();
        // Zero makes every purchase flow end as canceled.
        a_2.paidState = 0;
        ShadowBilling.results.clear();
    }

    @Test
    public void startRestoresHeldPurchases() {
        a_2.owned.add(new Purchase("gem_100", 1, "t1"));
        a_2.owned.add(new Purchase("gem_200", 2, "t2"));
        // Setup runs onCreate, which connects and reports held purchases: the purchased gem_100
        // gives true and the pending gem_200 gives false.
        Robolectric.buildActivity(AppActivity.class).setup();
        assertEquals(List.of("true gem_100", "false gem_200"), ShadowBilling.results);
        // One of the two purchases was consumed, so one stays owned.
        assertEquals(1, a_2.owned.size());
    }

    @Test
    public void buyAnswersEachOutcome() {
        Robolectric.buildActivity(AppActivity.class).setup();
        // With paidState 0 the flow is canceled and reported as false Fail.
        Billing.startPurchase("gem_100");
        // gem_999 is not sold, so its details come back empty.
        Billing.startPurchase("gem_999");
        a_2.paidState = 2;
        // State 2 is pending, so this is reported false with the product id.
        Billing.startPurchase("gem_100");
        a_2.paidState = 1;
        // State 1 is purchased, so this is reported true.
        Billing.startPurchase("gem_100");
        assertEquals(List.of("false Fail", "false Failed to fetch product details", "false gem_100", "true gem_100"),
                ShadowBilling.results);
        assertEquals(1, a_2.owned.size());
    }

    @Test
    public void endStopsPurchases() {
        ActivityController<AppActivity> app = Robolectric.buildActivity(AppActivity.class).setup();
        // Destroy calls endConnection, so the client is no longer ready and a later purchase fails
        // at once.
        app.pause().stop().destroy();
        Billing.startPurchase("gem_100");
        assertEquals(List.of("false BillingClient not ready"), ShadowBilling.results);
    }
}
