/*
 * Builds the object handed out for an integer id, acting as a no-argument function so that a
 * locator can hold a ServiceFactory and run it later. Each branch collects its dependencies from
 * the service locators at the moment it is invoked. Some branches pass further ServiceFactory
 * instances (ids 2 and 11) as suppliers, which defers those lookups until the built object calls
 * them. The crash-reporting branches request the repository, queue, delivery, metrics and ANR
 * detector from InternalServiceLocator getters, and the manager branch gathers all of them. Any id
 * that matches no branch falls through to the HTTP helper branch.
 */
package com.moloco.sdk.service_locator

import android.app.ActivityManager
import android.content.Context
import androidx.activity.u_2
import androidx.emoji2.text.n_2
import com.google.firebase.messaging.t_2
import com.moloco.sdk.acm.recorder.MetricsRecorder
import com.moloco.sdk.internal.TimeProvider
import com.moloco.sdk.internal.error.crash.CrashConfig
import com.moloco.sdk.internal.error.crash.CrashExceptionHandler
import com.moloco.sdk.internal.error.crash.CrashReportManager
import com.moloco.sdk.internal.error.crash.CrashReportMetrics
import com.moloco.sdk.internal.error.crash.anr.AnrDetector
import com.moloco.sdk.internal.error.crash.anr.AnrInfoProvider
import com.moloco.sdk.internal.error.crash.data.CrashReportRepository
import com.moloco.sdk.internal.error.crash.data.local.CrashReportDb
import com.moloco.sdk.internal.error.crash.delivery.CrashReportDelivery
import com.moloco.sdk.internal.error.crash.delivery.PersistentCrashReportQueue
import com.moloco.sdk.internal.error.crash.filters.CrashFilter
import com.moloco.sdk.internal.http.HttpClientConfig
import com.moloco.sdk.internal.services.AppInfoService
import com.moloco.sdk.internal.services.AudioInfoService
import com.moloco.sdk.internal.services.CoreService
import com.moloco.sdk.internal.services.DeviceInfoService
import com.moloco.sdk.internal.services.LocaleInfoService
import com.moloco.sdk.internal.services.PermissionInfoService
import com.moloco.sdk.internal.services.PowerInfoService
import com.moloco.sdk.internal.services.ScreenInfoService
import com.moloco.sdk.internal.services.StorageInfoService
import com.moloco.sdk.internal.services.config.ConfigService
import com.moloco.sdk.internal.services.init.CachingSdkInitService
import com.moloco.sdk.internal.services.init.InitEventSender
import com.moloco.sdk.internal.services.init.SdkInitCache
import com.moloco.sdk.internal.services.init.SdkInitService
import com.moloco.sdk.internal.services.proto.ProtoConverter
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.MediaCacheRepository
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.MediaConfig
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.MediaConfigDefaults
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.PersistentTransportFactory
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.PersistentTransportScheduler
import common.ComponentBundle
import app.core.CompositeHandler
import settings.SdkSettingsReader
import util.MapListWrapper
import wrap.ObjectWrapper

/**
 * Creates the instances handed out by the service locators, selected by [id].
 */
internal class ServiceFactory(val id: Int) : () -> Any? {
    /**
     * Nothing is cached here, so every invoke re-runs its branch and the constructor branches
     * build a fresh instance each time; the result is Any?, so callers must cast it to the type
     * they expect.
     */
    override fun invoke(): Any? = when (id) {
        0 -> ConfigService()
        1 -> MapListWrapper.create()
        // The name is read only when this branch runs, so the ServiceFactory(2) passed to
        // CrashReportDelivery defers the app-info lookup until delivery invokes it.
        2 -> NetworkServiceLocator.getPrimaryService().getAppInfo().name

        // The handler is nested two levels deep: the inner CompositeHandler combines core
        // services, the persistent transport and a supplier for id 11, and the outer one wraps the
        // filter list, that handler, the recorder and 22.
        3 -> {
            val filters = MapListWrapper.listOf(CrashFilter())
            val coreService = MiscServiceLocator.getCoreServices()
            val transport = PersistentTransportFactory.getInstance()
            val handler = CompositeHandler(coreService, transport, ServiceFactory(11))
            val recorder = MetricsRecorder.getRecorder()
            CrashExceptionHandler(CompositeHandler(filters, handler, recorder, 22))
        }

        // runCatching turns any throwable from the config lookup or the settings read into
        // CrashConfig.DEFAULT, so a bad or missing config never makes this branch throw.
        4 -> runCatching {
            SdkSettingsReader.read(ConfigServiceLocator.getConfig()).crashConfig
        }.getOrDefault(CrashConfig.DEFAULT)

        5 -> {
            // The DAO is wrapped in an ObjectWrapper before it reaches the repository, while the
            // crash config provider is passed as it is.
            val dao = CrashReportDb.getInstance(u_2.c(null)).crashReportDao()
            CrashReportRepository(ObjectWrapper(dao), InternalServiceLocator.crashConfigProvider)
        }

        6 -> {
            val scheduler = PersistentTransportScheduler(u_2.c(null))
            PersistentCrashReportQueue(scheduler, InternalServiceLocator.getCrashReportRepository())
        }

        7 -> {
            val repository = InternalServiceLocator.getCrashReportRepository()
            val httpClient = TransportServiceLocator.getHttpClient()
            // crashDeviceInfo may be null, and in that case a null url is handed to t_2 together
            // with the HTTP client.
            val url = InternalServiceLocator.crashDeviceInfo?.url
            val api = t_2(httpClient, url)
            // The last two arguments are bound references, so the metrics instance whose
            // recordReportOutcome is captured is the one returned by getCrashReportMetrics while
            // this branch runs.
            CrashReportDelivery(
                repository,
                api,
                ServiceFactory(2),
                NetworkServiceLocator.parentService::isNetworkAvailable,
                InternalServiceLocator.crashConfigProvider,
                InternalServiceLocator.getCrashReportMetrics()::recordReportOutcome,
            )
        }

        8 -> CrashReportMetrics(MetricsRecorder.getRecorder())

        // The context is fetched twice through u_2.c(null): once for the ComponentBundle and once
        // for n_2.
        9 -> {
            val context = u_2.c(null)
            val bundle = ComponentBundle(context, 21)
            val applicationContext = u_2.c(null)
            AnrDetector(
                bundle,
                n_2(applicationContext, 0.toByte()),
                AnrInfoProvider(),
                InternalServiceLocator.getCrashReportRepository(),
                InternalServiceLocator.getCrashReportMetrics(),
                InternalServiceLocator.crashConfigProvider,
            )
        }

        10 -> {
            // All twelve arguments are positional, so reordering them would silently swap
            // same-kind values such as the primary and secondary network services.
            CrashReportManager(
                u_2.c(null),
                ObjectWrapper(InternalServiceLocator.crashConfigProvider),
                InternalServiceLocator.getCrashReportRepository(),
                InternalServiceLocator.getCrashReportQueue(),
                InternalServiceLocator.getCrashReportDelivery(),
                ConfigServiceLocator.getConfig(),
                NetworkServiceLocator.getPrimaryService(),
                NetworkServiceLocator.getSecondaryService(),
                NetworkServiceLocator.crashRetrySchedule,
                MiscServiceLocator.crashTransport,
                InternalServiceLocator.getCrashReportMetrics(),
                InternalServiceLocator.getAnrDetector(),
            )
        }

        // This returns an existing property instead of a new object, and it is what the
        // ServiceFactory(11) supplier in branch 3 yields.
        11 -> InternalServiceLocator.anrPolicyConfig
        // Branches 12 to 18 and 26 each wrap the context from u_2.c(null) in a new info service.
        12 -> AppInfoService(u_2.c(null))
        13 -> DeviceInfoService(u_2.c(null))
        14 -> ScreenInfoService(u_2.c(null))
        15 -> AudioInfoService(u_2.c(null))
        16 -> PowerInfoService(u_2.c(null))
        17 -> LocaleInfoService(u_2.c(null))
        18 -> StorageInfoService(u_2.c(null))

        19 -> InitEventSender(PersistentTransportFactory.getInstance())

        // The secondary network service comes before the primary one here, which is the reverse of
        // the order used in the fallback branch.
        20 -> SdkInitService(
            NetworkServiceLocator.getSecondaryService(),
            NetworkServiceLocator.getPrimaryService(),
            EventsServiceLocator.userTracker,
            TransportServiceLocator.getHttpClient(),
            MiscServiceLocator.crashTransport,
        )

        21 -> {
            val initService = SdkInstanceHolder.getSdkInitService()
            // Renaming the file drops previously cached init results.
            val sharedPreferences = u_2.c(null).getSharedPreferences(
                "moloco_sdk_init_cache",
                Context.MODE_PRIVATE,
            )
            // One dispatcher serves both the cache and the scope, whose context is that dispatcher
            // combined with the element from pn.e0_2.f().
            val dispatcher = wn.d_2.b
            val cache = SdkInitCache(sharedPreferences, dispatcher)
            val scope = pn.e0_2.c(dispatcher.plus(pn.e0_2.f()))

            CachingSdkInitService(initService, cache, scope)
        }

        // MediaConfigDefaults.DEFAULT is passed as the fallback for when the config holds no
        // MediaConfig entry.
        22 -> ConfigServiceLocator.getConfig()
            .getConfigOrDefault(MediaConfig::class.java, MediaConfigDefaults.DEFAULT)

        23 -> {
            // getMediaConfig is called twice, once for the fetcher and again for the repository,
            // and the fetcher and the handler both take the same parent service, error handler and
            // HTTP client.
            val mediaFetcher = t_2(
                MediaCacheServiceLocator.getMediaConfig(),
                NetworkServiceLocator.parentService,
                CoreServiceLocator.errorHandler,
                TransportServiceLocator.getHttpClient(),
            )
            val mediaConfig = MediaCacheServiceLocator.getMediaConfig()
            val handler = CompositeHandler(
                NetworkServiceLocator.parentService,
                CoreServiceLocator.errorHandler,
                TransportServiceLocator.getHttpClient(),
            )
            val context = u_2.c(null)
            MediaCacheRepository(mediaConfig, handler, mediaFetcher, n_2(context, 0.toByte()))
        }

        24 -> CoreService()
        25 -> ProtoConverter()
        26 -> PermissionInfoService(u_2.c(null))

        27 -> TimeProvider()

        // The cast throws if the lookup returns null or another type.
        28 -> u_2.c(null).getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

        // Networking / HTTP helpers
        else -> {
            // Any id outside 0 to 28 arrives here, for example -1 or 29, and builds the
            // HttpClientConfig from the primary service's app info, the secondary service's device
            // info and 0.
            val primary = NetworkServiceLocator.getPrimaryService()
                .getAppInfo()
            val backup = NetworkServiceLocator.getSecondaryService()
                .getDeviceInfo()
            ml.h_2.a(
                HttpClientConfig(primary, backup, 0),
            )
        }
    }
}
