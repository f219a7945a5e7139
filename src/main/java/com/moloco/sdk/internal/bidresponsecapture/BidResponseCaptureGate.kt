package com.moloco.sdk.internal.bidresponsecapture

import com.moloco.sdk.internal.MolocoLogger
import java.util.concurrent.atomic.AtomicInteger

/**
 * Gate that decides whether a bid response should be captured and uploaded.
 *
 * The conditions are evaluated in order, and each one that fails skips the upload
 * (logged via [MolocoLogger]):
 *  1. A bid response was captured at all.
 *  2. The configuration is enabled.
 *  3. The upload URL is not blank.
 *  4. The sample rate rolls (random draw < `sampleRate`).
 *
 * On success the gate also atomically increments the upload count (atomic CAS) and
 * skips once the cap (`maxUploadsPerSession`) is reached.
 *
 * Returns the resolved [BidResponseCaptureConfig] (carrying the upload URL) when all
 * gates pass, or `null` to skip the upload.
 */
internal class BidResponseCaptureGate(
    private val configProvider: () -> BidResponseCaptureConfig,
    // random source for sampling; the default is uniform on [0, 1)
    private val randomSource: () -> Double = Math::random,
) {
    /**
     * Counts acquisitions for the life of this gate and is never reset here, so the per-session
     * cap holds only while one instance serves the whole session.
     */
    private val uploadCount = AtomicInteger(0)

    /**
     * A returned config consumes one cap slot whether or not the upload later succeeds.
     */
    fun tryAcquire(rawBidResponse: String): BidResponseCaptureConfig? {
        // Check conditions in order; each failing gate skips the upload.
        if (rawBidResponse.isBlank()) {
            logSkip("no raw bid response captured")
            return null
        }
        val config = configProvider()
        if (!config.enabled) {
            logSkip("disabled; init response had no bid_response_collection_config")
            return null
        }
        if (config.uploadUrl.isBlank()) {
            logSkip("enabled but upload_url is blank")
            return null
        }
        // Sampling runs before the cap check, so sampled-out calls use no slot.
        val draw = randomSource()
        // For example, with sampleRate 0.25 a draw of 0.1 passes and 0.3 skips; 1.0 passes every
        // draw from [0, 1).
        if (draw >= config.sampleRate) {
            logSkip("sampled out (draw=$draw, sample_rate=${config.sampleRate})")
            return null
        }

        // Upload cap.
        while (true) {
            // The CAS loop keeps the cap exact under concurrency. With a cap of 10 and two threads
            // both reading 9, only one CAS wins. The other rereads 10 and skips. A cap of 0 or
            // less skips every call.
            val current = uploadCount.get()
            if (current >= config.maxUploadsPerSession) {
                logSkip("cap of ${config.maxUploadsPerSession} reached")
                return null
            }
            if (uploadCount.compareAndSet(current, current + 1)) {
                return config
            }
        }
    }

    private fun logSkip(reason: String) {
        MolocoLogger.debug(
            tag = TAG,
            message = "Skipping bid response upload: $reason",
        )
    }

    private companion object {
        private const val TAG = "BidResponseCaptureGate"
    }
}
