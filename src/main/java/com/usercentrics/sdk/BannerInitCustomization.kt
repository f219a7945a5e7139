/*
 * Holds optional layout, typography, button and colour overrides for a banner as one serializable
 * value object.
 */
package com.usercentrics.sdk

import kotlinx.serialization.Serializable

/**
 * Every property is nullable and defaults to null, so callers set only the overrides they need.
 * Under kotlinx.serialization, keys missing from decoded input fall back to null instead of
 * failing. PurposeListStyle needs its own serializer for this class to compile. Colour fields are
 * plain strings, so their format is not checked here.
 */
@Serializable
data class BannerInitCustomization(
    val paddingTop: Int? = null,
    val paddingBottom: Int? = null,
    val paddingStart: Int? = null,
    val paddingEnd: Int? = null,
    val lineSpacingMultiplier: Float? = null,
    val titleFontSize: Int? = null,
    val bodyFontSize: Int? = null,
    val linkFontSize: Int? = null,
    val titleFontBold: Boolean? = null,
    val headerPaddingTop: Int? = null,
    val headerPaddingSides: Int? = null,
    val headerPaddingBetweenElements: Int? = null,
    val buttonBorderColor: String? = null,
    val buttonBorderWidth: Int? = null,
    val purposeListStyle: PurposeListStyle? = null,
    val stickyHeader: Boolean? = null,
    val hideLanguageSwitcher: Boolean? = null,
    val buttonHeightDp: Int? = null,
    val buttonHorizontalPaddingDp: Int? = null,
    val buttonSpacingDp: Int? = null,
    val linkUnderline: Boolean? = null,
    val showSecondLayerCloseButton: Boolean? = null,
    val tabFontSize: Int? = null,
    val tabActiveColor: String? = null,
    val denyAllButtonBackground: String? = null,
    val acceptAllButtonBackground: String? = null,
    val linkColor: String? = null,
)
