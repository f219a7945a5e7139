/*
 * Holds one om.m_2 holder built by s_2.y from AdditionalServiceFactory selector 3.
 */
package com.moloco.sdk.service_locator;

import com.facebook.appevents.s_2;

public abstract class TertiaryServiceLocator {
  public static final om.m_2 lazyService3 = s_2.y(new AdditionalServiceFactory(3));
}
