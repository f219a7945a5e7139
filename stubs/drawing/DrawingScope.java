// Skeleton of a shrunk third-party SDK class, only so the code that names it compiles.
package drawing;

public class DrawingScope {
    public long size(Object... args) {
        return 0;
    }
    public void drawImage(Object... args) {
    }
}
