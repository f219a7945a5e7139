// Skeleton of a shrunk Google Mobile Ads SDK class, only so the code that names it compiles.
package ads_mobile_sdk;

public class m6_2 {
    public static m6_2 d;
    public boolean a;
    public boolean b;
    public m6_2 c;

    public boolean a() {
        return false;
    }

    public void a(boolean focused) {
    }
}
