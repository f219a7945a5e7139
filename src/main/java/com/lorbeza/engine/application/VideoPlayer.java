package com.lorbeza.engine.application;

import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;

/**
 * Forwards calls from the native player to a VideoPlayerView. Every view method needs init()
 * first. After flush() m_view is null, so they throw NullPointerException until init() runs again.
 */
public class VideoPlayer {
	private long m_nativePtr; ///< Pointer to the native VideoPlayer object (C++).
	private VideoPlayerView	m_view;


    /**
	 * Notifies the native side that playback has completed.
	 */
    private static native void onCompletion(long nativePtr);

	public VideoPlayer(long nativePtr) {
		m_nativePtr = nativePtr;
	}

	public class MediaCb implements MediaPlayer.OnCompletionListener {
		private MediaCb() {
		}

		@Override public void onCompletion(MediaPlayer mp) {
			// The completion is posted to the UI thread, then reaches native code through the
			// stored pointer.
			Application.runInUiThread(new Runnable() {
				@Override public void run() {
                    VideoPlayer.onCompletion(m_nativePtr);
				}
			});
		}
	}

	public void init(String assetName, boolean loop) {
		m_view = new VideoPlayerView(ActivityManager.getActivity());

		// The z-order has to be set before the view is attached to a window, and play() does that
		// attaching.
		m_view.setZOrderMediaOverlay(true);
		m_view.setOnCompletionListener(new MediaCb());
		ActivityManager.getActivity().enableMotionRelay(m_view);

		m_view.setAssetName(assetName, loop);
	}

	/**
	 * Releases the video view.
	 */
    public void flush() {
		m_view = null;

    }

    /**
	 * Returns the duration of the video.
	 */
	public int getDuration() {
		return m_view.getDuration();
	}

	public float getHeightRatio() {
		return m_view.getHeightRatio();
	}

	public int getPlaybackPosition() {
		return m_view.getPlaybackPosition();
	}

	public float getWidthRatio() {
		return m_view.getWidthRatio();
	}

	public float getXRatio() {
		return m_view.getXRatio();
	}

	public float getYRatio() {
		return m_view.getYRatio();
	}

	/**
	 * Hides the video view while the game loop is paused.
	 */
	public void onPauseGameLoop() {
		m_view.setVisibility(View.INVISIBLE);
	}

	public void onResumeGameLoop() {
		m_view.setVisibility(View.VISIBLE);
	}

	/**
	 * Pauses the video.
	 */
	public void pause() {
		m_view.pause();
	}

	/**
	 * Starts media playback.
	 */
	public void play() {
		// The view is attached at 0,0, filling the parent, only when playback starts. stop()
		// detaches it.
		ActivityManager.getActivity().addView(m_view, 0, 0, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		m_view.start();
	}

	public void requestLayout() {
		m_view.requestLayoutSafe();
	}

	/**
	 * Resumes the video.
	 */
	public void resume() {
		m_view.resume();
	}

	/**
	 * Seeks the video to the specified point.
	 */
	public void seek(int msec) {
		m_view.seekTo(msec);
	}

	/**
	 * Sets the looped property of the media.
	 */
	public void setLoop(boolean loop) {
		m_view.setLooped(loop);
	}

	/**
	 * @brief
	 *   Sets the position of the video in the screen space, relatively to
	 *   custom reference frame if any.
	 *
	 * @param left,top
	 *   Position of the video in the screen space, relatively to custom
	 *   reference frame if any.
	 */
	public void setPositionRelative(float left, float top, boolean centered) {
		m_view.setPositionRelative(left, top, centered);
	}

	public void setReferenceFrame(float left, float top, float width, float height) {
		m_view.setReferenceFrame(left, top, width, height);
	}

	public void setScalingMode(int scalingMode) {
		m_view.setScalingMode(scalingMode);
	}

	/**
	 * Sets the size of the video relatively to custom reference frame if any.
	 */
	public void setSizeRelative(float scale) {
		m_view.setSizeRelative(scale);
	}

	public void setSizeRelative(float relWidth, float relHeight) {
		m_view.setSizeRelative(relWidth, relHeight);
	}

	/**
	 * Sets the audio stream volume.
	 */
	public void setVolume(float volume) {
		m_view.setVolume(volume);
	}

	/**
	 * Stops the video.
	 */
	public void stop() {
		m_view.stop();
		ActivityManager.getActivity().removeView(m_view);
	}

	public void useReferenceFrame(boolean useReferenceFrame) {
		m_view.useReferenceFrame(useReferenceFrame);
	}
}
