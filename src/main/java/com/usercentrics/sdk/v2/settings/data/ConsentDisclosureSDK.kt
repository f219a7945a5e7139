/*
 * Serializable record of one disclosed SDK: its name and its use.
 */
package com.usercentrics.sdk.v2.settings.data

import kotlinx.serialization.Serializable

@Serializable
data class ConsentDisclosureSDK(
    val name: String,
    val use: String
)
