// Skeleton of a shrunk third-party SDK class, only so the code that names it compiles.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer

interface j {
    fun a()
    fun b()
    fun c()
}
