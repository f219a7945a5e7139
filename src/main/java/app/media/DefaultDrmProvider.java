/*
 * Sorts each TrackFormat by whether it carries protection data. A format without it gets c = 0 and
 * d = null. A format with any protection data gets c = 1 and a wrapper holding error code 6001.
 */
package app.media;

import app.media.j;

import android.os.Looper;

import player.PlayerTag;
import player.TrackFormat;

import wrap.ObjectWrapper;

public final class DefaultDrmProvider implements j {

   @Override
   public final void b(Looper playbackLooper, PlayerTag playerId) {
   }

   @Override
   public final int c(TrackFormat format) {
      if (format.protectionData != null) {
         return 1;
      }
      return 0;
   }

   @Override
   public final ObjectWrapper d(EventDispatcher eventDispatcher, TrackFormat format) {
      if (format.protectionData == null) {
         return null;
      }
      // The error's cause is an UnsupportedDrmException, and the wrapper's second argument is 5.
      return new ObjectWrapper(new ErrorCodeException(6001, new UnsupportedDrmException()), 5);
   }
}
