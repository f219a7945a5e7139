/*
 * Walks RateAppManager's popup rules through one sequence of prompts. tryToShow(days) backdates
 * lastPrompt in the apprater preferences by that many days, resets the shadow dialog record and
 * calls tryToShowPopup. It returns the dialog shown, or null. The button clicked on each dialog
 * decides how long the next prompt waits, and once the store page has opened, prompts stay off
 * until the package's version code changes.
 */
package com.lorbeza.framework.rateapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.lorbeza.engine.application.GameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class RateAppManagerTest {
    private GameActivity activity;
    private RateAppManager manager;

    private AlertDialog tryToShow(long lastPromptDaysAgo) {
        activity.getSharedPreferences("apprater", 0).edit()
                .putLong("lastPrompt", System.currentTimeMillis() - lastPromptDaysAgo * 24 * 60 * 60 * 1000).commit();
        return tryToShow();
    }

    private AlertDialog tryToShow() {
        // The reset means a null result shows that this call showed nothing, not merely that no
        // dialog was ever shown.
        ShadowAlertDialog.reset();
        manager.tryToShowPopup("Rate us?", "Rate", "Later", "Not now");
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void popupFollowsItsDayRulesAndRatingWaitsForANewVersion() {
        activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        manager = new RateAppManager();
        manager.init(7, 30);

        // With init(7, 30), the neutral button makes the next prompt wait: nothing shows at 0 or 6
        // days, and it shows at 8. The negative button then holds it past 29 days, and it shows at
        // 31.
        click(tryToShow(), DialogInterface.BUTTON_NEUTRAL);
        assertNull(tryToShow());
        assertNull(tryToShow(6));
        click(tryToShow(8), DialogInterface.BUTTON_NEGATIVE);
        assertNull(tryToShow(29));
        click(tryToShow(31), DialogInterface.BUTTON_POSITIVE);

        Intent storePage = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, storePage.getAction());
        assertEquals("market://details?id=com.lorbeza.tmnt", storePage.getDataString());
        // After the positive button has opened the store page, no prompt shows even a year later.
        assertNull(tryToShow(365));

        // Raising the installed version code lets the popup show again.
        Shadows.shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                .setLongVersionCode(127012);
        assertNotNull(tryToShow(365));
    }
}
