// Skeleton of a shrunk third-party SDK class, only so the code that names it compiles.
package time;

public class TimeAmount {
    public TimeAmount(Object... args) {
    }
}
