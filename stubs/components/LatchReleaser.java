// Skeleton of a shrunk Firebase listener that opens a latch, only so the code that names it compiles.
package components;

public class LatchReleaser implements com.google.android.gms.tasks.OnCompleteListener<Object> {
    public LatchReleaser(Object... args) {
    }

    public void onComplete(com.google.android.gms.tasks.Task<Object> task) {
    }
}
