package com.moloco.sdk.service_locator;

import com.facebook.appevents.s_2;
import com.moloco.sdk.internal.error.crash.CrashReportMetrics;
import com.moloco.sdk.internal.error.crash.anr.AnrDetector;
import com.moloco.sdk.internal.error.crash.data.CrashReportRepository;
import com.moloco.sdk.internal.error.crash.delivery.CrashReportDelivery;
import com.moloco.sdk.internal.error.crash.delivery.PersistentCrashReportQueue;

public abstract class InternalServiceLocator {

    public static final om.m_2 lazyService1 = s_2.y(new ServiceFactory(1));
    public static final om.m_2 lazyService3 = s_2.y(new ServiceFactory(3));
    /**
     * Unlike its neighbours, this is the factory itself and is not passed to s_2.y, so callers get
     * a ServiceFactory, not an om.m_2.
     */
    public static final ServiceFactory direct = new ServiceFactory(4);
    public static final om.m_2 lazyService5 = s_2.y(new ServiceFactory(5));
    public static final om.m_2 lazyService6 = s_2.y(new ServiceFactory(6));
    public static final om.m_2 lazyService7 = s_2.y(new ServiceFactory(7));
    public static final om.m_2 lazyService8 = s_2.y(new ServiceFactory(8));
    public static final om.m_2 lazyService9 = s_2.y(new ServiceFactory(9));
    public static final om.m_2 lazyService10 = s_2.y(new ServiceFactory(10));

    public static CrashReportRepository getCrashReportRepository() {
        return (CrashReportRepository) lazyService5.getValue();
    }

    public static PersistentCrashReportQueue getCrashReportQueue() {
        return (PersistentCrashReportQueue) lazyService6.getValue();
    }

    public static CrashReportDelivery getCrashReportDelivery() {
        return (CrashReportDelivery) lazyService7.getValue();
    }

    public static CrashReportMetrics getCrashReportMetrics() {
        return (CrashReportMetrics) lazyService8.getValue();
    }

    public static AnrDetector getAnrDetector() {
        return (AnrDetector) lazyService9.getValue();
    }
}
