/*
 * Holds seven om.m_2 holders built by s_2.y from ServiceFactory selectors 12 to 18, and exposes
 * the primary and secondary services through casting getters. EventsServiceLocator passes these
 * two services and lazyService15 into each EventsService it creates, so changing the value behind
 * those selectors changes what EventsService receives.
 */
package com.moloco.sdk.service_locator;

import com.facebook.appevents.s_2;
import com.moloco.sdk.internal.services.PrimaryService;
import com.moloco.sdk.internal.services.SecondaryService;

public abstract class NetworkServiceLocator {
    public static final om.m_2 primaryService = s_2.y(new ServiceFactory(12));
    public static final om.m_2 secondaryService = s_2.y(new ServiceFactory(13));
    public static final om.m_2 screenInfoService = s_2.y(new ServiceFactory(14));
    public static final om.m_2 lazyService15 = s_2.y(new ServiceFactory(15));
    public static final om.m_2 powerInfoService = s_2.y(new ServiceFactory(16));
    public static final om.m_2 localeInfoService = s_2.y(new ServiceFactory(17));
    public static final om.m_2 storageInfoService = s_2.y(new ServiceFactory(18));

    public static PrimaryService getPrimaryService() {
        return (PrimaryService) primaryService.getValue();
    }

    public static SecondaryService getSecondaryService() {
        return (SecondaryService) secondaryService.getValue();
    }
}
