// Skeleton of a shrunk third-party SDK class, only so the code that names it compiles.
package app.service;

public class ServiceHolder {
    public Object service;

    public void post(Object task) {
    }
}
