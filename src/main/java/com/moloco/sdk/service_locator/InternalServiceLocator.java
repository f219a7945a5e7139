/*
 * Groups the crash-reporting services: eight static om.m_2 holders built by s_2.y from
 * ServiceFactory selectors 1, 3 and 5 to 10, plus one bare ServiceFactory. Five getters read the
 * repository, queue, delivery, metrics and ANR detector holders through getValue and cast each
 * result to its own type.
 */
package com.moloco.sdk.service_locator;

import com.facebook.appevents.s_2;
import com.moloco.sdk.internal.error.crash.CrashReportMetrics;
import com.moloco.sdk.internal.error.crash.anr.AnrDetector;
import com.moloco.sdk.internal.error.crash.data.CrashReportRepository;
import com.moloco.sdk.internal.error.crash.delivery.CrashReportDelivery;
import com.moloco.sdk.internal.error.crash.delivery.PersistentCrashReportQueue;

public abstract class InternalServiceLocator {

    public static final om.m_2 lazyService1 = s_2.y(new ServiceFactory(1));
    public static final om.m_2 crashExceptionHandler = s_2.y(new ServiceFactory(3));
    /**
     * Stored as the factory object itself rather than passed to s_2.y. Callers therefore get the
     * ServiceFactory with selector 4, not an om.m_2 holder, and there is no getValue to call on
     * it.
     */
    public static final ServiceFactory crashConfigProvider = new ServiceFactory(4);
    public static final om.m_2 crashReportRepository = s_2.y(new ServiceFactory(5));
    public static final om.m_2 crashReportQueue = s_2.y(new ServiceFactory(6));
    public static final om.m_2 crashReportDelivery = s_2.y(new ServiceFactory(7));
    public static final om.m_2 crashReportMetrics = s_2.y(new ServiceFactory(8));
    public static final om.m_2 anrDetector = s_2.y(new ServiceFactory(9));
    public static final om.m_2 crashReportManager = s_2.y(new ServiceFactory(10));

    public static CrashReportRepository getCrashReportRepository() {
        return (CrashReportRepository) crashReportRepository.getValue();
    }

    public static PersistentCrashReportQueue getCrashReportQueue() {
        return (PersistentCrashReportQueue) crashReportQueue.getValue();
    }

    public static CrashReportDelivery getCrashReportDelivery() {
        return (CrashReportDelivery) crashReportDelivery.getValue();
    }

    public static CrashReportMetrics getCrashReportMetrics() {
        return (CrashReportMetrics) crashReportMetrics.getValue();
    }

    public static AnrDetector getAnrDetector() {
        return (AnrDetector) anrDetector.getValue();
    }
}
