package com.lorbeza.framework.facebook;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import app.share.ShareCallbackHandler;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.appevents.q_2;
import com.facebook.AccessTokenManager;
import com.facebook.UserSettingsManager;
import com.facebook.login.LoginManager;
import com.facebook.share.Sharer;
import com.lorbeza.engine.application.GameActivity;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import engine.Engine;

@RunWith(RobolectricTestRunner.class)
public class FacebookWrapperTest {
    // The Graph API host is reached here on a local server; no test leaves this machine.
    static {
        try {
            // The factory can be installed only once per JVM, and a second call throws an Error.
            // The empty catch swallows it, so later test classes in the same JVM keep the first
            // handler. Returning null for every protocol but https leaves http and the rest to
            // their default handlers, which is how the redirected connection below gets opened.
            URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
                @Override
                protected URLConnection openConnection(URL url) throws IOException {
                    if (!"graph.facebook.com".equals(url.getHost()))
                        throw new IOException("tests reach no outside host");
                    // graph.port is read on each connection, not once, so the redirect follows the
                    // server that the current test's start() bound; the fallback 1 applies only
                    // before any start() has run. The file part keeps path and query, and that is
                    // what lastPath later records.
                    return new URL("http", "127.0.0.1", Integer.getInteger("graph.port", 1), url.getFile()).openConnection();
                }
            });
        } catch (Error alreadySet) {
        }
    }

    private GameActivity activity;
    private FacebookWrapper wrapper;
    private HttpServer server;
    /**
     * Both fields are volatile because the server's handler thread reads status and writes
     * lastPath while the test thread sets and reads them.
     */
    private volatile int status = 200;
    private volatile String lastPath;

    @Before
    public void start() throws IOException {
        activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        // Port 0 lets the system pick a free port, which is read back below for graph.port.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            lastPath = exchange.getRequestURI().toString();
            // Every request, whatever its path, gets this same one-field JSON body; only the
            // status differs.
            byte[] body = "{\"id\":\"1\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.setProperty("graph.port", String.valueOf(server.getAddress().getPort()));
        wrapper = new FacebookWrapper("app", 0);
        // Logging out here means each test starts without a current token, whatever the previous
        // test left.
        wrapper.logout();
        Engine.clearCalls();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    /**
     * Removes and returns the next activity started, so each call moves on to a newer intent.
     */
    private Intent started() {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Delivers a result to the next queued start (a login or a dialog), as if the user had
     * answered it.
     */
    private void answer(int resultCode, Intent data) {
        shadowOf(activity).receiveResult(started(), resultCode, data);
    }

    /**
     * Completes a successful login, then clears the record so that login's own callback doesn't
     * show up in the test's checks.
     */
    private void logIn(String... permissions) {
        wrapper.login(permissions);
        answer(Activity.RESULT_OK, null);
        Engine.clearCalls();
    }

    /**
     * Polls up to 500 times at 10 ms, about 5 s, idling the main looper on each pass so results
     * posted from the request thread get delivered. It returns the record either way, so on
     * timeout the caller's contains check fails instead of hanging.
     */
    private static String awaitCall(String part) throws InterruptedException {
        for (int i = 0; i < 500 && !Engine.calls().contains(part); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return Engine.calls();
    }

    private Intent awaitStarted() throws InterruptedException {
        // Same polling as awaitCall, but waiting for the wrapper to start an activity after its
        // background /me check; peek leaves the intent queued for answer().
        for (int i = 0; i < 500 && shadowOf(activity).peekNextStartedActivity() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return shadowOf(activity).peekNextStartedActivity();
    }

    @Test
    public void constructionAppliesItsFlagsAndRefreshesTheToken() {
        // Cleared so that index 0 and the size check below count only the events this test caused.
        q_2.events.clear();
        new FacebookWrapper("app", 0x0001 | 0x0008);
        assertTrue(UserSettingsManager.autoLogAppEventsEnabled.value);
        assertFalse(UserSettingsManager.advertiserIDCollectionEnabled.value);
        assertArrayEquals(new String[] {"LDU"}, FacebookSdk.dataProcessingOptions);
        assertTrue(q_2.events.toString(), q_2.events.get(0).startsWith("fb_mobile_activate_app"));

        // A second construction with other flags overwrites all three settings, and a size of 1
        // shows it logged no second event.
        new FacebookWrapper("app", 0x0002);
        assertFalse(UserSettingsManager.autoLogAppEventsEnabled.value);
        assertTrue(UserSettingsManager.advertiserIDCollectionEnabled.value);
        assertEquals(0, FacebookSdk.dataProcessingOptions.length);
        assertEquals(1, q_2.events.size());

        // The static form the engine calls; the token carries the manifest's application id.
        FacebookWrapper.loginWithPermissions(wrapper, new String[] {"email"});
        answer(Activity.RESULT_OK, null);
        AccessToken t = AccessTokenManager.Companion.getInstance().currentAccessToken;
        assertEquals("FACEBOOK_APP_ID", t.applicationId);
        // With the manifest's client token, a construction refreshes the token.
        Date expires = new Date(1000);
        // The copy keeps every field except expires and lastRefresh, both set to 1000 ms after the
        // epoch so the token counts as expired. The next construction must replace it with a token
        // that expires in the future but has the same token string.
        AccessTokenManager.Companion.getInstance().setCurrentAccessToken(new AccessToken(t.token, t.applicationId, t.userId, t.permissions, t.declinedPermissions, t.expiredPermissions, t.source, expires, expires, t.dataAccessExpirationTime, t.graphDomain), true);
        new FacebookWrapper("app", 0);
        assertTrue(AccessTokenManager.Companion.getInstance().currentAccessToken.expires.after(new Date()));
        assertEquals(t.token, AccessTokenManager.Companion.getInstance().currentAccessToken.token);
    }

    @Test
    public void loginWithoutTokenAsksReadPermissionsAndReportsEachAnswer() {
        // With no token, login goes straight to the login activity and passes the requested names
        // in its permissions extra.
        wrapper.login(new String[] {"email"});
        Intent login = started();
        assertEquals(List.of("email"), login.getStringArrayListExtra("permissions"));
        shadowOf(activity).receiveResult(login, Activity.RESULT_OK, null);
        String token = AccessTokenManager.Companion.getInstance().currentAccessToken.token;
        assertTrue(Engine.calls(), Engine.calls().contains("FacebookWrapper.onFacebookAuthorizeComplete(" + token + ", success_callback)"));

        wrapper.logout();
        wrapper.login(new String[] {"email"});
        // A canceled result reports an empty token together with cancel_callback.
        answer(Activity.RESULT_CANCELED, null);
        assertTrue(Engine.calls().contains("FacebookWrapper.onFacebookAuthorizeComplete(, cancel_callback)"));

        wrapper.login(new String[] {"email"});
        // An OK result that carries an error extra counts as an error and leaves no token behind.
        answer(Activity.RESULT_OK, new Intent().putExtra("error", "refused"));
        assertTrue(Engine.calls().contains("FacebookWrapper.onFacebookAuthorizeComplete(, error_callback)"));
        assertNull(AccessTokenManager.Companion.getInstance().currentAccessToken);
    }

    @Test
    public void loginWithTokenAsksMeAndDecides() throws Exception {
        logIn("email");
        String token = AccessTokenManager.Companion.getInstance().currentAccessToken.token;
        // With a token, login first requests /me on the Graph host in the background, hence
        // awaitCall. A 200 answer reports success with the existing token and starts no activity.
        wrapper.login(new String[] {"email"});
        assertTrue(awaitCall("success_callback").contains("FacebookWrapper.onFacebookAuthorizeComplete(" + token + ", success_callback)"));
        assertEquals("/v17.0/me?access_token=" + token, lastPath);

        AccessToken t = AccessTokenManager.Companion.getInstance().currentAccessToken;
        // Same token, but its data access expired at 1000 ms after the epoch. Login must then
        // clear the token and start a reauthorize login, after which the new token's data access
        // runs into the future and still holds email.
        AccessTokenManager.Companion.getInstance().setCurrentAccessToken(new AccessToken(t.token, t.applicationId, t.userId, t.permissions, t.declinedPermissions, t.expiredPermissions, t.source, t.expires, t.lastRefresh, new Date(1000), t.graphDomain), true);
        wrapper.login(new String[] {"email"});
        assertEquals("reauthorize", awaitStarted().getStringExtra("auth_type"));
        assertNull(AccessTokenManager.Companion.getInstance().currentAccessToken);
        answer(Activity.RESULT_OK, null);
        assertTrue(AccessTokenManager.Companion.getInstance().currentAccessToken.dataAccessExpirationTime.after(new Date()));
        assertTrue(AccessTokenManager.Companion.getInstance().currentAccessToken.permissions.contains("email"));

        // A 401 from /me drops the token and starts an ordinary login, with no auth_type, asking
        // only for the new permission.
        status = 401;
        wrapper.login(new String[] {"user_friends"});
        Intent login = awaitStarted();
        assertNull(login.getStringExtra("auth_type"));
        assertEquals(List.of("user_friends"), login.getStringArrayListExtra("permissions"));
        assertNull(AccessTokenManager.Companion.getInstance().currentAccessToken);
    }

    @Test
    public void newPermissionsReportTheGrantedOnesAndRefuseReadOnesInPublish() {
        logIn("email");
        // The granted list must hold both the earlier email and the new user_friends; either order
        // passes, since the test doesn't fix one.
        wrapper.newPermissions(1, new String[] {"user_friends"}, true);
        answer(Activity.RESULT_OK, null);
        String calls = Engine.calls();
        assertTrue(calls, calls.contains("onFacebookNewPermissionComplete(1, [email, user_friends])")
                || calls.contains("onFacebookNewPermissionComplete(1, [user_friends, email])"));

        wrapper.newPermissions(2, new String[] {"publish_actions"}, false);
        // Canceling still reports the current list, and the refused permission never reaches the
        // token.
        answer(Activity.RESULT_CANCELED, null);
        assertTrue(Engine.calls().contains("onFacebookNewPermissionComplete(2, ["));
        assertFalse(AccessTokenManager.Companion.getInstance().currentAccessToken.permissions.contains("publish_actions"));

        // Mixing publish_actions with the read permission email under false throws
        // FacebookException before any activity starts.
        assertThrows(FacebookException.class, () -> wrapper.newPermissions(3, new String[] {"publish_actions", "email"}, false));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void appRequestsShowTheGameRequestDialog() {
        Bundle params = new Bundle();
        params.putString("message", "Play with me");
        // Before login the request fails at once with error_callback and shows no dialog.
        wrapper.appRequests(4, params, new String[] {"friend"});
        assertTrue(Engine.calls().contains("FacebookWrapper.onFacebookRequestComplete(4, error_callback)"));

        logIn("email");
        // The recipient ids are joined with commas into the dialog's to parameter.
        wrapper.appRequests(5, params, new String[] {"friend1", "friend2"});
        Intent dialog = started();
        Bundle sent = dialog.getBundleExtra("params");
        assertEquals("apprequests", dialog.getStringExtra("action"));
        assertEquals("friend1,friend2", sent.getString("to"));
        // A result carrying a request id and a recipient counts as success.
        shadowOf(activity).receiveResult(dialog, Activity.RESULT_OK, new Intent().putExtra("request", "r").putExtra("to[0]", "friend1"));
        assertTrue(Engine.calls().contains("FacebookWrapper.onFacebookRequestComplete(5, success_callback)"));

        wrapper.appRequests(6, params, new String[] {"friend1"});
        answer(Activity.RESULT_CANCELED, null);
        assertTrue(Engine.calls().contains("FacebookWrapper.onFacebookRequestComplete(6, cancel_callback)"));
    }

    @Test
    public void publishStreamDialogSharesTheLink() {
        logIn("email");
        Bundle params = new Bundle();
        params.putString("link", "https://example.org/game");
        wrapper.publishStreamDialog(7, params);
        Intent dialog = started();
        // The link parameter reaches the share dialog as href.
        assertEquals("https://example.org/game", dialog.getBundleExtra("params").getString("href"));
        shadowOf(activity).receiveResult(dialog, Activity.RESULT_OK, new Intent().putExtra("completionGesture", "post"));
        assertTrue(Engine.calls().contains("FacebookWrapper.onFacebookRequestComplete(7, success_callback)"));

        wrapper.publishStreamDialog(8, params);
        // An error_message extra turns an OK result into error_callback.
        answer(Activity.RESULT_OK, new Intent().putExtra("error_message", "no network"));
        assertTrue(Engine.calls().contains("FacebookWrapper.onFacebookRequestComplete(8, error_callback)"));

        // A posted share hands its post id on to the share callback.
        List<Sharer.Result> shared = new ArrayList<>();
        Bundle posted = new Bundle();
        posted.putString("completionGesture", "post");
        posted.putString("postId", "post-1");
        new ShareCallbackHandler(new FacebookCallback<Sharer.Result>() {
            public void onSuccess(Sharer.Result result) { shared.add(result); }
            public void onCancel() {}
            public void onError(FacebookException error) {}
        }).P(null, posted);
        assertEquals("post-1", shared.get(0).postId);
    }

    @Test
    public void executeRequestGetsTheBodyOnlyOn200() throws Exception {
        // The test calls the local server directly over http, so this request never passes through
        // the https redirect.
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/me/friends";
        wrapper.executeRequest(9, url);
        // On a 200 the raw response body is reported in place of a callback name.
        assertTrue(awaitCall("(9, ").contains("FacebookWrapper.onFacebookRequestComplete(9, {\"id\":\"1\"})"));
        // Any other status, 404 here, reports error_callback instead.
        status = 404;
        wrapper.executeRequest(10, url);
        assertTrue(awaitCall("(10, ").contains("FacebookWrapper.onFacebookRequestComplete(10, error_callback)"));
    }

    @Test
    public void logoutClosesTheSessionAndPrivacySettersStoreTheirValues() {
        logIn("email");
        wrapper.logout();
        assertNull(AccessTokenManager.Companion.getInstance().currentAccessToken);
        // Logout also stores express_login_allowed as false; the default of true makes a missing
        // key fail the check.
        assertFalse(LoginManager.getInstance().sharedPreferences.getBoolean("express_login_allowed", true));

        wrapper.setAdvertiserIDCollectionEnabled(false);
        // The setter writes to the SDK's user settings preferences file. The default of true means
        // only a stored false passes.
        assertFalse(activity.getSharedPreferences("com.facebook.sdk.USER_SETTINGS", 0).getBoolean("advertiser_id_collection_enabled", true));
    }
}
