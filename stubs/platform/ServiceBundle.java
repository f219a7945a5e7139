// Skeleton of a shrunk third-party SDK class, only so the code that names it compiles.
package platform;

public class ServiceBundle {
    public ServiceBundle(Object... args) {
    }
    public Object application;
    public Object appBinding;
    public Object config;
    public Object platform;
}
