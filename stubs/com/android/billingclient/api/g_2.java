// Stand-in for the billing client's product details query.
package com.android.billingclient.api;

import java.util.List;

public record g_2(List<b_2> products) {
    public static Builder<List<b_2>, g_2> a() { return new Builder<>(g_2::new); }

    public record b_2(String productId) {
        public static Builder<String, b_2> a() { return new Builder<>(b_2::new); }
    }
}
