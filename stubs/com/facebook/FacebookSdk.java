// Stand-in for the Facebook SDK's settings: the app's context, the application id
// and client token from the manifest's meta-data, and the data processing options it is given.
package com.facebook;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.lorbeza.engine.application.ActivityManager;

/**
 * Reads the application id and client token from the manifest meta-data on every call, giving null
 * when they are absent. The context comes from ActivityManager's activity, and the data processing
 * options are kept in static fields.
 */
public final class FacebookSdk {
    public static String[] dataProcessingOptions = new String[0];
    public static int dataProcessingCountry;
    public static int dataProcessingState;

    public static Context getApplicationContext() {
        return ActivityManager.getActivity().getApplication();
    }

    public static String getApplicationId() {
        return metaData("com.facebook.sdk.ApplicationId");
    }

    public static String getClientToken() {
        return metaData("com.facebook.sdk.ClientToken");
    }

    public static void setDataProcessingOptions(String[] options, int country, int state) {
        dataProcessingOptions = options;
        dataProcessingCountry = country;
        dataProcessingState = state;
    }

    private static String metaData(String name) {
        Context context = getApplicationContext();
        try {
            Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            return metaData == null ? null : metaData.getString(name);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
