// Skeleton of a shrunk Unity Ads SDK class, only so the code that names it compiles.
package com.unity3d.ads.core.domain.events;

public class AdRevenueObserver {
    public static <T> T a(Object... args) {
        return null;
    }
}
