/*
 * Holds a singleton INSTANCE, three om.m_2 holders built from ServiceFactory selectors 19 to 21,
 * and a slot for the current SdkInstance.
 */
package com.moloco.sdk.service_locator;

import com.facebook.appevents.s_2;
import com.moloco.sdk.internal.SdkInstance;
import com.moloco.sdk.internal.services.init.SdkInitService;

public final class SdkInstanceHolder {
  public static final SdkInstanceHolder INSTANCE = new SdkInstanceHolder();
  public static final om.m_2 initEventSender = s_2.y(new ServiceFactory(19));
  public static final om.m_2 sdkInitService = s_2.y(new ServiceFactory(20));
  public static final om.m_2 cachingSdkInitService = s_2.y(new ServiceFactory(21));
  /**
   * Volatile, so a value written by one thread is seen by readers on other threads. It stays null
   * until some code assigns it.
   */
  public static volatile SdkInstance instance;

  public static SdkInitService getSdkInitService() {
    return (SdkInitService) sdkInitService.getValue();
  }
}
