package com.lorbeza.engine.application;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

/**
 * The surface VideoPlayer shows a video on: a MediaPlayer playing a file from the app's assets.
 * Its place is kept as ratios of the screen, or of a reference frame on it when one is used, and
 * is applied by requestLayoutSafe(). A video that cannot be opened ends at once when started.
 */
public class VideoPlayerView extends SurfaceView implements SurfaceHolder.Callback
{
	private MediaPlayer m_player;
	private MediaPlayer.OnCompletionListener m_completionListener;
	private boolean m_useReferenceFrame;
	private float m_frameLeft, m_frameTop, m_frameWidth = 1, m_frameHeight = 1;
	private float m_left, m_top;
	private boolean m_centered;
	private float m_relWidth = 1, m_relHeight = 1;
	private boolean m_keepAspect; // the height follows the video's aspect from the width

	public VideoPlayerView(Context context) {
		super(context);
		getHolder().addCallback(this);
	}

	public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
		m_completionListener = listener;
	}

	public void setAssetName(String asset, boolean loop) {
		release();
		try (AssetFileDescriptor fd = getContext().getAssets().openFd(asset)) {
			m_player = new MediaPlayer();
			m_player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
			m_player.setLooping(loop);
			m_player.setOnCompletionListener(m_completionListener);
			m_player.prepare();
		} catch (IOException e) {
			Application.trace("VideoPlayerView: cannot play %s: %s", asset, e);
			release();
		}
	}

	private void release() {
		if (m_player != null)
			m_player.release();
		m_player = null;
	}

	@Override public void surfaceCreated(SurfaceHolder holder) {
		if (m_player != null)
			m_player.setDisplay(holder);
	}

	@Override public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override public void surfaceDestroyed(SurfaceHolder holder) {
		if (m_player != null)
			m_player.setDisplay(null);
	}

	public void start() {
		if (m_player != null)
			m_player.start();
		else
			m_completionListener.onCompletion(null);
	}

	public void pause() {
		if (m_player != null && m_player.isPlaying())
			m_player.pause();
	}

	public void resume() {
		if (m_player != null)
			m_player.start();
	}

	public void stop() {
		if (m_player != null)
			m_player.stop();
		release();
	}

	public void seekTo(int msec) {
		if (m_player != null)
			m_player.seekTo(msec);
	}

	public int getDuration() {
		return m_player != null ? m_player.getDuration() : 0;
	}

	public int getPlaybackPosition() {
		return m_player != null ? m_player.getCurrentPosition() : 0;
	}

	public void setLooped(boolean loop) {
		if (m_player != null)
			m_player.setLooping(loop);
	}

	public void setVolume(float volume) {
		if (m_player != null)
			m_player.setVolume(volume, volume);
	}

	/** MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT or VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING. */
	public void setScalingMode(int scalingMode) {
		if (m_player != null)
			m_player.setVideoScalingMode(scalingMode);
	}

	public void setReferenceFrame(float left, float top, float width, float height) {
		m_frameLeft = left;
		m_frameTop = top;
		m_frameWidth = width;
		m_frameHeight = height;
	}

	public void useReferenceFrame(boolean useReferenceFrame) {
		m_useReferenceFrame = useReferenceFrame;
	}

	/** The position of the top left corner, or of the centre, in the frame. */
	public void setPositionRelative(float left, float top, boolean centered) {
		m_left = left;
		m_top = top;
		m_centered = centered;
	}

	/** The width as a share of the frame's; the height keeps the video's aspect. */
	public void setSizeRelative(float scale) {
		m_relWidth = scale;
		m_relHeight = scale;
		m_keepAspect = true;
	}

	public void setSizeRelative(float relWidth, float relHeight) {
		m_relWidth = relWidth;
		m_relHeight = relHeight;
		m_keepAspect = false;
	}

	public float getWidthRatio() {
		return m_relWidth * (m_useReferenceFrame ? m_frameWidth : 1);
	}

	public float getHeightRatio() {
		if (m_keepAspect && m_player != null && m_player.getVideoWidth() > 0) {
			DisplayMetrics screen = getResources().getDisplayMetrics();
			return getWidthRatio() * m_player.getVideoHeight() / m_player.getVideoWidth() * screen.widthPixels / screen.heightPixels;
		}
		return m_relHeight * (m_useReferenceFrame ? m_frameHeight : 1);
	}

	public float getXRatio() {
		float x = m_useReferenceFrame ? m_frameLeft + m_left * m_frameWidth : m_left;
		return m_centered ? x - getWidthRatio() / 2 : x;
	}

	public float getYRatio() {
		float y = m_useReferenceFrame ? m_frameTop + m_top * m_frameHeight : m_top;
		return m_centered ? y - getHeightRatio() / 2 : y;
	}

	/** Moves the view to its place on the screen, on the UI thread whatever thread calls. */
	public void requestLayoutSafe() {
		Application.runInUiThread(new Runnable() {
			@Override public void run() {
				DisplayMetrics screen = getResources().getDisplayMetrics();
				ActivityManager.getActivity().moveView(VideoPlayerView.this,
						Math.round(getXRatio() * screen.widthPixels), Math.round(getYRatio() * screen.heightPixels),
						Math.round(getWidthRatio() * screen.widthPixels), Math.round(getHeightRatio() * screen.heightPixels));
			}
		});
	}
}
