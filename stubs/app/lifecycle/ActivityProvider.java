// Skeleton of a shrunk third-party SDK class, only so the code that names it compiles.
package app.lifecycle;

public class ActivityProvider {
    public android.app.Activity getCurrentActivity() {
        return null;
    }
}
