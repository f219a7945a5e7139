// Skeleton of a shrunk Google Mobile Ads SDK class, only so the code that names it compiles.
package ads_mobile_sdk;

public class g43 {
    public g43 a;
    public g43 c;
    public java.util.concurrent.atomic.AtomicReference<String> f;

    public Object a(Object request) {
        return null;
    }

    public void a(int code, long elapsed, Throwable error) {
    }
}
