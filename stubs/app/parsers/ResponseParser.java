// Skeleton of a shrunk third-party SDK class, only so the code that names it compiles.
package app.parsers;

public class ResponseParser {
    public ResponseParser(Object... args) {
    }
}
