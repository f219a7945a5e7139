package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview

import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout

/**
 * Wraps the WebView in a new FrameLayout that it fills.
 *
 * @param context the Android context.
 * @param webView the WebView to wrap.
 * @return A FrameLayout containing the WebView.
 */
fun wrapInFrameLayout(context: Context, webView: WebView): FrameLayout {
    // In case the WebView is already attached to another parent, remove it
    val parent = webView.parent
    // A View can have only one parent, so addView below would throw if the WebView were still
    // attached elsewhere.
    if (parent is ViewGroup) {
        parent.removeView(webView)
    }

    // Configure the WebView.
    webView.setBackgroundColor(Color.TRANSPARENT)
    // The WebView is forced visible whatever its previous visibility was.
    webView.visibility = WebView.VISIBLE

    // Create a FrameLayout, add the WebView to it.
    return FrameLayout(context).apply {
        // MATCH_PARENT on both axes makes the WebView fill the frame.
        addView(
            webView,
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
    }
}
