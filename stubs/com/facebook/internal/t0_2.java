// Stand-in for the Facebook SDK's dialog helpers: the web dialog intent of a call
// and the redirect activity check.
package com.facebook.internal;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public final class t0_2 {
    public static boolean t(Context context, String redirectUri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(redirectUri)).setPackage(context.getPackageName());
        return !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }

    public static void v(Context context, boolean required) {
    }

    public static void U(AppCall call, String action, Bundle params) {
        Intent intent = new Intent("facebook.WEB_DIALOG");
        n0_2.p(intent, call.getCallId().toString(), action, n0_2.l(), params);
        call.setRequestIntent(intent);
    }
}
