// Skeleton of a shrunk third-party SDK class, only so the code that names it compiles.
package components;

public class ComponentSet {
    public Object sixth;
    public Object first;
    public Object second;
    public Object fifth;
    public Object third;
    public Object fourth;
}
