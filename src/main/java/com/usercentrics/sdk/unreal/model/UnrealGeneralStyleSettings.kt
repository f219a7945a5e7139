/*
 * Holds the general style settings from the Unreal side as a serializable model and turns them
 * into the SDK's GeneralStyleSettings through toGeneralStyleSettings. Every field is optional:
 * color strings pass through parseColor, the toggle and links settings convert through their own
 * methods, and booleans are copied as they are.
 */
package com.usercentrics.sdk.unreal.model

import com.usercentrics.sdk.GeneralStyleSettings
import com.usercentrics.sdk.LegalLinksSettings
import com.usercentrics.sdk.ToggleStyleSettings
import com.usercentrics.sdk.UsercentricsImage
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only the three Android-specific fields use JSON keys with an "android" prefix. Every other key
 * matches its property name.
 */
@Serializable
data class UnrealGeneralStyleSettings(
    @SerialName("androidDisableSystemBackButton")
    val disableSystemBackButton: Boolean? = null,
    @SerialName("androidStatusBarColor")
    val statusBarColor: String? = null,
    @SerialName("androidWindowFullscreen")
    val windowFullscreen: Boolean? = null,
    val textColor: String? = null,
    val layerBackgroundColor: String? = null,
    val layerBackgroundSecondaryColor: String? = null,
    val linkColor: String? = null,
    val tabColor: String? = null,
    val bordersColor: String? = null,
    val toggleStyleSettings: UnrealToggleStyleSettings? = null,
    val logoImageUrl: String? = null,
    @Contextual
    val links: UnrealLegalLinksSettings = UnrealLegalLinksSettings.UNDEFINED
) {
    /**
     * Each local val shadows the property of the same name, so each converted value is built once
     * and then passed by name.
     */
    fun toGeneralStyleSettings(): GeneralStyleSettings {
        val disableSystemBackButton = disableSystemBackButton
        val statusBarColor = statusBarColor.parseColor()
        val windowFullscreen = windowFullscreen
        val textColor = textColor.parseColor()
        val layerBackgroundColor = layerBackgroundColor.parseColor()
        val layerBackgroundSecondaryColor = layerBackgroundSecondaryColor.parseColor()
        val linkColor = linkColor.parseColor()
        val tabColor = tabColor.parseColor()
        val bordersColor = bordersColor.parseColor()
        // A null toggle stays null, and toToggleStyleSettings is never called for it.
        val toggleStyleSettings: ToggleStyleSettings? = toggleStyleSettings?.toToggleStyleSettings()
        // A null, empty or whitespace-only URL such as "  " gives no logo. Any other string is
        // wrapped unchanged as an ImageUrl.
        val logoImageUrl =  if (!logoImageUrl.isNullOrBlank()) UsercentricsImage.ImageUrl(logoImageUrl) else null
        // The links are never null, so even the UNDEFINED default goes through
        // toLegalLinksSettings.
        val links: LegalLinksSettings = links.toLegalLinksSettings()
        return GeneralStyleSettings(
            textColor = textColor,
            layerBackgroundColor = layerBackgroundColor,
            layerBackgroundSecondaryColor = layerBackgroundSecondaryColor,
            linkColor = linkColor,
            tabColor = tabColor,
            bordersColor = bordersColor,
            toggleStyleSettings = toggleStyleSettings,
            logo = logoImageUrl,
            links = links,
            disableSystemBackButton = disableSystemBackButton,
            statusBarColor = statusBarColor,
            windowFullscreen = windowFullscreen
        )
    }
}
