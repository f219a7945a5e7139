// Stand-in for the Facebook SDK's access token accessors: the current token.
package auth;

import com.facebook.AccessToken;
import com.facebook.g_2;

import java.util.Date;

public final class AccessTokens {
    public static AccessToken current() {
        return g_2.f.i().c;
    }

    public static boolean isCurrentActive() {
        AccessToken token = current();
        return token != null && new Date().before(token.a);
    }
}
