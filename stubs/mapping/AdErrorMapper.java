// Skeleton of a shrunk third-party SDK class, only so the code that names it compiles.
package mapping;

public class AdErrorMapper {
    public static Object toShowError(Object... args) {
        return null;
    }
}
