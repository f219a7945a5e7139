// Stand-in for the Adjust SDK configuration: app token, environment and log level.
package com.adjust.sdk;

import android.content.Context;

public class AdjustConfig {
    public static final String ENVIRONMENT_SANDBOX = "sandbox";
    public static final String ENVIRONMENT_PRODUCTION = "production";

    final Context m_context;
    private final String m_appToken;
    private final String m_environment;
    private LogLevel m_logLevel = LogLevel.INFO;

    /**
     * Nothing is checked here, while Adjust's config rejects an invalid app token or environment.
     */
    public AdjustConfig(Context context, String appToken, String environment) {
        m_context = context;
        m_appToken = appToken;
        m_environment = environment;
    }

    public void setLogLevel(LogLevel logLevel) { m_logLevel = logLevel; }

    public String getAppToken() { return m_appToken; }

    public String getEnvironment() { return m_environment; }

    public LogLevel getLogLevel() { return m_logLevel; }
}
