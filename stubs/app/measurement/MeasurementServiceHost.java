// Skeleton of a shrunk third-party SDK class, only so the code that names it compiles.
package app.measurement;

public interface MeasurementServiceHost {
    boolean finishStartId(int startId);
    void completeWakefulIntent(android.content.Intent intent);
}
