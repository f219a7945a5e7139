// Stand-in for the Facebook SDK's authentication token manager: the current token.
package com.facebook;

/**
 * Keeps the current authentication token only in memory, and ignores the save flag.
 */
public final class AuthenticationTokenManager {
    public static final Holder Companion = new Holder();

    public static final class Holder {
        private final AuthenticationTokenManager m_manager = new AuthenticationTokenManager();

        public AuthenticationTokenManager getInstance() {
            return m_manager;
        }
    }

    public Object currentAuthenticationToken;

    public void setCurrentAuthenticationToken(Object token, boolean save) {
        currentAuthenticationToken = token;
    }
}
