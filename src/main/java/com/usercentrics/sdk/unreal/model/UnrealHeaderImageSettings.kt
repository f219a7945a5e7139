/*
 * Converts a serializable header image description into the SDK's HeaderImageSettings, or null
 * when it describes no usable image. Every field has a default, so absent fields decode as
 * UNDEFINED or null.
 */
package com.usercentrics.sdk.unreal.model

import com.usercentrics.sdk.HeaderImageSettings
import com.usercentrics.sdk.UsercentricsImage
import kotlinx.serialization.Serializable

@Serializable
data class UnrealHeaderImageSettings(
    val imageType: UnrealHeaderImageType = UnrealHeaderImageType.UNDEFINED,
    val imageUrl: String? = null,
    val alignment: UnrealSectionAlignment = UnrealSectionAlignment.UNDEFINED,
    val height: Float? = null,
) {
    /**
     * HIDDEN needs no URL. Otherwise returns null when the URL is missing or blank, and also when
     * the type is UNDEFINED.
     */
    fun toHeaderImageSettings(): HeaderImageSettings? {
        return if (imageType == UnrealHeaderImageType.HIDDEN) {
            HeaderImageSettings.Hidden
        } else if (imageUrl.isNullOrBlank()) {
            null
        } else {
            when (imageType) {
                UnrealHeaderImageType.UNDEFINED -> null
                UnrealHeaderImageType.HIDDEN -> HeaderImageSettings.Hidden
                // imageUrl is smart-cast to non-null here, because the isNullOrBlank contract
                // guarantees it after the check above.
                UnrealHeaderImageType.EXTENDED -> HeaderImageSettings.ExtendedLogoSettings(UsercentricsImage.ImageUrl(imageUrl))
                // Only CUSTOM passes on alignment and height. EXTENDED ignores both.
                UnrealHeaderImageType.CUSTOM -> HeaderImageSettings.LogoSettings(UsercentricsImage.ImageUrl(imageUrl), alignment.toSectionAlignment(), optionalValueOrNull(height))
            }
        }
    }
}
