/*
 * Serializable title style that converts into the SDK TitleSettings; alignment uses a contextual
 * serializer and defaults to UNDEFINED when absent.
 */
package com.usercentrics.sdk.unreal.model

import com.usercentrics.sdk.TitleSettings
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
internal data class UnrealTitleSettings(
  @Contextual
  val alignment: UnrealSectionAlignment = UnrealSectionAlignment.UNDEFINED,
  val textSize: Float? = null,
  val textColor: String? = null
) {

  /**
   * Null fields are passed to their converter helpers as null rather than skipped.
   */
  fun toTitleSettings(): TitleSettings {
    return TitleSettings(
      textSize = textSize.optionalValueOrNull(),
      alignment = alignment.toSectionAlignment(),
      textColor = textColor.parseColor()
    )
  }

}
