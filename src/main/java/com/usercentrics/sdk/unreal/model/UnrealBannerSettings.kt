/*
 * Holds banner settings decoded with kotlinx.serialization, every field optional with a null
 * default, and converts them into the SDK's BannerSettings.
 */
package com.usercentrics.sdk.unreal.model

import com.usercentrics.sdk.BannerSettings
import kotlinx.serialization.Serializable

@Serializable
@Suppress("LongParameterList")
data class UnrealBannerSettings(
    val generalStyleSettings: UnrealGeneralStyleSettings? = null,
    val firstLayerStyleSettings: UnrealFirstLayerStyleSettings? = null,
    val secondLayerStyleSettings: UnrealSecondLayerStyleSettings? = null,
    val variantName: String? = null
) {
    /**
     * Each absent nested style stays null, each present one goes through its own converter, and
     * variantName passes through unchanged.
     */
    fun toBannerSettings() = BannerSettings(
        generalStyleSettings = generalStyleSettings?.toGeneralStyleSettings(),
        firstLayerStyleSettings = firstLayerStyleSettings?.toFirstLayerSettings(),
        secondLayerStyleSettings = secondLayerStyleSettings?.toSecondLayerSettings(),
        variantName = variantName
    )
}
