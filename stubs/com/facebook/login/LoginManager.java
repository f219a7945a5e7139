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
import com.facebook.AccessTokenManager;
import com.facebook.internal.CallbackManagerImpl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import if_.c_2;

public final class LoginManager {
    private static final long DAY = 24L * 60 * 60 * 1000;
    private static LoginManager s_manager;

    public final SharedPreferences sharedPreferences;
    private final Set<String> m_granted = new HashSet<>();
    private LoginClient.Request m_pending;

    public static synchronized LoginManager getInstance() {
        if (s_manager == null)
            s_manager = new LoginManager();
        return s_manager;
    }

    // Publish permissions are those that publish or manage.
    public static boolean isPublishPermission(String permission) {
        // Only these two prefixes count here, unlike the SDK, which also treats ads_management,
        // create_event and rsvp_event as publish permissions.
        return permission != null && (permission.startsWith("publish") || permission.startsWith("manage"));
    }

    private LoginManager() {
        sharedPreferences = FacebookSdk.getApplicationContext().getSharedPreferences("com.facebook.loginManager", Context.MODE_PRIVATE);
    }

    // Login with read permissions.
    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        startLogin(new c_2(activity), request(permissions));
    }

    // Login with publish permissions.
    public void logIn(Activity activity, tl.c_2 configuration) {
        startLogin(new c_2(activity), request(configuration.permissions));
    }

    private static LoginClient.Request request(Collection<String> permissions) {
        return new LoginClient.Request(LoginBehavior.DIALOG_ONLY, new HashSet<>(permissions), null, FacebookSdk.getApplicationId(),
                UUID.randomUUID().toString(), LoginTargetApp.FACEBOOK, null, null, null, null);
    }

    public void startLogin(c_2 activity, LoginClient.Request request) {
        m_pending = request;
        Intent intent = new Intent("facebook.LOGIN");
        intent.putStringArrayListExtra("permissions", new ArrayList<>(request.permissions));
        intent.putExtra("auth_type", request.authType);
        // The intent is started without a check, unlike the SDK, which throws a FacebookException
        // when its login activity cannot be started.
        activity.startActivityForResult(intent, CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode());
    }

    // The login screen's answer: an "error" extra fails, RESULT_OK logs in, anything else cancels.
    boolean onActivityResult(int resultCode, Intent data, FacebookCallback<LoginResult> callback) {
        LoginClient.Request request = m_pending;
        m_pending = null;
        if (data != null && data.hasExtra("error")) {
            callback.onError(new FacebookException(data.getStringExtra("error")));
        } else if (resultCode != Activity.RESULT_OK || request == null) {
            callback.onCancel();
        } else {
            m_granted.addAll(request.permissions);
            long now = System.currentTimeMillis();
            // The token's values are fixed here: the user is test_user, no permission is declined,
            // and expiry falls sixty days and data access expiry ninety days after login, where
            // the SDK takes them from the login answer.
            AccessToken token = new AccessToken(UUID.randomUUID().toString(), request.applicationId, "test_user",
                    new HashSet<>(m_granted), new HashSet<String>(), new HashSet<String>(), "test_user_login",
                    new Date(now + 60 * DAY), new Date(now), new Date(now + 90 * DAY), "facebook");
            AccessTokenManager.Companion.getInstance().setCurrentAccessToken(token, true);
            sharedPreferences.edit().putBoolean("express_login_allowed", true).apply();
            callback.onSuccess(new LoginResult(token));
        }
        return true;
    }
}
