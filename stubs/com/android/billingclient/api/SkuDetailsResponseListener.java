/* Stand-in for the Play Billing library's SkuDetailsResponseListener. */
package com.android.billingclient.api;

public interface SkuDetailsResponseListener
{
    void onSkuDetailsResponse(BillingResult result, java.util.List<SkuDetails> skuDetails);
}
