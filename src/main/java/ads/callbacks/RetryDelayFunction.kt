/*
 * Wraps a two-argument function. Kind 0 acts as a file-error handler that can abort with
 * TerminatedException, and any other kind acts as a retry delay that honors Retry-After.
 */
package ads.callbacks

import java.io.File
import java.io.IOException

import http.RetryDelayContext

class RetryDelayFunction(val subject: (Any?, Any?) -> Any?, val kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(first: Any?, second: Any?): Any? {
        return when (kind) {
            0 -> {
                val file = first as File
                val e = second as IOException
                // Only a TERMINATE result aborts; any other result lets the operation continue.
                if (subject.invoke(file, e) == OnErrorAction.TERMINATE) {
                    throw TerminatedException(file, null, null)
                }
                Unit
            }
            else -> {
                val context = first as RetryDelayContext; val retries = second as Int; var retryAfterMillis = 0L
                context.response?.let { response ->
                    response.headers()?.let { headers ->
                        headers.get("Retry-After")?.let { retryAfter ->
                            // Retry-After is given in seconds
                            retryAfterMillis = (retryAfter.toLongOrNull() ?: 0L) * 1000
                        }
                    }
                }
                // Uses the larger of the base delay and the header value. A base of 2000 with
                // Retry-After 5 yields 5000, and a missing or non-numeric header leaves 2000.
                return maxOf(
                    (subject.invoke(context, retries) as Number).toLong(),
                    retryAfterMillis
                )
            }
        }
    }
}
