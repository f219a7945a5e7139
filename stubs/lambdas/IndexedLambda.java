// Skeleton of a shrunk third-party SDK class, only so the code that names it compiles.
package lambdas;

public class IndexedLambda {
    public IndexedLambda(Object... args) {
    }
}
