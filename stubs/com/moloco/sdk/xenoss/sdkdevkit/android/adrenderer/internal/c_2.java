// Skeleton of a shrunk Moloco SDK class, only so the code that names it compiles.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal;

public class c_2 {
    public com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.c_2 e;
    public kotlinx.coroutines.CoroutineScope b;
    public com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.c_2 d;
    public void a(String url) {
    }
}
