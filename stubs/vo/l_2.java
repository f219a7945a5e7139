// Stand-in for the Facebook SDK's current profile.
package vo;

public final class l_2 {
    public static Object current;

    public static void setCurrentProfile(Object profile) {
        current = profile;
    }
}
