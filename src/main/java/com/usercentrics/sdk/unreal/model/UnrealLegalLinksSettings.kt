/*
 * Serializable mirror of the SDK's LegalLinksSettings, mapped by matching name.
 */
package com.usercentrics.sdk.unreal.model

import com.usercentrics.sdk.LegalLinksSettings
import kotlinx.serialization.Serializable

@Serializable
enum class UnrealLegalLinksSettings {
    UNDEFINED,
    FIRST_LAYER_ONLY,
    SECOND_LAYER_ONLY,
    BOTH,
    HIDDEN;

    /**
     * The when is exhaustive over the enum, so any new constant must be mapped here.
     */
    fun toLegalLinksSettings(): LegalLinksSettings? {
        return when (this) {
            // UNDEFINED has no SDK counterpart, so it yields null.
            UNDEFINED -> null
            FIRST_LAYER_ONLY -> LegalLinksSettings.FIRST_LAYER_ONLY
            SECOND_LAYER_ONLY -> LegalLinksSettings.SECOND_LAYER_ONLY
            BOTH -> LegalLinksSettings.BOTH
            HIDDEN -> LegalLinksSettings.HIDDEN
        }
    }
}
