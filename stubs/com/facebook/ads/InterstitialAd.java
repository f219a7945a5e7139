// Stand-in for Audience Network's interstitial: once loaded, show() opens a full-screen
// placeholder that reports its display, impression, clicks and dismissal.
package com.facebook.ads;

import android.app.Dialog;
import android.content.Context;

/**
 * A load stores the listener and marks the ad loaded. show returns false until then, uses the ad
 * up, and reports display and then impression as the dialog appears.
 */
public class InterstitialAd implements Ad
{
    private final Context m_context;
    private final String m_placementId;
    private InterstitialAdListener m_listener;
    private boolean m_loaded;

    public InterstitialAd(Context context, String placementId)
    {
        m_context = context;
        m_placementId = placementId;
    }

    public LoadAdConfig buildLoadAdConfig() { return new LoadAdConfig(); }

    public void loadAd(LoadAdConfig config)
    {
        m_listener = (InterstitialAdListener) config.listener;
        Placeholders.load(this, m_placementId, m_listener, () -> m_loaded = true);
    }

    public boolean show()
    {
        if (!m_loaded)
            return false;
        m_loaded = false;
        Dialog dialog = Placeholders.fullScreen(m_context, "Audience Network interstitial " + m_placementId, this, m_listener);
        dialog.setOnShowListener(d -> {
            m_listener.onInterstitialDisplayed(this);
            m_listener.onLoggingImpression(this);
        });
        dialog.setOnDismissListener(d -> m_listener.onInterstitialDismissed(this));
        dialog.show();
        return true;
    }

    @Override
    public void destroy() { m_loaded = false; }
}
