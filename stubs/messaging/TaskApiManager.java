// Skeleton of a shrunk third-party SDK class, only so the code that names it compiles.
package messaging;

public class TaskApiManager {
    public static <T> T getInstance(Object... args) {
        return null;
    }
    public int nextRequestId;
    public <T> T submit(Object... args) {
        return null;
    }
}
