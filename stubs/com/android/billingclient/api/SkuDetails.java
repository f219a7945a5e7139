/* Stand-in for the Play Billing library's product details: a product of the store's catalogue. */
package com.android.billingclient.api;

import java.util.Locale;

public final class SkuDetails
{
    private final String m_sku;
    private final String m_title;
    private final String m_description;
    private final long m_priceAmountMicros;
    private final String m_priceCurrencyCode;

    public SkuDetails(String sku, String title, String description, long priceAmountMicros, String priceCurrencyCode)
    {
        m_sku = sku;
        m_title = title;
        m_description = description;
        m_priceAmountMicros = priceAmountMicros;
        m_priceCurrencyCode = priceCurrencyCode;
    }

    public String getSku() { return m_sku; }

    public String getTitle() { return m_title; }

    public String getDescription() { return m_description; }

    public long getPriceAmountMicros() { return m_priceAmountMicros; }

    public String getPriceCurrencyCode() { return m_priceCurrencyCode; }

    public String getPrice()
    {
        // Play returns its own localized price text, but here 990000 micros in USD are formatted
        // as 0.99 USD.
        return String.format(Locale.US, "%.2f %s", m_priceAmountMicros / 1e6, m_priceCurrencyCode);
    }
}
