// Skeleton of a shrunk Google Mobile Ads SDK class, only so the code that names it compiles.
package ads_mobile_sdk;

public class v52 {
    public Object a;

    public void executeOnExecutor(java.util.concurrent.Executor executor) {
    }
}
