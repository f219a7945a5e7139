/* Stand-in for the Play Billing library's result of a request: its response code. */
package com.android.billingclient.api;

public final class BillingResult
{
    private final int m_responseCode;

    public BillingResult(int responseCode)
    {
        m_responseCode = responseCode;
    }

    public int getResponseCode()
    {
        return m_responseCode;
    }
}
