/*
 * Builds and checks the two ways a game request can be launched, selected by mode. Mode 0
 * validates the content and fills the apprequests parameters with app_id and redirect_uri. It then
 * wraps them in a CustomTabMainActivity intent, tags the intent with the call id through n0_2.p,
 * and attaches it to the AppCall. Any other mode validates the content and hands the same
 * parameters to t0_2.U. Both paths start from the owner dialog's base AppCall, so the owner's
 * request code ties the result back to the dialog.
 */
package app.share;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import com.facebook.AccessToken;
import com.facebook.CustomTabMainActivity;
import com.facebook.FacebookSdk;
import com.facebook.appevents.l_2;
import com.facebook.internal.AppCall;
import com.facebook.internal.FacebookDialogBase;
import com.facebook.internal.k_2;
import com.facebook.internal.n0_2;
import com.facebook.internal.t0_2;
import com.facebook.share.model.GameRequestContent;
import com.lorbeza.engine.application.GameActivity;

import java.util.Date;

import validation.ContentValidator;

public final class GameRequestDialogHandler extends FacebookDialogBase.ModeHandler {
   /**
    * 0 selects the custom-tab flow, and any other value selects the t0_2.U path.
    */
   public final int mode;
   public final GameRequestDialog owner;

   @Override
   public final boolean canShow(Parcelable content) {
      switch (this.mode) {
         default:
            return true;
         case 0:
            // Mode 0 is available only when k_2.c() is non-null and t0_2.t accepts the owner's
            // activity with k_2.d(). Both must hold.
            if (k_2.c() != null) {
               GameActivity context = this.owner.activity;

               if (t0_2.t(context, k_2.d())) {
                  return true;
               }
            }

            return false;
      }
   }

   @Override
   public final AppCall createAppCall(Parcelable content) {
      GameRequestDialog owner = this.owner;

      switch (this.mode) {
         case 0:
            GameRequestContent gameContent = (GameRequestContent)content;
            ContentValidator.validate(gameContent);
            AppCall appCall2 = owner.createBaseAppCall();
            Bundle parameters = l_2.k(gameContent);
            Date date = AccessToken.MAX_DATE;
            AccessToken accessToken = AccessToken.getCurrentAccessToken();
            // The signed-in token's app id is used first. Without a token, the SDK's configured
            // app id is used.
            if (accessToken != null) {
               parameters.putString("app_id", accessToken.applicationId);
            } else {
               parameters.putString("app_id", FacebookSdk.getApplicationId());
            }

            parameters.putString("redirect_uri", k_2.d());
            t0_2.t(FacebookSdk.getApplicationContext(), k_2.d());
            t0_2.v(FacebookSdk.getApplicationContext(), true);

            // The intent carries the action name, the parameter bundle and k_2.c() as extras under
            // CustomTabMainActivity's keys.
            Intent intent = new Intent(FacebookSdk.getApplicationContext(), CustomTabMainActivity.class);
            intent.putExtra(CustomTabMainActivity.c, "apprequests");
            intent.putExtra(CustomTabMainActivity.d, parameters);
            intent.putExtra(CustomTabMainActivity.e, k_2.c());
            n0_2 nativeProtocol = n0_2.a;
            n0_2.p(intent, appCall2.getCallId().toString(), "apprequests", n0_2.l(), null);
            appCall2.setRequestIntent(intent);
            return appCall2;
         default:
            // Fallback path: the same validation and base call, but the apprequests parameters go
            // to t0_2.U and no custom-tab intent is built.
            GameRequestContent requestContent = (GameRequestContent)content;
            ContentValidator.validate(requestContent);
            AppCall appCall = owner.createBaseAppCall();
            t0_2.U(appCall, "apprequests", l_2.k(requestContent));
            return appCall;
      }
   }

   /**
    * The owner is kept here as well as in the base class, so mode 0 can read its activity and both
    * modes can build its base AppCall.
    */
   public GameRequestDialogHandler(GameRequestDialog owner, int mode) {
      super(owner);
      this.mode = mode;

      this.owner = owner;
   }
}
