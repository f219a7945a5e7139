// Stand-in for the Facebook SDK's dialog protocol: tags an intent with its call.
package com.facebook.internal;

import android.content.Intent;
import android.os.Bundle;

public final class n0_2 {
    public static final n0_2 a = new n0_2();

    public static int l() {
        return 1;
    }

    public static void p(Intent intent, String callId, String action, int version, Bundle params) {
        intent.putExtra("call_id", callId).putExtra("action", action).putExtra("version", version);
        if (params != null)
            intent.putExtra("params", params);
    }
}
