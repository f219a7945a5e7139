// Skeleton of a shrunk third-party SDK class, only so the code that names it compiles.
package flows;

public class FlowController {
    public FlowController(Object... args) {
    }
    public Object sixth;
    public Object second;
    public Object third;
    public Object fourth;
    public Object fifth;
    public Object seventh;
    public Object first;
}
