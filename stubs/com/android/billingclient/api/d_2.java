// Stand-in for the billing client's result: response code b and debug message a.
package com.android.billingclient.api;

public record d_2(int b, String a) {}
