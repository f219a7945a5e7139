// Stand-in for the App Center SDK's result consumer.
package tasks;

public interface Consumer<T> {
    void accept(T value);
}
