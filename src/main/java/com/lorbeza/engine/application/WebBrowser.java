/*
 * Shows an embedded web page over the game activity and reports link navigation, SSL errors and
 * closing back to native code through the three native callbacks. Each public call updates m_open
 * and m_url on the calling thread and posts its view work to the UI thread, where m_view is
 * created, attached, moved and removed. As an activity state listener it removes the view in
 * onDestroy, remembers whether it was open, and reattaches the same view in onResume using the
 * stored WebViewInfo. WbEventHandler handles link clicks and SSL failures. WbChromeEventHandler
 * opens a system file picker and passes the chosen URI back to the page through the activity
 * result callback for one fixed request id.
 */
package com.lorbeza.engine.application;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class WebBrowser implements IActivityStateListener
{
    /**
     * Set on the calling thread by open and close, and checked by every public action and by link
     * handling. It becomes true before the UI thread has made the view, so the posted runnables
     * still check m_view for null.
     */
    private       boolean              m_open;
    private       String               m_url;
    private       WbEventHandler       m_wbEventHandler;
    private       WbChromeEventHandler m_wbChromeEventHandler;
    private       CustomWebView        m_view;
    /**
     * Set from m_open in onDestroy and cleared by the private open; onResume reattaches the view
     * only while it is true.
     */
    private       boolean              needToReshow = false;
    /**
     * Placement and flags from the last public open, kept so the private open can re-add the view
     * after onDestroy.
     */
    private       WebViewInfo          m_webViewInfo;

    /**
     * Both file chooser paths use this id, and onActivityResult ignores results that carry any
     * other id.
     */
    private static final int    FILE_SELECTION_ACTIVITY_REQUEST_ID = 575757;
    private static final String FILE_SELECTION_ALLOWED_TYPES       = "*/*";

    private static final Method s_setLayerTypeMethod;
    private static       Object[] s_setLayerTypeParameters;

    /**
     * Looks up setLayerType by reflection. If the lookup fails, the method and its arguments stay
     * null and updateTransparency skips the layer step. The arguments ask for a software layer
     * with no Paint.
     */
    static
    {
        Method setLayerTypeDummy;
        try
        {
            Class<?>[] parameters = new Class<?>[]{int.class, Paint.class};
            setLayerTypeDummy = WebView.class.getMethod("setLayerType", parameters);
        }
        catch (NoSuchMethodException e)
        {
            setLayerTypeDummy = null;
        }
        s_setLayerTypeMethod = setLayerTypeDummy;
        if (s_setLayerTypeMethod != null)
        {
            s_setLayerTypeParameters = new Object[]{View.LAYER_TYPE_SOFTWARE, null};
        }
        else
        {
            s_setLayerTypeParameters = null;
        }
    }

    public void onStart()
    {

    }

    public void onStop()
    {

    }

    public void onRestart()
    {
    }

    public void onPause()
    {

    }

    public void onResume()
    {
        // Re-establish the webview after exiting the application for any reason.
        if (needToReshow)
        {
            open();
        }
    }

    public void onRecreate()
    {
    }

    public void onDestroy()
    {
        GameActivity activity = ActivityManager.getActivity();
        activity.removeView(m_view);
        // Records whether the browser was open when the view was removed, so onResume knows
        // whether to add it back.
        needToReshow = m_open;
    }

    public final native void onClose();

    public final native void onNavigate(String url);

    public final native void onNavigateError(int errorCode);

    static public CustomWebView getBrowserView(WebBrowser browser)
    {
        return browser.m_view;
    }

    public class CustomWebView extends WebView
    {
        public CustomWebView(Context context)
        {
            super(context);
        }

        @Override
        public void onDetachedFromWindow()
        {
            // Tells native code the browser view has gone, before WebView runs its own detach
            // handling.
            onClose();
            super.onDetachedFromWindow();
        }
    }

    public class WebViewInfo
    {
        public int x;
        public int y;
        public int width;
        public int height;
        public boolean transparent;
        public boolean useChrome;

        public WebViewInfo(int x, int y, int width, int height, boolean nTransparent, boolean nUseChrome)
        {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
            this.transparent = nTransparent;
            this.useChrome = nUseChrome;
        }
    }

    public class WbChromeEventHandler extends WebChromeClient implements IActivityResultCallback
    {
        private ValueCallback<Uri>   fileMessage = null;
        private ValueCallback<Uri[]> filePath    = null;

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams)
        {
            // Double-check that we don't have any existing callbacks
            if (this.filePath != null)
            {
                // Answers the earlier request with null, as a cancel, so it does not stay pending
                // once the new callback replaces it.
                this.filePath.onReceiveValue(null);
            }
            this.filePath = filePathCallback;

            // The first callback needs to be set for the activity.
            GameActivity activity = ActivityManager.getActivity();
            // Registered before the picker starts, so the result is routed back to
            // onActivityResult.
            activity.addActivityResultCallback(FILE_SELECTION_ACTIVITY_REQUEST_ID, this);

            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType(FILE_SELECTION_ALLOWED_TYPES);

            Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
            chooserIntent.putExtra(Intent.EXTRA_INTENT, i);
            chooserIntent.putExtra(Intent.EXTRA_TITLE, "Select File");

            activity.startActivityForResult(chooserIntent, FILE_SELECTION_ACTIVITY_REQUEST_ID);
            // Returning true tells WebView the app owns this request and will answer
            // filePathCallback later.
            return true;
        }

        // Legacy single-file chooser callback.
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture)
        {
            // Legacy single-URI request. onActivityResult checks this callback before filePath, so
            // if both are set, only this one is answered for a given result.
            fileMessage = uploadMsg;

            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType(FILE_SELECTION_ALLOWED_TYPES);
            GameActivity activity = ActivityManager.getActivity();
            activity.addActivityResultCallback(FILE_SELECTION_ACTIVITY_REQUEST_ID, this);
            activity.startActivityForResult(Intent.createChooser(i, "File Chooser"), FILE_SELECTION_ACTIVITY_REQUEST_ID);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent intent)
        {
            // Example: a RESULT_OK intent whose data string is a content URI gives filePath a
            // one-element array. A cancelled picker, a null intent or a null data string gives
            // null.
            if (requestCode == FILE_SELECTION_ACTIVITY_REQUEST_ID)
            {
                if (fileMessage != null)
                {
                    if (resultCode == Activity.RESULT_OK && intent != null)
                    {
                        Uri result = intent.getData();
                        fileMessage.onReceiveValue(result);
                    }
                    else
                    {

                        fileMessage.onReceiveValue(null);
                    }

                    fileMessage = null;
                }
                else if (filePath != null)
                {
                    // Left null on cancel or missing data; WebView treats a null answer as no file
                    // chosen.
                    Uri[] results = null;
                    if (resultCode == Activity.RESULT_OK && intent != null)
                    {
                        String dataString = intent.getDataString();
                        if (dataString != null)
                        {
                            results = new Uri[]{Uri.parse(dataString)};
                        }
                    }

                    filePath.onReceiveValue(results);
                    filePath = null;
                }
            }
        }
    }

    public class WbEventHandler extends WebViewClient
    {
        /**
         * Returns true in every case, so WebView never loads a link itself. Non-mailto links are
         * loaded here so m_url and onNavigate stay in step. While closed, clicks load nothing.
         */
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request)
        {
            if (view != null && request != null && m_open)
            {
                String url = request.getUrl().toString();
                Application.trace("WebBrowser.WbEventHandler.shouldOverrideUrlLoading(\"%s\")", url);
                if (url.startsWith("mailto:"))
                {
                    Intent mailIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse(url));

                    Context webContext = view.getContext();
                    Resources resources = webContext.getResources();
                    // Finds the chooser title by resource name at runtime. getIdentifier returns 0
                    // when no such string exists, and getString then throws
                    // Resources.NotFoundException.
                    int resourceSendEmail = resources.getIdentifier("send_email", "string", webContext.getPackageName());
                    String sendEmailString = resources.getString(resourceSendEmail);
                    webContext.startActivity(Intent.createChooser(mailIntent, sendEmailString));
                }
                else
                {
                    view.loadUrl(url);
                    // Applies transparency again after each link navigation.
                    updateTransparency();
                    m_url = url;
                    onNavigate(url);
                }
            }
            return true;
        }

        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error)
        {
            Application.trace("onReceivedSslError = %s", error.toString());
            // Cancelling the handler stops the page load; native code receives error code 1.
            handler.cancel();
            onNavigateError(1);
        }
    }

    /**
     * Applies settings, attaches m_view at the stored rectangle and installs the clients. Used
     * both on first open and on resume, so it must run on the UI thread with m_view already
     * created.
     */
    private void open()
    {
        m_view.getSettings().setLoadWithOverviewMode(true);
        m_view.getSettings().setUseWideViewPort(true);
        m_view.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);

        GameActivity activity = ActivityManager.getActivity();
        activity.addView(m_view, m_webViewInfo.x, m_webViewInfo.y, m_webViewInfo.width, m_webViewInfo.height);
        m_view.setWebViewClient(m_wbEventHandler);

        if (m_webViewInfo.useChrome)
        {
            // Without this client, page requests for a file chooser reach no handler in this
            // class.
            m_view.setWebChromeClient(m_wbChromeEventHandler);
        }

        m_view.getSettings().setJavaScriptEnabled(true);
        m_view.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        m_view.getSettings().setBuiltInZoomControls(true);
        // Cleared so a later onResume with no onDestroy in between does not add the view twice.
        needToReshow = false;
    }

    private void updateTransparency()
    {
        // Only when the transparent flag is set: clears the background and, if setLayerType was
        // found, switches the view to a software layer.
        if (m_view != null && m_webViewInfo.transparent)
        {
            m_view.setBackgroundColor(Color.TRANSPARENT);
            if (s_setLayerTypeMethod != null)
            {
                try
                {
                    s_setLayerTypeMethod.invoke(m_view, s_setLayerTypeParameters);
                }
                catch (IllegalArgumentException | InvocationTargetException | IllegalAccessException dontCare)
                {

                }
            }
        }
    }

    /**
     * Repeat calls while open are ignored. The state listener is registered so onDestroy and
     * onResume can reattach the view. The view is made and attached on the UI thread.
     */
    public final void open(int x, int y, int width, int height, boolean transparent, boolean useChrome)
    {
        Application.trace("WebBrowser.open(%d, %d, %d, %d)", x, y, width, height);
        if (!m_open)
        {
            ActivityManager.addActivityStateListener(this);
            // Each open after a close builds fresh info and handlers; a chrome handler is made
            // only when useChrome is set.
            m_webViewInfo = new WebViewInfo(x, y, width, height, transparent, useChrome);
            m_wbEventHandler = new WbEventHandler();
            if (useChrome)
            {
                m_wbChromeEventHandler = new WbChromeEventHandler();
            }
            Application.runInUiThread(new Runnable()
            {
                public void run()
                {
                    m_view = new CustomWebView(ActivityManager.getActivity());
                    updateTransparency();
                    open();
                }
            });
            // Becomes true before the UI runnable has created m_view, which is why the other
            // actions' runnables check m_view for null.
            m_open = true;
        }
    }

    public final void close()
    {
        Application.trace("WebBrowser.close()");
        if (m_open)
        {
            // The listener is removed and m_open cleared on the calling thread, so an open right
            // after this makes a new view. m_view changes only when the runnable runs on the UI
            // thread.
            ActivityManager.removeActivityStateListener(this);
            m_open = false;
            Application.runInUiThread(new Runnable()
            {
                public void run()
                {
                    if (m_view != null)
                    {
                        ActivityManager.getActivity().removeView(m_view);
                        m_view = null;
                    }
                }
            });
        }
    }

    public final String getUrl()
    {
        Application.trace("WebBrowser.getUrl()");
        return m_url;
    }

    public final void navigate(final String url)
    {
        Application.trace("WebBrowser.navigate(\"%s\")", url);
        if (m_open)
        {
            Application.runInUiThread(new Runnable()
            {
                public void run()
                {
                    if (m_view != null)
                    {
                        m_view.loadUrl(url);
                    }
                }
            });
            // m_url and the native onNavigate are updated right away on the calling thread, before
            // the UI thread starts the load.
            m_url = url;
            onNavigate(m_url);
        }
    }

    public final void setPlacement(final int newX, final int newY, final int newWidth, final int newHeight)
    {
        Application.trace("WebBrowser.setPlacement(%d, %d, %d, %d)", newX, newY, newWidth, newHeight);
        if (m_open)
        {
            Application.runInUiThread(new Runnable()
            {
                public void run()
                {
                    if (m_view != null)
                    {
                        // Moves only the live view. m_webViewInfo keeps the rectangle given to
                        // open, so a view reattached in onResume returns to that original
                        // placement.
                        ActivityManager.getActivity().moveView(m_view, newX, newY, newWidth, newHeight);
                    }
                }
            });
        }
    }

    public final void goBack()
    {
        Application.trace("WebBrowser.goBack()");
        if (m_open)
        {
            Application.runInUiThread(new Runnable()
            {
                public void run()
                {
                    if (m_view != null)
                    {
                        // History navigation does not update m_url or call onNavigate.
                        m_view.goBack();
                    }
                }
            });
        }
    }

    public final void refresh()
    {
        Application.trace("WebBrowser.refresh()");
        if (m_open)
        {
            Application.runInUiThread(new Runnable()
            {
                public void run()
                {
                    if (m_view != null)
                    {
                        // A reload likewise leaves m_url and the native side unchanged.
                        m_view.reload();
                    }
                }
            });
        }
    }

    public final boolean isOpen()
    {
        Application.trace("WebBrowser.isOpen()");
        // Reports the calling-thread flag. It can be true while the view is still being created,
        // and false while removal is still pending on the UI thread.
        return m_open;
    }
}
