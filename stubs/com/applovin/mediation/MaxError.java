/* Stand-in for the AppLovin MAX SDK's error of a load or a display. */
package com.applovin.mediation;

public interface MaxError
{
    int getCode();
}
