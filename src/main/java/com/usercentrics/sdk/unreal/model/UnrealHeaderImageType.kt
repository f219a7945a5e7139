/*
 * Selects which HeaderImageSettings variant UnrealHeaderImageSettings builds, and UNDEFINED yields
 * none.
 */
package com.usercentrics.sdk.unreal.model

import kotlinx.serialization.Serializable

@Serializable
enum class UnrealHeaderImageType {
    UNDEFINED,
    EXTENDED,
    CUSTOM,
    HIDDEN,
}
