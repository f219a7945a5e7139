// Skeleton of a shrunk Play Core (HSDP) client holder, only so the code that names it compiles.
package hsdp;

public class HsdpClientHolder {
    public HsdpClientHolder connection;
    public Object service;
    public android.content.Context context;
    public static java.util.Map<Object, Object> activeOverlays;
    public java.util.Map<String, Object> targetPackages;
    public playclient.HpoaHolder hpoaHolder;

    public static <T> T updateState(Object... args) {
        return null;
    }
}
