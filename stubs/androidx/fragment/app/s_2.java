// Skeleton of a shrunk unchecked exception (message, code).
package androidx.fragment.app;

public class s_2 extends RuntimeException {
    public s_2(String message, int code) {
        super(message);
    }

    public s_2(int code) {
        super(String.valueOf(code));
    }

    public s_2(int code, int kind) {
        super(String.valueOf(code));
    }
}
