// Skeleton of a shrunk Facebook SDK class, only so the code that names it compiles.
package com.facebook.login;

public class GetTokenLoginMethodHandler {
    public void onComplete(Object... a) {
    }
    public Object loginClient;
}
