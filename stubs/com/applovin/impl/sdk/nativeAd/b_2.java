// Skeleton of a shrunk AppLovin SDK class, only so the code that names it compiles.
package com.applovin.impl.sdk.nativeAd;

public class b_2 {
    public static <T> T e(Object... args) {
        return null;
    }
}
