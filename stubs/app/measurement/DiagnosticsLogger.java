// Skeleton of a shrunk third-party SDK class, only so the code that names it compiles.
package app.measurement;

public class DiagnosticsLogger {
    public app.measurement.DiagnosticsLogger verbose;
    public app.measurement.DiagnosticsLogger error;
    public app.measurement.DiagnosticsLogger debug;
    public app.measurement.DiagnosticsLogger warning;
    public app.measurement.DiagnosticsLogger info;
    public <T> T logValue(Object... args) {
        return null;
    }
    public <T> T logPair(Object... args) {
        return null;
    }
    public <T> T logTriple(Object... args) {
        return null;
    }
    public <T> T log(Object... args) {
        return null;
    }
}
