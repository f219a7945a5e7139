// Skeleton of the Facebook SDK's custom tab activity: the extras of its intent.
package com.facebook;

import android.app.Activity;

public class CustomTabMainActivity extends Activity {
    public static final String c = "CustomTabMainActivity.action";
    public static final String d = "CustomTabMainActivity.params";
    public static final String e = "CustomTabMainActivity.package";
}
