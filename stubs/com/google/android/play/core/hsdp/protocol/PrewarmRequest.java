// Skeleton of a shrunk Play Core library class, only so the code that names it compiles.
package com.google.android.play.core.hsdp.protocol;

public class PrewarmRequest {
    public PrewarmRequest(Object... args) {
    }
}
