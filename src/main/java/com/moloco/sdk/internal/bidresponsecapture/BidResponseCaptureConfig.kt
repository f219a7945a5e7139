package com.moloco.sdk.internal.bidresponsecapture

/**
 * Resolved bid response collection configuration.
 *
 * @property enabled true when bid response uploads are enabled.
 * @property uploadUrl upload endpoint.
 * @property sampleRate fraction in `[0, 1]`; a random draw below it lets a bid response be uploaded.
 * @property maxUploadsPerSession upper bound on the number of upload attempts in a session.
 */
internal data class BidResponseCaptureConfig(
    val enabled: Boolean,
    val uploadUrl: String,
    val sampleRate: Double,
    val maxUploadsPerSession: Int,
) {
    companion object {
        /**
         * Fallback configuration: uploads are off, and a sample rate of 0.0 also fails every draw
         * from [0, 1), so nothing is uploaded even if enabled.
         */
        val DEFAULT = BidResponseCaptureConfig(
            enabled = false,
            uploadUrl = "https://upload.example/v1/sdk/upload/bid_response",
            sampleRate = 0.0,
            maxUploadsPerSession = 10,
        )
    }
}
