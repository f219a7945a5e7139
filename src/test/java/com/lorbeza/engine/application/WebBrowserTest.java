/*
 * Runs WebBrowser under Robolectric. It checks open, navigate and close, including a quick open,
 * close and open from another thread. It calls the view's WebViewClient directly to check mailto
 * and http links, and it recreates the activity to check that the same view is reattached. Opening
 * and closing take effect only when the main looper is idled. The Engine test double's log must
 * show navigation and close calls in order.
 */
package com.lorbeza.engine.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import engine.Engine;

@RunWith(RobolectricTestRunner.class)
public class WebBrowserTest {
    /**
     * Nothing is fetched from this address; the shadow WebView only records the URL it is asked to
     * load.
     */
    private static final String PAGE = "http://127.0.0.1/help";

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void navigatesAndCloses() throws InterruptedException {
        Robolectric.buildActivity(GameActivity.class).setup();
        Engine.clearCalls();
        WebBrowser browser = new WebBrowser();
        browser.open(0, 0, 200, 100, true, false);
        browser.navigate(PAGE);
        idle();
        assertEquals(PAGE, shadowOf(WebBrowser.getBrowserView(browser)).getLastLoadedUrl());
        assertEquals(PAGE, browser.getUrl());
        browser.close();
        idle();
        assertFalse(browser.isOpen());
        // The navigation is reported before the close, and the two calls are adjacent in the log.
        assertTrue(Engine.calls(), Engine.calls().contains("WebBrowser.onNavigate(" + PAGE + ")\nWebBrowser.onClose()\n"));

        // The engine's own thread opens it, closes it and opens it again at once.
        Thread game = new Thread(() -> {
            browser.open(0, 0, 200, 100, true, false);
            browser.close();
            browser.open(0, 0, 200, 100, true, false);
        });
        game.start();
        game.join();
        // The thread's calls are only queued until this idle runs them. The last open must win, so
        // the close queued between the two opens does not leave the browser closed.
        idle();
        assertTrue(browser.isOpen());
        assertTrue(WebBrowser.getBrowserView(browser).isAttachedToWindow());
        browser.close();
        idle();
    }

    /**
     * Builds a WebResourceRequest for a main-frame GET with a user gesture and no headers, so the
     * client can be called directly.
     */
    private static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Map.of(); }
        };
    }

    @Test
    public void linksMailAndRecreationKeepTheBrowser() {
        ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).setup();
        WebBrowser browser = new WebBrowser();
        browser.open(0, 0, 200, 100, false, true);
        idle();
        WebView view = WebBrowser.getBrowserView(browser);
        Engine.clearCalls();
        // Returning true keeps the WebView from handling mailto itself. Instead, an ACTION_SENDTO
        // intent inside a chooser titled "Send email" is started.
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, request("mailto:help@example.com")));
        Intent chooser = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals("Send email", chooser.getStringExtra(Intent.EXTRA_TITLE));
        assertEquals(Intent.ACTION_SENDTO, chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getAction());

        // An http link is loaded in the same view; the return value is not checked.
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, request(PAGE));
        assertEquals(PAGE, shadowOf(view).getLastLoadedUrl());

        // The activity is made again: the same view comes back into the new one.
        controller.recreate();
        // After recreate, the same WebView object is attached and its root is the new activity's
        // decor view.
        assertTrue(view.isAttachedToWindow());
        assertEquals(ActivityManager.getActivity().getWindow().getDecorView(), view.getRootView());
        // Since the log was cleared, it must hold the navigation to PAGE directly followed by an
        // onClose call.
        assertTrue(Engine.calls(), Engine.calls().contains("WebBrowser.onNavigate(" + PAGE + ")\nWebBrowser.onClose()\n"));
        browser.close();
        idle();
    }
}
