// Skeleton of a shrunk third-party SDK class, only so the code that names it compiles.
package tasks;

public class CompositeTask {
    public void add(Object... args) {
    }
    public CompositeTask(Object... args) {
    }
}
