// Stand-in for the Facebook SDK's share result helpers: hands a dialog's activity
// result to its result processor and logs the share dialog outcome.
package com.facebook.appevents;

import android.content.Intent;
import android.os.Bundle;

import androidx.compose.ui.platform.o1;

import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.internal.AppCall;
import com.facebook.UserSettingsManager;

public final class j {
    // No data cancels, an "error_message" extra fails, other extras are the dialog's results.
    public static boolean x(int requestCode, Intent data, o1 processor) {
        AppCall call = AppCall.finishPending(requestCode);
        if (call == null)
            return false;
        if (data == null)
            processor.L(call);
        else if (data.hasExtra("error_message"))
            processor.O(call, new FacebookException(data.getStringExtra("error_message")));
        else
            processor.P(call, data.getExtras());
        return true;
    }

    public static void B(String outcome, String errorMessage) {
        Bundle params = new Bundle();
        params.putString("fb_share_dialog_outcome", outcome);
        if (errorMessage != null)
            params.putString("error_message", errorMessage);
        if (UserSettingsManager.getAutoLogAppEventsEnabled())
            new q_2(FacebookSdk.getApplicationContext(), null, null).h(params, "fb_share_dialog_result");
    }

    public static java.util.HashMap A(Object json) {
        return null;
    }
}
