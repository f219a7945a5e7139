/*
 * Holds a single string, data, as a GPP section change payload.
 */
package com.usercentrics.sdk.services.gpp

data class GppSectionChangePayload(
    val data: String,
)
