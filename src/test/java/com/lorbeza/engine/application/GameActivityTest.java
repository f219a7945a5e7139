/*
 * Runs GameActivity under Robolectric in three separate tests. The first checks that lifecycle
 * events and activity results reach their listeners in order. The second checks
 * StringUtils.uuidToBase32. The third checks that closing a NativeObject is logged by the Engine
 * test double, which records calls as text.
 */
package com.lorbeza.engine.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.lorbeza.engine.os.NativeObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import engine.Engine;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
    @Test
    public void lifecycleAndResultsReachTheirListeners() {
        final List<String> events = new ArrayList<>();
        IActivityStateListener listener = new IActivityStateListener() {
            public void onStart() { events.add("start"); }
            public void onStop() { events.add("stop"); }
            public void onRestart() { events.add("restart"); }
            public void onPause() { events.add("pause"); }
            public void onResume() { events.add("resume"); }
            public void onDestroy() { events.add("destroy"); }
        };
        // The listener is registered statically on ActivityManager. It is removed in finally, so
        // later tests do not feed this list.
        ActivityManager.addActivityStateListener(listener);
        try {
            ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).setup();
            GameActivity activity = controller.get();
            // Setup makes the new activity the one that ActivityManager returns.
            assertEquals(activity, ActivityManager.getActivity());

            activity.addActivityResultCallback(7, (requestCode, resultCode, data) ->
                    events.add("result " + requestCode + " " + resultCode));
            Intent data = new Intent();
            // No callback is registered for request 8, so this result adds nothing to the events.
            activity.onActivityResult(8, Activity.RESULT_OK, data);
            activity.onActivityResult(7, Activity.RESULT_OK, data);

            controller.pause().stop().restart().resume().pause().stop().destroy();
            // Setup yields start then resume, because the listener has no create event. The result
            // for request 7 arrives while resumed, and Activity.RESULT_OK is -1. A restart is
            // followed by a start before the resume.
            assertEquals(List.of("start", "resume", "result 7 -1", "pause", "stop", "restart", "start",
                    "resume", "pause", "stop", "destroy"), events);
        } finally {
            ActivityManager.removeActivityStateListener(listener);
        }
    }

    @Test
    public void uuidToBase32ConvertsEachGroup() {
        // The expectation shows each group written in base 32 with no separators. 0x0000000a is
        // 10, which is "a". The three zero groups each give "0". 0x20 is 32, which is "10".
        assertEquals("a00010", StringUtils.uuidToBase32("0000000a-0000-0000-0000-000000000020"));
    }

    @Test
    public void nativeObjectCloseReachesTheEngine() {
        Robolectric.buildActivity(GameActivity.class).setup();
        Engine.clearCalls();
        // Handle 42 must appear in the logged close call.
        new NativeObject(42).close();
        assertTrue(Engine.calls(), Engine.calls().contains("NativeObject.close(42)"));
    }
}
