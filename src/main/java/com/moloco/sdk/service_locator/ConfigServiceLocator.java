/*
 * Holds one shared om.m_2 built by s_2.y from ServiceFactory selector 0, and getConfig reads it
 * through getValue and casts it to ConfigService.
 */
package com.moloco.sdk.service_locator;

import com.facebook.appevents.s_2;
import com.moloco.sdk.internal.services.config.ConfigService;

public abstract class ConfigServiceLocator {
  public static final om.m_2 config = s_2.y(new ServiceFactory(0));

  public static ConfigService getConfig() {
    return (ConfigService) config.getValue();
  }
}
