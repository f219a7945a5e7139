// Skeleton of a shrunk Moloco SDK class, only so the code that names it compiles.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui;

public class d1_2 {
    public void b(Object... args) {
    }
}
