// Stand-in for the Facebook SDK's authentication token manager: the current token.
package com.facebook;

public final class i_2 {
    public static final Holder f = new Holder();

    public static final class Holder {
        private final i_2 m_manager = new i_2();

        public i_2 r() {
            return m_manager;
        }
    }

    public Object current;

    public void a(Object token, boolean save) {
        current = token;
    }
}
