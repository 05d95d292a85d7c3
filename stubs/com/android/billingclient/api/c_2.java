// Stand-in for the billing client's purchase flow parameters.
package com.android.billingclient.api;

import java.util.List;

public record c_2(List<b_2> products) {
    public static Builder<List<b_2>, c_2> a() { return new Builder<>(c_2::new); }

    public record b_2(f_2 details) {
        public static Builder<f_2, b_2> a() { return new Builder<>(b_2::new); }
    }
}
