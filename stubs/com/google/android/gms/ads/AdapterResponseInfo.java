// Stand-in for the Google Mobile Ads SDK description of the adapter that served an ad.
package com.google.android.gms.ads;

public class AdapterResponseInfo {
    private final String m_adapterClassName;
    private final String m_adSourceName;
    private final String m_adSourceId;

    public AdapterResponseInfo(String adapterClassName, String adSourceName, String adSourceId) {
        m_adapterClassName = adapterClassName;
        m_adSourceName = adSourceName;
        m_adSourceId = adSourceId;
    }

    public String getAdapterClassName() { return m_adapterClassName; }

    public String getAdSourceName() { return m_adSourceName; }

    public String getAdSourceId() { return m_adSourceId; }

    /**
     * The instance name and id repeat the source name and id here, where the SDK reports them
     * separately.
     */
    public String getAdSourceInstanceName() { return m_adSourceName; }

    public String getAdSourceInstanceId() { return m_adSourceId; }

    @Override
    public String toString() {
        return m_adapterClassName + " " + m_adSourceName + " " + m_adSourceId;
    }
}
