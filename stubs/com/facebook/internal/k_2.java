// Stand-in for the Facebook SDK's custom tab helpers: the browser that offers
// custom tabs, if any, and the redirect address.
package com.facebook.internal;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.facebook.FacebookSdk;

import java.util.List;

public final class k_2 {
    public static String c() {
        Context context = FacebookSdk.getApplicationContext();
        List<ResolveInfo> services = context.getPackageManager().queryIntentServices(new Intent("android.support.customtabs.action.CustomTabsService"), 0);
        return services.isEmpty() ? null : services.get(0).serviceInfo.packageName;
    }

    public static String d() {
        return FacebookSdk.getApplicationContext().getPackageName() + "://authorize";
    }
}
