/* Stand-in for the AppLovin MAX SDK's interstitial ad (see FullscreenAd). */
package com.applovin.mediation.ads;

import com.applovin.mediation.MaxAdListener;

public class MaxInterstitialAd extends FullscreenAd
{
    private MaxAdListener m_listener;

    public MaxInterstitialAd(String adUnitId)
    {
        super(adUnitId);
    }

    public void setListener(MaxAdListener listener)
    {
        m_listener = listener;
    }

    @Override
    MaxAdListener listener()
    {
        return m_listener;
    }
}
