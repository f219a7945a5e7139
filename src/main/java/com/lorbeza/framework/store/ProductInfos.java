package com.lorbeza.framework.store;

/**
 * One product's data for the engine, which reads these fields.
 */
public class ProductInfos
{
    public String productId;
    public String title;
    public String description;
    public String price;
    public String currencyCode;
    public long priceMicros;
}
