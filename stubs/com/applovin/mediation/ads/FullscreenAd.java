/*
 * Stand-in for the AppLovin MAX SDK: what its interstitial and rewarded ads share. An ad unit id
 * of 16 hex digits loads a placeholder ad (any other id fails to load); showing it opens a dialog
 * and reports displayed, clicked on a tap, and hidden when the dialog closes.
 */
package com.applovin.mediation.ads;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;

abstract class FullscreenAd implements MaxAd
{
    static final int INVALID_AD_UNIT_ID = -5603;
    static final int AD_ALREADY_SHOWING = -23;
    static final int AD_NOT_READY = -24;

    private final String m_adUnitId;
    private final Handler m_handler = new Handler(Looper.getMainLooper());
    private boolean m_ready;
    private boolean m_showing;

    FullscreenAd(String adUnitId)
    {
        m_adUnitId = adUnitId;
    }

    abstract MaxAdListener listener();

    // Called as the dialog closes, before onAdHidden.
    void onClosed() { }

    public String getAdUnitId()
    {
        return m_adUnitId;
    }

    public void loadAd()
    {
        m_handler.post(() ->
        {
            if (!m_adUnitId.matches("[0-9a-fA-F]{16}"))
            {
                listener().onAdLoadFailed(m_adUnitId, () -> INVALID_AD_UNIT_ID);
                return;
            }
            m_ready = true;
            listener().onAdLoaded(this);
        });
    }

    public boolean isReady()
    {
        return m_ready;
    }

    public void showAd(Activity activity)
    {
        if (!m_ready)
        {
            final int code = m_showing ? AD_ALREADY_SHOWING : AD_NOT_READY;
            listener().onAdDisplayFailed(this, () -> code);
            return;
        }
        m_ready = false;
        m_showing = true;
        TextView placeholder = new TextView(activity);
        placeholder.setText("Ad " + m_adUnitId);
        placeholder.setOnClickListener(view -> listener().onAdClicked(this));
        Dialog dialog = new Dialog(activity, android.R.style.Theme_NoTitleBar_Fullscreen);
        dialog.setContentView(placeholder);
        dialog.setOnDismissListener(closed ->
        {
            m_showing = false;
            onClosed();
            listener().onAdHidden(this);
        });
        dialog.show();
        listener().onAdDisplayed(this);
    }
}
