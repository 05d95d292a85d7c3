// Stand-in helper: the builder of the billing client's parameter records, keeping the one value set.
package com.android.billingclient.api;

import java.util.function.Function;

public class Builder<V, T> {
    private final Function<V, T> make;
    private V value;

    Builder(Function<V, T> make) { this.make = make; }
    public Builder<V, T> b(V value) { this.value = value; return this; }
    public Builder<V, T> c(String productType) { return this; } // the stand-in sells in-app products only
    public T a() { return make.apply(value); }
}
