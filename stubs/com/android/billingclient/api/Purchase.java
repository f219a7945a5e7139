/* Stand-in for the Play Billing library's purchase: one owned product and its receipt. */
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public final class Purchase
{
    private final String m_sku;
    private final String m_orderId;
    private final String m_purchaseToken;
    private final String m_obfuscatedAccountId;

    Purchase(String sku, String orderId, String purchaseToken, String obfuscatedAccountId)
    {
        m_sku = sku;
        m_orderId = orderId;
        m_purchaseToken = purchaseToken;
        m_obfuscatedAccountId = obfuscatedAccountId;
    }

    public String getSku() { return m_sku; }

    public String getOrderId() { return m_orderId; }

    public String getPurchaseToken() { return m_purchaseToken; }

    // The receipt; no key signs it here, so the signature is empty.
    public String getOriginalJson()
    {
        try
        {
            return new JSONObject().put("orderId", m_orderId).put("productId", m_sku)
                .put("purchaseToken", m_purchaseToken).put("obfuscatedAccountId", m_obfuscatedAccountId).toString();
        }
        catch (JSONException e)
        {
            throw new IllegalStateException(e);
        }
    }

    public String getSignature() { return ""; }
}
