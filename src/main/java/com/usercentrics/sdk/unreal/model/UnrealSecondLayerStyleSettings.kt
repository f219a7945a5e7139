/*
 * Carries an optional close-button flag and copies it unchanged into SecondLayerStyleSettings,
 * null when absent.
 */
package com.usercentrics.sdk.unreal.model

import com.usercentrics.sdk.SecondLayerStyleSettings
import kotlinx.serialization.Serializable

@Serializable
data class UnrealSecondLayerStyleSettings(
    val showCloseButton: Boolean? = null
) {
    fun toSecondLayerSettings() = SecondLayerStyleSettings(
        showCloseButton = showCloseButton
    )
}
