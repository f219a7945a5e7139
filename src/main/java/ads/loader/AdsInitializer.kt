/*
 * Sets up the ads SDK for an Application context. A one-time WebView job runs on its own
 * single-thread executor, guarded by an atomic flag. A shared component is built lazily under a
 * lock on its holder and reused on later calls. The init config and its request configuration are
 * written into providers from that component. The init handler then runs with the optional
 * callback, and a flag on MobileAds is set last under its lock.
 */
package ads.loader

import ads.callbacks.CoroutineLauncher
import ads.callbacks.ExecutorDispatcher

import ads_mobile_sdk.cf1
import ads_mobile_sdk.cu2
import ads_mobile_sdk.i41
import ads_mobile_sdk.nz
import ads_mobile_sdk.pw
import ads_mobile_sdk.rf1
import ads_mobile_sdk.ru0
import ads_mobile_sdk.sb0
import ads_mobile_sdk.tf3

import android.app.Application
import android.content.Context

import com.google.android.libraries.ads.mobile.sdk.MobileAds

import functions.ContextFunction

import setup.InitConfig
import setup.InitListener

import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

import kotlin.reflect.KProperty
import kotlin.time.DurationUnit
import kotlin.time.toDuration

object AdsInitializer {
    @JvmStatic
    fun initialize(context: Context, initializationConfig: InitConfig, callback: InitListener?) {
        val applicationContext = context.applicationContext
        // This check runs before any shared state is touched, so a rejected context leaves both
        // the WebView flag and the component holder unset.
        if (applicationContext !is Application) {
            throw IllegalArgumentException("The provided application context is not an instance of Application. The Google Mobile Ads SDK should not be used from contexts like BroadcastReceivers, only Services and Activities.")
        }

        // Runs the WebView setup once, on a dedicated single-thread executor.
        if (ru0.d.compareAndSet(false, true)) {
            val threadFactory = tf3("WebView")
            // Core and max pool size are both 1 and the queue is unbounded, so submitted tasks run
            // one at a time in order. The keep-alive converts 0 seconds to 0.
            val executor = ThreadPoolExecutor(
                1,
                1,
                0L.toDuration(DurationUnit.SECONDS).inWholeSeconds,
                TimeUnit.SECONDS,
                LinkedBlockingQueue<Runnable>(),
                threadFactory,
            )
            val webViewExecutor = pw(executor)
            CoroutineLauncher.launch(
                CoroutineLauncher.scopeOf(ExecutorDispatcher(webViewExecutor)),
                null,
                null,
                nz(applicationContext, null, 16),
                3,
            )
        }

        // Creates the SDK component on first use and reuses it afterwards.
        val holder = ru0.b
        val factory = ContextFunction(6, context, applicationContext)
        // The factory runs only while holder.a is still null inside the lock, so concurrent first
        // calls build one component.
        val component = synchronized(holder) {
            if (holder.a == null) {
                holder.a = factory.invoke()
            }
            holder.a
        } as sb0

        (component.d.get() as i41).a = initializationConfig

        val options = component.a1.get() as cu2
        val requestConfiguration = initializationConfig.requestConfiguration
        // The first entry of cu2.b_4 is passed to the delegate's setValue, which writes the
        // request configuration as if that property were assigned.
        val property: KProperty<*> = cu2.b_4[0]
        options.a.setValue(options, property, requestConfiguration)

        val initHandler = component.T2.get() as rf1
        CoroutineLauncher.runTask(cf1(initHandler, callback, null, 1))

        // This line is reached only if every step above returned without throwing.
        synchronized(MobileAds.a()) {
            MobileAds.a(true)
        }
    }
}
