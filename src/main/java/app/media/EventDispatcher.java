/*
 * Sends media-load events to registered listeners, each stored with its own Handler. Every notify
 * method walks the shared CopyOnWriteArrayList and posts one task per entry to that entry's
 * handler, so listener code runs on the handler's thread and not the caller's. Started, completed
 * and canceled loads share LoadEventTask with a kind code of 1, 0 or 2. Errors use LoadErrorTask
 * and plain media events use DispatchTask with 13. Each task receives this dispatcher, whose
 * windowIndex and mediaPeriodId are fixed at construction.
 */
package app.media;

import app.support.LoadErrorTask;

import java.io.IOException;
import java.util.concurrent.CopyOnWriteArrayList;

import source.ListenerEntry;
import source.LoadData;
import source.LoadEventTask;
import source.LoadInfo;
import source.PeriodId;
import source.SourceListener;

import tasks.DispatchTask;

import util.PlatformUtil;

public final class EventDispatcher {
   /**
    * Iteration works on a snapshot, so entries added or removed while a notify loop runs do not
    * change that round.
    */
   public final CopyOnWriteArrayList listeners;
   public final int windowIndex;
   public final PeriodId mediaPeriodId;

   public long toMs(long timeUs) {
      long timeMs = PlatformUtil.usToMs(timeUs);
      // The unset-time sentinel passes through unchanged.
      return timeMs == -9223372036854775807L ? -9223372036854775807L : timeMs;
   }

   public void notifyMediaEvent(LoadData mediaLoadData) {
      for (ListenerEntry holder : (CopyOnWriteArrayList<ListenerEntry>) listeners) {
         Object listener = holder.listener;
         DispatchTask task = new DispatchTask(this, listener, mediaLoadData, 13);
         PlatformUtil.post(holder.handler, task);
      }
   }

   public void notifyLoadStarted(LoadInfo loadEventInfo, LoadData mediaLoadData) {
      for (ListenerEntry holder : (CopyOnWriteArrayList<ListenerEntry>) listeners) {
         Object listener = holder.listener;
         LoadEventTask task = new LoadEventTask(this, (SourceListener)listener, loadEventInfo, mediaLoadData, 1);
         PlatformUtil.post(holder.handler, task);
      }
   }

   public void notifyLoadCompleted(LoadInfo loadEventInfo, LoadData mediaLoadData) {
      for (ListenerEntry holder : (CopyOnWriteArrayList<ListenerEntry>) listeners) {
         Object listener = holder.listener;
         LoadEventTask task = new LoadEventTask(this, (SourceListener)listener, loadEventInfo, mediaLoadData, 0);
         PlatformUtil.post(holder.handler, task);
      }
   }

   /**
    * The exception and wasCanceled go unchanged into a separate LoadErrorTask for each listener.
    */
   public void notifyLoadError(LoadInfo loadEventInfo, LoadData mediaLoadData, IOException exception, boolean wasCanceled) {
      for (ListenerEntry holder : (CopyOnWriteArrayList<ListenerEntry>) listeners) {
         Object listener = holder.listener;
         LoadErrorTask task = new LoadErrorTask(this, (SourceListener)listener, loadEventInfo, mediaLoadData, exception, wasCanceled);
         PlatformUtil.post(holder.handler, task);
      }
   }

   public void notifyLoadCanceled(LoadInfo loadEventInfo, LoadData mediaLoadData) {
      for (ListenerEntry holder : (CopyOnWriteArrayList<ListenerEntry>) listeners) {
         Object listener = holder.listener;
         LoadEventTask task = new LoadEventTask(this, (SourceListener)listener, loadEventInfo, mediaLoadData, 2);
         PlatformUtil.post(holder.handler, task);
      }
   }

   /**
    * The list is stored and not copied, so dispatchers built on the same list share one listener
    * set.
    */
   public EventDispatcher(CopyOnWriteArrayList list, int index, PeriodId mediaPeriodId) {
      this.listeners = list;
      this.windowIndex = index;
      this.mediaPeriodId = mediaPeriodId;
   }

   /**
    * The int argument is ignored. The result has an empty listener list, window 0 and no period
    * id, so notify calls post nothing until entries are added.
    */
   public EventDispatcher(int i) {
      this(new CopyOnWriteArrayList(), 0, null);
   }
}
