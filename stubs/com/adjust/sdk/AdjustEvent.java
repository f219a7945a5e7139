// Stand-in for the Adjust SDK event: a token with its revenue and purchase.
package com.adjust.sdk;

public class AdjustEvent {
    private final String m_eventToken;
    private Double m_revenue;
    private String m_currency;
    private String m_productId;
    private String m_purchaseToken;

    /**
     * Adjust validates the event token, but this stub accepts any.
     */
    public AdjustEvent(String eventToken) {
        m_eventToken = eventToken;
    }

    public void setRevenue(double revenue, String currency) {
        m_revenue = revenue;
        m_currency = currency;
    }

    public void setProductId(String productId) { m_productId = productId; }

    public void setPurchaseToken(String purchaseToken) { m_purchaseToken = purchaseToken; }

    @Override
    public String toString() {
        return m_eventToken + " " + m_revenue + " " + m_currency + " " + m_productId + " " + m_purchaseToken;
    }
}
