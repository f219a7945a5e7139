// Skeleton of a shrunk third-party SDK class, only so the code that names it compiles.
package ads_mobile_sdk;

public class o01 {
    public java.util.concurrent.atomic.AtomicBoolean b;
    public kotlinx.coroutines.CancellableContinuation<kotlin.Unit> a;
}
