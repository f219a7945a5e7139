/*
 * Supplies wall-clock time in epoch milliseconds as a plain function value.
 */
package com.moloco.sdk.internal.error.crash.data.network

/* Provides Epoch timestamp. */
internal object CurrentTimeMillisFunction : () -> Long {
    override fun invoke(): Long = System.currentTimeMillis()
}
