/*
 * Turns platform dialog outcomes into FacebookCallback calls in one of two modes. Share mode (1)
 * logs each outcome through j.B or the app-event logger. It reads the completion gesture to choose
 * success, cancel or error, and only calls the callback when it is non-null. Game-request mode (0)
 * leaves cancel and error handling to o1. On success it collects recipients into a
 * GameRequestData; null results cancel through o1's own callback field.
 */
package app.share;

import android.content.Context;
import android.os.Bundle;

import androidx.compose.ui.platform.o1;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.appevents.j;
import com.facebook.appevents.q_2;
import com.facebook.internal.AppCall;
import com.facebook.UserSettingsManager;

import java.util.ArrayList;

public final class ShareCallbackHandler extends o1 {
   /**
    * Set to 1 by the single-callback constructor (share results) and to 0 by the two-callback one
    * (game requests). Each override branches on it.
    */
   public final int mode;
   public final FacebookCallback callback;

   public ShareCallbackHandler(FacebookCallback callback) {
      super(callback);
      this.mode = 1;

      this.callback = callback;
   }

   @Override
   public void L(AppCall appCall) {
      // Game-request mode leaves cancel handling to o1. Share mode logs cancelled and notifies the
      // callback if there is one.
      switch (this.mode) {
         case 0:
            super.L(appCall);
            break;
         default:
            j.B("cancelled", (String)null);
            FacebookCallback callback = this.callback;
            if (callback != null) {
               callback.onCancel();
            }
      }
   }

   @Override
   public void O(AppCall appCall, FacebookException error) {
      // Only share mode (1) handles errors here. Every other mode, including 0, passes the error
      // to o1.
      switch (this.mode) {
         default:
            super.O(appCall, error);
            break;
         case 1:
            j.B("error", error.getMessage());
            FacebookCallback callback = this.callback;
            if (callback != null) {
               callback.onError(error);
            }
      }
   }

   @Override
   public final void P(AppCall appCall, Bundle results) {
      switch (this.mode) {
         default:
            // In share mode, null results produce no callback at all.
            if (results != null) {
               // The short key completionGesture is checked first. Otherwise the platform extra
               // key is read, and if that is missing too the gesture is null.
               String completionGesture = results.containsKey("completionGesture") ? results.getString("completionGesture") : results.getString("com.facebook.platform.extra.COMPLETION_GESTURE");
               FacebookCallback callback = this.callback;
               // A missing gesture counts as success, the same as post in any letter case. For
               // example, results holding only postId "42" give Result("42").
               if (completionGesture == null || "post".equalsIgnoreCase(completionGesture)) {
                  String postId = null;
                  // The post id is looked up as postId, then the platform extra, then post_id. It
                  // is null if none is present.
                  if (results.containsKey("postId")) {
                     postId = results.getString("postId");
                  } else if (results.containsKey("com.facebook.platform.extra.POST_ID")) {
                     postId = results.getString("com.facebook.platform.extra.POST_ID");
                  } else {
                     postId = results.getString("post_id");
                  }

                  Context context = FacebookSdk.getApplicationContext();
                  q_2 logger = new q_2(context, null, null);
                  Bundle parameters = new Bundle();
                  parameters.putString("fb_share_dialog_outcome", "succeeded");
                  // The result event is logged only when UserSettingsManager.getAutoLogAppEventsEnabled() returns true.
                  if (UserSettingsManager.getAutoLogAppEventsEnabled()) {
                     logger.h(parameters, "fb_share_dialog_result");
                  }

                  if (callback != null) {
                     callback.onSuccess(new com.facebook.share.Sharer.Result(postId));
                  }
               } else if ("cancel".equalsIgnoreCase(completionGesture)) {
                  j.B("cancelled", null);
                  if (callback != null) {
                     callback.onCancel();
                  }
               } else {
                  FacebookException error = new FacebookException("UnknownError");
                  j.B("error", error.getMessage());
                  if (callback != null) {
                     callback.onError(error);
                  }
               }
            }
            break;
         case 0:
            if (results != null) {
               GameRequestData model = new GameRequestData();
               results.getString("request");
               // The list size doubles as the next index, so the loop reads to[0], to[1] and so on
               // and stops at the first gap. With to[0], to[1] and to[3], two recipients are kept.
               model.recipients = new ArrayList<>();

               // Recipients arrive under the indexed keys to[0], to[1], ...
               while(results.containsKey(String.format("to[%d]",  model.recipients.size()))) {
                  model.recipients.add(results.getString(String.format("to[%d]",  model.recipients.size())));
               }

               // Game-request mode needs a non-null callback. Success delivers the filled
               // GameRequestData.
               this.callback.onSuccess(model);
            } else {
               // Null results mean cancellation. The callback comes from o1's field a, the one
               // given to super, not from this.callback.
               FacebookCallback cb = (FacebookCallback) a;
               if (cb != null) {
                  cb.onCancel();
               }
            }
      }
   }

   /**
    * cb goes to o1 and callback2 receives the results. GameRequestDialog passes the same callback
    * for both.
    */
   public ShareCallbackHandler(FacebookCallback cb, FacebookCallback callback2) {
      super(cb);
      this.mode = 0;

      this.callback = callback2;
   }
}
