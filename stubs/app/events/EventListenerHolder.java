// Skeleton of a shrunk third-party SDK class, only so the code that names it compiles.
package app.events;

public class EventListenerHolder {
    public Object listener;

    public void sendEvent(String name, java.util.Map<String, Object> data) {
    }
    public EventListenerHolder(Object... args) {
    }
}
