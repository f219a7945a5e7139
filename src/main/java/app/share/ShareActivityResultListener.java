package app.share;

import android.content.Intent;

import com.facebook.appevents.j;
import com.facebook.internal.h_2;

public final class ShareActivityResultListener implements h_2 {
   public final GameRequestDialog host;
   public final ShareCallbackHandler handler;

   public ShareActivityResultListener(GameRequestDialog host, ShareCallbackHandler handler) {
      this.host = host;
      this.handler = handler;
   }

   @Override
   public final boolean a(Intent intent, int resultCode) {
      // resultCode is not passed on; j.x gets the host's request code, the intent and the handler.
      return j.x(this.host.requestCode, intent, this.handler);
   }
}
