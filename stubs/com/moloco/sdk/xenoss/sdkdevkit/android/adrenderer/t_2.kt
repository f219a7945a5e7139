// Skeleton of a shrunk Moloco SDK ad listener, only so the code that names it compiles.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer

interface t_2 : j {
    fun a(error: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.c_2)
}
