// Stand-in for Audience Network's ad error: why an ad failed.
package com.facebook.ads;

public class AdError
{
    private final String m_errorMessage;

    public AdError(String errorMessage) { m_errorMessage = errorMessage; }

    public String getErrorMessage() { return m_errorMessage; }
}
