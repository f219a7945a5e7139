package com.lorbeza.framework.admob;

/**
 * The details of a paid event of a rewarded ad, read field by field by the native engine.
 */
public class AdMobAdInfos {
    public String m_adUnitId;
    public long m_valueMicros;
    public int m_precision;
    public String m_currencyCode;
    public String m_adapterClassName;
    public String m_adSourceName;
    public String m_adSourceId;
    public String m_adSourceInstanceName;
    public String m_adSourceInstanceId;
}
