// Stand-in for the App Center SDK's preferences: set at the core's start.
package prefs;

import android.content.SharedPreferences;

public class SharedPrefs {
    public static SharedPreferences preferences;
}
