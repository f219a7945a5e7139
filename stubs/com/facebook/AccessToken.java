// Stand-in for the Facebook SDK's access token, with the fields the code reads.
package com.facebook;

import java.util.Date;
import java.util.Set;

public final class AccessToken {
    // The expiry of a token that does not expire.
    public static final Date l = new Date(Long.MAX_VALUE);

    public final String e;
    public final String h;
    public final String i;
    public final Set<String> b_4;
    public final Set<String> c;
    public final Set<String> d;
    public final String f;
    public final Date a;
    public final Date g;
    public final Date j;
    public final String k;

    public AccessToken(String token, String applicationId, String userId, Set<String> permissions,
            Set<String> declinedPermissions, Set<String> expiredPermissions, String source, Date expires,
            Date lastRefresh, Date dataAccessExpiration, String graphDomain) {
        e = token;
        h = applicationId;
        i = userId;
        b_4 = permissions;
        c = declinedPermissions;
        d = expiredPermissions;
        f = source;
        a = expires;
        g = lastRefresh;
        j = dataAccessExpiration;
        k = graphDomain;
    }
}
