/*
 * Logs uncaught coroutine exceptions, choosing what to do from the tag given at construction. The
 * capture-scope tag only logs, the crash-reporting tag logs and then records a metric event, and
 * any other tag does nothing. Each branch catches its own failures, so the handler never throws.
 */
package com.moloco.sdk.internal.bidresponsecapture

import com.moloco.sdk.acm.MetricEvent
import com.moloco.sdk.acm.recorder.MetricsRecorders
import com.moloco.sdk.internal.MolocoLogger
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * Coroutine exception handlers for the bid-response-capture and crash-reporting scopes.
 * An uncaught exception in such a scope is logged instead of being propagated.
 */
private const val CAPTURE_SCOPE_HANDLER_TAG = "BidResponseCaptureScope"

private const val CRASH_REPORTING_SCOPE_HANDLER_TAG = "CrashReportingScopes"

/**
 * Being keyed by CoroutineExceptionHandler lets an instance be added straight into a coroutine
 * context.
 */
internal class BidResponseCaptureExceptionHandler(private val exceptionHandlerTag: String) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // The tag is matched by string equality against the two private constants, and an
        // unmatched tag takes no action.
        when (exceptionHandlerTag) {
            CAPTURE_SCOPE_HANDLER_TAG -> try {
                MolocoLogger.error(
                    tag = CAPTURE_SCOPE_HANDLER_TAG,
                    message = "Uncaught exception in bid response capture scope",
                    throwable = exception
                )
            } catch (_: Throwable) {
                // The handler itself must never throw.
            }
            CRASH_REPORTING_SCOPE_HANDLER_TAG -> try {
                MolocoLogger.error(
                    tag = CRASH_REPORTING_SCOPE_HANDLER_TAG,
                    message = "Uncaught exception in crash-reporting scope",
                    throwable = exception
                )
                // Recording comes after logging, so the log entry is already written if the
                // metrics call fails.
                val recorder = MetricsRecorders.defaultRecorder()
                val event = MetricEvent("crash_reporting_internal_error")
                event.withTag("step", "coroutine_handler")
                recorder.record(event)
            } catch (_: Throwable) {
                // The handler itself must never throw.
            }
        }
    }
}
