// Skeleton of a shrunk Google Mobile Ads SDK class, only so the code that names it compiles.
package ads_mobile_sdk;

public class xk2 {
    public xk2 a;

    public String r() {
        return null;
    }
}
