// Stand-in for the game's native side: a Robolectric shadow that keeps and prints each purchaseResult.
package org.cocos2dx.cpp;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(Billing.class)
public class ShadowBilling {
    public static final List<String> results = new ArrayList<>();

    @Implementation
    protected void purchaseResult(boolean isok, String msg) {
        results.add(isok + " " + msg);
        System.out.println("purchaseResult " + results.get(results.size() - 1));
    }
}
