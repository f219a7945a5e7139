// Skeleton of a shrunk third-party SDK class, only so the code that names it compiles.
package playservice;

public class HpoaService extends playservice.HpoaProxy {
}
