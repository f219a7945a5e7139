// Skeleton of a shrunk Moloco SDK class, only so the code that names it compiles.
package com.moloco.sdk.internal.bidtoken;

public class a_2 {
    public long a;
}
