// Skeleton of a shrunk Google Mobile Ads SDK class, only so the code that names it compiles.
package ads_mobile_sdk;

public class rh0 {
    public void d(Object... args) {
    }
    public void b(Object... args) {
    }
    public void e(Object... args) {
    }
    public void a(Object... args) {
    }
    public void c(Object... args) {
    }
}
