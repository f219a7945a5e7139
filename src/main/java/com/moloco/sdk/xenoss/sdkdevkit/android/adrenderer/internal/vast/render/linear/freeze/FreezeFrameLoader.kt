package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.os.Build
import android.view.View
import com.moloco.sdk.internal.MolocoLogger
import kotlinx.coroutines.withContext

internal class FreezeFrameLoader(private val view: FreezeFrameView) {
    /**
     * 1. Reads the current playback position in ms via [FreezeFrameView.playbackPositionMs]
     * 2. Runs the extraction on the dispatcher of [FreezeFrameView.extractionContext]
     * 3. Flips [FreezeFrameView.extracting] back to `false`
     * 4. Bails silently (overlay stays hidden) if extraction returns null
     * 5. Bails unless the completion flow has fired
     */
    suspend fun load() {
        // The position is read on the caller's context, before switching to the extraction
        // dispatcher.
        val playbackPositionMs = view.playbackPositionMs()
        val bitmap: Bitmap? = withContext(view.extractionContext.dispatcher) {
            // Extracts a Bitmap from the local video file, or returns null if extraction fails.
            val retriever = MediaMetadataRetriever()
            try {
                retriever.setDataSource(view.localMediaResourcePath)
                // `getFrameAtTime` takes MICROSECONDS.
                val timeUs = playbackPositionMs * 1000L
                // From O_MR1 up, the closest frame is requested. Below that, the nearest sync
                // frame is used.
                val option = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                    MediaMetadataRetriever.OPTION_CLOSEST
                } else {
                    MediaMetadataRetriever.OPTION_CLOSEST_SYNC
                }
                retriever.getFrameAtTime(timeUs, option)
            } catch (e: Exception) {
                MolocoLogger.warn(
                    TAG,
                    "Failed to extract freeze frame at ${playbackPositionMs}ms",
                    e,
                )
                null
            } finally {
                // Release failures are swallowed so they cannot replace the extracted bitmap or
                // the logged exception.
                runCatching { retriever.release() }
            }
        }

        // Cleared on both success and failure, before either early return.
        view.extracting = false

        if (bitmap == null) {
            MolocoLogger.info("FreezeFrameOverlay", "[freeze] no frame extracted — overlay stays hidden")
            return
        }

        // A frame is shown only after completion has fired. Otherwise the bitmap is dropped and
        // the view stays hidden.
        if (!view.isCompleted.value) {
            return
        }

        view.capturedFrame = bitmap
        view.setImageBitmap(bitmap)
        view.visibility = View.VISIBLE
    }

    private companion object {
        const val TAG = "VideoFrameExtractor"
    }
}
