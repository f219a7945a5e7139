// Skeleton of a shrunk Moloco SDK class, only so the code that names it compiles.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal;

public class g_2 {
    public g_2(Object owner, Object continuation) {
    }
}
