// Skeleton of a shrunk third-party SDK class, only so the code that names it compiles.
package analytics;

public class UploadController {
    public void checkOnThread(Object... a) {
    }
    public void checkInitialized(Object... a) {
    }
    public analytics.UploadController getDatabase(Object... a) {
        return null;
    }
    public <T> T createQueuedBatch(Object... a) {
        return null;
    }
    public Object context;
    public void deleteQueuedBatch(Object... a) {
    }
    public void incrementRetryCount(Object... a) {
    }
    public <T> T query(Object... a) {
        return null;
    }
    public <T> T update(Object... a) {
        return null;
    }
}
