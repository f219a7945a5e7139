// Skeleton of a shrunk third-party SDK class, only so the code that names it compiles.
package hsdp;

public class ReadyTask {
    public ReadyTask(Object... args) {
    }
}
