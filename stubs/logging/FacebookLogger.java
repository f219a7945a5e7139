// Skeleton of a shrunk third-party SDK class, only so the code that names it compiles.
package logging;

public class FacebookLogger {
    public <T> T trim(Object... args) {
        return null;
    }
    public FacebookLogger(Object... args) {
    }
}
