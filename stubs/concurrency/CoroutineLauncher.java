// Skeleton of a shrunk third-party SDK class, only so the code that names it compiles.
package concurrency;

public class CoroutineLauncher {
    public static void launchDefault(Object... args) {
    }
    public static void launch(Object... args) {
    }
}
