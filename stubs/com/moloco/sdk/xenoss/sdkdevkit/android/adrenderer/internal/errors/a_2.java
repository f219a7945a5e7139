// Skeleton of a shrunk Moloco SDK class, only so the code that names it compiles.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors;

public class a_2 {
    public static Object VAST_FULLSCREEN_AD_LOAD_INTERNAL_TIMEOUT_ERROR;
    public static Object MRAID_FULLSCREEN_AD_LOAD_INTERNAL_TIMEOUT_ERROR;
    public static Object STATIC_FULLSCREEN_AD_LOAD_INTERNAL_TIMEOUT_ERROR;
}
