// Skeleton of a shrunk Google Mobile Ads SDK class, only so the code that names it compiles.
package ads_mobile_sdk;

public class rh0 {
    public void d(Object... a) {
    }
    public void b(Object... a) {
    }
    public void e(Object... a) {
    }
    public void a(Object... a) {
    }
    public void c(Object... a) {
    }
}
