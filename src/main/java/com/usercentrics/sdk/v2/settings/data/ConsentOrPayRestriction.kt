/*
 * Serializable restriction made of an integer id and a text value.
 */
package com.usercentrics.sdk.v2.settings.data

import kotlinx.serialization.Serializable

@Serializable
data class ConsentOrPayRestriction(
    val id: Int,
    val value: String
) {
    /**
     * Case is ignored, so "flexible" counts too.
     */
    fun isFlexible(): Boolean = this.value.equals(other = "FLEXIBLE", ignoreCase = true)
}
