// Skeleton of a shrunk Moloco SDK class, only so the code that names it compiles.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast;

public class e0_2 {
    public static <T> T a(Object... args) {
        return null;
    }
}
