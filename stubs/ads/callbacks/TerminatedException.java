// Skeleton of a shrunk file-walk termination exception, named by RetryDelayFunction.
package ads.callbacks;

public class TerminatedException extends RuntimeException {
    public TerminatedException(java.io.File file, Object other, String reason) {
        super(String.valueOf(file));
    }
}
