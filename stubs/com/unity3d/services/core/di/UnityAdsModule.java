// Skeleton of a shrunk Unity Ads SDK class, only so the code that names it compiles.
package com.unity3d.services.core.di;

public class UnityAdsModule {
    public static <T> T b(Object... args) {
        return null;
    }
}
