// Stand-in for the Facebook SDK's request codes of its activities.
package com.facebook.internal;

public enum i_2 {
    Login(0),
    Share(1),
    GameRequest(4);

    private final int m_offset;

    i_2(int offset) {
        m_offset = offset;
    }

    public int a() {
        return 64206 + m_offset;
    }
}
