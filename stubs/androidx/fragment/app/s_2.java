// Skeleton of a shrunk unchecked exception (message, code).
package androidx.fragment.app;

public class s_2 extends RuntimeException {
    public s_2(String message, int code) {
        super(message);
    }
}
