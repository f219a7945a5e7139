package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import androidx.compose.ui.platform.v2
import com.moloco.sdk.internal.services.bidtoken.ExtractionContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

// `ImageView` that displays a frame captured from the local video file.
internal class FreezeFrameView(
    context: Context,
    internal val localMediaResourcePath: String,
    internal val playbackPositionMs: () -> Long,
    internal val isCompleted: StateFlow<Boolean>,
) : ImageView(context) {

    // Null until a frame has been extracted (or forever, if
    // extraction fails — overlay just stays hidden).
    internal var capturedFrame: Bitmap? = null

    // True while the extraction task is in flight.
    internal var extracting: Boolean = false

    // Per-instance scope backing the completion-flow collector. Created on attach;
    // cancelled on `onDetachedFromWindow`.
    private var scope: CoroutineScope? = null

    internal val extractionContext = ExtractionContext(5)

    // Dispatcher used by the completion-flow collector.
    private val dispatcher: CoroutineContext = Dispatchers.Main.immediate

    init {
        // The view is not announced to accessibility services and never takes clicks or focus.
        setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO)
        isClickable = false
        isFocusable = false

        // ImageView controls the rect of the drawn bitmap
        scaleType = ImageView.ScaleType.FIT_CENTER
        // `INVISIBLE` (not `GONE`) so this view keeps its layout space.
        visibility = View.INVISIBLE
    }

    /**
     * A new scope is made on each attach because detach cancels the old one, and a cancelled scope
     * cannot launch again.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Start listening to completion flow
        scope = CoroutineScope(SupervisorJob() + dispatcher).also { newScope ->
            newScope.launch {
                // This runs on Main.immediate and stops when the scope is cancelled on detach.
                isCompleted.collect(v2(this@FreezeFrameView, 12))
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        scope?.cancel()
        scope = null
        // Reset on detach so the flag does not carry over to a later attach.
        extracting = false
    }

    companion object {
        const val INITIAL_FLAG = 0
    }
}
