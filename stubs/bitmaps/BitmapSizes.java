// Skeleton of a shrunk third-party SDK class, only so the code that names it compiles.
package bitmaps;

public class BitmapSizes {
    public static int allocationByteCount(Object... args) {
        return 0;
    }
}
