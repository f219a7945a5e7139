/*
 * Serializable set of button layout options: column, row, grid, or UNDEFINED.
 */
package com.usercentrics.sdk.unreal.model

import kotlinx.serialization.Serializable

@Serializable
enum class UnrealButtonLayoutType {
    UNDEFINED,
    COLUMN,
    ROW,
    GRID
}
