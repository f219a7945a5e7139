/*
 * Holds two static values, each made by passing a ServiceFactory to s_2.y. getMediaCache and
 * getMediaConfig read them through getValue on each call and cast the result to their type.
 */
package com.moloco.sdk.service_locator;

import com.facebook.appevents.s_2;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.MediaCache;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.MediaConfig;

/**
 * Uses ServiceFactory 22 and 23, which are not CoreServiceLocator's InternalLazyFactory 22 and 23.
 */
public abstract class MediaCacheServiceLocator {
  public static final om.m_2 mediaConfig = s_2.y(new ServiceFactory(22));
  public static final om.m_2 mediaCache = s_2.y(new ServiceFactory(23));

  public static MediaCache getMediaCache() {
    return (MediaCache) mediaCache.getValue();
  }

  public static MediaConfig getMediaConfig() {
    return (MediaConfig) mediaConfig.getValue();
  }
}
