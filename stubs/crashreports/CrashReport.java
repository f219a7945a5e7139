// Skeleton of a shrunk third-party SDK class, only so the code that names it compiles.
package crashreports;

public class CrashReport {
    public Object reportId;
}
