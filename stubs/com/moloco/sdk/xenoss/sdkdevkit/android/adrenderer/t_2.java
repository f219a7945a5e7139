// Skeleton of a shrunk Moloco SDK class, only so the code that names it compiles.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer;

public interface t_2 {
    default void a(Object... a) {
    }
}
