// Stand-in for the Moloco SDK's logger: writes to the Android log.
package com.moloco.sdk.internal

import android.util.Log

object MolocoLogger {
    @JvmStatic
    @JvmOverloads
    fun debug(tag: String, message: String, throwable: Throwable? = null) {
        Log.d(tag, message, throwable)
    }

    @JvmStatic
    @JvmOverloads
    fun error(tag: String, message: String, throwable: Throwable? = null) {
        Log.e(tag, message, throwable)
    }
}
