/*
 * Base for platform store backends: subclasses implement setup, product queries and purchases, and
 * report results through the public on...Result methods. Each result is posted to the UI thread
 * with Application.runInUiThread, then passed through a static dispatch helper to a native method,
 * so native code receives the callback on that thread. The constructor allows a single live
 * instance, held in s_instance until destroy clears it.
 */
package com.lorbeza.framework.store;

import android.os.Handler;

import com.lorbeza.engine.application.Application;

public abstract class StoreBase
{
	public abstract void setupStore();
	public abstract String getStoreVersion();
	public abstract boolean isBillingAvailable();
	public abstract void productsInitialized();
	public abstract void refreshProductData(String[] productIds); 
	public abstract void buyProduct(String productId, String info); 	
	public abstract void getOwnedProducts(int start); 
	/**
	 * Default does nothing; backends that need to acknowledge a transaction override it.
	 */
	public void finalizeTransaction(String transactionID) {} 

	protected final Handler m_handler;
    protected static StoreBase s_instance;
    protected static final int s_maxNbProductsPerQuery = 20;

    /**
     * Implemented in native code and reached only through the static dispatch helpers below.
     */
    private final native void onAddProductData(ProductInfos[] productInfos);	
    private final native void onBuyProduct(String productId, int transactionOutcome, String[] signatures);
    private final native void onGetOwnedProducts(String[] ownedProducts);
    private final native void onRefreshProduct();
    private final native void onRestoreTransactions(int transactionOutcome);

    /**
     * Throws if an instance already exists, so destroy must run on the old store before another
     * one can be built.
     */
    public StoreBase() 
    {
        if (s_instance != null)
        {
            throw new RuntimeException("Only one instance of com.lorbeza.engine.store.Store is allowed."); 
        }
        s_instance = this ;
        m_handler = Application.getHandler();
    }
    
    public void destroy()
    {
        s_instance = null;
    }
    
    public void onAddProductDataResult(final ProductInfos[] productInfos)
    {
    	Application.runInUiThread(new Runnable()
    	{
    		@Override 
    		public void run() 
    		{ 
    			dispatchAddProductData(StoreBase.this, productInfos); 
    		} 
    	});
    }
    
    /**
     * The outcome crosses to native code as its ordinal, so reordering the
     * Const.TransactionOutcome constants changes the numbers native code receives.
     */
    public void onBuyProductResult(final String id, final Const.TransactionOutcome outcome, final String[] signatures)
    {
    	Application.runInUiThread(new Runnable() 
    	{ 
    		@Override 
    		public void run() 
    		{ 
    			dispatchBuyProduct(StoreBase.this, id, outcome.ordinal(), signatures); 
    		} 
    	});
    }
    
    public void onGetOwnedProductsResult(final String[] ownedProducts)
    {
    	Application.runInUiThread(new Runnable()
    	{
    		@Override 
    		public void run() 
    		{ 
    			dispatchGetOwnedProducts(StoreBase.this, ownedProducts); 
    		} 
    	});
    }
    
    public void onRefreshProductResult()
    {
    	Application.runInUiThread(new Runnable() 
    	{ 
    		@Override 
    		public void run() 
    		{ 
    			dispatchRefreshProduct(StoreBase.this); 
    		} 
    	});
    }
    
    public void onRestoreTransactionsResult(final Const.TransactionOutcome outcome)
	{
    	Application.runInUiThread(new Runnable() 
    	{ 
    		@Override 
    		public void run() 
    		{ 
    			dispatchRestoreTransactions(StoreBase.this, outcome.ordinal()); 
    		} 
    	});
	}

    /**
     * Static entry points that forward to the private native methods of the given store; the
     * Runnables above call them with StoreBase.this.
     */
    public static void dispatchAddProductData(StoreBase store, ProductInfos[] productInfos)
    {
        store.onAddProductData(productInfos);
    }
    public static void dispatchBuyProduct(StoreBase store, String id, int outcome, String[] signatures)
    {
        store.onBuyProduct(id, outcome , signatures);
    }
    public static void dispatchGetOwnedProducts(StoreBase store, String[] prdouctIds)
    {
        store.onGetOwnedProducts(prdouctIds);
    }
    public static void dispatchRefreshProduct(StoreBase store)
    {
        store.onRefreshProduct();
    }
    public static void dispatchRestoreTransactions(StoreBase store, int outcome)
	{
    	store.onRestoreTransactions(outcome);
	}
}
