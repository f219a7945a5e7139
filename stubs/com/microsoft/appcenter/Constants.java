// Stand-in for the App Center SDK's constants: whether the app is debuggable (set from the app's flags at start).
package com.microsoft.appcenter;

public class Constants {
    public static boolean APPLICATION_DEBUGGABLE;
}
