// Skeleton of a shrunk third-party SDK class, only so the code that names it compiles.
package core;

public class KeyInfos {
    public static Object summarize(Object description) {
        return null;
    }
}
