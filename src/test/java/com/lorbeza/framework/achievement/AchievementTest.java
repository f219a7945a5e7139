/*
 * Tests Achievement, which reads achievement rows from AchievementsClient, reports them to the
 * engine as JSON through AchievementBase.onAchievementLoaded, updates them, and opens the
 * achievements screen from the activity. start builds a fresh GameActivity, seeds an incremental
 * row "steps" and a hidden one-step row "secret", and clears the engine call log. loaded runs
 * loadAchievements, drains the main looper so that the posted report runs, and returns the calls
 * it made.
 */
package com.lorbeza.framework.achievement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.os.Looper;

import com.lorbeza.engine.application.GameActivity;

import games.AchievementsClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import engine.Engine;

@RunWith(RobolectricTestRunner.class)
public class AchievementTest {
    /**
     * Kept so that a test can recreate the activity and deliver a result to the new instance.
     */
    private ActivityController<GameActivity> controller;
    private GameActivity activity;

    @Before
    public void start() {
        controller = Robolectric.buildActivity(GameActivity.class).setup();
        activity = controller.get();
        // Cleared before seeding, so that only the two rows below are present.
        AchievementsClient.get().rows.clear();
        AchievementsClient.get().rows.add(row("steps", 1, 1, 2, 5));
        AchievementsClient.get().rows.add(row("secret", 0, 2, 0, 0));
        Engine.clearCalls();
    }

    /**
     * The keys are the row columns Achievement reads; type, state and step counts are stored as
     * given.
     */
    private static ContentValues row(String id, int type, int state, int current, int total) {
        ContentValues row = new ContentValues();
        row.put("external_achievement_id", id);
        row.put("name", id + " title");
        row.put("description", id + " text");
        row.put("type", type);
        row.put("state", state);
        row.put("current_steps", current);
        row.put("total_steps", total);
        return row;
    }

    private static String loaded(Achievement achievement) {
        Engine.clearCalls();
        achievement.loadAchievements();
        // The load report is delivered on the main looper, so it appears in the log only after
        // idling.
        shadowOf(Looper.getMainLooper()).idle();
        return Engine.calls();
    }

    @Test
    public void loadAchievementsSendsTheirJson() {
        // Traced mapping: type 1 gives isIncremental true and type 0 gives false; state 2 gives
        // isHidden true, while state 1 leaves a row visible and locked. The non-incremental row
        // reports 0 of 1 steps even though its stored totals are 0 and 0.
        assertTrue(loaded(new Achievement()).contains("AchievementBase.onAchievementLoaded(true, ["
                + "{\"id\":\"steps\",\"title\":\"steps title\",\"description\":\"steps text\",\"isIncremental\":true,"
                + "\"currentSteps\":2,\"totalSteps\":5,\"isHidden\":false,\"isUnlocked\":false},"
                + "{\"id\":\"secret\",\"title\":\"secret title\",\"description\":\"secret text\",\"isIncremental\":false,"
                + "\"currentSteps\":0,\"totalSteps\":1,\"isHidden\":true,\"isUnlocked\":false}])"));
    }

    @Test
    public void updateAchievementUnlocksOneStepOnesAndSetsStepsOfOthers() {
        Achievement achievement = new Achievement();
        // The one-step row is unlocked and no longer hidden. The incremental row, set to 4 of 5,
        // stays locked, as the checks below show.
        achievement.updateAchievement("secret", 0, 1, 1);
        achievement.updateAchievement("steps", 2, 4, 5);
        String calls = loaded(achievement);
        assertTrue(calls, calls.contains("\"currentSteps\":4,\"totalSteps\":5,\"isHidden\":false,\"isUnlocked\":false"));
        assertTrue(calls, calls.contains("\"id\":\"secret\",\"title\":\"secret title\",\"description\":\"secret text\","
                + "\"isIncremental\":false,\"currentSteps\":0,\"totalSteps\":1,\"isHidden\":false,\"isUnlocked\":true"));
    }

    @Test
    public void showAchievementsStartsTheScreenAndItsReconnectResultDisconnects() {
        Achievement achievement = new Achievement();
        achievement.showAchievements();
        shadowOf(Looper.getMainLooper()).idle();
        // The screen is opened for a result, with request code 9010 and the action
        // games.SHOW_ACHIEVEMENTS.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(9010, started.requestCode);
        assertEquals("games.SHOW_ACHIEVEMENTS", started.intent.getAction());

        // A cancelled result leaves the client connected.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        assertTrue(achievement.getGoogleClient().isConnectedToSystem());
        achievement.showAchievements();
        shadowOf(Looper.getMainLooper()).idle();
        // The second opening is read with getNextStartedActivity. A result code of 10001
        // disconnects the client, and after that a load reports nothing to the engine.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), 10001, null);
        assertFalse(achievement.getGoogleClient().isConnectedToSystem());
        assertFalse(loaded(achievement).contains("onAchievementLoaded"));
    }

    @Test
    public void resultAfterARecreateReachesTheCallback() {
        Achievement achievement = new Achievement();
        achievement.showAchievements();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // The result is delivered to the recreated activity, not the one that opened the screen,
        // and it still reaches the callback.
        GameActivity recreated = controller.recreate().get();
        shadowOf(recreated).receiveResult(started.intent, 10001, null);
        assertFalse(achievement.getGoogleClient().isConnectedToSystem());
    }

    @Test
    public void authenticatePlayerAnswersUnavailable() {
        // No looper idle is needed: the unavailable answer is reported at once, as part of the
        // call.
        new Achievement().authenticatePlayer();
        assertTrue(Engine.calls().contains("AchievementBase.onAuthentificationComplete(false, "
                + "GoogleAchievement : Google Client API is currently unavailable)"));
    }
}
