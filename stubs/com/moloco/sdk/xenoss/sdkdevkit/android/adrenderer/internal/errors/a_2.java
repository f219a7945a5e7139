// Skeleton of a shrunk Moloco SDK class, only so the code that names it compiles.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors;

public enum a_2 {
    VAST_FULLSCREEN_AD_LOAD_INTERNAL_TIMEOUT_ERROR, MRAID_FULLSCREEN_AD_LOAD_INTERNAL_TIMEOUT_ERROR, STATIC_FULLSCREEN_AD_LOAD_INTERNAL_TIMEOUT_ERROR
}
