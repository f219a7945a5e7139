// Skeleton of a shrunk Moloco SDK class, only so the code that names it compiles.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer;

public class k_2 {
    public k_2(Object renderer, Object hub, Object ad, Object continuation) {
    }
}
