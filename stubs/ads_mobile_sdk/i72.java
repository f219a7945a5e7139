// Skeleton of a shrunk Google Mobile Ads SDK class, only so the code that names it compiles.
package ads_mobile_sdk;

public class i72 {
    public static void a(Object... args) {
    }
}
