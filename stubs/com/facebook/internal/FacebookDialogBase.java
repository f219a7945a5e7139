// Stand-in for the Facebook SDK's dialog base: registers the callback and shows
// the content through the first of its modes that can.
package com.facebook.internal;

import android.os.Parcelable;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.lorbeza.engine.application.GameActivity;

import java.util.ArrayList;

public abstract class FacebookDialogBase {
    public final GameActivity activity;
    public final int requestCode;

    public FacebookDialogBase(GameActivity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    public abstract AppCall createBaseAppCall();

    public abstract ArrayList getOrderedModeHandlers();

    public abstract void registerCallbackImpl(CallbackManagerImpl callbackManager, FacebookCallback callback);

    public final void registerCallback(com.facebook.CallbackManager callbackManager, FacebookCallback callback) {
        if (!(callbackManager instanceof CallbackManagerImpl))
            throw new FacebookException("Unexpected CallbackManager, please use the provided Factory.");
        registerCallbackImpl((CallbackManagerImpl) callbackManager, callback);
    }

    public final void show(Parcelable content) {
        for (Object mode : getOrderedModeHandlers()) {
            ModeHandler handler = (ModeHandler) mode;
            if (handler.canShow(content)) {
                AppCall call = handler.createAppCall(content);
                AppCall.setPending(call);
                activity.startActivityForResult(call.getRequestIntent(), requestCode);
                return;
            }
        }
        throw new FacebookException("No dialog mode can show this content");
    }

    // Stand-in for the Facebook SDK's dialog mode: whether it can show the content,
    // and the call that shows it.
    public abstract static class ModeHandler {
        public ModeHandler(FacebookDialogBase owner) {
        }

        public abstract boolean canShow(Parcelable content);

        public abstract AppCall createAppCall(Parcelable content);
    }
}
