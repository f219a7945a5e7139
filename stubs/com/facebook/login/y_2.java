// Stand-in for the Facebook SDK's login result: the token the login opened.
package com.facebook.login;

import com.facebook.AccessToken;

public final class y_2 {
    public final AccessToken a;

    public y_2(AccessToken token) {
        a = token;
    }
}
