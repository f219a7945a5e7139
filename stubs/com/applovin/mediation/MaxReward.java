/* Stand-in for the AppLovin MAX SDK's reward of a rewarded ad. */
package com.applovin.mediation;

public interface MaxReward
{
}
