/*
 * Defines a serializable button kind and maps each of its four constants one-to-one onto the
 * ButtonType constant of the same name.
 */
package com.usercentrics.sdk.unreal.model

import com.usercentrics.sdk.ButtonType
import kotlinx.serialization.Serializable

@Serializable
enum class UnrealButtonType {
    ACCEPT_ALL,
    DENY_ALL,
    MORE,
    SAVE;

    fun toButtonType(): ButtonType {
        return when (this) {
            ACCEPT_ALL -> ButtonType.ACCEPT_ALL
            DENY_ALL -> ButtonType.DENY_ALL
            MORE -> ButtonType.MORE
            SAVE -> ButtonType.SAVE
        }
    }
}
