// Stand-in for the Facebook SDK's access token manager: keeps the current token
// and refreshes it.
package com.facebook;

import java.util.Date;

public final class g_2 {
    static final long DAY = 24L * 60 * 60 * 1000;

    public static final Holder f = new Holder();

    public static final class Holder {
        private g_2 m_manager;

        public synchronized g_2 i() {
            if (m_manager == null)
                m_manager = new g_2();
            return m_manager;
        }
    }

    public AccessToken c;

    public void d(AccessToken token, boolean save) {
        c = token;
    }

    // A refresh needs the app's client token; it gives the current token a new 60-day expiry.
    public void a() {
        if (FacebookSdk.getClientToken() == null)
            throw new FacebookException("No client token: the access token cannot be refreshed");
        AccessToken t = c;
        if (t != null)
            d(new AccessToken(t.e, t.h, t.i, t.b_4, t.c, t.d, t.f, new Date(System.currentTimeMillis() + 60 * DAY), new Date(), t.j, t.k), true);
    }
}
