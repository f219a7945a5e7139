// Stand-in for Audience Network's rewarded video: once loaded (valid for an hour), show() opens a
// full-screen placeholder whose video is over at once; with reward data the reward is validated
// when it names a user and a currency.
package com.facebook.ads;

import android.app.Dialog;
import android.content.Context;
import android.os.SystemClock;

/**
 * A load stamps its elapsed-realtime time. show returns false unless the load came within the last
 * hour, and otherwise uses the ad up. As the dialog appears it reports the impression and
 * completion, and to an S2S listener with reward data it also reports server success when the user
 * and currency are non-empty, or failure otherwise.
 */
public class RewardedVideoAd implements Ad
{
    private static final long VALIDITY_MS = 60 * 60 * 1000;

    private final Context m_context;
    private final String m_placementId;
    private RewardedVideoAdListener m_listener;
    private RewardData m_rewardData;
    private long m_loadedAt = -1;

    public RewardedVideoAd(Context context, String placementId)
    {
        m_context = context;
        m_placementId = placementId;
    }

    public LoadAdConfig buildLoadAdConfig() { return new LoadAdConfig(); }

    public void loadAd(LoadAdConfig config)
    {
        m_listener = (RewardedVideoAdListener) config.listener;
        m_rewardData = config.rewardData;
        Placeholders.load(this, m_placementId, m_listener, () -> m_loadedAt = SystemClock.elapsedRealtime());
    }

    public boolean isAdLoaded() { return m_loadedAt >= 0; }

    public boolean isAdInvalidated() { return isAdLoaded() && SystemClock.elapsedRealtime() - m_loadedAt > VALIDITY_MS; }

    public boolean show()
    {
        if (!isAdLoaded() || isAdInvalidated())
            return false;
        m_loadedAt = -1;
        Dialog dialog = Placeholders.fullScreen(m_context, "Audience Network rewarded video " + m_placementId, this, m_listener);
        dialog.setOnShowListener(d -> {
            m_listener.onLoggingImpression(this);
            m_listener.onRewardedVideoCompleted();
            if (m_rewardData != null && m_listener instanceof S2SRewardedVideoAdListener)
            {
                S2SRewardedVideoAdListener listener = (S2SRewardedVideoAdListener) m_listener;
                if (!m_rewardData.userId.isEmpty() && !m_rewardData.currency.isEmpty())
                    listener.onRewardServerSuccess();
                else
                    listener.onRewardServerFailed();
            }
        });
        dialog.setOnDismissListener(d -> m_listener.onRewardedVideoClosed());
        dialog.show();
        return true;
    }

    @Override
    public void destroy() { m_loadedAt = -1; }
}
