/*
 * One callback class whose action is chosen by kind. With 0 it adds value as the auth header on an
 * n_2. With 1 it passes value to p_2.a and then p_2.c on a g_2. Any other kind returns the result
 * of PersistentTransportRequest.Headers.append.
 */
package com.moloco.sdk.internal.error.crash.data.network

import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.PersistentTransportRequest
import q1.g_2
import q1.p_2
import zl.n_2

/* Shared one-argument callback: adds the Sentry auth header, applies semantics, or delegates to the persistent transport. */
internal class RequestConfigurer(val value: String, val kind: Int) : (Any?) -> Any? {
    /**
     * An argument of the wrong type for the chosen kind makes the cast throw ClassCastException.
     */
    override fun invoke(p1: Any?): Any? {
        return when (this.kind) {
            0 -> {
                (p1 as n_2).A(
                    "X-Sentry-Auth",
                    this.value,
                )
                Unit
            }
            1 -> {
                val receiver = p1 as g_2
                val value = this.value
                p_2.a(receiver, value)
                p_2.c(receiver, value)
                Unit
            }
            else -> PersistentTransportRequest.Headers.append(this.value, p1 as n_2)
        }
    }
}
