// Skeleton of a shrunk Moloco SDK ad listener, only so the code that names it compiles.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer

interface h_2 {
    fun a()
    fun a(error: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.c_2)
    fun c(error: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.a_2)
}
