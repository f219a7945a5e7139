package com.moloco.sdk.internal.bidresponsecapture

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A bid response upload, posted to the upload endpoint.
 *
 * @property rawBidResponse the raw bid response.
 * @property errorCode the error code of the same response.
 * @property publisherId publisher ID (nullable).
 */
@Serializable
@SerialName("com.moloco.sdk.internal.bidresponsecapture.BidResponseUploaderImpl.UploadBidResponseRequest")
internal data class UploadBidResponseRequest(
    @SerialName("raw_bid_response") val rawBidResponse: String,
    @SerialName("error_code") val errorCode: Int,
    @SerialName("publisher_id") val publisherId: String? = null,
)
