/*
 * Keeps six static om.m_2 holders, each built by s_2.y from an InternalLazyFactory with a selector
 * from 20 to 25, and exposes three of them through typed getters. Each getter calls getValue on
 * its holder and casts the result, so a holder whose value is not of the cast type fails with
 * ClassCastException at the call.
 */
package com.moloco.sdk.service_locator;

import com.facebook.appevents.s_2;
import com.moloco.sdk.internal.InternalLazyFactory;
import com.moloco.sdk.internal.bidsession.BidSessionService;
import com.moloco.sdk.internal.error.ErrorHandler;
import com.moloco.sdk.internal.services.SdkServices;

public abstract class CoreServiceLocator {

    public static final om.m_2 lazyService20 = s_2.y(
        new InternalLazyFactory(20));
    public static final om.m_2 lazyService21 = s_2.y(
        new InternalLazyFactory(21));
    /**
     * Selector 22 is the holder read back as SdkServices, so it must stay in step with the cast in
     * getServices.
     */
    public static final om.m_2 services = s_2.y(
        new InternalLazyFactory(22));
    public static final om.m_2 errorHandler = s_2.y(
        new InternalLazyFactory(23)
    );
    public static final om.m_2 lazyService24 = s_2.y(
        new InternalLazyFactory(24));
    public static final om.m_2 bidSession = s_2.y(
        new InternalLazyFactory(25)
    );

    public static SdkServices getServices() {
        return (SdkServices) services.getValue();
    }

    public static BidSessionService getBidSession() {
        return (BidSessionService) bidSession.getValue();
    }

    public static ErrorHandler getErrorHandler() {
        return (ErrorHandler) errorHandler.getValue();
    }
}
