package com.moloco.sdk.service_locator

import com.facebook.appevents.s_2
import com.moloco.sdk.internal.InternalServiceFactory
import common.ComponentBundle

/**
 * [MediaServiceLocator] is a service locator for media related services.
 */
internal abstract class MediaServiceLocator {
    companion object {
        // region// Common
        val lazyService = s_2.y(InternalServiceFactory(19))

        /**
         * Builds a new bundle on every call, so callers that need one shared instance must keep it
         * themselves.
         */
        fun createMediaService(): ComponentBundle = ComponentBundle(
            24,
            MediaCacheServiceLocator.getMediaCache(),
            CoreServiceLocator.errorHandler,
        )
        // endregion
    }
}
