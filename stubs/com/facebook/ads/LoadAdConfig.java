// Stand-in for Audience Network's load configurations of every ad kind: the listener and reward
// data an ad loads with.
package com.facebook.ads;

public class LoadAdConfig
{
    AdListener listener;
    RewardData rewardData;

    public LoadAdConfig withAdListener(AdListener listener)
    {
        this.listener = listener;
        return this;
    }

    public LoadAdConfig withRewardData(RewardData rewardData)
    {
        this.rewardData = rewardData;
        return this;
    }

    public LoadAdConfig build() { return this; }
}
