// Skeleton of a shrunk Material Components library class, only so the code that names it compiles.
package com.google.android.material.appbar;

public class AppBarLayout extends android.widget.LinearLayout {
    public boolean l;

    public AppBarLayout(android.content.Context context) {
        super(context);
    }

    public void f(int offset) {
    }

    public int g(int offset) {
        return offset;
    }

    public static class BaseBehavior extends scrolling.FlingBehavior {
        public void B(Object parent, AppBarLayout layout) {
        }

        public static int y(Object parent) {
            return 0;
        }
    }
}
