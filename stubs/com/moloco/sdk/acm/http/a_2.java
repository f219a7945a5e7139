// Skeleton of a shrunk Moloco SDK class, only so the code that names it compiles.
package com.moloco.sdk.acm.http;

public class a_2 {
    public Object isSuccess;
    public <T> T exceptionOrNull(Object... args) {
        return null;
    }
}
