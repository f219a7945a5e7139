/* Stand-in for the AppLovin SDK's configuration, as the end of initialization hands it. */
package com.applovin.sdk;

public class AppLovinSdkConfiguration
{
}
