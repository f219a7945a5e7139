/*
 * Serializable button styling in which every field is optional, turned into the SDK's
 * ButtonSettings by toButtonSettings. Because type is marked Contextual, decoding needs a
 * serializer for UnrealButtonType registered in the serializers module.
 */
package com.usercentrics.sdk.unreal.model

import com.usercentrics.sdk.ButtonSettings
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class UnrealButtonSettings(
    @Contextual
    val type: UnrealButtonType? = null,
    val textSize: Float? = null,
    val textColor: String? = null,
    val backgroundColor: String? = null,
    val cornerRadius: Float? = null,
    val isAllCaps: Boolean? = null
) {
    fun toButtonSettings(): ButtonSettings? {
        // A null type makes the whole result null; the corner radius is cut to Int by toInt, so
        // 4.7 becomes 4.
        return type?.let { unrealButtonType ->
            ButtonSettings(
                type = unrealButtonType.toButtonType(),
                textSize = textSize.optionalValueOrNull(),
                textColor = parseColor(textColor),
                backgroundColor = parseColor(backgroundColor),
                cornerRadius = cornerRadius.optionalValueOrNull()?.toInt(),
                isAllCaps = isAllCaps
            )
        }
    }
}
