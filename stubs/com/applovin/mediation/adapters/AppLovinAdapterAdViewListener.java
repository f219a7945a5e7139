// Skeleton of a shrunk AppLovin SDK class, only so the code that names it compiles.
package com.applovin.mediation.adapters;

public class AppLovinAdapterAdViewListener {
    public static <T> T a(Object... args) {
        return null;
    }
}
