/*
 * Connects an activity result back to the share callback. It passes the host dialog's request
 * code, the result intent and the handler to j.x and returns that answer. The resultCode argument
 * is not passed on.
 */
package app.share;

import android.content.Intent;

import com.facebook.appevents.j;
import com.facebook.internal.CallbackManagerImpl;

public final class ShareActivityResultListener implements CallbackManagerImpl.Callback {
   public final GameRequestDialog host;
   public final ShareCallbackHandler handler;

   public ShareActivityResultListener(GameRequestDialog host, ShareCallbackHandler handler) {
      this.host = host;
      this.handler = handler;
   }

   @Override
   public final boolean onActivityResult(int resultCode, Intent intent) {
      return j.x(this.host.requestCode, intent, this.handler);
   }
}
