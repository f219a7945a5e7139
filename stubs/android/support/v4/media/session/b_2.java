// Skeleton of a shrunk third-party SDK class, only so the code that names it compiles.
package android.support.v4.media.session;

public class b_2 {
    public static android.os.Bundle e(Object callId, Object content) {
        return null;
    }
    public static <T> T x(Object... args) {
        return null;
    }

    public static boolean x(String codeVerifier) {
        return true;
    }
}
