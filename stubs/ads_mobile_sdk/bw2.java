// Skeleton of a shrunk third-party SDK class, only so the code that names it compiles.
package ads_mobile_sdk;

public class bw2 {
    public static void a(Object... args) {
    }
}
