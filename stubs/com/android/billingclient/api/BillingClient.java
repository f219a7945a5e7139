/*
 * Stand-in for the Play Billing library's client: a plain in-memory Play Store. It lists the
 * products of its catalogue and answers every purchase unpaid (the account has no way to pay):
 * the sheet closes as cancelled and nothing is owned. Only a test sets it to paid.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BillingClient
{
    public static final class BillingResponseCode
    {
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int ITEM_UNAVAILABLE = 4;
        public static final int ITEM_ALREADY_OWNED = 7;
        public static final int ITEM_NOT_OWNED = 8;
    }

    /** The products the store lists, by id. */
    public static final Map<String, SkuDetails> catalogue = new LinkedHashMap<>();
    /** Whether a purchase is paid: never here; only a test sets it. */
    public static boolean paid;

    private final PurchasesUpdatedListener m_listener;
    private final List<Purchase> m_owned = new ArrayList<>();
    private boolean m_ready;
    private int m_orders;

    private BillingClient(PurchasesUpdatedListener listener)
    {
        m_listener = listener;
    }

    public static Builder newBuilder(Context context)
    {
        return new Builder();
    }

    public static final class Builder
    {
        private PurchasesUpdatedListener m_listener;

        public Builder setListener(PurchasesUpdatedListener listener)
        {
            m_listener = listener;
            return this;
        }

        public BillingClient build()
        {
            // Play Billing's build throws without a listener or without enablePendingPurchases,
            // but this builder checks neither.
            return new BillingClient(m_listener);
        }
    }

    public void startConnection(BillingClientStateListener listener)
    {
        m_ready = true;
        // The setup answer comes at once and is always OK here, while Play Billing binds to the
        // Play Store service and answers asynchronously.
        listener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK));
    }

    public boolean isReady()
    {
        return m_ready;
    }

    public void querySkuDetailsAsync(List<String> skus, SkuDetailsResponseListener listener)
    {
        if (!m_ready)
        {
            listener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED), null);
            return;
        }
        List<SkuDetails> found = new ArrayList<>();
        for (String sku : skus)
        {
            if (catalogue.containsKey(sku))
                found.add(catalogue.get(sku));
        }
        listener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK), found);
    }

    public BillingResult launchBillingFlow(Activity activity, SkuDetails skuDetails, String obfuscatedAccountId)
    {
        if (!m_ready)
            return new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED);
        if (!catalogue.containsKey(skuDetails.getSku()))
            return new BillingResult(BillingResponseCode.ITEM_UNAVAILABLE);
        // The listener hears the outcome before launchBillingFlow returns, while Play Billing
        // shows its purchase sheet and reports later.
        if (ownedToken(skuDetails.getSku()) != null)
        {
            m_listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.ITEM_ALREADY_OWNED), null);
        }
        else if (!paid)
        {
            m_listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED), null);
        }
        else
        {
            m_orders++;
            // Order ids and tokens come from a per-client counter, so the second paid order gets
            // order.2 and token.2, while Play issues opaque ones.
            Purchase purchase = new Purchase(skuDetails.getSku(), "order." + m_orders, "token." + m_orders, obfuscatedAccountId);
            m_owned.add(purchase);
            List<Purchase> purchases = new ArrayList<>();
            purchases.add(purchase);
            m_listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK), purchases);
        }
        return new BillingResult(BillingResponseCode.OK);
    }

    public void queryPurchasesAsync(PurchasesResponseListener listener)
    {
        listener.onQueryPurchasesResponse(new BillingResult(m_ready ? BillingResponseCode.OK : BillingResponseCode.SERVICE_DISCONNECTED), new ArrayList<>(m_owned));
    }

    public void consumeAsync(String purchaseToken, ConsumeResponseListener listener)
    {
        for (Purchase purchase : m_owned)
        {
            if (purchase.getPurchaseToken().equals(purchaseToken))
            {
                m_owned.remove(purchase);
                listener.onConsumeResponse(new BillingResult(BillingResponseCode.OK), purchaseToken);
                return;
            }
        }
        listener.onConsumeResponse(new BillingResult(BillingResponseCode.ITEM_NOT_OWNED), purchaseToken);
    }

    private String ownedToken(String sku)
    {
        for (Purchase purchase : m_owned)
        {
            if (purchase.getSku().equals(sku))
                return purchase.getPurchaseToken();
        }
        return null;
    }
}
