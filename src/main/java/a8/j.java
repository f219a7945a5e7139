/*
 * Per-format contract: b receives the playback Looper and player tag, c maps a TrackFormat to an
 * int, and d returns an ObjectWrapper; a and release do nothing by default.
 */
package a8;

import android.os.Looper;

import app.media.DefaultDrmProvider;
import app.media.EventDispatcher;

import player.PlayerTag;
import player.TrackFormat;

import wrap.ObjectWrapper;

public interface j {
   DefaultDrmProvider a = new DefaultDrmProvider();

   void b(Looper playbackLooper, PlayerTag playerId);

   default void a() {
   }

   default void release() {
   }

   int c(TrackFormat format);

   ObjectWrapper d(EventDispatcher eventDispatcher, TrackFormat format);
}
