/*
 * Tests AdMobManager's rewarded ads and privacy settings by reading what it reports to the engine
 * call log. start builds a fresh activity and manager and clears the log. idle drains the main
 * looper, where the manager's callbacks are delivered. The rewarded tests follow an ad from init
 * through loading, showing and reward, and then check the errors for a bad unit, an empty cache, a
 * second show and an app that is not in the foreground.
 */
package com.lorbeza.framework.admob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;

import androidx.preference.PreferenceManager;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.lorbeza.engine.application.GameActivity;

import java.util.List;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import engine.Engine;

@RunWith(RobolectricTestRunner.class)
public class AdMobManagerTest {
    /**
     * An empty unit id is resolved to this unit: after loadRewardedAd with "" the ad counts as
     * loaded under this id.
     */
    private static final String TEST_UNIT = "ca-app-pub-3940256099942544/5224354917";
    private ActivityController<GameActivity> controller;
    private AdMobManager manager;

    @Before
    public void start() {
        controller = Robolectric.buildActivity(GameActivity.class).setup();
        manager = new AdMobManager();
        Engine.clearCalls();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void rewardedAdInitializesLoadsShowsAndRewards() throws Exception {
        manager.init();
        // Init completes off the main thread, so the log is polled up to 200 times at 10 ms
        // intervals, about two seconds, draining the looper each time.
        for (int i = 0; i < 200 && !Engine.calls().contains("onInitializedCallback"); i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(Engine.calls(), Engine.calls().contains("AdMobManager.onInitializedCallback()"));

        manager.loadRewardedAd("");
        idle();
        // The status report carries a 36-character id made of hex digits and dashes, followed by
        // the ad object.
        assertTrue(Engine.calls(), Pattern.compile("onRewardedAdStatusCallback\\(1, [0-9a-f-]{36}, "
                + "com.google.android.gms.ads.rewarded.RewardedAd\\)").matcher(Engine.calls()).find());
        assertTrue(manager.isRewardedAdLoaded(TEST_UNIT));
        assertEquals(1, manager.getRewardedAdQuantity(""));

        Engine.clearCalls();
        manager.showRewardedAd("");
        // Dismissing the dialog that shows the ad ends the showing, which lets the later reports
        // run.
        ShadowDialog.getLatestDialog().dismiss();
        idle();
        // Ids vary from run to run, so they are replaced before the exact comparison.
        String calls = Engine.calls().replaceAll("[0-9a-f-]{36}", "ID");
        // Expected order: showing status, ad event with zero revenue, reward of 1 "reward", then
        // closed status.
        assertEquals("AdMobManager.onRewardedAdStatusCallback(2, ID, com.google.android.gms.ads.rewarded.RewardedAd)\n"
                + "AdMobManager.onRewardedAdEventCallback(" + TEST_UNIT + ", 0, 0, USD, "
                + "com.google.android.gms.ads.rewarded.RewardedAd, Placeholder, 0, Placeholder, 0)\n"
                + "AdMobManager.onRewardedAdRewardCallback(reward, 1)\n"
                + "AdMobManager.onRewardedAdStatusCallback(3, ID, com.google.android.gms.ads.rewarded.RewardedAd)\n", calls);
        // The shown ad has left the cache.
        assertFalse(manager.isRewardedAdLoaded(""));
    }

    @Test
    public void invalidUnitAndEmptyCacheReportErrors() {
        manager.loadRewardedAd("not-a-unit");
        idle();
        manager.showRewardedAd("not-a-unit");
        // An invalid unit fails at load with code 5, and a show with nothing cached fails with
        // code 6 and -1.
        assertEquals("AdMobManager.onRewardedAdErrorCallback(5, Invalid ad unit id: not-a-unit, 1)\n"
                + "AdMobManager.onRewardedAdErrorCallback(6, The rewarded ads cache is empty., -1)\n", Engine.calls());
        assertEquals(0, manager.getRewardedAdQuantity("not-a-unit"));
    }

    @Test
    public void oneAdShowsAtATimeAndAFailedShowReleasesIt() {
        manager.loadRewardedAd(TEST_UNIT);
        manager.loadRewardedAd(TEST_UNIT);
        manager.loadRewardedAd(TEST_UNIT);
        idle();
        // Each load adds one ad to the cache for the unit.
        assertEquals(3, manager.getRewardedAdQuantity(TEST_UNIT));

        manager.showRewardedAd(TEST_UNIT);
        // While an ad is on screen, a second show is dropped without using an ad, so the count
        // goes from 3 to 2, not 1.
        manager.showRewardedAd(TEST_UNIT);
        assertEquals(2, manager.getRewardedAdQuantity(TEST_UNIT));
        ShadowDialog.getLatestDialog().dismiss();
        idle();

        Engine.clearCalls();
        // Once the activity is finished, each show fails with a not-in-foreground error, and each
        // failure removes its ad, taking the count from 2 to 0.
        controller.get().finish();
        manager.showRewardedAd(TEST_UNIT);
        manager.showRewardedAd(TEST_UNIT);
        assertEquals("AdMobManager.onRewardedAdErrorCallback(6, The app is not in the foreground., 3)\n"
                + "AdMobManager.onRewardedAdErrorCallback(6, The app is not in the foreground., 3)\n", Engine.calls());
        assertEquals(0, manager.getRewardedAdQuantity(TEST_UNIT));
    }

    @Test
    public void privacySettingsReachTheSdk() {
        manager.configure(true, "device-1");
        manager.setUnderAge(true);
        // Together, configure and setUnderAge set the test device ids and both the child-directed
        // and under-age tags in the SDK's request configuration.
        RequestConfiguration configuration = MobileAds.getRequestConfiguration();
        assertEquals(List.of("device-1"), configuration.getTestDeviceIds());
        assertEquals(RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE, configuration.getTagForChildDirectedTreatment());
        assertEquals(RequestConfiguration.TAG_FOR_UNDER_AGE_OF_CONSENT_TRUE, configuration.getTagForUnderAgeOfConsent());

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(controller.get());
        // Do-not-sell is stored as gad_rdp in the default shared preferences, 1 for true and 0 for
        // false. AdMobAdapter writes the same key, so the two share one setting.
        manager.setDoNotSell(true);
        assertEquals(1, preferences.getInt("gad_rdp", -1));
        new AdMobAdapter().setDoNotSell(false);
        assertEquals(0, preferences.getInt("gad_rdp", -1));
    }
}
