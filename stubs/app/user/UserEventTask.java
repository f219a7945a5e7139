// Skeleton of a shrunk third-party SDK class, only so the code that names it compiles.
package app.user;

public class UserEventTask {
    public UserEventTask(Object... args) {
    }
}
