// Skeleton of a shrunk third-party SDK class, only so the code that names it compiles.
package flows;

public class StateFlows {
    public static kotlinx.coroutines.flow.StateFlow<Object> create(Object... args) {
        return null;
    }
}
