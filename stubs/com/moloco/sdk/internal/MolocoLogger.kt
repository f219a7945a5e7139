// Stand-in for the Moloco SDK's logger: writes to the Android log.
package com.moloco.sdk.internal

import android.util.Log

/**
 * Forwards each message and any throwable to android.util.Log at the matching level.
 */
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

    @JvmStatic
    @JvmOverloads
    fun info(tag: String, message: String, throwable: Throwable? = null) {
        Log.i(tag, message, throwable)
    }

    @JvmStatic
    @JvmOverloads
    fun warn(tag: String, message: String, throwable: Throwable? = null) {
        Log.w(tag, message, throwable)
    }

    @JvmStatic
    fun debugBuildLog(tag: String, message: String) {
        Log.d(tag, message)
    }
}
