// Stand-in for the Facebook SDK's login manager. The login screen is started for
// result; its answer grants the requested permissions to a local test user, who keeps them between
// logins as the service would, and opens a token that holds all of them.
package com.facebook.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.g_2;
import com.facebook.internal.i_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import if_.c_2;

public final class x_2 {
    private static final long DAY = 24L * 60 * 60 * 1000;
    private static x_2 s_manager;

    public final SharedPreferences a;
    private final Set<String> m_granted = new HashSet<>();
    private LoginClient.Request m_pending;

    public static synchronized x_2 a() {
        if (s_manager == null)
            s_manager = new x_2();
        return s_manager;
    }

    private x_2() {
        a = FacebookSdk.getApplicationContext().getSharedPreferences("com.facebook.loginManager", Context.MODE_PRIVATE);
    }

    // Login with read permissions.
    public void d(Activity activity, Collection<String> permissions) {
        f(new c_2(activity), request(permissions));
    }

    // Login with publish permissions.
    public void c(Activity activity, tl.c_2 configuration) {
        f(new c_2(activity), request(configuration.a));
    }

    private static LoginClient.Request request(Collection<String> permissions) {
        return new LoginClient.Request(m_2.DIALOG_ONLY, new HashSet<>(permissions), null, FacebookSdk.getApplicationId(),
                UUID.randomUUID().toString(), z_2.FACEBOOK, null, null, null, null);
    }

    public void f(c_2 activity, LoginClient.Request request) {
        m_pending = request;
        Intent intent = new Intent("facebook.LOGIN");
        intent.putStringArrayListExtra("permissions", new ArrayList<>(request.permissions));
        intent.putExtra("auth_type", request.authType);
        activity.startActivityForResult(intent, i_2.Login.a());
    }

    // The login screen's answer: an "error" extra fails, RESULT_OK logs in, anything else cancels.
    boolean g(int resultCode, Intent data, FacebookCallback<y_2> callback) {
        LoginClient.Request request = m_pending;
        m_pending = null;
        if (data != null && data.hasExtra("error")) {
            callback.onError(new FacebookException(data.getStringExtra("error")));
        } else if (resultCode != Activity.RESULT_OK || request == null) {
            callback.onCancel();
        } else {
            m_granted.addAll(request.permissions);
            long now = System.currentTimeMillis();
            AccessToken token = new AccessToken(UUID.randomUUID().toString(), request.applicationId, "test_user",
                    new HashSet<>(m_granted), new HashSet<String>(), new HashSet<String>(), "test_user_login",
                    new Date(now + 60 * DAY), new Date(now), new Date(now + 90 * DAY), "facebook");
            g_2.f.i().d(token, true);
            a.edit().putBoolean("express_login_allowed", true).apply();
            callback.onSuccess(new y_2(token));
        }
        return true;
    }
}
