/* Stand-in for the AppLovin SDK's initialization settings: the SDK key and mediation provider. */
package com.applovin.sdk;

/**
 * A builder-made holder of the SDK key and mediation provider, with no checks on either; the
 * provider stays null unless it is set before build.
 */
public class AppLovinSdkInitializationConfiguration
{
    private final String m_sdkKey;
    private final String m_mediationProvider;

    private AppLovinSdkInitializationConfiguration(String sdkKey, String mediationProvider)
    {
        m_sdkKey = sdkKey;
        m_mediationProvider = mediationProvider;
    }

    public static Builder builder(String sdkKey)
    {
        return new Builder(sdkKey);
    }

    public String getSdkKey()
    {
        return m_sdkKey;
    }

    public String getMediationProvider()
    {
        return m_mediationProvider;
    }

    public static class Builder
    {
        private final String m_sdkKey;
        private String m_mediationProvider;

        private Builder(String sdkKey)
        {
            m_sdkKey = sdkKey;
        }

        public Builder setMediationProvider(String mediationProvider)
        {
            m_mediationProvider = mediationProvider;
            return this;
        }

        public AppLovinSdkInitializationConfiguration build()
        {
            return new AppLovinSdkInitializationConfiguration(m_sdkKey, m_mediationProvider);
        }
    }
}
