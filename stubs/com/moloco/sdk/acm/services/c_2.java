// Skeleton of a shrunk Moloco SDK class, only so the code that names it compiles.
package com.moloco.sdk.acm.services;

public class c_2 {
    public c_2(Object... args) {
    }
}
