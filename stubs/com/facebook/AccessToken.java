// Stand-in for the Facebook SDK's access token, with the fields the code reads, and the current token.
package com.facebook;

import java.util.Date;
import java.util.Set;

/**
 * Keeps a token's data in public final fields. The current token comes from AccessTokenManager's
 * single instance, and it counts as active only when it is set and its expiry is still ahead of
 * now.
 */
public final class AccessToken {
    // The expiry of a token that does not expire.
    public static final Date MAX_DATE = new Date(Long.MAX_VALUE);

    public final String token;
    public final String applicationId;
    public final String userId;
    public final Set<String> permissions;
    public final Set<String> declinedPermissions;
    public final Set<String> expiredPermissions;
    public final String source;
    public final Date expires;
    public final Date lastRefresh;
    public final Date dataAccessExpirationTime;
    public final String graphDomain;

    public AccessToken(String token, String applicationId, String userId, Set<String> permissions,
            Set<String> declinedPermissions, Set<String> expiredPermissions, String source, Date expires,
            Date lastRefresh, Date dataAccessExpiration, String graphDomain) {
        this.token = token;
        this.applicationId = applicationId;
        this.userId = userId;
        this.permissions = permissions;
        this.declinedPermissions = declinedPermissions;
        this.expiredPermissions = expiredPermissions;
        this.source = source;
        this.expires = expires;
        this.lastRefresh = lastRefresh;
        dataAccessExpirationTime = dataAccessExpiration;
        this.graphDomain = graphDomain;
    }

    public static AccessToken getCurrentAccessToken() {
        return AccessTokenManager.Companion.getInstance().currentAccessToken;
    }

    public static boolean isCurrentAccessTokenActive() {
        AccessToken token = getCurrentAccessToken();
        return token != null && new Date().before(token.expires);
    }
}
