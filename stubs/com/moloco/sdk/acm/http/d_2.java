// Skeleton of a shrunk Moloco SDK class, only so the code that names it compiles.
package com.moloco.sdk.acm.http;

public class d_2 {
    public d_2(java.util.List<?> first, java.util.List<?> second) {
    }
}
