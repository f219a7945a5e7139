// Skeleton of a shrunk third-party SDK class, only so the code that names it compiles.
package app.config;

public class ConfigReader {
    public static <T> T read(Object... args) {
        return null;
    }
}
