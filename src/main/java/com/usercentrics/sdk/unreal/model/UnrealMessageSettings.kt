/*
 * Holds message text styling read through kotlinx.serialization, where every field has a default
 * so absent keys are accepted, and converts it into the SDK's MessageSettings.
 */
package com.usercentrics.sdk.unreal.model

import com.usercentrics.sdk.MessageSettings
import kotlinx.serialization.Serializable

@Serializable
data class UnrealMessageSettings(
    val textSize: Float? = null,
    val alignment: UnrealSectionAlignment = UnrealSectionAlignment.UNDEFINED,
    val textColor: String? = null,
    val linkTextColor: String? = null,
    val underlineLink: Boolean? = null
) {
    /**
     * The UNDEFINED alignment default becomes null here, and underlineLink is passed through
     * unchanged.
     */
    fun toMessageSettings() = MessageSettings(
        textSize = textSize.optionalValueOrNull(),
        alignment = alignment.toSectionAlignment(),
        textColor = textColor.parseColor(),
        linkTextColor = linkTextColor.parseColor(),
        underlineLink = underlineLink
    )
}
