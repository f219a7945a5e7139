// Skeleton of a shrunk Google Mobile Ads SDK class, only so the code that names it compiles.
package ads_mobile_sdk;

public class ew1 {
    public java.util.concurrent.atomic.AtomicBoolean d;
    public android.view.ViewGroup c;
}
