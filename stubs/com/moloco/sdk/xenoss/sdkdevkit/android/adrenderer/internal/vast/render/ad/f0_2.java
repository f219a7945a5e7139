// Skeleton of a shrunk Moloco SDK class, only so the code that names it compiles.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad;

public class f0_2 extends g0 {
    public f0_2 a;

    public streams.StateStream l() {
        return null;
    }
}
