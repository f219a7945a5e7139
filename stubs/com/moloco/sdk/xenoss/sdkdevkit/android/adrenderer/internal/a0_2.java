// Skeleton of a shrunk Moloco SDK class, only so the code that names it compiles.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal;

public class a0_2 {
    public void destroy(Object... args) {
    }
}
