// Skeleton of a shrunk AndroidX library class, only so the code that names it compiles.
package androidx.emoji2.text;

public interface q_2 {
    default void f(Object... a) {
    }
    default <T> T getResult(Object... a) {
        return null;
    }
}
