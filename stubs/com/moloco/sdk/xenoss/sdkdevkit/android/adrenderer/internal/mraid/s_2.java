// Skeleton of a shrunk Moloco SDK class, only so the code that names it compiles.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid;

public class s_2 {
    public s_2(Object... args) {
    }
}
