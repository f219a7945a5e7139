// Skeleton of a shrunk third-party SDK class, only so the code that names it compiles.
package errors;

public class AdLoadError {
    public AdLoadError(Object... args) {
    }
}
