/*
 * Serializable toggle colors: six optional color strings covering background and thumb in active,
 * inactive and disabled states, converted into the SDK ToggleStyleSettings.
 */
package com.usercentrics.sdk.unreal.model

import com.usercentrics.sdk.ToggleStyleSettings
import kotlinx.serialization.Serializable

@Serializable
internal data class UnrealToggleStyleSettings(
  val activeBackgroundColor: String? = null,
  val inactiveBackgroundColor: String? = null,
  val disabledBackgroundColor: String? = null,
  val activeThumbColor: String? = null,
  val inactiveThumbColor: String? = null,
  val disabledThumbColor: String? = null
) {

  /**
   * Each string goes through parseColor into the field of the same name, so a color missing from
   * input reaches parseColor as null.
   */
  fun toToggleStyleSettings(): ToggleStyleSettings {
    return ToggleStyleSettings(
      activeBackgroundColor = this.activeBackgroundColor.parseColor(),
      inactiveBackgroundColor = this.inactiveBackgroundColor.parseColor(),
      disabledBackgroundColor = this.disabledBackgroundColor.parseColor(),
      activeThumbColor = this.activeThumbColor.parseColor(),
      inactiveThumbColor = this.inactiveThumbColor.parseColor(),
      disabledThumbColor = this.disabledThumbColor.parseColor()
    )
  }

}
