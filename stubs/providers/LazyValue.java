// Skeleton of a shrunk lazy value holder, only so the code that names it compiles.
package providers;

public interface LazyValue {
    Object get();
}
