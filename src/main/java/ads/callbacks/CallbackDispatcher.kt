/*
 * Routes one-argument callbacks to a behavior chosen by an integer kind. The stored subject serves
 * as receiver or captured value, and the call argument is the payload. Each branch casts both
 * values to the types it expects, so a mismatched pairing fails with ClassCastException at call
 * time. Most branches forward to a helper or member and return Unit or that helper's result. A few
 * do work inline, such as tiling a bitmap over a canvas, wrapping a view in a FrameLayout or
 * filling a RetryConfig.
 */
package ads.callbacks

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.activity.d0_2

import com.google.android.gms.appset.AppSetIdInfo
import com.google.firebase.messaging.t_2
import com.ironsource.D8
import com.ironsource.Fe
import com.ironsource.Md
import com.ironsource.Y8
import com.ironsource.Z3
import com.ironsource.se
import com.moloco.sdk.common_adapter_internal.a_2
import com.moloco.sdk.internal.publisher.s1_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.s_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.x_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.s2_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.d1_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.inlineInstall.h_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.e0_2
import com.unity3d.ads.adplayer.AndroidFullscreenWebViewAdPlayer
import com.unity3d.ads.core.data.datasource.AndroidAppSetIdDataSource
import com.unity3d.ads.core.data.datasource.CachedFIdDataSource
import com.unity3d.ads.core.data.datasource.MaxAdRevenueListener
import com.unity3d.ads.core.data.repository.DiagnosticEventRepository
import com.unity3d.ads.core.domain.events.AdRevenueObserver
import com.unity3d.ads.core.domain.events.LifecycleEventObserver
import com.unity3d.mediation.impression.LevelPlayImpressionDataListener
import com.unity3d.services.core.di.UnityAdsModule

import java.util.concurrent.ConcurrentHashMap

import backoff.BaseDelayFunction
import common.ImpressionEvent
import concurrency.CoroutineLauncher
import drawing.DrawingScope
import drawing.FillStyle
import geometry.SizeUtils
import graphics.BitmapImage
import http.ExceptionRetryPolicy
import http.RetryConfig
import mapping.AdErrorMapper
import network.ApiClient
import state.StateValue
import time.TimeAmount
import app.util.StoreIntents

import kotlin.coroutines.Continuation

import org.json.JSONObject

/**
 * Kind is fixed at construction and read on every invoke, and subject is never replaced, so one
 * instance always takes the same branch with the same receiver.
 */
class CallbackDispatcher(val subject: Any, val kind: Int) : (Any?) -> Any? {
    /**
     * Stores only sink as subject with kind 17, so invoke hands a List payload and that sink to
     * e0_2.a.
     */
    constructor(f: e0_2, sink: a_2) : this(sink, 17)

    companion object {
        /** Runs the task on the UI thread. */
        fun dispatch(task: Runnable) = utils.HandlerUtil.runOnUiThread(task)
    }

    override fun invoke(payload: Any?): Any? {
        when (kind) {
            // Appends the payload to the subject list; the payload must be a String or the cast
            // fails before anything is added.
            0 -> {
                (subject as ArrayList<String>).add(payload as String)
                return Unit
            }
            1 -> return Fe.e(subject as Fe, payload as se)
            2 -> return Md.a(payload as String, subject as JSONObject)
            3 -> return Y8.b(subject as LevelPlayImpressionDataListener, payload as ImpressionEvent)
            4 -> return Z3.c(subject as ConcurrentHashMap<*, *>, payload as String)
            5 -> return com.ironsource.sdk.controller.v_2.c(subject as com.ironsource.sdk.controller.v_2, payload as D8)
            // Calls loadAllEvents through a two-argument function cast, passing the subject first
            // and the continuation payload second, and returns whatever it returns.
            6 -> return (StoreIntents.Companion::loadAllEvents as (Any?, Any?) -> Any?)(subject as com.moloco.sdk.acm.db.k_2, payload as Continuation<*>)
            7 -> {
                (subject as d1_2).b(payload as com.moloco.sdk.xenoss.sdkdevkit.android.core.services.d_2)
                return Unit
            }
            8 -> {
                // Ignores the payload entirely and wraps the value read from the subject in a
                // TimeAmount.
                val value = (subject as s1_2).k.a()
                return TimeAmount(value)
            }
            9 -> {
                val scope = payload as DrawingScope
                val image = subject as BitmapImage
                val bitmap = image.bitmap
                // Tiles step by the bitmap's own size, so a 100x50 bitmap on a 250x120 canvas
                // draws at x 0, 100, 200 and y 0, 50, 100, nine draws in all, with the last row
                // and column running past the canvas edge.
                val tileWidth = bitmap.width.toFloat()
                val tileHeight = bitmap.height.toFloat()
                val width = SizeUtils.width(scope.size())
                val height = SizeUtils.height(scope.size())
                // Tile the bitmap across the whole canvas
                var x = 0.0f
                while (x < width) {
                    var y = 0.0f
                    while (y < height) {
                        scope.drawImage(image, StoreIntents.packFloatPair(x, y), FillStyle.instance)
                        y += tileHeight
                    }
                    x += tileWidth
                }
                return Unit
            }
            10 -> {
                val clickUrl = payload as String
                val controller = (subject as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.c_2).e
                // Launches the click-through work first, then passes the click URL to d; when d is
                // null the notification is skipped but the launch still happens.
                val clickThrough = s_2(controller, x_2.ClickThrough, null)
                CoroutineLauncher.launchDefault(controller.b, null, null, clickThrough, 3)
                controller.d?.a(clickUrl)
                return Unit
            }
            11 -> {
                val message = payload as RetryConfig
                // The base delay goes through RetryDelayFunction kind 1, which raises it to any
                // Retry-After header value. Retries are capped at 10, and exceptions are marked
                // retryable.
                val delays = BaseDelayFunction(5)
                message.delayMillis = RetryDelayFunction(delays, 1)
                message.shouldRetryOnException = ExceptionRetryPolicy(true)
                val retryCheck = com.ironsource.mediationsdk.y_2(4)
                message.maxRetries = 10
                message.shouldRetry = retryCheck
                message.modifyRequest = com.moloco.sdk.internal.error.crash.g_2(subject as t_2, 1)
                return Unit
            }
            12 -> {
                // Same policy as kind 11, differing only in the base delay argument and in using
                // an ApiClient subject for the request modifier.
                val message = payload as RetryConfig
                val delays = BaseDelayFunction(6)
                message.delayMillis = RetryDelayFunction(delays, 1)
                message.shouldRetryOnException = ExceptionRetryPolicy(true)
                val retryCheck = com.ironsource.mediationsdk.y_2(4)
                message.maxRetries = 10
                message.shouldRetry = retryCheck
                message.modifyRequest = com.moloco.sdk.internal.error.crash.g_2(subject as ApiClient, 2)
                return Unit
            }
            13 -> {
                val webView = subject as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview.s_2
                // Runs the callback only while the stored flag is true; a false value makes the
                // whole call a no-op.
                if (webView.j.value as Boolean) {
                    webView.e.invoke()
                }
                return Unit
            }
            14 -> {
                val timer = subject as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.rewardedcountdowntimer.b_2
                // As in kind 13, the callback fires only when the state value is true.
                if ((timer.b as StateValue).value as Boolean) {
                    (timer.a as d0_2).invoke()
                }
                return Unit
            }
            15 -> {
                val state = payload as h_2
                // Forwards the payload unchanged to the subject function and discards that
                // function's result.
                val controller = subject as (Any?) -> Any?
                controller.invoke(state)
                return Unit
            }
            16 -> {
                (subject as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.t_2).c()
                return Unit
            }
            17 -> {
                val response = payload as List<*>; return e0_2.a(response, subject as a_2)
            }
            18 -> {
                val context = payload as Context
                val view = subject as View
                val container: ViewGroup = FrameLayout(context)
                // The view fills the new FrameLayout. It must have no parent yet, or addView
                // throws IllegalStateException.
                val params = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                container.addView(view, params)
                return container
            }
            // Kinds 19 and 21 ignore the payload and return the subject itself.
            19 -> return subject as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.blur.b_2
            20 -> {
                val paused = payload as Boolean
                val self = subject as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.g_2
                if (paused) {
                    val countdown = self.E
                    // Unsigned comparison of the stored value against zero
                    if (Integer.compare(countdown.a xor Int.MIN_VALUE, Int.MIN_VALUE) > 0) {
                        countdown.b(countdown.a.toLong() and 0xffffffffL)
                    }
                } else {
                    self.c()
                }
                return Unit
            }
            21 -> return subject as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.FreezeFrameView
            22 -> {
                val error = payload as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.d_2
                val adShowListener = (subject as s2_2).adShowListener
                // Maps the renderer error to a show error and delivers it only when a listener is
                // set; otherwise the error is dropped.
                adShowListener?.a(AdErrorMapper.toShowError(error))
                return Unit
            }
            // Kinds 23 through 28 hand subject and payload to static helpers and return their
            // results.
            23 -> return AndroidFullscreenWebViewAdPlayer.b(subject as AndroidFullscreenWebViewAdPlayer, payload as Throwable)
            24 -> return AndroidAppSetIdDataSource.b(subject as AndroidAppSetIdDataSource, payload as AppSetIdInfo)
            25 -> return CachedFIdDataSource.a(subject as CachedFIdDataSource, payload as Throwable)
            26 -> return MaxAdRevenueListener.a(subject as Bundle, payload as String)
            27 -> return AdRevenueObserver.a(subject as AdRevenueObserver, payload as Throwable)
            28 -> return LifecycleEventObserver.a(subject as LifecycleEventObserver, payload as Throwable)
        }
        // Reached for every kind below 0 or above 28, so any unexpected kind treats the payload as
        // a Throwable for the diagnostic repository.
        return UnityAdsModule.b(subject as DiagnosticEventRepository, payload as Throwable)
    }
}
