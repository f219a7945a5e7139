/*
 * Hosts an MRAID ad as a black FrameLayout that an AdScreenView fills, and runs a
 * WebViewStateCollector over the ad controller's state only while attached to a window. Each
 * attach builds a fresh scope on dispatcher and launches the collector in it. Each detach hands
 * that scope to e0_2.j and clears it, so every attach starts its own collection. stateFlow, built
 * from variant == 0, is read by WebViewCallback to decide whether a back press reaches
 * backDispatcher.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview

import android.view.View
import android.widget.FrameLayout

import androidx.activity.d0_2

import com.moloco.sdk.service_locator.SkipButtonShownCallback
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.MraidActivity
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.MraidWebView
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.AdScreenView
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.ScreenConfig
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.AdController
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.AdState

import pn.e0_2

import sn.u1

/**
 * Full-screen container view for an MRAID ad; collects the ad state while attached to a window.
 */
class MraidAdContainerView(
    activity: MraidActivity,
    @JvmField val vastAd: AdController,
    @JvmField val webView: MraidWebView,
    @JvmField val variant: Int,
    @JvmField val callbackHolder: androidx.work.impl.utils.e_2,
    @JvmField val backDispatcher: d0_2,
    @JvmField val renderer: dn.b_2,
    @JvmField val textHelper: androidx.emoji2.text.r_2,
    screenConfig: ScreenConfig,
    callback: dn.j,
    @JvmField val skipButtonShownCallback: SkipButtonShownCallback,
) : FrameLayout(activity) {
    /**
     * scope is non-null only between onAttachedToWindow and onDetachedFromWindow.
     */
    @JvmField
    var scope: am.a_2? = null

    @JvmField
    var currentView: View? = null

    @JvmField
    var ad: AdState? = null

    @JvmField
    val dispatcher: qn.c_2 = un.n_2.a.e

    /**
     * stateFlow starts true for variant 0 and false otherwise; WebViewCallback with id 0 calls
     * backDispatcher only while its value is true.
     */
    @JvmField
    val stateFlow: u1 = sn.m_2.c(variant == 0)

    /**
     * screenConfig is passed in two argument positions of AdScreenView.
     */
    @JvmField
    val container: AdScreenView = AdScreenView(activity, vastAd, screenConfig, callback, screenConfig)

    init {
        setBackgroundColor(android.graphics.Color.BLACK)
        contentDescription = "MraidAdContainerScreen"
        tag = "MraidAdContainerScreen"

        addView(
            container,
            LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT,
            ),
        )
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A new scope is built on every attach, so a view re-attached after a detach never reuses
        // the scope that was handed off.
        val newScope = e0_2.c(android.support.v4.media.session.b_2.A(e0_2.d(), dispatcher))
        scope = newScope
        e0_2.C(newScope, null, null, WebViewStateCollector(this, null), 3)
    }

    override fun onDetachedFromWindow() {
        val current = scope
        if (current != null) {
            e0_2.j(current, null)
        }
        scope = null
        // The scope is handed off and cleared before super.onDetachedFromWindow runs.
        super.onDetachedFromWindow()
    }
}
