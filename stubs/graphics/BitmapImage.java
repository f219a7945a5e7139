// Skeleton of a shrunk third-party SDK class, only so the code that names it compiles.
package graphics;

public class BitmapImage {
    public android.graphics.Bitmap bitmap;
}
