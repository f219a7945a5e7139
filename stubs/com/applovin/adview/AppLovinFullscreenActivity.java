// Skeleton of a shrunk AppLovin SDK class, only so the code that names it compiles.
package com.applovin.adview;

public class AppLovinFullscreenActivity {
    public static <T> T e(Object... args) {
        return null;
    }
    public static <T> T f(Object... args) {
        return null;
    }
}
