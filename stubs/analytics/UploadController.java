// Skeleton of a shrunk third-party SDK class, only so the code that names it compiles.
package analytics;

public class UploadController {
    public void checkOnThread(Object... args) {
    }
    public void checkInitialized(Object... args) {
    }
    public analytics.UploadController getDatabase(Object... args) {
        return null;
    }
    public <T> T createQueuedBatch(Object... args) {
        return null;
    }
    public Object context;
    public void deleteQueuedBatch(Object... args) {
    }
    public void incrementRetryCount(Object... args) {
    }
    public <T> T query(Object... args) {
        return null;
    }
    public <T> T update(Object... args) {
        return null;
    }
}
