// Skeleton of a shrunk third-party SDK class, only so the code that names it compiles.
package messaging;

public class ApiTask {
    public ApiTask(Object... args) {
    }
}
