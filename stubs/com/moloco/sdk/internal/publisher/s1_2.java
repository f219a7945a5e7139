// Skeleton of a shrunk Moloco SDK class, only so the code that names it compiles.
package com.moloco.sdk.internal.publisher;

public class s1_2 {
    public com.moloco.sdk.internal.publisher.s1_2 k;
    public long a() {
        return 0;
    }
}
