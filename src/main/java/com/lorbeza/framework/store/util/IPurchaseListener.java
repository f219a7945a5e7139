/*
 * Callback for each successful purchase. It gets a PurchaseArgs whose currency code and decimal
 * price are set once, in the constructor.
 */
package com.lorbeza.framework.store.util;

/**
 * Hears each successful purchase of the store.
 */
public interface IPurchaseListener
{
    void onPurchaseSuccess(PurchaseArgs args);

    class PurchaseArgs
    {
        public final String currencyCode;
        public final double price;

        public PurchaseArgs(String currencyCode, double price)
        {
            this.currencyCode = currencyCode;
            this.price = price;
        }
    }
}
