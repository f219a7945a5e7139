// Skeleton of a shrunk Airship SDK class, only so the code that names it compiles.
package com.urbanairship;

public interface t_2 {
    default void a(Object... a) {
    }
    default void e(Object... a) {
    }
}
