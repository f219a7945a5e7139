/*
 * Runs VideoPlayer under Robolectric with a ShadowMediaPlayer provider that gives every source the
 * same media info. The Engine test double's call log shows completion and touch calls tagged with
 * the player's number. Time only moves when the main looper is idled.
 */
package com.lorbeza.engine.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import engine.Engine;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayerTest {
    @Test
    public void assetPlaysInItsPlaceToTheEnd() {
        // Every source reports a 1000 ms duration and no preparation delay, so playback completes
        // once the clock has moved one second.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        Engine.clearCalls();
        VideoPlayer player = new VideoPlayer(9);
        player.init("intro.mp4", false);
        player.play();
        assertEquals(1000, player.getDuration());

        // Centred in the right half of the screen, at half its width and height.
        player.setReferenceFrame(0.5f, 0, 0.5f, 1);
        player.useReferenceFrame(true);
        player.setPositionRelative(0.5f, 0.5f, true);
        player.setSizeRelative(0.5f, 0.5f);
        player.requestLayout();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0.625f, player.getXRatio(), 1e-6);
        assertEquals(0.25f, player.getYRatio(), 1e-6);
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        // The player's view is the first child of the root layout inside android.R.id.content.
        ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        FrameLayout.LayoutParams place = (FrameLayout.LayoutParams) root.getChildAt(0).getLayoutParams();
        assertEquals(Math.round(0.625f * width), place.leftMargin);
        // The view's width in pixels is 0.25 of the screen width, as traced above.
        assertEquals(Math.round(0.25f * width), place.width);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(Engine.calls(), Engine.calls().contains("VideoPlayer.onCompletion(9)\n"));
        player.stop();
    }

    @Test
    public void touchOnAPlayingVideoReachesTheEngineAtItsRootPosition() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        VideoPlayer player = new VideoPlayer(4);
        player.init("intro.mp4", false);
        player.play();
        ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // Touch coordinates inside the view are shifted by the view's offset of 100, 50. A touch
        // at 10, 20 therefore reaches the engine as 110, 70.
        activity.moveView(root.getChildAt(0), 100, 50, 200, 100);
        shadowOf(Looper.getMainLooper()).idle();
        Engine.clearCalls();

        root.getChildAt(0).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 20, 0));
        // The log must equal exactly this one line, so the touch caused no other engine call.
        assertEquals("GameActivity.onTouch(0, 110, 70)\n", Engine.calls());
        player.stop();
    }

    @Test
    public void missingAssetEndsAtOnce() {
        Robolectric.buildActivity(GameActivity.class).setup();
        Engine.clearCalls();
        VideoPlayer player = new VideoPlayer(3);
        player.init("missing.mp4", true);
        player.play();
        // The missing asset completes with no clock advance at all, and its duration reads 0.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Engine.calls(), Engine.calls().contains("VideoPlayer.onCompletion(3)\n"));
        assertEquals(0, player.getDuration());
        player.stop();
    }
}
