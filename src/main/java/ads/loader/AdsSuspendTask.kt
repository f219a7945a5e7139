/*
 * Wraps one of several suspend actions in a single function object. The kind value picks the
 * action, and first and second are cast to whatever that branch expects. Most kinds wrap a
 * listener in a forwarder and register it on first. Kind 0 launches a task in the owner's scope.
 * Kind 2 reads the WebView user agent inside a trace and then launches a follow-up task.
 */
package ads.loader

import ads.callbacks.CoroutineLauncher
import ads.callbacks.TaskScope
import ads.callbacks.TimeoutCancellation

import ads_mobile_sdk.ao_2
import ads_mobile_sdk.c63
import ads_mobile_sdk.dt2
import ads_mobile_sdk.eg1
import ads_mobile_sdk.eq2
import ads_mobile_sdk.fq2
import ads_mobile_sdk.fw0
import ads_mobile_sdk.g42
import ads_mobile_sdk.ge1
import ads_mobile_sdk.hh3
import ads_mobile_sdk.hq2
import ads_mobile_sdk.ih1
import ads_mobile_sdk.im3
import ads_mobile_sdk.jp2
import ads_mobile_sdk.kh3
import ads_mobile_sdk.lp2
import ads_mobile_sdk.mv0
import ads_mobile_sdk.on2
import ads_mobile_sdk.ou0
import ads_mobile_sdk.rg3
import ads_mobile_sdk.s8_2
import ads_mobile_sdk.sp2
import ads_mobile_sdk.tu0
import ads_mobile_sdk.uo_2
import ads_mobile_sdk.uw0
import ads_mobile_sdk.ux2
import ads_mobile_sdk.x_2
import ads_mobile_sdk.yo2
import ads_mobile_sdk.zj_2

import android.webkit.WebSettings

import app.mraid.PassThroughException
import app.dispatch2.AdLoadCallback

import com.ironsource.adapters.admob.interstitial.AdMobInterstitialAdLoadListener
import com.ironsource.adapters.admob.rewardedvideo.AdMobRewardedVideoAdLoadListener

import collections.NoItems

import events.AdEventListener

import results.ResultHandler

import java.util.concurrent.CancellationException

import kotlin.coroutines.EmptyCoroutineContext

class AdsSuspendTask(
    private val first: Any?,
    private val second: Any?,
    private val kind: Int,
) : suspend () -> Any? {

    /**
     * Every kind returns Unit except kind 2, which returns the user agent string. A first/second
     * pair that does not match the kind fails with ClassCastException only when invoked.
     */
    override suspend fun invoke(): Any? {
        when (kind) {
            0 -> {
                val owner = first as c63
                val task = zj_2(owner, second as ResultHandler, null, 4)
                // The task is wrapped once more in zj_2 and launched in owner.a, so this returns
                // before that work finishes.
                CoroutineLauncher.launch(owner.a, EmptyCoroutineContext, null, zj_2(task, null), 2)
                return Unit
            }
            1 -> {
                // Kinds 1 and 3 take the same listener type but use different mappers (a$8 and
                // a$13) and different targets (fq2 and hq2).
                val forwarder = ge1(second as AdMobRewardedVideoAdLoadListener, ao_2.`a$8`)
                (first as fq2).a(forwarder)
                return Unit
            }
            2 -> return loadUserAgent(first as im3, second as TaskScope)
            3 -> {
                val forwarder = ge1(second as AdMobRewardedVideoAdLoadListener, ao_2.`a$13`)
                (first as hq2).a(forwarder)
                return Unit
            }
            4 -> {
                // Kind 4 builds its mapper anew on each call, while the other mapped kinds reuse
                // mappers from ao_2 and uo_2.
                val mapper = x_2(2, null)
                val forwarder = ge1(second as AdLoadCallback, mapper)
                (first as yo2).a(forwarder)
                return Unit
            }
            5 -> {
                val forwarder = ge1(second as AdMobInterstitialAdLoadListener, uo_2.`a$1`)
                (first as jp2).a(forwarder)
                return Unit
            }
            6 -> {
                val forwarder = ge1(second as AdMobInterstitialAdLoadListener, uo_2.`a$3`)
                (first as lp2).a(forwarder)
                return Unit
            }
            7 -> {
                val forwarder = eg1(second as AdEventListener)
                (first as on2).a(forwarder)
                return Unit
            }
            else -> {
                // Any kind outside 0 to 7 lands here. For example, kind 42 treats first as sp2.
                val forwarder = eg1(second as AdEventListener)
                (first as sp2).a(forwarder)
                return Unit
            }
        }
    }

    // Reads the WebView user agent inside a trace, then hands it on in the given scope.
    private fun loadUserAgent(owner: im3, scope: TaskScope): String {
        val defaultUserAgent: String
        try {
            val traceCreator = owner.f
            val name = fw0.CUI_NAME_WEBVIEW_USER_AGENT
            val attributes = NoItems.INSTANCE
            val traceContext = kh3(eq2(), ih1(), dt2(), s8_2())
            // A trace comes from ux2.a with the built trace context only when hh3.b().a is null;
            // otherwise hh3.a creates it.
            val trace: rg3 = if (hh3.b().a == null) {
                ux2.a(traceCreator, name, attributes, traceContext)
            } else {
                hh3.a(name, attributes, true)
            }
            // use closes the trace whether getDefaultUserAgent returns or throws.
            defaultUserAgent = trace.use {
                try {
                    WebSettings.getDefaultUserAgent(owner.a)
                } catch (e: Throwable) {
                    // b records every failure. A PassThroughException is rethrown unchanged before
                    // a is called. Other failures go through a and are then mapped.
                    // TimeoutCancellation is tested first, so it becomes uw0 even if it is also a
                    // CancellationException. Other cancellations become ou0, mv0 passes through,
                    // and anything else is wrapped in tu0.
                    trace.b(e)
                    if (e is PassThroughException) {
                        throw e
                    }
                    trace.a(e)
                    when (e) {
                        is TimeoutCancellation -> throw uw0(e)
                        is CancellationException -> throw ou0(e)
                        is mv0 -> throw e
                        else -> throw tu0(e)
                    }
                }
            }
        } finally {
            // This runs on success and on every failure path, after the trace has closed.
            owner.i.f0()
        }
        val task = g42(owner, defaultUserAgent, null, 1)
        // The follow-up is launched only on success, in the caller's scope, and the user agent is
        // returned without waiting for it.
        CoroutineLauncher.launch(scope, EmptyCoroutineContext, null, zj_2(task, null), 2)
        return defaultUserAgent
    }
}
