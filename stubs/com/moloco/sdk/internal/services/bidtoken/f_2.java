// Skeleton of a shrunk Moloco SDK class, only so the code that names it compiles.
package com.moloco.sdk.internal.services.bidtoken;

public class f_2 {
    public <T> T K(Object... a) {
        return null;
    }
    public f_2(Object... a) {
    }
    public Object b_4;
}
