// Skeleton of a shrunk third-party SDK class, only so the code that names it compiles.
package backoff;

public class BaseDelayFunction implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public BaseDelayFunction(Object... args) {
    }
    public Object invoke(Object context, Object retries) {
        return 0L;
    }
}
