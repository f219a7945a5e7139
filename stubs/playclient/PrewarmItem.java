// Skeleton of a shrunk third-party SDK class, only so the code that names it compiles.
package playclient;

public class PrewarmItem {
    public String packageName;
    public int mode;
    public String query;
    public java.util.Map<String, String> options;
}
