/*
 * Checks under Robolectric that VibrationController drives the default vibrator of the system
 * VibratorManager. The shadow of that vibrator records the requested duration and any cancel.
 */
package com.lorbeza.engine.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.VibratorManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVibrator;

@RunWith(RobolectricTestRunner.class)
public class VibrationControllerTest {
    @Test
    public void vibratesOnceForTheDurationAndCancels() {
        GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        ShadowVibrator vibrator = shadowOf(activity.getSystemService(VibratorManager.class).getDefaultVibrator());
        VibrationController controller = new VibrationController(7);
        controller.vibrate(300);
        assertTrue(vibrator.isVibrating());
        // The controller must pass the requested 300 on unchanged as the vibration length.
        assertEquals(300, vibrator.getMilliseconds());
        controller.cancel();
        assertTrue(vibrator.isCancelled());

        // A device without a vibrator is left alone.
        vibrator.setHasVibrator(false);
        controller.vibrate(100);
        // The earlier cancel already stopped the vibrator, so false here means vibrate(100)
        // started nothing new.
        assertFalse(vibrator.isVibrating());
    }
}
