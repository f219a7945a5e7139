// Stand-in for the Google Mobile Ads SDK response of a loaded ad.
package com.google.android.gms.ads;

public class ResponseInfo {
    private final String m_responseId;
    private final AdapterResponseInfo m_adapter;

    public ResponseInfo(String responseId, AdapterResponseInfo adapter) {
        m_responseId = responseId;
        m_adapter = adapter;
    }

    public String getResponseId() { return m_responseId; }

    public String getMediationAdapterClassName() { return m_adapter.getAdapterClassName(); }

    public AdapterResponseInfo getLoadedAdapterResponseInfo() { return m_adapter; }
}
