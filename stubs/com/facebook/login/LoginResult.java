// Stand-in for the Facebook SDK's login result: the token the login opened.
package com.facebook.login;

import com.facebook.AccessToken;

public final class LoginResult {
    public final AccessToken accessToken;

    public LoginResult(AccessToken token) {
        accessToken = token;
    }
}
