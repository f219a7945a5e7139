// Stand-in for the Facebook SDK's game request parameters.
package com.facebook.appevents;

import android.os.Bundle;
import android.text.TextUtils;

import com.facebook.share.model.GameRequestContent;

public final class l_2 {
    public static Bundle k(GameRequestContent content) {
        Bundle params = new Bundle();
        params.putString("message", content.message);
        if (content.recipients != null)
            params.putString("to", TextUtils.join(",", content.recipients));
        return params;
    }

    public static boolean d(Object token, long now) {
        return false;
    }

    public static void t(Object appId, Object state) {
    }
}
