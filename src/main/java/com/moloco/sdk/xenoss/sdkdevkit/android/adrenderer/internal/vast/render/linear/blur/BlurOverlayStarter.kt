package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.blur

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.OverlayCollector
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.videoplayer.VideoPlayerHandle

/**
 * Pauses [player], then starts the blur on [overlay].
 */
internal class BlurOverlayStarter(
    private val player: VideoPlayerHandle,
    private val overlay: BlurredVideoView,
) {
    /**
     * 1. Calls [VideoPlayerHandle.pause]
     * 2. Marks the overlay as blurring via [BlurredVideoView.blurring]
     * 3. Collects the overlay's [BlurredVideoView.playbackPositionFlow], or finishes
     *    the overlay right away when there is no flow
     */
    suspend fun start() {
        // The player is paused before the overlay is marked as blurring, so playback is already
        // stopped once blurring is true.
        player.pause()

        overlay.blurring = true
        // Read once into a local so the null check and the collect use the same flow, even if the
        // property changes between reads.
        val playbackPositionFlow = overlay.playbackPositionFlow
        if (playbackPositionFlow != null) {
            // collect suspends until the flow completes, so start() returns only after collection
            // ends.
            playbackPositionFlow.collect(OverlayCollector(6, overlay, player))
        } else {
            // Nothing to collect: finish the overlay immediately.
            overlay.stopBlurring()
        }
    }
}
