// Skeleton of a shrunk Moloco SDK class, only so the code that names it compiles.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad;

public class c0_2 extends g0 {
    public c0_2 a;
    public c0_2 h;
    public Object d;
}
