// Skeleton of a shrunk Moloco SDK class, only so the code that names it compiles.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad;

public class e0_2 extends g0 {
    public e0_2 a;
    public e0_2 E;
    public Object f;
}
