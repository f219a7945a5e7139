// Skeleton of a shrunk AndroidX library class, only so the code that names it compiles.
package androidx.appcompat.widget;

public class e1_2 extends androidx.core.content.res.ResourcesCompat.FontCallback {
    public void onFontRetrieved(android.graphics.Typeface typeface) {
    }

    public void onFontRetrievalFailed(int reason) {
    }
}
