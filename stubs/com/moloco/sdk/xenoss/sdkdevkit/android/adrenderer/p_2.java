// Skeleton of a shrunk third-party SDK class, only so the code that names it compiles.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer;

public enum p_2 {
    VAST, MRAID, STATIC
}
