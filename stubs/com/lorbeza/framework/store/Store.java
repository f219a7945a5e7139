// PLACEHOLDER until branch i4 lands the project's Store: only the member DispatchTask calls.
package com.lorbeza.framework.store;

public class Store {
    public static void h(Store store, String productId) {
    }
}
