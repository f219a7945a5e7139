/*
 * Sends one crash envelope to url through the transport's client and returns what t_2.b makes of
 * the response. The body is the result of t_2.k on the envelope when that call succeeds, and the
 * raw envelope otherwise. The request gets a content type, a gzip encoding header only with the
 * compressed body, and an auth header only when transport.b is set. Any failure other than
 * cancellation is logged and returns PostFailed.
 */
package com.moloco.sdk.internal.error.crash.data.network

import com.google.firebase.messaging.t_2
import com.moloco.sdk.internal.MolocoLogger
import hk.m_2
import java.util.concurrent.CancellationException
import kotlin.reflect.typeOf
import pm.a0_2
import pn.c0_2
import zl.n_2
import zl.s_2

/* Posts a crash envelope, gzipped when compression succeeds, and hands the response back to the transport. */
internal class CrashReportPostCoroutine(
    private val url: String,
    private val envelope: ByteArray,
    private val transport: t_2,
) {
    suspend fun invoke(scope: c0_2): Any? {
        return try {
            // Any throwable from t_2.k yields null, so the request falls back to the raw bytes
            // instead of failing.
            val gzipped = runCatching { t_2.k(this.transport, this.envelope) }.getOrNull()
            MolocoLogger.info(
                "CrashReportNetworkDataSource",
                "POST crash envelope → $url (${envelope.size} bytes" +
                    "${if (gzipped != null) ", gzip ${gzipped.size} bytes" else ""}" +
                    ", auth=${transport.b != null})",
            )
            // This logs the uncompressed envelope decoded as UTF-8, whatever body is actually
            // sent.
            MolocoLogger.debugBuildLog(
                "CrashReportNetworkDataSource",
                "Crash envelope body:\n" + String(envelope, Charsets.UTF_8),
            )
            val client = this.transport.c as ml.e_2
            val builder = vl.c_2()
            builder.c(s_2.c)
            vl.e_2.b(builder, url)
            builder.d = gzipped ?: envelope
            builder.b(
                im.a_2(
                    ByteArray::class,
                    try {
                        typeOf<ByteArray>()
                    } catch (e: Throwable) {
                        null
                    },
                ),
            )
            // The encoding header is added only when the compressed bytes are the body, so the
            // header always matches the payload.
            if (gzipped != null) {
                vl.e_2.a(builder) { headers: n_2 -> headers.A("Content-Encoding", "gzip") }
            }
            a0_2.r(builder, m_2.r("application/x-sentry-envelope"))
            val auth = this.transport.b as String?
            if (auth != null) {
                // RequestConfigurer with kind 0 adds auth as the auth header; with no auth the
                // request goes out without it.
                vl.e_2.a(builder, RequestConfigurer(auth, 0))
            }
            gd.b_2.d(builder, 10000L)
            builder.c(s_2.c)
            val response = wc.d_2(builder, client).d() as nl.g_2
            MolocoLogger.info("CrashReportNetworkDataSource", "Crash envelope response: ${response.d().a} from $url")
            t_2.b(this.transport, response)
        } catch (e: Exception) {
            // Cancellation is rethrown so coroutine cancellation reaches the caller instead of
            // being reported as PostFailed.
            if (e is CancellationException) {
                throw e
            }
            MolocoLogger.error("CrashReportNetworkDataSource", "Crash report POST failed", e)
            PostFailed
        }
    }
}
