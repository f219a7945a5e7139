// Skeleton of a shrunk Moloco SDK class, only so the code that names it compiles.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal;

public class s1_2 {
    public com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.p_2 g;
}
