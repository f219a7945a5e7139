/*
 * Checks under Robolectric that AndroidSdkUtils reports the same extension version that
 * SdkExtensions gives for API level 30. It also checks that the exit-reason list it returns is
 * capped.
 */
package com.lorbeza.engine.application;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ApplicationExitInfo;
import android.content.Context;
import android.os.ext.SdkExtensions;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AndroidSdkUtilsTest {
    @Test
    public void reportsTheExtensionVersionAndAtMostSixteenExitReasons() {
        GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        assertEquals(SdkExtensions.getExtensionVersion(30), AndroidSdkUtils.getSdkExtensionVersion());

        android.app.ActivityManager activityManager =
                (android.app.ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        // Twenty crash exits are recorded with pids 1 to 20, which is more than the cap allows.
        // The assertion of 16 therefore shows that four are left out.
        for (int pid = 1; pid <= 20; pid++)
            shadowOf(activityManager).addApplicationExitInfo(activity.getPackageName(), pid,
                    ApplicationExitInfo.REASON_CRASH, 1);
        List<?> reasons = AndroidSdkUtils.getProcessExitReasons(activityManager);
        assertEquals(16, reasons.size());
    }
}
