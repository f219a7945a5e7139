// Skeleton of a shrunk Facebook SDK class, only so the code that names it compiles.
package com.facebook.login;

public class GetTokenLoginMethodHandler {
    public LoginClient loginClient;

    public void onComplete(LoginClient.Request request, android.os.Bundle result) {
    }
}
