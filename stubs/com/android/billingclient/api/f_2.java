// Stand-in for the billing client's product details.
package com.android.billingclient.api;

public record f_2(String productId) {}
