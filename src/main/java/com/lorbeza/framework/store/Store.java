/*
 * Handles in-app billing for the engine through a Play BillingClient. setupStore must run before
 * any other method, because each of them except isBillingAvailable uses m_billingClient without a
 * null check. refreshProductData caches each returned SkuDetails in m_skuDetails, and buyProduct
 * and onPurchasesUpdated later read from that cache. buyProduct starts a billing flow and records
 * its product id. The client sends the outcome to onPurchasesUpdated, which reports it to the
 * engine and then to the static purchase listeners. finalizeTransaction consumes a purchase by its
 * token on m_handler's thread.
 */
package com.lorbeza.framework.store;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.lorbeza.engine.application.ActivityManager;
import com.lorbeza.engine.application.Application;
import com.lorbeza.framework.store.util.IPurchaseListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The store of the Play billing service: the one StoreBase the engine makes.
 */
public class Store extends StoreBase
{
    /**
     * This list is static, so every Store instance shares it. All reads and writes lock on the
     * list itself.
     */
    private static final List<IPurchaseListener> s_purchaseListeners = new ArrayList<>();

    private BillingClient m_billingClient;
    /**
     * The map is keyed by SKU. A later refresh overwrites the entry for the same SKU, and entries
     * are never removed.
     */
    private final Map<String, SkuDetails> m_skuDetails = new HashMap<>();
    /**
     * This field holds the product of the last launched flow. onPurchasesUpdated names it when a
     * result carries no purchases, as on a cancel.
     */
    private String m_currentProductId;

    public static void addPurchaseListener(IPurchaseListener listener)
    {
        synchronized (s_purchaseListeners)
        {
            // The contains check keeps duplicates out, so a listener added twice is still called
            // once per purchase and one remove takes it out.
            if (!s_purchaseListeners.contains(listener))
                s_purchaseListeners.add(listener);
        }
    }

    public static void removePurchaseListener(IPurchaseListener listener)
    {
        synchronized (s_purchaseListeners)
        {
            s_purchaseListeners.remove(listener);
        }
    }

    @Override
    public void setupStore()
    {
        // Every purchase update from the client goes to onPurchasesUpdated.
        m_billingClient = BillingClient.newBuilder(ActivityManager.getActivity()).setListener(this::onPurchasesUpdated).build();
        // The connection starts asynchronously, and its setup result is only traced. Until the
        // client is ready, isBillingAvailable returns false.
        m_billingClient.startConnection(result -> Application.trace("Store: billing setup finished: %d", result.getResponseCode()));
    }

    @Override
    public String getStoreVersion()
    {
        return "GooglePlay";
    }

    @Override
    public boolean isBillingAvailable()
    {
        // The null check covers calls that come before setupStore.
        return m_billingClient != null && m_billingClient.isReady();
    }

    @Override
    public void productsInitialized()
    {
        Application.trace("Store: products initialized");
    }

    /**
     * Asks for the products in pages of s_maxNbProductsPerQuery; each page's products reach the
     * engine as they come, and onRefreshProductResult follows the last page.
     */
    @Override
    public void refreshProductData(String[] productIds)
    {
        List<String> ids = Arrays.asList(productIds);
        // This is a ceiling division. With 45 ids and a page size of 20, (45 + 19) / 20 gives 3
        // pages.
        final AtomicInteger pages = new AtomicInteger((ids.size() + s_maxNbProductsPerQuery - 1) / s_maxNbProductsPerQuery);
        // An empty id array would start no query, so no callback would ever fire. The refresh is
        // therefore finished here at once.
        if (pages.get() == 0)
        {
            onRefreshProductResult();
            return;
        }
        for (int start = 0; start < ids.size(); start += s_maxNbProductsPerQuery)
        {
            // The end of each sublist is clamped to the list size. For 45 ids and pages of 20, the
            // pages are [0,20), [20,40) and [40,45).
            m_billingClient.querySkuDetailsAsync(ids.subList(start, Math.min(start + s_maxNbProductsPerQuery, ids.size())), (result, skuDetails) ->
            {
                // A failed page reports no products, but it still counts down below, so the
                // refresh always ends.
                if (result.getResponseCode() == BillingResponseCode.OK && skuDetails != null)
                {
                    ProductInfos[] productInfos = new ProductInfos[skuDetails.size()];
                    for (int i = 0; i < productInfos.length; i++)
                    {
                        SkuDetails details = skuDetails.get(i);
                        m_skuDetails.put(details.getSku(), details);
                        productInfos[i] = new ProductInfos();
                        productInfos[i].productId = details.getSku();
                        productInfos[i].title = details.getTitle();
                        productInfos[i].description = details.getDescription();
                        productInfos[i].price = details.getPrice();
                        productInfos[i].currencyCode = details.getPriceCurrencyCode();
                        productInfos[i].priceMicros = details.getPriceAmountMicros();
                    }
                    onAddProductDataResult(productInfos);
                }
                // Only the callback that brings the counter to zero calls onRefreshProductResult,
                // so it runs once whichever page arrives last. The atomic counter keeps decrements
                // from being lost on any thread.
                if (pages.decrementAndGet() == 0)
                    onRefreshProductResult();
            });
        }
    }

    /**
     * The product must have come with a refresh. The info goes with the purchase as its account
     * id.
     */
    @Override
    public void buyProduct(String productId, String info)
    {
        SkuDetails details = m_skuDetails.get(productId);
        // A product that no refresh has returned fails at once, without contacting the store.
        if (details == null)
        {
            Application.trace("Store: unknown product %s", productId);
            onBuyProductResult(productId, Const.TransactionOutcome.Failed, null);
            return;
        }
        // The id is set before the launch so that onPurchasesUpdated can name it when the result
        // has no purchases.
        m_currentProductId = productId;
        BillingResult result = m_billingClient.launchBillingFlow(ActivityManager.getActivity(), details, info);
        // A launch that is refused is reported here, with outcomeOf turning its code into an
        // outcome. A successful launch reports later, through onPurchasesUpdated.
        if (result.getResponseCode() != BillingResponseCode.OK)
            onBuyProductResult(productId, outcomeOf(result), null);
    }

    // Answers the owned products from index start on, a page of s_maxNbProductsPerQuery at most.
    @Override
    public void getOwnedProducts(final int start)
    {
        m_billingClient.queryPurchasesAsync((result, purchases) ->
        {
            List<String> owned = new ArrayList<>();
            if (result.getResponseCode() == BillingResponseCode.OK)
            {
                // The loop stops at the end of the list or when the page is full. For example,
                // with start 20, a page size of 20 and 25 purchases, it returns the SKUs at
                // indices 20 to 24. A failed query gives an empty array.
                for (int i = start; i < purchases.size() && owned.size() < s_maxNbProductsPerQuery; i++)
                    owned.add(purchases.get(i).getSku());
            }
            onGetOwnedProductsResult(owned.toArray(new String[0]));
        });
    }

    // The transaction id is the purchase token; finishing it consumes the purchase on the
    // handler's thread.
    @Override
    public void finalizeTransaction(final String transactionID)
    {
        // The consume is posted to m_handler, so it runs on the handler's thread and not on the
        // caller's.
        m_handler.post(() -> h(this, transactionID));
    }

    public static void h(Store store, String transactionID)
    {
        // The consume result is only traced, and the engine is not told of it.
        store.m_billingClient.consumeAsync(transactionID, (result, purchaseToken) ->
            Application.trace("Store: transaction %s finalized: %d", purchaseToken, result.getResponseCode()));
    }

    // Reports each owned purchase as restored, then the outcome of the whole.
    public void restoreTransactions()
    {
        m_billingClient.queryPurchasesAsync((result, purchases) ->
        {
            // A failed query reports only Failed, with no per-purchase results.
            if (result.getResponseCode() != BillingResponseCode.OK)
            {
                onRestoreTransactionsResult(Const.TransactionOutcome.Failed);
                return;
            }
            for (Purchase purchase : purchases)
                onBuyProductResult(purchase.getSku(), Const.TransactionOutcome.Restored, signaturesOf(purchase));
            onRestoreTransactionsResult(Const.TransactionOutcome.Success);
        });
    }

    private void onPurchasesUpdated(BillingResult result, List<Purchase> purchases)
    {
        // A null list with OK also lands here, and outcomeOf then gives Failed. USER_CANCELED
        // becomes Canceled.
        if (result.getResponseCode() != BillingResponseCode.OK || purchases == null)
        {
            onBuyProductResult(m_currentProductId, outcomeOf(result), null);
            return;
        }
        for (Purchase purchase : purchases)
        {
            onBuyProductResult(purchase.getSku(), Const.TransactionOutcome.Success, signaturesOf(purchase));
            SkuDetails details = m_skuDetails.get(purchase.getSku());
            // The price is converted from micros to a decimal amount, so 990000 micros becomes
            // 0.99.
            IPurchaseListener.PurchaseArgs args = new IPurchaseListener.PurchaseArgs(details.getPriceCurrencyCode(), details.getPriceAmountMicros() / 1e6);
            List<IPurchaseListener> listeners;
            synchronized (s_purchaseListeners)
            {
                // Listeners run on a copy made under the lock. They are called outside it, so a
                // listener may add or remove listeners without deadlock or a
                // concurrent-modification error.
                listeners = new ArrayList<>(s_purchaseListeners);
            }
            for (IPurchaseListener listener : listeners)
                listener.onPurchaseSuccess(args);
        }
    }

    // The receipt, its signature and the transaction id that finalizeTransaction takes.
    private static String[] signaturesOf(Purchase purchase)
    {
        // The order is receipt JSON, then signature, then purchase token. The engine receives the
        // array in this order.
        return new String[] { purchase.getOriginalJson(), purchase.getSignature(), purchase.getPurchaseToken() };
    }

    private static Const.TransactionOutcome outcomeOf(BillingResult result)
    {
        // Only two codes are mapped; every other code, such as SERVICE_UNAVAILABLE, becomes
        // Failed.
        switch (result.getResponseCode())
        {
            case BillingResponseCode.USER_CANCELED:
                return Const.TransactionOutcome.Canceled;
            case BillingResponseCode.ITEM_ALREADY_OWNED:
                return Const.TransactionOutcome.AlreadyOwned;
            default:
                return Const.TransactionOutcome.Failed;
        }
    }
}
