// Stand-in for the Facebook SDK's dialog call: its id, its intent, and the one
// call waiting for its activity result.
package com.facebook.internal;

import android.content.Intent;

import java.util.UUID;

public class AppCall {
    private static AppCall s_pending;

    private final UUID m_callId = UUID.randomUUID();
    private final int m_requestCode;
    private Intent m_requestIntent;

    public AppCall(int requestCode) {
        m_requestCode = requestCode;
    }

    public UUID getCallId() {
        return m_callId;
    }

    public Intent getRequestIntent() {
        return m_requestIntent;
    }

    public void setRequestIntent(Intent intent) {
        m_requestIntent = intent;
    }

    public static synchronized void setPending(AppCall call) {
        s_pending = call;
    }

    // The pending call of this request code, no longer pending; null if there is none.
    public static synchronized AppCall finishPending(int requestCode) {
        AppCall call = s_pending;
        if (call == null || call.m_requestCode != requestCode)
            return null;
        s_pending = null;
        return call;
    }
}
