/*
 * Turns disclosed SDK entries into predefined UI content, one output per input in list order.
 */
package com.usercentrics.sdk.v2.banner.service.mapper.tcf.storageinfo

import com.usercentrics.sdk.models.settings.PredefinedUISDKContent
import com.usercentrics.sdk.v2.settings.data.ConsentDisclosureSDK

class SDKMapper(
    private val sdks: List<ConsentDisclosureSDK>
) {
    fun map(): List<PredefinedUISDKContent> = sdks.map {
        // Name first, then use.
        PredefinedUISDKContent(
            it.name,
            it.use
        )
    }
}
