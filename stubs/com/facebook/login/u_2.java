// Stand-in for the Facebook SDK's login result handler: hands the login screen's
// answer to the login manager with the callback.
package com.facebook.login;

import android.content.Intent;

import com.facebook.FacebookCallback;
import com.facebook.internal.h_2;

public final class u_2 implements h_2 {
    private final x_2 m_manager;
    private final FacebookCallback<y_2> m_callback;

    public u_2(x_2 manager, FacebookCallback<y_2> callback) {
        m_manager = manager;
        m_callback = callback;
    }

    @Override
    public boolean a(Intent data, int resultCode) {
        return m_manager.g(resultCode, data, m_callback);
    }
}
