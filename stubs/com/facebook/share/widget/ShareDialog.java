// Stand-in for the Facebook SDK's share dialog: shares a link through the web
// dialog; its result goes to the share result handler.
package com.facebook.share.widget;

import android.os.Bundle;
import android.os.Parcelable;

import app.share.ShareCallbackHandler;

import com.facebook.FacebookCallback;
import com.facebook.internal.AppCall;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.internal.o_2;
import com.facebook.internal.p_2;
import com.facebook.internal.t0_2;
import com.facebook.share.model.ShareLinkContent;
import com.lorbeza.engine.application.GameActivity;

import java.util.ArrayList;

public final class ShareDialog extends p_2 {
    public ShareDialog(GameActivity activity) {
        super(activity, CallbackManagerImpl.RequestCodeOffset.Share.toRequestCode());
    }

    @Override
    public AppCall a() {
        return new AppCall(c);
    }

    @Override
    public ArrayList b() {
        ArrayList modes = new ArrayList();
        modes.add(new o_2(this) {
            @Override
            public boolean a(Parcelable content) {
                return content instanceof ShareLinkContent;
            }

            @Override
            public AppCall b(Parcelable content) {
                AppCall call = ShareDialog.this.a();
                Bundle params = new Bundle();
                params.putString("href", String.valueOf(((ShareLinkContent) content).contentUrl));
                t0_2.U(call, "share", params);
                return call;
            }
        });
        return modes;
    }

    @Override
    public void d(CallbackManagerImpl callbackManager, final FacebookCallback callback) {
        callbackManager.callbacks.put(c, (data, resultCode) -> com.facebook.appevents.j.x(c, data, new ShareCallbackHandler(callback)));
    }
}
