/*
 * Robolectric tests of FacebookAdsManager. Each test builds a GameActivity and a new manager, then
 * checks the banner view tree, the dialogs the manager shows and the engine calls it records.
 * calls() strips the FacebookAdsManager. prefix from each recorded call. Work the manager posts to
 * the main looper runs only when idle() is called, so tests idle after each load or click before
 * reading the record. stop() removes the manager from ActivityManager's state listeners, so a
 * manager from one test gets no lifecycle events in the next.
 */
package com.lorbeza.framework.facebookads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.facebook.ads.AdSettings;
import com.lorbeza.engine.application.ActivityManager;
import com.lorbeza.engine.application.GameActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import engine.Engine;

@RunWith(RobolectricTestRunner.class)
public class FacebookAdsManagerTest {
    /**
     * A well-formed placement id; invalidPlacementsFailForEveryKind shows that empty, short and
     * non-numeric ids fail.
     */
    private static final String PLACEMENT = "1234567890_9876543210";

    private ActivityController<GameActivity> controller;
    private FacebookAdsManager manager;

    @Before
    public void start() {
        controller = Robolectric.buildActivity(GameActivity.class).setup();
        manager = new FacebookAdsManager();
        Engine.clearCalls();
    }

    @After
    public void stop() {
        ActivityManager.removeActivityStateListener(manager);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String calls() {
        return Engine.calls().replace("FacebookAdsManager.", "");
    }

    // The banner container: the last view that the manager added to the game's root layout.
    private RelativeLayout container() {
        ViewGroup content = controller.get().findViewById(android.R.id.content);
        ViewGroup root = (ViewGroup) content.getChildAt(0);
        // Takes the root layout's last child, so this finds the container only while it is the
        // most recently added view.
        return (RelativeLayout) root.getChildAt(root.getChildCount() - 1);
    }

    // Shows the latest full-screen placeholder, clicks it, then closes it.
    private static void watchAndClick() {
        idle();
        // The latest dialog is the one the manager just showed. Its first content child is clicked
        // and the dialog is then dismissed, and the final idle lets both be reported.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0).performClick();
        dialog.dismiss();
        idle();
    }

    @Test
    public void bannerShowsIn50dpContainer() {
        // In test mode the hash is registered as a test device, and AdSettings formats limited
        // data use as [LDU] 0 0.
        manager.configure(true, 0x8, "device-hash");
        assertTrue(AdSettings.getTestDevices().contains("device-hash"));
        assertEquals("[LDU] 0 0", AdSettings.getDataProcessingOptions());

        manager.prepareBanner(PLACEMENT);
        RelativeLayout container = container();
        // The container starts hidden and holds the ad view, 50 dp tall and pinned to the bottom;
        // at density 1.5, for example, that is 75 px.
        assertEquals(View.GONE, container.getVisibility());
        View adView = container.getChildAt(0);
        float density = controller.get().getResources().getDisplayMetrics().density;
        assertEquals((int) (50 * density), adView.getLayoutParams().height);
        assertEquals(RelativeLayout.TRUE,
                ((RelativeLayout.LayoutParams) adView.getLayoutParams()).getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);
        // Idling lets the banner load finish, recorded as callback(0, ); show and hide only toggle
        // visibility and record nothing.
        idle();
        manager.showBanner();
        assertEquals(View.VISIBLE, container.getVisibility());
        manager.hideBanner();
        assertEquals(View.GONE, container.getVisibility());
        assertEquals("callback(0, )\n", calls());

        // Only bit 0x8 turns limited data use on.
        manager.configure(false, 0x7, "");
        assertEquals("[] 0 0", AdSettings.getDataProcessingOptions());
    }

    @Test
    public void interstitialReportsItsEventsInOrder() {
        manager.prepareInterstitial(PLACEMENT);
        idle();
        manager.showInterstitial();
        watchAndClick();
        // The exact sequence fixes the order in which the manager reports its events, so any
        // reordering fails the test.
        assertEquals("callback(2, )\ncallback(3, )\ncallback(5, )\ncallback(4, )\n", calls());
    }

    @Test
    public void rewardedVideoIsValidatedOnlyWithRewardData() {
        // Showing before any load shows no dialog at all.
        manager.showRewardedVideo();
        idle();
        assertNull(ShadowDialog.getLatestDialog());

        manager.loadRewardedVideo(PLACEMENT, "player-7", "coins");
        idle();
        manager.showRewardedVideo();
        watchAndClick();
        // With a user id, rewardValidation(true) comes after the second callback; the second run,
        // with an empty user id, records none.
        assertEquals("callback(7, )\ncallback(9, )\nrewardValidation(true)\ncallback(5, )\ncallback(8, )\n", calls());

        Engine.clearCalls();
        manager.loadRewardedVideo(PLACEMENT, "", "coins");
        idle();
        manager.showRewardedVideo();
        watchAndClick();
        assertEquals("callback(7, )\ncallback(9, )\ncallback(5, )\ncallback(8, )\n", calls());
    }

    @Test
    public void nativeAdReportsItsTextsAndClicks() {
        manager.loadNativeAd(PLACEMENT);
        idle();
        manager.showNativeAd();
        manager.clickNativeAd();
        idle();
        // The native texts are the placeholder's fields in a fixed order, with empty strings for
        // absent ones, followed by the click's callback.
        assertEquals("nativeAdLoaded(1, Audience Network placeholder, , Audience Network, , Learn more, "
                + "Placeholder for placement " + PLACEMENT + ")\ncallback(5, )\n", calls());
    }

    @Test
    public void invalidPlacementsFailForEveryKind() {
        // Each kind reports its own failure with the bad id in the message: banner, interstitial
        // and rewarded video through callback codes, and the native ad through nativeAdError.
        manager.configure(false, 0, "");
        manager.prepareBanner("");
        manager.prepareInterstitial("12345");
        manager.loadRewardedVideo("banner", "", "");
        manager.loadNativeAd("");
        idle();
        assertEquals("callback(1, Invalid placement id: )\ncallback(6, Invalid placement id: 12345)\n"
                + "callback(10, Invalid placement id: banner)\nnativeAdError(Invalid placement id: )\n", calls());
    }

    @Test
    public void destroyReleasesEverything() {
        manager.configure(false, 0, "");
        manager.prepareBanner(PLACEMENT);
        manager.prepareInterstitial(PLACEMENT);
        manager.loadNativeAd(PLACEMENT);
        idle();
        ViewGroup layout = (ViewGroup) container().getParent();
        Engine.clearCalls();

        // Destroying the activity must empty the root layout and turn the later show and click
        // calls into no-ops, with no dialog and no record.
        controller.pause().stop().destroy();
        assertEquals(0, layout.getChildCount());
        manager.showInterstitial();
        manager.clickNativeAd();
        idle();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("", calls());
    }
}
