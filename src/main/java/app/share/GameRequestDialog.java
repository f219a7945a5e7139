/*
 * Dialog that sends game requests through the Facebook platform. It offers two mode handlers in
 * order: mode 0 comes first and needs its custom-tab check to pass, and mode 1 always reports it
 * can show. Registering a callback wraps it in a ShareCallbackHandler in game-request mode. It
 * then stores a listener under this dialog's request code, so the activity result for that code
 * comes back here.
 */
package app.share;

import com.facebook.FacebookCallback;
import com.facebook.internal.AppCall;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.internal.FacebookDialogBase;
import com.lorbeza.engine.application.GameActivity;

import java.util.ArrayList;

public final class GameRequestDialog extends FacebookDialogBase {
   /**
    * Derived from the SDK's GameRequest request-code offset. The constructor still takes its own
    * explicit code.
    */
   public static final int DEFAULT_REQUEST_CODE;

   @Override
   public final AppCall createBaseAppCall() {
      return new AppCall(this.requestCode);
   }

   @Override
   public final ArrayList getOrderedModeHandlers() {
      ArrayList result = new ArrayList();
      result.add(new GameRequestDialogHandler(this, 0));
      result.add(new GameRequestDialogHandler(this, 1));
      return result;
   }

   @Override
   public final void registerCallbackImpl(CallbackManagerImpl callbackManager, FacebookCallback cb) {
      // The same callback is passed twice: once to the o1 superclass and once as the callback that
      // receives game-request results.
      ShareCallbackHandler resultHandler = new ShareCallbackHandler(cb, cb);
      ShareActivityResultListener listener = new ShareActivityResultListener(this, resultHandler);
      int requestCode = this.requestCode;
      // Results are matched to this dialog through its request code.
      callbackManager.callbacks.put(requestCode, listener);
   }

   public GameRequestDialog(GameActivity activity, int requestCode) {
      super(activity, requestCode);
   }

   static {
      DEFAULT_REQUEST_CODE = CallbackManagerImpl.RequestCodeOffset.GameRequest.toRequestCode();
   }
}
