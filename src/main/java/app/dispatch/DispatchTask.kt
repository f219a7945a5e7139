/*
 * Packs a selector number, a target and a payload into one Runnable, so that many unrelated
 * callbacks can be queued on executors or handlers as a single type. When run, the selector picks
 * one branch, which casts target and payload to the types that branch expects and calls into the
 * matching library code. The task changes no state of its own after construction, and the branches
 * share nothing. Ordering and locking come only from the called code and from the synchronized
 * blocks in individual branches. A target or payload of the wrong type for its selector fails with
 * ClassCastException when the task runs, not when it is built.
 */
package app.dispatch

import ads_mobile_sdk.ew1
import ads_mobile_sdk.g43
import ads_mobile_sdk.qm1
import ads_mobile_sdk.tn3
import ads_mobile_sdk.wt0
import ads_mobile_sdk.xk2
import ads_mobile_sdk.xu0

import app.dispatch.e_2

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Pair
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.activity.ComponentActivity
import androidx.activity.e0_2
import androidx.fragment.app.s_2
import androidx.room.n0_2
import androidx.work.impl.StartStopToken
import androidx.work.impl.background.greedy.TimeLimiter
import androidx.work.impl.constraints.trackers.ConstraintTracker

import app.support.j7_2
import app.support.nc_2

import com.adjust.sdk.ActivityHandler
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.AdjustThirdPartySharing
import com.applovin.adview.AppLovinFullscreenActivity
import com.applovin.impl.r2_2
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl
import com.applovin.impl.sdk.utils.ImageViewUtils
import com.applovin.mediation.adapters.AppLovinAdapterAdViewListener
import com.applovin.sdk.AppLovinAd
import com.facebook.AccessToken
import com.facebook.a0_2
import com.facebook.appevents.k_2
import com.facebook.appevents.q_2
import com.facebook.appevents.u_2
import com.facebook.appevents.y_2
import com.facebook.g0
import com.facebook.AccessTokenManager
import com.facebook.h0_2
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.facebook.login.t_2
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.common.util.concurrent.SettableFuture
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.i_2
import com.google.firebase.perf.metrics.AppStartTrace
import com.ironsource.environment.thread.IronSourceThreadManager
import com.ironsource.sdk.controller.v_2
import com.lorbeza.framework.store.Store
import com.moloco.sdk.internal.unity_bridge.MolocoUnityShowCallback
import com.moloco.sdk.publisher.MolocoAdError

import hf.l_2
import hf.o0_2
import hf.r0_2

import java.util.Date
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

import l7.j
import l7.p_2

// Runnable that dispatches to one of several handlers selected by caseId,
// passing it the stored target and payload.
class DispatchTask(
    @JvmField val caseId: Int,
    @JvmField val target: Any?,
    @JvmField val payload: Any?,
) : Runnable {
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // Any caseId outside 0 to 28, including negative values, falls through to the final Moloco
        // error branch.
        when (caseId) {
            0 -> {
                val owner = target as e_2
                // Exceptions from the priority lookup and the call on p_2 are swallowed, so the
                // latch below is counted down whether or not they succeed, and a thread waiting on
                // it is released either way.
                try {
                    val source = owner.h
                    val priority = i7.d_2.HIGHEST
                    val withPriority = (source.b_4 as j).b(priority)
                    p_2.a().d.a(withPriority, 1)
                } catch (ex: Exception) {
                }
                (payload as CountDownLatch).countDown()
            }
            1 -> {
                val trace = target as AppStartTrace
                // The builder in payload is built only when the task runs, so the metric carries
                // whatever was set on it before then, and it is sent with FOREGROUND_BACKGROUND.
                val metric = (payload as o0_2).build() as r0_2
                trace.b_4.c(metric, l_2.FOREGROUND_BACKGROUND)
            }
            2 -> {
                val activity = target as ComponentActivity; val dispatcher = payload as e0_2
                ComponentActivity.`_access$addObserverForBackInvoker`(activity, dispatcher)
            }
            3 -> {
                val command = target as Runnable; val tracker = payload as n0_2
                // The finally block calls tracker.a() even when command throws, and the exception
                // still propagates out of run afterward.
                try {
                    command.run()
                } finally {
                    tracker.a()
                }
            }
            4 -> TimeLimiter.a(target as TimeLimiter, payload as StartStopToken)
            5 -> ConstraintTracker.a(target as List<Nothing>, payload as ConstraintTracker)
            6 -> {
                val owner = target as ew1
                val watermark = payload as String
                // Locking on owner serialises this with other code synchronized on the same ew1.
                // The return statements leave run entirely, so no overlay is added once owner.d is
                // true or when the container or its context is null.
                synchronized(owner) {
                    if (owner.d.get()) {
                        return
                    }
                    val container = owner.c ?: return
                    val context = container.getContext() ?: return
                    val frameLayout = FrameLayout(context)
                    // The overlay fills the container.
                    frameLayout.setLayoutParams(
                        FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
                    )
                    // j7_2.g fills the layout using the watermark string before it is attached, so
                    // the view is populated when it is added to the container.
                    j7_2.g(context, frameLayout, watermark)
                    container.addView(frameLayout)
                }
            }
            7 -> {
                val request = payload as xk2
                val owner = target as g43
                val handler = owner.a
                val reporter = handler.c
                // Elapsed times below are wall-clock milliseconds from this point, covering both
                // calls to handler.a.
                val start = System.currentTimeMillis()
                try {
                    // The inner handler.a turns the request into the argument of the outer one. A
                    // tn3 from either call is reported with its own code tn.a, any other Exception
                    // with 4010, and both cases rethrow as s_2(2).
                    handler.a(handler.a(request))
                    val elapsed = System.currentTimeMillis() - start
                    (reporter.a as qm1).a(3000, elapsed, null, null)
                    val source = TaskCompletionSource<Boolean>()
                    source.setResult(true)
                    source.task
                } catch (tn: tn3) {
                    val elapsed = System.currentTimeMillis() - start
                    reporter.a(tn.a, elapsed, tn)
                    throw s_2(2)
                } catch (ex: Exception) {
                    reporter.a(4010, System.currentTimeMillis() - start, ex)
                    throw s_2(2)
                }
                // Reached only on success, because both catch blocks throw; the stored string
                // appends request.a.r() to a fixed prefix.
                owner.f.set("2.945319811." + request.a.r())
            }
            8 -> {
                val command = payload as Runnable
                val priority = target as Int
                xu0.a(a2.a_2(priority, 13))
                // setThreadPriority changes the priority of whichever thread executes this task,
                // and the change remains after command returns, so later work on a pooled thread
                // inherits it.
                android.os.Process.setThreadPriority(priority)
                command.run()
            }
            9 -> {
                val future = payload as SettableFuture<*>
                val owner = target as wt0
                // The future is not completed here; it is passed, together with owner, to an nc_2
                // that runs on owner.c.
                owner.c.execute(nc_2(owner, future, 1, 0L, 1))
            }
            10 -> {
                val handler = target as ActivityHandler
                ActivityHandler.U(payload as AdjustThirdPartySharing, handler)
            }
            11 -> ActivityHandler.g(target as ActivityHandler, payload as AdjustConfig)
            // These one-line branches only forward target and payload to a static method of the
            // named class, adding no checks of their own.
            12 -> AppLovinFullscreenActivity.e(target as AppLovinFullscreenActivity, payload as Long)
            13 -> AppLovinFullscreenActivity.f(target as AppLovinFullscreenActivity, payload as r2_2)
            14 -> com.applovin.impl.sdk.nativeAd.b_2.e(
                target as com.applovin.impl.sdk.nativeAd.b_2,
                payload as AppLovinNativeAdImpl
            )
            15 -> ImageViewUtils.b(target as ImageView, payload as Bitmap)
            16 -> AppLovinAdapterAdViewListener.a(target as AppLovinAdapterAdViewListener, payload as AppLovinAd)
            17 -> {
                val callbacks = target as ArrayList<Pair<*, *>>
                val requests = payload as g0
                // Every pending callback is invoked with its paired value, in list order, before
                // any token refresh entry is processed.
                for (pair in callbacks) {
                    val callback = pair.first as a0_2
                    callback.a(pair.second as h0_2)
                }
                // Each refresh entry is handled on its own, so a skipped entry does not stop the
                // entries after it.
                for (refresh in requests.d as ArrayList<com.facebook.d_2>) {
                    val token = refresh.b
                    val result = refresh.a
                    val permissionsFetched = refresh.c
                    val permissions = refresh.d
                    val declinedPermissions = refresh.e
                    val expiredPermissions = refresh.f
                    val inProgress = refresh.g.d
                    val newToken = result.a as String?
                    val expiresAt = result.c
                    val dataAccessExpiration = result.e as Long?
                    val graphDomain = result.b as String?
                    // The in-progress flag is cleared on every path, failures included
                    try {
                        val manager = AccessTokenManager.Companion
                        // Each continue skips the update but still passes through the finally
                        // block. The update is skipped when there is no current token, when the
                        // current token's user id differs from the refreshed one, or when permissions
                        // were not fetched and the result carries neither a token nor an expiry.
                        if (manager.getInstance().currentAccessToken == null) continue
                        val current = manager.getInstance().currentAccessToken
                        if (current?.userId != token.userId) continue
                        if (!permissionsFetched.get() && newToken == null && expiresAt == 0) continue
                        // An absolute result.c in seconds takes precedence. Otherwise a relative
                        // result.d in seconds is added to the current time, so result.d = 3600
                        // gives one hour from now. If both are 0, the old expiry is kept.
                        var expires = token.expires
                        if (result.c != 0) {
                            expires = Date(result.c * 1000L)
                        } else if (result.d != 0) {
                            val time = Date().time
                            expires = Date(result.d * 1000L + time)
                        }
                        // Values missing from the result fall back to the old token's values. The
                        // three permission sets are replaced only when permissionsFetched is set,
                        // and the refresh time is always the current time.
                        val refreshed = AccessToken(
                            newToken ?: token.token,
                            token.applicationId,
                            token.userId,
                            if (permissionsFetched.get()) permissions else token.permissions,
                            if (permissionsFetched.get()) declinedPermissions else token.declinedPermissions,
                            if (permissionsFetched.get()) expiredPermissions else token.expiredPermissions,
                            token.source,
                            expires,
                            Date(),
                            if (dataAccessExpiration != null) Date(dataAccessExpiration * 1000L) else token.dataAccessExpirationTime,
                            graphDomain ?: token.graphDomain
                        )
                        manager.getInstance().setCurrentAccessToken(refreshed, true)
                    } finally {
                        inProgress.set(false)
                    }
                }
            }
            18 -> {
                val accessTokenAppId = target as com.facebook.appevents.b_2
                val events = payload as com.facebook.appevents.g_2
                // Work is skipped when CrashShieldHandler.isObjectCrashing reports k_2. Any Throwable is
                // passed to CrashShieldHandler.handleThrowable rather than propagated.
                if (!CrashShieldHandler.isObjectCrashing(k_2::class.java)) {
                    try {
                        val store = k_2.a
                        // The add happens under the lock of k_2.a, so concurrent adds to the same
                        // store do not interleave; nothing is added when f returns null for this
                        // id.
                        synchronized(store) {
                            store.f(accessTokenAppId)?.a(events)
                        }
                        // When k_2.a.e() is at most 100, or the mode is EXPLICIT_ONLY, only a
                        // delayed run of k_2.d after 15 seconds is scheduled, and only while k_2.c
                        // is null, so repeated adds share one schedule. With e() = 101 outside
                        // EXPLICIT_ONLY, k_2.d is instead called at once with EVENT_THRESHOLD.
                        if (ze.b_2.D() == com.facebook.appevents.n_2.EXPLICIT_ONLY || k_2.a.e() <= 100) {
                            if (k_2.c == null) {
                                k_2.c = k_2.b_4.schedule(k_2.d, 15L, TimeUnit.SECONDS)
                            }
                        } else {
                            k_2.d(u_2.EVENT_THRESHOLD)
                        }
                    } catch (t: Throwable) {
                        CrashShieldHandler.handleThrowable(t, k_2::class.java)
                    }
                }
            }
            19 -> {
                val accessTokenAppId = target as com.facebook.appevents.b_2
                val state = payload as y_2
                // Uses the same crash-shield guard as the previous branch, with the work itself
                // done in l_2.t.
                if (!CrashShieldHandler.isObjectCrashing(k_2::class.java)) {
                    try {
                        com.facebook.appevents.l_2.t(accessTokenAppId, state)
                    } catch (t: Throwable) {
                        CrashShieldHandler.handleThrowable(t, k_2::class.java)
                    }
                }
            }
            20 -> {
                val ctx = target as Context; val logger = payload as q_2
                val bundle = android.os.Bundle()
                // The two arrays are parallel. Index i names a class to probe and the bundle key
                // set to 1 when that class loads, and it is also bit i of bitmask.
                val classNames = arrayOf("com.facebook.core.Core","com.facebook.login.Login","com.facebook.share.Share","com.facebook.places.Places","com.facebook.messenger.Messenger","com.facebook.applinks.AppLinks","com.facebook.marketing.Marketing","com.facebook.gamingservices.GamingServices","com.facebook.all.All","com.android.billingclient.api.BillingClient","com.android.vending.billing.IInAppBillingService")
                val keys = arrayOf("core_lib_included","login_lib_included","share_lib_included","places_lib_included","messenger_lib_included","applinks_lib_included","marketing_lib_included","gamingservices_lib_included","all_lib_included","billing_client_lib_included","billing_service_lib_included")
                var i = 0
                var bitmask = 0
                while (i < classNames.size) {
                    // For example, if only the first two classes load, bitmask is 1 or 2 = 3, and
                    // the bundle holds core_lib_included and login_lib_included.
                    try { Class.forName(classNames[i]); bundle.putInt(keys[i],1); bitmask = bitmask or (1 shl i) } catch (ex: ClassNotFoundException) {}
                    i += 1
                }
                val sp = ctx.getSharedPreferences("com.facebook.sdk.appEventPreferences", Context.MODE_PRIVATE)
                // The event is logged only when the bitmask differs from the stored one, so it is
                // sent once per change in the set of present classes. If no class loads, 0 matches
                // the default and nothing is written or logged.
                if (sp.getInt("kitsBitmask", 0) != bitmask) {
                    sp.edit().putInt("kitsBitmask", bitmask).apply()
                    logger.h(bundle, "fb_sdk_initialize")
                }
            }
            21 -> {
                val loginLogger = target as t_2
                val bundle = payload as Bundle
                // This return leaves run, so the heartbeat is skipped while t_2 is marked as
                // crashing.
                if (CrashShieldHandler.isObjectCrashing(t_2::class.java)) { return }
                try { loginLogger.b.E(bundle, "fb_mobile_login_heartbeat") } catch (t: Throwable) { CrashShieldHandler.handleThrowable(t, t_2::class.java) }
            }
            22 -> {
                val receiver = target as i_2
                val intent = payload as Intent
                receiver.a(intent)
            }
            23 -> {
                val source = payload as TaskCompletionSource<Any?>
                val messaging = target as FirebaseMessaging
                try {
                    // Exceptions from messaging.a() fail the task instead of escaping run. Errors
                    // are not caught, and they leave the source incomplete.
                    source.setResult(messaging.a())
                } catch (e: Exception) {
                    source.setException(e)
                }
            }
            24 -> {
                val source = payload as TaskCompletionSource<Any?>
                val provider = target as com.google.firebase.messaging.n_2
                try {
                    // Uses the same completion pattern as the previous branch, applied to the
                    // result of provider.a().
                    source.setResult(provider.a())
                } catch (e: Exception) {
                    source.setException(e)
                }
            }
            25 -> {
                val latch = payload as CountDownLatch
                // The latch is handed over with the runnable, and IronSourceThreadManager.p
                // decides when it is counted down.
                IronSourceThreadManager.p(target as Runnable, latch)
            }
            26 -> v_2.e(target as v_2, payload as String)
            27 -> Store.h(target as Store, payload as String)
            // The payload string is passed where the ad unit id goes, together with a fixed
            // not-loaded message.
            28 -> (target as MolocoUnityShowCallback)
                .onAdShowFailed(payload as String, "Ad cannot be shown as it was not loaded")
            else -> {
                // The error's ad unit id is forwarded, with the error's toString() text as the
                // failure message.
                val error = payload as MolocoAdError
                val adUnitId = error.adUnitId
                val message = error.toString()
                (target as MolocoUnityShowCallback).onAdShowFailed(adUnitId, message)
            }
        }
    }
}
