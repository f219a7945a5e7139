/*
 * Stand-in for the Tapjoy SDK's placement: once connected, a named placement has placeholder
 * content. Its listener hears request success then content ready, or request failure; showing the
 * content opens a dialog (content show) in the activity last started, or else the game's current
 * one, and closing it reports content dismiss.
 */
package com.tapjoy;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.lorbeza.engine.application.ActivityManager;

public class TJPlacement
{
    private final String m_name;
    private final TJPlacementListener m_listener;
    private boolean m_contentAvailable;
    private boolean m_contentReady;

    TJPlacement(String name, TJPlacementListener listener)
    {
        m_name = name;
        m_listener = listener;
    }

    public String getName()
    {
        return m_name;
    }

    public boolean isContentAvailable()
    {
        return m_contentAvailable;
    }

    public boolean isContentReady()
    {
        return m_contentReady;
    }

    public void requestContent()
    {
        new Handler(Looper.getMainLooper()).post(() ->
        {
            if (!Tapjoy.isConnected() || m_name == null || m_name.isEmpty())
            {
                m_listener.onRequestFailure(this, new TJError(-1, "No placement " + m_name));
                return;
            }
            m_contentAvailable = true;
            m_listener.onRequestSuccess(this);
            m_contentReady = true;
            m_listener.onContentReady(this);
        });
    }

    public void showContent()
    {
        Activity activity = Tapjoy.s_activity != null ? Tapjoy.s_activity : ActivityManager.getActivity();
        if (!m_contentReady || activity == null)
            return;
        m_contentReady = false;
        m_contentAvailable = false;
        TextView placeholder = new TextView(activity);
        placeholder.setText("Placement " + m_name);
        Dialog dialog = new Dialog(activity, android.R.style.Theme_NoTitleBar_Fullscreen);
        dialog.setContentView(placeholder);
        dialog.setOnDismissListener(closed -> m_listener.onContentDismiss(this));
        dialog.show();
        m_listener.onContentShow(this);
    }
}
