/*
 * Builds the share parameters for one AppCall and content pair as Bundles. e builds them with
 * LegacyShareParams.build, and getParameters builds them with b_2.e. Both use the call's id. mode
 * is stored, but both branches of each switch make the same call, so every mode yields the same
 * bundle.
 */
package app.share;

import android.os.Bundle;

import com.facebook.internal.AppCall;
import com.facebook.internal.n_2;
import com.facebook.share.model.ShareContent;

import params.LegacyShareParams;

public final class ShareParametersProvider implements n_2 {
   public final int mode;
   public final AppCall appCall;
   public final ShareContent content;

   @Override
   public final Bundle e() {
      switch (this.mode) {
         default:
            return LegacyShareParams.build(this.appCall.getCallId(), this.content);
         case 0:
            return LegacyShareParams.build(this.appCall.getCallId(), this.content);
      }
   }

   @Override
   public final Bundle getParameters() {
      switch (this.mode) {
         case 0:
            return android.support.v4.media.session.b_2.e(this.appCall.getCallId(), this.content);
         default:
            return android.support.v4.media.session.b_2.e(this.appCall.getCallId(), this.content);
      }
   }

   public ShareParametersProvider(AppCall appCall, ShareContent content, int mode) {
      this.mode = mode;

      this.appCall = appCall;
      this.content = content;
   }
}
