/*
 * Checks that each CrashlyticsManager call reaches FirebaseCrashlytics.getInstance(): the last log
 * line, the last recorded error, the user id, and a custom key of each value type.
 */
package com.lorbeza.framework.crashlytics;

import static org.junit.Assert.assertEquals;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lorbeza.engine.application.GameActivity;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CrashlyticsManagerTest {
    @Test
    public void reportsReachCrashlytics() {
        Robolectric.buildActivity(GameActivity.class).setup();
        CrashlyticsManager manager = new CrashlyticsManager();
        manager.log("level 3 loaded");
        manager.recordError("save failed");
        manager.setUserId("player-7");
        manager.setCustomKey("music", true);
        manager.setCustomKey("ratio", 0.5);
        manager.setCustomKey("volume", 0.25f);
        manager.setCustomKey("level", 3);
        manager.setCustomKey("hero", "Leo");

        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
        assertEquals("level 3 loaded", crashlytics.getLogs().get(crashlytics.getLogs().size() - 1));
        Throwable error = crashlytics.getRecordedExceptions().get(crashlytics.getRecordedExceptions().size() - 1);
        assertEquals("save failed", error.getMessage());
        // recordError builds its error with a single stack frame, whose method name is the
        // message.
        assertEquals(1, error.getStackTrace().length);
        assertEquals("save failed", error.getStackTrace()[0].getMethodName());
        assertEquals("player-7", crashlytics.getUserId());
        // Each key keeps its value type, so 0.25f must stay a Float and 0.5 a Double for this map
        // comparison to succeed.
        assertEquals(Map.of("music", true, "ratio", 0.5, "volume", 0.25f, "level", 3, "hero", "Leo"),
                crashlytics.getCustomKeys());
    }
}
