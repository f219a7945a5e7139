// Stand-in for Audience Network's rewarded video listener with server-side reward validation.
package com.facebook.ads;

public interface S2SRewardedVideoAdListener extends RewardedVideoAdListener
{
    void onRewardServerSuccess();

    void onRewardServerFailed();
}
