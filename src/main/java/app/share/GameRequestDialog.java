package app.share;

import com.facebook.FacebookCallback;
import com.facebook.internal.AppCall;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.internal.p_2;
import com.lorbeza.engine.application.GameActivity;

import java.util.ArrayList;

public final class GameRequestDialog extends p_2 {
   public static final int f;

   @Override
   public final AppCall a() {
      return new AppCall(this.c);
   }

   /**
    * Both modes are offered, with the custom-tab handler first.
    */
   @Override
   public final ArrayList b() {
      ArrayList result = new ArrayList();
      result.add(new GameRequestDialogHandler(this, 0));
      result.add(new GameRequestDialogHandler(this, 1));
      return result;
   }

   @Override
   public final void d(CallbackManagerImpl callbackManager, FacebookCallback cb) {
      // The same callback goes to both the superclass and the result handler.
      ShareCallbackHandler resultHandler = new ShareCallbackHandler(cb, cb);
      ShareActivityResultListener listener = new ShareActivityResultListener(this, resultHandler);
      int requestCode = this.c;
      // Results are matched to this dialog through its request code c.
      callbackManager.callbacks.put(requestCode, listener);
   }

   public GameRequestDialog(GameActivity activity, int requestCode) {
      super(activity, requestCode);
   }

   static {
      f = CallbackManagerImpl.RequestCodeOffset.GameRequest.toRequestCode();
   }
}
