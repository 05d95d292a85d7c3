// Stand-in for the billing client: reaches no store; sells `products`, holds `owned`, and a flow pays with `paidState` (0 unpaid).
package com.android.billingclient.api;

import M.h_2;
import M.j_2;

import android.app.Activity;
import android.content.Context;

import java.util.*;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

public class a_2 {
    public static final Set<String> products = new HashSet<>();
    public static final List<Purchase> owned = new ArrayList<>();
    public static int paidState;
    private static final d_2 OK = new d_2(0, ""), NOT_OWNED = new d_2(8, "Item not owned");
    private BiConsumer<d_2, List<Purchase>> listener;
    private boolean ready;

    public static a_2 f(Context context) { return new a_2(); }
    public a_2 d(BiConsumer<d_2, List<Purchase>> listener) { this.listener = listener; return this; }
    public a_2 b() { return this; }
    public a_2 a() { return this; }
    /**
     * Connects at once and calls back OK synchronously, unlike the billing library, which connects
     * asynchronously.
     */
    public void i(h_2 connection) { ready = true; connection.a(OK); }
    public void c() { ready = false; }
    public boolean d() { return ready; }

    public void g(g_2 query, BiConsumer<d_2, List<f_2>> details) {
        List<f_2> sold = new ArrayList<>();
        for (g_2.b_2 p : query.products()) if (products.contains(p.productId())) sold.add(new f_2(p.productId()));
        details.accept(OK, sold);
    }

    public void e(Activity activity, c_2 flow) {
        if (paidState == 0) { listener.accept(new d_2(1, "User canceled"), null); return; }
        Purchase p = new Purchase(flow.products().get(0).details().productId(), paidState, UUID.randomUUID().toString());
        owned.add(p);
        listener.accept(OK, List.of(p));
    }

    /**
     * Ignores the product type, whereas the billing library returns only purchases of that type.
     */
    public void h(String productType, BiConsumer<d_2, List<Purchase>> held) { held.accept(OK, new ArrayList<>(owned)); }

    public void b(j_2 consume, BiConsumer<d_2, String> done) {
        done.accept(owned.removeIf(p -> p.e().equals(consume.token)) ? OK : NOT_OWNED, consume.token);
    }

    public void a(M.a_2 acknowledge, Consumer<d_2> done) {
        owned.stream().filter(p -> p.e().equals(acknowledge.token)).forEach(p -> p.acknowledged = true);
        done.accept(OK);
    }
}
