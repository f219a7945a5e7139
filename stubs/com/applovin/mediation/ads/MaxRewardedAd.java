/*
 * Stand-in for the AppLovin MAX SDK's rewarded ad (see FullscreenAd): one per ad unit id; the
 * user is rewarded as the placeholder closes, before onAdHidden.
 */
package com.applovin.mediation.ads;

import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxRewardedAdListener;

import java.util.HashMap;
import java.util.Map;

public class MaxRewardedAd extends FullscreenAd
{
    private static final Map<String, MaxRewardedAd> s_instances = new HashMap<>();
    private MaxRewardedAdListener m_listener;

    private MaxRewardedAd(String adUnitId)
    {
        super(adUnitId);
    }

    public static synchronized MaxRewardedAd getInstance(String adUnitId)
    {
        if (!s_instances.containsKey(adUnitId))
            s_instances.put(adUnitId, new MaxRewardedAd(adUnitId));
        return s_instances.get(adUnitId);
    }

    public void setListener(MaxRewardedAdListener listener)
    {
        m_listener = listener;
    }

    @Override
    MaxAdListener listener()
    {
        return m_listener;
    }

    @Override
    void onClosed()
    {
        m_listener.onUserRewarded(this, new com.applovin.mediation.MaxReward() { });
    }
}
