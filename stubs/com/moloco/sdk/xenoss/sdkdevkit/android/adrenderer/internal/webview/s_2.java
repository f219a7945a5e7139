// Skeleton of a shrunk Moloco SDK class, only so the code that names it compiles.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview;

public class s_2 {
    public kotlinx.coroutines.flow.StateFlow<Object> j;
    public kotlin.jvm.functions.Function0<Object> e;
}
