/*
 * Runs as a coroutine body that subscribes a v2 collector, built from the container view, to the
 * ad controller's state flow. invoke makes a fresh instance for each start and drives
 * invokeSuspend from label 0.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview

import androidx.compose.ui.platform.v2

import com.moloco.sdk.internal.publisher.ResultChecks

import sn.c1_2
import sn.u1

/**
 * Coroutine that collects the ad controller's state flow for the container view.
 * The collection never completes normally.
 */
class WebViewStateCollector(
    @JvmField val view: MraidAdContainerView,
    completion: tm.d_2?,
) : vm.j(2, completion), dn.g_2 {
    @JvmField
    var label: Int = 0

    override fun create(value: Any?, completion: tm.d_2): tm.d_2 {
        return WebViewStateCollector(view, completion)
    }

    override fun invoke(scope: Any?, completion: Any?): Any? {
        (create(scope, completion as tm.d_2) as WebViewStateCollector).invokeSuspend(Unit)
        // COROUTINE_SUSPENDED is returned no matter what invokeSuspend returned.
        return um.a_2.COROUTINE_SUSPENDED
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = um.a_2.COROUTINE_SUSPENDED
        val state = label
        if (state != 0) {
            if (state != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            ResultChecks.throwOnFailure(result)
            throw androidx.fragment.app.s_2(0, 0)
        }
        ResultChecks.throwOnFailure(result)
        val owner = view
        val flow: c1_2 = owner.vastAd.state
        val collector = v2(owner, 14)
        // label is set before collect, so a resume enters the label 1 branch, which rethrows a
        // failure or else throws; any other label throws IllegalStateException.
        label = 1
        (flow.a as u1).collect(collector, this)
        return suspended
    }
}
