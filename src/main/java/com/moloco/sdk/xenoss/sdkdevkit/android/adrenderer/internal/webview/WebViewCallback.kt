package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview

import com.moloco.sdk.internal.MolocoLogger

/**
 * Callback actions for MraidAdContainerView, selected by id.
 */
internal class WebViewCallback(@JvmField val owner: MraidAdContainerView, @JvmField val id: Int) : dn.a_2 {
    override fun invoke(): Any {
        // Id 0 is the back action; every other id is treated as the skip-button-shown callback.
        when (id) {
            // Invokes the back dispatcher only while the container's state flow holds true.
            0 -> {
                // While stateFlow holds false, the back press is swallowed without effect.
                if (owner.stateFlow.value as Boolean) {
                    owner.backDispatcher.invoke()
                }
                return Unit
            }
            else -> {
                MolocoLogger.info(
                    "AdWebViewRenderer",
                    "Skip button shown callback triggered in MraidAdContainerView",
                )
                owner.skipButtonShownCallback.invoke()
                return Unit
            }
        }
    }
}
