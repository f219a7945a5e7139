// Stand-in for the App Center SDK's debuggable flag (set from the app's flags at start).
package common;

public class MapListWrapper {
    public static boolean debuggable;
}
