// Skeleton of a shrunk Moloco SDK class, only so the code that names it compiles.
package com.moloco.sdk.internal.bidtoken;

public class b_2 {
    public b_2(Object token, Object continuation) {
    }
}
