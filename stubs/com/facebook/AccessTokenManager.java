// Stand-in for the Facebook SDK's access token manager: keeps the current token
// and refreshes it.
package com.facebook;

import java.util.Date;

public final class AccessTokenManager {
    static final long DAY = 24L * 60 * 60 * 1000;

    public static final Holder Companion = new Holder();

    public static final class Holder {
        private AccessTokenManager m_manager;

        public synchronized AccessTokenManager getInstance() {
            if (m_manager == null)
                m_manager = new AccessTokenManager();
            return m_manager;
        }
    }

    public AccessToken currentAccessToken;

    public void setCurrentAccessToken(AccessToken token, boolean save) {
        currentAccessToken = token;
    }

    // A refresh needs the app's client token; it gives the current token a new 60-day expiry.
    public void refreshCurrentAccessToken() {
        if (FacebookSdk.getClientToken() == null)
            throw new FacebookException("No client token: the access token cannot be refreshed");
        AccessToken t = currentAccessToken;
        if (t != null)
            setCurrentAccessToken(new AccessToken(t.token, t.applicationId, t.userId, t.permissions, t.declinedPermissions, t.expiredPermissions, t.source, new Date(System.currentTimeMillis() + 60 * DAY), new Date(), t.dataAccessExpirationTime, t.graphDomain), true);
    }
}
