/*
 * Holds five om.m_2 holders built by s_2.y from ServiceFactory selectors 24 to 28, with casting
 * getters for the core services and the helper. MiscServiceLocator.pipeline and protoConfig are
 * also read directly by EventsServiceLocator.
 */
package com.moloco.sdk.service_locator;

import androidx.activity.u_2;

import com.facebook.appevents.s_2;
import com.moloco.sdk.internal.SdkHelper;
import com.moloco.sdk.internal.services.CoreServices;

public abstract class MiscServiceLocator {
  public static final om.m_2 coreServices = s_2.y(new ServiceFactory(24));
  public static final om.m_2 protoConfig = s_2.y(new ServiceFactory(25));
  public static final om.m_2 pipeline = s_2.y(new ServiceFactory(26));
  public static final om.m_2 helper = s_2.y(new ServiceFactory(27));
  public static final om.m_2 activityManager = s_2.y(new ServiceFactory(28));

  public static CoreServices getCoreServices() {
    return (CoreServices) coreServices.getValue();
  }

  public static SdkHelper getHelper() {
    return (SdkHelper) helper.getValue();
  }

  /**
   * Uses no holder: every call builds a new n_2 from u_2.c(null) and a zero byte.
   */
  public static androidx.emoji2.text.n_2 createEmojiConfig() {
    return new androidx.emoji2.text.n_2(u_2.c(null), (byte) 0);
  }
}
