// Skeleton of a shrunk third-party SDK class, only so the code that names it compiles.
package connection;

public class ConnectionHandler {
    public static <T> T handleServiceConnected(Object... args) {
        return null;
    }
}
