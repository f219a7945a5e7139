/*
 * Base class for an account and payment wrapper whose Java methods only trace "Not implemented",
 * so a subclass must override them to do real work. The implemented flag is fixed at construction
 * and reported by isImplemented. The native methods have no Java body: they are bound into a
 * loaded native library at run time.
 */
package com.lorbeza.framework.china;

import com.lorbeza.engine.application.Application;

public class BaseChinaWrapper
{
    private boolean m_implemented;

    public BaseChinaWrapper(boolean implemented)
    {
        m_implemented = implemented;
    }

    public boolean isImplemented()
    {
        Application.trace("China implemented: %b", m_implemented);
        return m_implemented;
    }

    public String getName()
    {
        return "ChinaWrapper not implemented";
    }

    // Account service
    public void login()
    {
        Application.trace("Not implemented");
    }

    public void logout()
    {
        Application.trace("Not implemented");
    }

    // Payment service
    public void buyProduct(String productId, String productName, long amount, long price)
    {
        Application.trace("Not implemented");
    }

    /**
     * A call before the native library registers this method throws UnsatisfiedLinkError.
     */
    public native void onBuyProduct(String productId, int productIdSize, String[] goodsIds);

    public native void onChangeAccountComplete();

    public native String getValueFromNetworkConfig(String configKey);
    public native String getProductTitle();
}
