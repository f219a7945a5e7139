// Skeleton of a shrunk third-party SDK class, only so the code that names it compiles.
package app.network;

public class RequestExecutor {
    public int execute(String name, String userId) {
        return 0;
    }
}
