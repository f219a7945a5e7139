// Skeleton of a shrunk third-party SDK class, only so the code that names it compiles.
package threads;

public class NamedThreadFactory implements java.util.concurrent.ThreadFactory {
    public NamedThreadFactory(Object... args) {
    }
    public Thread newThread(Runnable r) {
        return new Thread(r);
    }
}
