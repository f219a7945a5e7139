// Stand-in for the Google Mobile Ads SDK error: a code and a message.
package com.google.android.gms.ads;

public class AdError {
    private final int m_code;
    private final String m_message;
    private String m_domain;

    public AdError(int code, String message) {
        m_code = code;
        m_message = message;
    }

    public AdError(int code, String message, String domain) {
        this(code, message);
        m_domain = domain;
    }

    public int getCode() { return m_code; }

    public String getMessage() { return m_message; }

    public String getDomain() { return m_domain; }
}
