// Skeleton of a shrunk third-party SDK class, only so the code that names it compiles.
package state;

public class StateHolder {
    public StateHolder(Object... args) {
    }
}
