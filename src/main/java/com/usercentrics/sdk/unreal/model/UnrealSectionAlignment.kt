/*
 * Serializable alignment that maps onto the SDK's SectionAlignment.
 */
package com.usercentrics.sdk.unreal.model

import com.usercentrics.sdk.SectionAlignment
import kotlinx.serialization.Serializable

@Serializable
enum class UnrealSectionAlignment {
    UNDEFINED, START, CENTER, END;

    fun toSectionAlignment(): SectionAlignment? {
        return when (this) {
            // UNDEFINED yields null, so the UnrealMessageSettings default leaves alignment unset.
            UNDEFINED -> null
            START -> SectionAlignment.START
            CENTER -> SectionAlignment.CENTER
            END -> SectionAlignment.END
        }
    }
}
