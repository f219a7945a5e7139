// Stand-in for the Facebook SDK's share dialog: shares a link through the web
// dialog; its result goes to the share result handler.
package com.facebook.share.widget;

import android.os.Bundle;
import android.os.Parcelable;

import app.share.ShareCallbackHandler;

import com.facebook.FacebookCallback;
import com.facebook.internal.AppCall;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.internal.FacebookDialogBase;
import com.facebook.internal.t0_2;
import com.facebook.share.model.ShareLinkContent;
import com.lorbeza.engine.application.GameActivity;

import java.util.ArrayList;

public final class ShareDialog extends FacebookDialogBase {
    public ShareDialog(GameActivity activity) {
        super(activity, CallbackManagerImpl.RequestCodeOffset.Share.toRequestCode());
    }

    @Override
    public AppCall createBaseAppCall() {
        return new AppCall(requestCode);
    }

    @Override
    public ArrayList getOrderedModeHandlers() {
        ArrayList modes = new ArrayList();
        // This is the only mode, the web dialog for link content, unlike the SDK's share dialog,
        // which also tries native and feed modes and other content.
        modes.add(new ModeHandler(this) {
            @Override
            public boolean canShow(Parcelable content) {
                return content instanceof ShareLinkContent;
            }

            @Override
            public AppCall createAppCall(Parcelable content) {
                AppCall call = ShareDialog.this.createBaseAppCall();
                Bundle params = new Bundle();
                params.putString("href", String.valueOf(((ShareLinkContent) content).contentUrl));
                t0_2.U(call, "share", params);
                return call;
            }
        });
        return modes;
    }

    @Override
    public void registerCallbackImpl(CallbackManagerImpl callbackManager, final FacebookCallback callback) {
        callbackManager.callbacks.put(requestCode, (resultCode, data) -> com.facebook.appevents.j.x(requestCode, data, new ShareCallbackHandler(callback)));
    }
}
