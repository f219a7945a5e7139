// Stand-in for Audience Network's native ad: a placeholder image ad whose impression and click
// arrive as the local broadcasts "com.facebook.ads.native.impression:<id>" and "...click:<id>".
package com.facebook.ads;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.UUID;

/**
 * Each ad gets a random id. A successful load marks it loaded, registers a local broadcast
 * receiver for its impression and click actions, and reports media downloaded before loaded. The
 * text getters give placeholder strings only while it is loaded, and destroy unregisters the
 * receiver.
 */
public class NativeAd implements Ad
{
    public enum AdCreativeType { UNKNOWN, IMAGE, VIDEO, CAROUSEL }

    private static final String IMPRESSION = "com.facebook.ads.native.impression:";
    private static final String CLICK = "com.facebook.ads.native.click:";

    private final Context m_context;
    private final String m_placementId;
    private final String m_id = UUID.randomUUID().toString();
    private NativeAdListener m_listener;
    private boolean m_loaded;
    private final BroadcastReceiver m_receiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            if (intent.getAction().startsWith(IMPRESSION))
                m_listener.onLoggingImpression(NativeAd.this);
            else
                m_listener.onAdClicked(NativeAd.this);
        }
    };

    public NativeAd(Context context, String placementId)
    {
        m_context = context;
        m_placementId = placementId;
    }

    public String getId() { return m_id; }

    public LoadAdConfig buildLoadAdConfig() { return new LoadAdConfig(); }

    public void loadAd(LoadAdConfig config)
    {
        m_listener = (NativeAdListener) config.listener;
        Placeholders.load(this, m_placementId, m_listener, () -> {
            m_loaded = true;
            IntentFilter filter = new IntentFilter(IMPRESSION + m_id);
            filter.addAction(CLICK + m_id);
            LocalBroadcastManager.getInstance(m_context).registerReceiver(m_receiver, filter);
            m_listener.onMediaDownloaded(this);
        });
    }

    public AdCreativeType getAdCreativeType() { return m_loaded ? AdCreativeType.IMAGE : AdCreativeType.UNKNOWN; }

    public String getAdHeadline() { return m_loaded ? "Audience Network placeholder" : null; }

    public String getAdLinkDescription() { return null; }

    public String getAdvertiserName() { return m_loaded ? "Audience Network" : null; }

    public String getAdSocialContext() { return null; }

    public String getAdCallToAction() { return m_loaded ? "Learn more" : null; }

    public String getAdBodyText() { return m_loaded ? "Placeholder for placement " + m_placementId : null; }

    @Override
    public void destroy()
    {
        if (m_loaded)
            LocalBroadcastManager.getInstance(m_context).unregisterReceiver(m_receiver);
        m_loaded = false;
    }
}
