/*
 * Holds optional, serializable first-layer styling values and converts them into the SDK's
 * FirstLayerStyleSettings in one call. Each nested setting is converted by its own conversion
 * method only when it is present; absent ones stay null.
 */
package com.usercentrics.sdk.unreal.model

import com.usercentrics.sdk.FirstLayerStyleSettings
import com.usercentrics.sdk.ui.extensions.withAlpha
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class UnrealFirstLayerStyleSettings(
    @Contextual
    val layout: UnrealUsercentricsLayout? = null,
    val headerImage: UnrealHeaderImageSettings? = null,
    val title: UnrealTitleSettings? = null,
    val message: UnrealMessageSettings? = null,
    val buttonLayout: UnrealButtonLayout? = null,
    /** background color of the whole layer */
    val backgroundColor: String? = null,
    /** radius of the layer's corners */
    val cornerRadius: Float? = null,
    /** color of the overlay under the layer */
    val overlayColor: String? = null,
    /** alpha value of overlay color */
    val overlayAlpha: Float = 1f,
) {
    /**
     * Colors go through parseColor even when they are null. The overlay color is combined with
     * overlayAlpha (default 1) only when it is set. Corner radius is truncated toward zero by
     * toInt, so 12.7 becomes 12.
     */
    fun toFirstLayerSettings(): FirstLayerStyleSettings = FirstLayerStyleSettings(
        layout = layout?.toUsercentricsLayout(),
        headerImage = headerImage?.toHeaderImageSettings(),
        title = title?.toTitleSettings(),
        message = message?.toMessageSettings(),
        buttonLayout = buttonLayout?.toButtonLayout(),
        backgroundColor = backgroundColor.parseColor(),
        cornerRadius = cornerRadius.optionalValueOrNull()?.toInt(),
        overlayColor = overlayColor?.withAlpha(alpha = overlayAlpha).parseColor()
    )
}
