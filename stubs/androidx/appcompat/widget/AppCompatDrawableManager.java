// Skeleton of AndroidX's AppCompatDrawableManager as the shrunk code calls it (a member the served AAR hides).
package androidx.appcompat.widget;

public class AppCompatDrawableManager {
    public static AppCompatDrawableManager get() {
        return new AppCompatDrawableManager();
    }

    public android.graphics.drawable.Drawable getDrawable(android.content.Context context, int resourceId, boolean failIfNotKnown) {
        return null;
    }
}
