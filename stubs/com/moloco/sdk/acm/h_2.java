// Skeleton of a shrunk Moloco SDK class, only so the code that names it compiles.
package com.moloco.sdk.acm;

public class h_2 {
    public h_2(String name) {
    }
}
