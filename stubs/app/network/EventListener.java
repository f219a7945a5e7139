// Skeleton of a shrunk third-party SDK class, only so the code that names it compiles.
package app.network;

public class EventListener {
    public void onEventOccurred(Object... args) {
    }
}
