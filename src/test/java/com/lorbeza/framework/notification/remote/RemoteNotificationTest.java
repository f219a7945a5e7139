/*
 * Robolectric tests of RemoteNotification's push registration and of its check for Google Play
 * services. register() installs a Play services package on the shadow package manager and calls
 * initialize. It then runs the RegistrationIntentService that initialize started by calling it
 * directly, since Robolectric only queues started services. Each outcome is read from the last
 * line logged under the Engine tag, and whether the activity stays paused during registration
 * decides which line comes last.
 */
package com.lorbeza.framework.notification.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.preference.PreferenceManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lorbeza.engine.application.ActivityManager;
import com.lorbeza.engine.application.GameActivity;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class RemoteNotificationTest {
    // LocalBroadcastManager keeps its instance, bound to the application of the test that made it
    // (whose preferences the receiver reads), in a static field that outlives the test.
    @Before
    public void forgetLocalBroadcastManager() throws Exception {
        Field instance = LocalBroadcastManager.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        // Clearing the static field makes the next getInstance build a new manager for the current
        // test's application.
        instance.set(null, null);
    }

    private static String lastTrace() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Engine");
        // Throws if nothing was logged under Engine; the last entry is the outcome of the latest
        // step.
        return logs.get(logs.size() - 1).msg;
    }

    // Starts the game with Play services installed, initializes the notifications and runs the
    // registration service that initialize started; the activity is paused and resumed between.
    private static void register(String senderId, boolean pausedWhileRegistering) {
        ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).setup();
        GameActivity activity = controller.get();
        PackageInfo playServices = new PackageInfo();
        playServices.packageName = "com.google.android.gms";
        shadowOf(activity.getPackageManager()).installPackage(playServices);
        RemoteNotification notification = new RemoteNotification();
        try {
            notification.initialize(activity, senderId);
            // getNextStartedService also removes the intent from the queue, and the intent must
            // name RegistrationIntentService.
            Intent intent = shadowOf(activity).getNextStartedService();
            assertEquals(RegistrationIntentService.class.getName(), intent.getComponent().getClassName());
            controller.pause();
            // With pausedWhileRegistering the activity stays paused while the service runs, which
            // changes what gets logged last.
            if (!pausedWhileRegistering)
                controller.resume();
            Robolectric.buildService(RegistrationIntentService.class, intent).create().get().onHandleIntent(intent);
            // Idling delivers whatever the service posted or broadcast to the main thread before
            // the caller reads the log.
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            controller.pause();
            ActivityManager.removeActivityStateListener(notification);
        }
    }

    @Test
    public void registrationReportsTheSentToken() {
        // A valid sender id makes the receiver log success and store the SENT_TOKEN_TO_SERVER flag
        // in the default preferences.
        register("123456789", false);
        assertEquals("BroadcastReceiver: Token is sent succes.", lastTrace());
        assertTrue(PreferenceManager.getDefaultSharedPreferences(ActivityManager.getActivity())
                .getBoolean(QuickstartPreferences.SENT_TOKEN_TO_SERVER, false));
    }

    @Test
    public void failedRegistrationIsReportedOnlyWhileResumed() {
        // An empty sender id fails registration. While resumed, the receiver's Token not sent line
        // is last; while paused, the service's INVALID_SENDER line is last, so the receiver logged
        // nothing.
        register("", false);
        assertEquals("BroadcastReceiver: Token not sent.", lastTrace());

        register("", true);
        assertEquals("RegistrationIntentService: token request failed: INVALID_SENDER", lastTrace());
    }

    @Test
    public void missingPlayServicesOffersTheirStorePage() {
        GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        RemoteNotification notification = new RemoteNotification();
        try {
            // No Play services package is installed here, so no service starts and an alert dialog
            // is shown instead.
            notification.initialize(activity, "123456789");
            assertNull(shadowOf(activity).getNextStartedService());
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(dialog.isShowing());
            // The positive button opens the Play services store page for a result, using request
            // code 9000.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
            assertEquals(9000, started.requestCode);
            assertEquals("market://details?id=com.google.android.gms", started.intent.getDataString());
        } finally {
            ActivityManager.removeActivityStateListener(notification);
        }
    }
}
