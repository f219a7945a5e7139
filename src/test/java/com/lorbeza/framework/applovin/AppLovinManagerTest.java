/*
 * Tests AppLovinManager's interstitial and rewarded-video flows by checking the state pairs it
 * reports to the engine and the messages logged under the AppLovinSdk tag. calls drains the main
 * looper, then returns and clears the engine log, so each check sees only the calls made since the
 * previous one. initialize runs init and throws away what init reported.
 */
package com.lorbeza.framework.applovin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.lorbeza.engine.application.GameActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import engine.Engine;

@RunWith(RobolectricTestRunner.class)
public class AppLovinManagerTest {
    private static final String AD_UNIT = "0123456789abcdef";
    private AppLovinManager manager;

    @Before
    public void start() {
        Robolectric.buildActivity(GameActivity.class).setup();
        manager = new AppLovinManager();
    }

    private static String calls() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        String calls = Engine.calls();
        Engine.clearCalls();
        return calls;
    }

    private void initialize() {
        manager.init();
        calls();
    }

    @Test
    public void interstitialLoadsShowsAndIsDismissedOnce() {
        initialize();
        // The first SDK log line names the SDK key and max mediation.
        assertTrue(ShadowLog.getLogsForTag("AppLovinSdk").get(0).msg.contains("key APPLOVIN_SDK_KEY, mediation max"));
        manager.cacheInterstitial(AD_UNIT);
        // A successful cache reports the pair (0, 0).
        assertEquals("AppLovinManager.onInterstitialStateChanged(0, 0)\n", calls());
        assertTrue(manager.isInterstitialCached());

        manager.showInterstitial();
        ShadowDialog.getLatestDialog().dismiss();
        manager.showInterstitial();
        // Show, dismiss and a second show together give exactly three reports, so the ad is closed
        // only once, and the interstitial is no longer cached after it.
        assertEquals("AppLovinManager.onInterstitialStateChanged(3, 0)\nAppLovinManager.onInterstitialStateChanged(2, 4)\n"
                + "AppLovinManager.onInterstitialStateChanged(4, 0)\n", calls());
        assertFalse(manager.isInterstitialCached());
    }

    @Test
    public void rewardedVideoRewardsItsUserBeforeItCloses() {
        initialize();
        manager.cacheRewardedVideo(AD_UNIT);
        assertEquals("AppLovinManager.onRewardedVideoStatusChanged(0, 0)\n", calls());
        // Shown twice before the dismiss; the reward report (6, 0) comes before the close report
        // (4, 0).
        manager.showRewardedVideo(42);
        manager.showRewardedVideo(42);
        ShadowDialog.getLatestDialog().dismiss();
        assertEquals("AppLovinManager.onRewardedVideoStatusChanged(3, 0)\nAppLovinManager.onRewardedVideoStatusChanged(2, 4)\n"
                + "AppLovinManager.onRewardedVideoStatusChanged(6, 0)\nAppLovinManager.onRewardedVideoStatusChanged(4, 0)\n", calls());
        // The second SDK log line carries the user id passed to showRewardedVideo.
        assertTrue(ShadowLog.getLogsForTag("AppLovinSdk").get(1).msg.equals("User identifier: 42"));
    }

    @Test
    public void uncachableAdsReportTheirErrors() {
        // Set before init, the age restriction makes the rewarded video fail to cache with (1, 1).
        manager.setIsAgeRestrictedUser(true);
        initialize();
        manager.cacheRewardedVideo(AD_UNIT);
        assertEquals("AppLovinManager.onRewardedVideoStatusChanged(1, 1)\n", calls());

        manager.setIsAgeRestrictedUser(false);
        initialize();
        // With the restriction lifted and init run again, neither an empty id nor "unit-7" caches;
        // both report (1, 2).
        manager.cacheInterstitial("");
        manager.cacheInterstitial("unit-7");
        assertEquals("AppLovinManager.onInterstitialStateChanged(1, 2)\nAppLovinManager.onInterstitialStateChanged(1, 2)\n", calls());
        assertFalse(manager.isInterstitialCached());
    }
}
