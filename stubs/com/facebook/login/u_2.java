// Stand-in for the Facebook SDK's login result handler: hands the login screen's
// answer to the login manager with the callback.
package com.facebook.login;

import android.content.Intent;

import com.facebook.FacebookCallback;
import com.facebook.internal.h_2;

public final class u_2 implements h_2 {
    private final LoginManager m_manager;
    private final FacebookCallback<LoginResult> m_callback;

    public u_2(LoginManager manager, FacebookCallback<LoginResult> callback) {
        m_manager = manager;
        m_callback = callback;
    }

    @Override
    public boolean a(Intent data, int resultCode) {
        return m_manager.onActivityResult(resultCode, data, m_callback);
    }
}
