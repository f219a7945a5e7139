// Skeleton of a shrunk AppLovin SDK class, only so the code that names it compiles.
package com.applovin.impl.sdk.utils;

public class ImageViewUtils {
    public static <T> T b(Object... args) {
        return null;
    }
}
