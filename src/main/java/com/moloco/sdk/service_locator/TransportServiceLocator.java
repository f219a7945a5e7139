/*
 * Holds four om.m_2 holders: the HTTP client from ServiceFactory selector 29, and three holders
 * from AdditionalServiceFactory selectors 0 to 2. Getters cast the HTTP client and the transport
 * client, and EventsServiceLocator reads bridgeLazy directly.
 */
package com.moloco.sdk.service_locator;

import com.facebook.appevents.s_2;
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.PersistentTransportClient;

public abstract class TransportServiceLocator {
  public static final om.m_2 httpClient = s_2.y(new ServiceFactory(29));
  public static final om.m_2 bridgeLazy = s_2.y(new AdditionalServiceFactory(0));
  public static final om.m_2 lazyService1 = s_2.y(new AdditionalServiceFactory(1));
  public static final om.m_2 transportClient = s_2.y(new AdditionalServiceFactory(2));

  public static ml.e_2 getHttpClient() {
    return (ml.e_2) httpClient.getValue();
  }

  public static PersistentTransportClient getTransportClient() {
    return (PersistentTransportClient) transportClient.getValue();
  }
}
