// Skeleton of a shrunk third-party SDK class, only so the code that names it compiles.
package scrolling;

public class FlingBehavior {
    public android.widget.OverScroller scroller;

    public void scrollTo(Object parent, android.view.View child, int y) {
    }
}
