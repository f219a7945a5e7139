// Skeleton of a shrunk Moloco SDK class, only so the code that names it compiles.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal;

public class s2_2 {
    public com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.s2_2 adShowListener;
    public void a(Object error) {
    }
}
