// Stand-in for the Facebook SDK's dialog base: registers the callback and shows
// the content through the first of its modes that can.
package com.facebook.internal;

import android.os.Parcelable;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.lorbeza.engine.application.GameActivity;

import java.util.ArrayList;

public abstract class p_2 {
    public final GameActivity a;
    public final int c;

    public p_2(GameActivity activity, int requestCode) {
        a = activity;
        c = requestCode;
    }

    public abstract AppCall a();

    public abstract ArrayList b();

    public abstract void d(CallbackManagerImpl callbackManager, FacebookCallback callback);

    public final void c(com.facebook.CallbackManager callbackManager, FacebookCallback callback) {
        if (!(callbackManager instanceof CallbackManagerImpl))
            throw new FacebookException("Unexpected CallbackManager, please use the provided Factory.");
        d((CallbackManagerImpl) callbackManager, callback);
    }

    public final void e(Parcelable content) {
        for (Object mode : b()) {
            o_2 handler = (o_2) mode;
            if (handler.a(content)) {
                AppCall call = handler.b(content);
                AppCall.setPending(call);
                a.startActivityForResult(call.getRequestIntent(), c);
                return;
            }
        }
        throw new FacebookException("No dialog mode can show this content");
    }
}
