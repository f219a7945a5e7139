/*
 * Describes a serialized button arrangement and turns it into the SDK's ButtonLayout, picking the
 * variant from type and converting each button.
 */
package com.usercentrics.sdk.unreal.model

import com.usercentrics.sdk.ButtonLayout
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class UnrealButtonLayout(
    @Contextual
    val type: UnrealButtonLayoutType = UnrealButtonLayoutType.UNDEFINED,
    val buttons: List<UnrealButtonSettings> = listOf(),
    val gridButtons: List<UnrealButtonSettingsRow> = listOf()
) {
    @Suppress("SpreadOperator")
    fun toButtonLayout(): ButtonLayout? {
        return when (this.type) {
            // UNDEFINED is also the default when no type is given, so such a layout converts to
            // null.
            UnrealButtonLayoutType.UNDEFINED -> null
            UnrealButtonLayoutType.COLUMN -> ButtonLayout.Column(
                buttons.mapNotNull { it.toButtonSettings() }
            )
            UnrealButtonLayoutType.ROW -> ButtonLayout.Row(
                buttons.mapNotNull { it.toButtonSettings() }
            )
            // GRID reads only gridButtons, while COLUMN and ROW read only buttons; buttons whose
            // conversion returns null are dropped, so a row can end up empty.
            UnrealButtonLayoutType.GRID -> ButtonLayout.Grid(
                gridButtons.map { row -> row.buttons.mapNotNull { it.toButtonSettings() } }
            )
        }
    }
}
