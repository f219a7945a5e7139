// Skeleton of a shrunk Moloco SDK class, only so the code that names it compiles.
package com.moloco.sdk.internal.services.bidtoken;

public class s_2 {
    public String a;

    public s_2(String token, String other, Object state) {
        this.a = token;
    }
}
