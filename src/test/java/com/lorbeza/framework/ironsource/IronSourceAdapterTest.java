/*
 * Checks that IronSourceAdapter forwards activity pause and resume, and its three privacy setters,
 * to the IronSource library. It does this by reading, in order, the messages logged under the
 * IronSource tag. The finally block removes the adapter from ActivityManager's listeners so later
 * tests don't drive it.
 */
package com.lorbeza.framework.ironsource;

import static org.junit.Assert.assertEquals;

import com.lorbeza.engine.application.ActivityManager;
import com.lorbeza.engine.application.GameActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class IronSourceAdapterTest {
    @Test
    public void lifecycleAndPrivacyReachIronSource() {
        ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).setup();
        IronSourceAdapter adapter = new IronSourceAdapter();
        try {
            // The adapter is made after setup(), so only this pause and this resume are logged,
            // each with the activity's class name.
            controller.pause().resume();
            adapter.setUserConsent(true);
            adapter.setUnderAge(true);
            adapter.setDoNotSell(false);
            List<String> log = new ArrayList<>();
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("IronSource"))
                log.add(item.msg);
            assertEquals(List.of("onPause com.lorbeza.engine.application.GameActivity", "onResume com.lorbeza.engine.application.GameActivity",
                    "setConsent true", "setMetaData is_child_directed=true", "setMetaData do_not_sell=false"), log);
        } finally {
            ActivityManager.removeActivityStateListener(adapter);
        }
    }
}
