// Skeleton of a shrunk Facebook SDK class, only so the code that names it compiles.
package com.facebook.appevents;

public interface q_2 {
    default void h(Object... a) {
    }
}
