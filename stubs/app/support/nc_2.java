// Skeleton of a shrunk third-party SDK class, only so the code that names it compiles.
package app.support;

public class nc_2 implements Runnable {
    public nc_2(Object... args) {
    }

    public void run() {
    }
}
