// Stand-in for the billing client's purchase: state 1 purchased, 2 pending.
package com.android.billingclient.api;

import java.util.List;

public class Purchase {
    private final String productId, token;
    private final int state;
    boolean acknowledged;

    /**
     * The billing library builds a Purchase from JSON and a signature instead.
     */
    public Purchase(String productId, int state, String token) {
        this.productId = productId;
        this.state = state;
        this.token = token;
    }

    public String a() { return token; }
    public List<String> c() { return List.of(productId); }
    public int d() { return state; }
    public String e() { return token; }
    public boolean g() { return acknowledged; }
}
