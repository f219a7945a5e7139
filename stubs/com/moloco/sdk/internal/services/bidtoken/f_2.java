// Skeleton of a shrunk Moloco SDK class, only so the code that names it compiles.
package com.moloco.sdk.internal.services.bidtoken;

public class f_2 {
    public <T> T K(Object... args) {
        return null;
    }
    public f_2(Object... args) {
    }
    public Object b_4;
}
