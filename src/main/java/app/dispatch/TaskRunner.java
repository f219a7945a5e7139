/*
 * Runs one of many unrelated background jobs, chosen by the integer kind and fed by three untyped
 * slots: owner, subject and extra. Their types differ per kind. The typed constructors fix both
 * the kind and the slot layout for a single job, while the general and marker constructors accept
 * any kind. A caller must therefore store exactly the types that run() casts to, or the cast fails
 * only when the task runs. run() switches on kind and either does the work inline or calls one
 * private helper for that kind. Kind 18 wraps another TaskRunner, and the lock and flag it creates
 * let a waiting thread learn when that task finished.
 */
package app.dispatch;

import ads_mobile_sdk.bw2;
import ads_mobile_sdk.o01;

import android.app.Application;
import android.app.NotificationChannel;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.Handler;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.OverScroller;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.h_2;

import analytics.AnalyticsCore;
import app.measurement.AppContext;
import analytics.AppInstanceIdClient;
import analytics.AppInstanceIdHolder;
import analytics.AppInstanceIdStore;
import analytics.BackoffState;
import analytics.ClientCallbacks;
import analytics.ConfigStore;
import analytics.ConsentManager;
import analytics.ConsentType;
import app.measurement.DiagnosticsLogger;
import analytics.EventHelper;
import analytics.EventNameCleaner;
import analytics.EventProcessor;
import analytics.QueuedBatch;
import analytics.UploadController;

import app.tasks2.RunnableTask;

import background.ResultCallable;
import background.ResultConsumer;

import backoff.BackoffConfig;

import bindings.AppBinding;

import callbacks.LifecycleListener;

import channel.Channel;
import channel.ReportDelivery;

import chat.ChatFragment;
import chat.JsResultCallback;

import components.ComponentSet;
import components.LatchReleaser;

import config.RuntimeConfig;

import connection.ConnectionHandler;

import containers.Box;

import core.AppCenterCore;
import core.AppCenterService;

import crashes.AttachmentLog;
import crashes.CrashLog;
import crashes.HandledErrorLog;

import crashreports.CrashReport;

import diagnostics.DebugLog;

import app.events.EventListenerHolder;

import factories.LogFactory;

import flows.FlowController;

import handoff.DeliverResult;

import helpdesk.HelpdeskCore;

import holders.ValueHolder;

import ingestion.LogEntry;
import ingestion.StartServiceLog;

import lifecycle.LifecycleRecorder;
import lifecycle.ViewStates;

import app.util.StoreIntents;

import app.network.EventListener;

import messaging.ApiTask;
import messaging.MainExecutor;
import messaging.TaskApiManager;

import migration.LegacyMigrator;

import app.channels.NotificationChannelManager;
import app.channels.NotificationChannelWrapper;

import platform.ServiceBundle;

import playclient.HpoaHolder;
import playclient.HpoaSessionHolder;
import hsdp.HsdpClientHolder;
import hsdp.PrewarmCallback;
import playclient.PrewarmItem;
import playclient.SessionConfig;

import playservice.HpoaProxy;
import playservice.HpoaService;
import playservice.HsdpProxy;
import playservice.HsdpService;

import polling.Poller;

import prefs.SharedPrefs;

import remotedata.EventRequest;
import remotedata.EventResolver;
import remotedata.EventResult;
import remotedata.EventSink;

import scrolling.FlingBehavior;

import app.service.ServiceHolder;

import state.StateHolder;

import storage.LegacyDbHelper;

import sync.SyncManager;

import threads.NamedThreadFactory;

import time.WallClock;

import tracking.AutoLifecycleTracker;
import tracking.ManualLifecycleTracker;

import utils.SdkLog;
import utils.HandlerUtil;

import core.TaggedDispatcher;

import com.adjust.sdk.scheduler.AsyncTaskExecutor;
import com.google.android.gms.cloudmessaging.CloudMessage;
import com.google.android.gms.common.api.internal.m_2;
import com.google.android.gms.common.internal.e0_2;
import com.google.android.gms.internal.measurement.zzaa;
import com.google.android.gms.internal.measurement.zzcu;
import com.google.android.gms.internal.measurement.zzd;
import com.google.android.gms.internal.playcore_hsdp.zza;
import com.google.android.gms.internal.playcore_hsdp.zzc;
import com.google.android.gms.measurement.internal.zzaf;
import com.google.android.gms.measurement.internal.zzah;
import com.google.android.gms.measurement.internal.zzbe;
import com.google.android.gms.measurement.internal.zzbg;
import com.google.android.gms.measurement.internal.zzpl;
import com.google.android.gms.measurement.internal.zzr;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.play.core.hsdp.protocol.PrewarmRequest;
import com.microsoft.appcenter.crashes.Crashes;
import com.microsoft.appcenter.ingestion.models.json.DefaultLogSerializer;
import com.urbanairship.p_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import org.chromium.net.InlineExecutionProhibitedException;

/**
 * Because kind is final, an instance performs the job chosen at construction on every run; only
 * the three slots can change afterwards.
 */
public final class TaskRunner implements Runnable {
   // Selects which task run() performs.
   public final int kind;
   /**
    * Third slot, typed per kind: for example the TaskCompletionSource in kind 0, the thread that
    * must not run the task in kind 6, and the lock object in kind 18.
    */
   public Object extra;
   /**
    * First slot, most often the object the job works on. Kind 6 replaces it with an
    * InlineExecutionProhibitedException when it refuses to run, and kind 18 keeps its done flag
    * here.
    */
   public Object owner;
   /**
    * Second slot, usually the payload: the report for kind 0, the wrapped TaskRunner for kind 18,
    * and the Runnable to guard for kinds 6 and 7.
    */
   public Object subject;

   /**
    * Leaves every slot null for kind 21. The caller must assign subject (a ResultCallable), extra
    * (a ResultConsumer) and owner (a Handler) before run() is called.
    */
   public TaskRunner() {
      this.kind = 21;
   }

   /**
    * Stores the slots as given for any kind; nothing here checks that their types match what run()
    * will cast them to for that kind.
    */
   public TaskRunner(Object owner, Object subject, Object extra, int kind) {
      this.kind = kind;
      this.owner = owner;
      this.subject = subject;
      this.extra = extra;
   }

   // The boolean only tells this argument order apart from the one above.
   public TaskRunner(Object subject, Object extra, Object owner, boolean marker, int kind) {
      this.kind = kind;
      this.subject = subject;
      this.extra = extra;
      this.owner = owner;
   }

   /**
    * Builds a kind 3 task that replays the recorder's lifecycle state onto the delegate. key names
    * the saved sub-bundle passed to onCreate, and a null recorder fails here rather than when the
    * task runs.
    */
   public TaskRunner(LifecycleRecorder recorder, m_2 delegate, String key) {
      this.kind = 3;
      this.subject = delegate;
      this.extra = key;
      Objects.requireNonNull(recorder);
      this.owner = recorder;
   }

   /**
    * Kind 22 sets or clears a conditional property for the app; a null processor fails at
    * construction.
    */
   public TaskRunner(EventProcessor processor, zzah property, zzr app) {
      this.kind = 22;
      this.subject = property;
      this.extra = app;
      Objects.requireNonNull(processor);
      this.owner = processor;
   }

   /**
    * This builds kind 23, not 24, so the event passes through the editing path before it is
    * handled, with the app descriptor in extra.
    */
   public TaskRunner(EventProcessor processor, zzbg event, zzr app) {
      this.kind = 23;
      this.subject = event;
      this.extra = app;
      Objects.requireNonNull(processor);
      this.owner = processor;
   }

   /**
    * Kind 25 sets or clears a user attribute, depending on whether the attribute's value is null.
    */
   public TaskRunner(EventProcessor processor, zzpl attribute, zzr app) {
      this.kind = 25;
      this.subject = attribute;
      this.extra = app;
      Objects.requireNonNull(processor);
      this.owner = processor;
   }

   /**
    * Kind 27 writes the fetched id into result. The same object is the monitor that waiters block
    * on, so they must synchronize on it.
    */
   public TaskRunner(AppInstanceIdHolder holder, AtomicReference result, zzr app) {
      this.kind = 27;
      this.subject = result;
      this.extra = app;
      Objects.requireNonNull(holder);
      this.owner = holder;
   }

   /**
    * Kind 18 wraps task with a fresh private lock in extra and a false done flag in owner. A
    * waiter synchronizes on extra and waits until the flag turns true, so the flag, not the
    * notification alone, shows that the task ended.
    */
   public TaskRunner(TaskRunner task) {
      this.kind = 18;
      this.extra = new Object();
      this.owner = new AtomicBoolean(false);
      this.subject = task;
   }

   /**
    * Kind 6 runs task only when run() is invoked on a thread other than callerThread.
    */
   public TaskRunner(Runnable task, Thread callerThread) {
      this.kind = 6;
      this.subject = task;
      this.extra = callerThread;
   }

   /**
    * Kind 12: crash logs go to the crashes service, and its result is delivered on the UI thread
    * through ReportDelivery. Attachment and handled-error logs are accepted without action, and
    * any other log type only produces a warning.
    */
   private final void routeLogToCrashes() {
      LogEntry log = (LogEntry)this.subject;
      if (log instanceof CrashLog) {
         CrashLog crashLog = (CrashLog)log;
         ValueHolder report = ((Crashes)((ServiceHolder)this.owner).service).q(crashLog);
         HandlerUtil.runOnUiThread(new ReportDelivery(this, report));
      } else if (!(log instanceof AttachmentLog) && !(log instanceof HandledErrorLog)) {
         SdkLog.warn("AppCenterCrashes", "A different type of log comes to crashes: " + log.getClass().getName());
      }
   }

   /**
    * Kind 13: forwards the component name and binder to the connection handler unchanged.
    */
   private final void onServiceConnected() {
      ComponentName name = (ComponentName)this.subject;
      IBinder binder = (IBinder)this.extra;
      ((ConnectionHandler)this.owner).handleServiceConnected(name, binder);
   }

   /**
    * Kind 14: writes the options bundle and then the session config into one parcel, and sends it
    * as call 1 to the bound service; the service reads the parcel in the same order. When the
    * holder has no service yet, the request is dropped without a log. A RemoteException is logged,
    * not rethrown.
    */
   private final void startHpoaSession() {
      Bundle options = (Bundle)this.extra;
      HpoaSessionHolder session = (HpoaSessionHolder)this.subject;
      SessionConfig config = (SessionConfig)this.owner;

      try {
         HpoaHolder holder = session.connection;
         if (holder == null) {
            throw null;
         } else {
            HpoaService service = (HpoaService)holder.service;
            if (service != null) {
               zza proxy = (HpoaProxy)service;
               Parcel parcel = proxy.zza();
               zzc.zzc(parcel, options);
               zzc.zzd(parcel, config);
               proxy.zzb(1, parcel);
            }
         }
      } catch (RemoteException e) {
         Log.e("HpoaClientImpl", "Failed to call hpoaService.startSession", e);
      }
   }

   /**
    * Kind 15: turns each item into a PrewarmRequest, then sends this app's package name, the
    * request list and a callback wrapping the listener in one parcel as call 1. If the service is
    * not bound, the method returns before any request is built. A dead or failing service is only
    * logged.
    */
   private final void prewarmHsdp() {
      List items = (List)this.extra;
      o01 listener = (o01)this.owner;
      HsdpClientHolder client = (HsdpClientHolder)this.subject;

      try {
         HsdpService service = (HsdpService)client.connection.service;
         if (service == null) {
            return;
         }

         String packageName = client.context.getPackageName();
         ArrayList requests = new ArrayList();

         for (PrewarmItem item : (List<PrewarmItem>)items) {
            String itemPackage;
            // The item's package both names the request and, together with the query and options,
            // builds the store URI string sent with it.
            requests.add(new PrewarmRequest(itemPackage = item.packageName, StoreIntents.Companion.buildStoreUri(itemPackage, item.query, item.options).toString(), item.mode));
         }

         PrewarmCallback callback = new PrewarmCallback(client, listener);
         zza proxy = (HsdpProxy)service;
         Parcel parcel = proxy.zza();
         parcel.writeString(packageName);
         parcel.writeTypedList(requests);
         zzc.zzd(parcel, callback);
         proxy.zzb(1, parcel);
      } catch (DeadObjectException e) {
         Log.e("HsdpClientImpl", "hsdpService is dead", e);
      } catch (RemoteException e) {
         Log.e("HsdpClientImpl", "Failed to call hsdpService.prewarm", e);
      }

   }

   /**
    * Kind 16: runs the command string in the fragment's WebView, with extra as the result
    * callback. If the view is gone, the command is logged as an error and dropped. Android
    * requires WebView calls on the view's own thread, so this task has to run there.
    */
   private final void evaluateWebchatJs() {
      ChatFragment fragment = (ChatFragment)this.owner;
      if (fragment.webView == null) {
         DebugLog.write("HSChatFragment", "error callWebchatApi, webview is null", (Throwable)null);
      } else {
         String command = (String)this.subject;
         DebugLog.write("HSChatFragment", "Executing command: " + command, (Throwable)null);
         fragment.webView.evaluateJavascript(command, (JsResultCallback)this.extra);
      }

   }

   /**
    * Kind 17: hands the event name and data map to the holder's current listener; with no listener
    * set, the event is discarded.
    */
   private final void dispatchEvent() {
      EventListener listener = (EventListener)((EventListenerHolder)this.owner).listener;
      if (listener != null) {
         HashMap data = (HashMap)this.extra;
         listener.onEventOccurred((String)this.subject, data);
      }

   }

   /**
    * Kind 18: runs the wrapped task while holding the lock, then sets the done flag and wakes
    * every waiter. The finally block makes this happen even when the wrapped task throws, so a
    * waiter looping on the flag does not hang. Because the flag is set before notifyAll, any woken
    * thread sees it as true.
    */
   private final void runAndNotify() {
      synchronized(this.extra) {

         try {
            ((TaskRunner)this.subject).run();
         } finally {
            ((AtomicBoolean)this.owner).set(true);
            this.extra.notifyAll();
         }

      }
   }

   /**
    * Kind 19: advances one frame of a fling on the child view and reposts itself with
    * postOnAnimation while the scroller still moves, so one instance drives the whole animation.
    * Once computeScrollOffset returns false, the behavior's B is called, then layout.f when
    * layout.l is set, and the chain stops. A null child or scroller stops it at once.
    */
   private final void continueOverScroll() {
      View child = (View)this.extra;
      if (child != null) {
         FlingBehavior behavior = (FlingBehavior)this.owner;
         OverScroller scroller = behavior.scroller;
         if (scroller != null) {
            CoordinatorLayout parent = (CoordinatorLayout)this.subject;
            if (scroller.computeScrollOffset()) {
               behavior.scrollTo(parent, child, behavior.scroller.getCurrY());
               child.postOnAnimation(this);
            } else {
               AppBarLayout.BaseBehavior baseBehavior = (AppBarLayout.BaseBehavior)behavior;
               AppBarLayout layout = (AppBarLayout)child;
               baseBehavior.B(parent, layout);
               if (layout.l) {
                  layout.f(layout.g(AppBarLayout.BaseBehavior.y(parent)));
               }
            }
         }
      }

   }

   /**
    * Kind 20: reports a received cloud message through the task API, then counts down the latch in
    * owner once that request completes. The id comes from "google.message_id", falling back to
    * "message_id". With no id, an already completed task with a null result is used instead, so
    * the latch is still released.
    */
   private final void reportFcmMessage() {
      CloudMessage message = (CloudMessage)this.extra;
      Intent intent = message.f;
      String messageId = intent.getStringExtra("google.message_id");
      if (messageId == null) {
         messageId = intent.getStringExtra("message_id");
      }

      Task task;
      if (TextUtils.isEmpty(messageId)) {
         task = Tasks.forResult((Object)null);
      } else {
         Bundle bundle = new Bundle();
         Intent idIntent = message.f;
         // This repeats the lookup above with the same fallback, so id equals messageId here.
         String id = idIntent.getStringExtra("google.message_id");
         if (id == null) {
            id = idIntent.getStringExtra("message_id");
         }

         bundle.putString("google.message_id", id);
         Intent productIntent = message.f;
         Integer productId = null;
         // getIntExtra cannot tell a missing extra from a stored 0, so hasExtra decides whether
         // the product id is copied at all.
         if (productIntent.hasExtra("google.product_id")) {
            productId = productIntent.getIntExtra("google.product_id", 0);
         }

         if (productId != null) {
            bundle.putInt("google.product_id", productId);
         }

         bundle.putBoolean("supports_message_handled", true);
         TaskApiManager manager = TaskApiManager.getInstance((Context)this.subject);
         int requestId;
         // Reads and advances the counter under the manager's lock so concurrent reports get
         // distinct ids; with nextRequestId at 7, this request gets 7 and the next one 8.
         synchronized(manager) {
            requestId = manager.nextRequestId++;
         }

         task = manager.submit(new ApiTask(requestId, 2, bundle, 0));
      }

      MainExecutor executor = MainExecutor.INSTANCE;
      CountDownLatch latch = (CountDownLatch)this.owner;
      // Completion listeners fire on success, failure and cancellation alike, so the LatchReleaser
      // is reached on every outcome of either task.
      task.addOnCompleteListener(executor, new LatchReleaser(latch));
   }

   /**
    * Kind 21: calls the callable on this thread and posts its result, wrapped in a DeliverResult
    * for the consumer, to the handler. When call() throws, null is posted in place of a result.
    */
   private final void callAndPostResult() {
      Object result = null;

      try {
         result = ((ResultCallable)this.subject).call();
      } catch (Exception e) {
      }

      DeliverResult delivery = new DeliverResult(23, (ResultConsumer)this.extra, result);
      ((Handler)this.owner).post(delivery);
   }

   /**
    * Kind 22: the property's current value is read through property.h. A null value clears the
    * conditional property for the app, and any other value sets it; the service must be
    * initialized before either call.
    */
   private final void processMeasurementEvent() {
      EventProcessor processor = (EventProcessor)this.owner;
      processor.service.checkInitialized();
      zzah property = (zzah)this.subject;
      Object value = property.h.zza();
      zzr app = (zzr)this.extra;
      AnalyticsCore service = processor.service;
      if (value == null) {
         service.clearConditionalProperty(property, app);
      } else {
         service.setConditionalProperty(property, app);
      }

   }

   /**
    * Kind 23: filters referrer campaign events, then passes the event through the app's evaluator,
    * which may leave it alone, edit it or add new events. Without an evaluator for the app, or
    * when evaluation is not applied, the event is handled once unchanged. When it is applied,
    * either the edited or the original event is handled, then each created event too, so one input
    * can yield several handled events.
    */
   private final void applyEventEditing() {
      EventProcessor processor = (EventProcessor)this.owner;
      // Fails with a NullPointerException here if the owner slot is null, before any work starts.
      processor.getClass();
      zzbg event = (zzbg)this.subject;
      boolean isCampaign = "_cmp".equals(event.f);
      AnalyticsCore service = processor.service;
      if (isCampaign) {
         zzbe params = event.g;
         if (params != null) {
            BaseBundle bundle = params.f;
            if (bundle.size() != 0) {
               String source = bundle.getString("_cis");
               // A "_cmp" event whose "_cis" parameter is "referrer broadcast" or "referrer API"
               // is rebuilt as "_cmpx" with its other values kept, so every later step sees the
               // new name.
               if ("referrer broadcast".equals(source) || "referrer API".equals(source)) {
                  DiagnosticsLogger logger = service.log();
                  String description = event.toString();
                  logger.verbose.logValue(description, "Event has been filtered ");
                  event = new zzbg("_cmpx", params, event.h, event.i);
               }
            }
         }
      }

      // Read after the possible rename, so a filtered event is evaluated and logged as "_cmpx".
      String eventName = event.f;
      ConfigStore configStore = service.configStore;
      EventHelper eventHelper = service.eventHelper;
      AnalyticsCore.requireInitialized(configStore);
      zzr app = (zzr)this.extra;
      String appId = app.f;
      com.google.android.gms.internal.measurement.zzc evaluator;
      // An empty app id skips the lookup, which has the same effect as an app with no evaluator.
      if (TextUtils.isEmpty(appId)) {
         evaluator = null;
      } else {
         evaluator = (com.google.android.gms.internal.measurement.zzc)configStore.evaluators.get(appId);
      }

      if (evaluator == null) {
         service.log().debug.logValue(app.f, "EES not loaded for");
         service.checkInitialized();
         service.handleEvent(event, app);
         return;
      }

      boolean applied = false;
      try {
         AnalyticsCore.requireInitialized(eventHelper);
         HashMap map = EventHelper.bundleToMap(event.g.e(), true);
         // The evaluator sees the translated name when one exists, while eventName, used for
         // logging below, keeps the event's own name.
         String translated = EventNameCleaner.translate(eventName, EventNameCleaner.CLIENT_NAMES, EventNameCleaner.INTERNAL_NAMES);
         String name = translated == null ? eventName : translated;
         applied = evaluator.zzb(new zzaa(name, event.i, map));
      } catch (zzd e) {
         DiagnosticsLogger logger = service.log();
         String loggedAppId = app.g;
         logger.error.logPair("EES error. appId, eventName", loggedAppId, eventName);
      }

      if (!applied) {
         service.log().debug.logValue(eventName, "EES was not applied to event");
         service.checkInitialized();
         service.handleEvent(event, app);
         return;
      }

      // zzc() decides between the edited copy taken from zze() and the original event; exactly one
      // of the two is handled.
      if (evaluator.zzc()) {
         service.log().debug.logValue(eventName, "EES edited event");
         AnalyticsCore.requireInitialized(eventHelper);
         zzbg edited = EventHelper.toEvent(evaluator.zze().zzc());
         service.checkInitialized();
         service.handleEvent(edited, app);
      } else {
         service.checkInitialized();
         service.handleEvent(event, app);
      }

      // Runs after the main event is handled, so created events follow it, in list order.
      if (evaluator.zzd()) {
         for (zzaa created : (List<zzaa>)evaluator.zze().zzf()) {
            DiagnosticsLogger logger = service.log();
            String createdName = created.zzb();
            logger.debug.logValue(createdName, "EES logging created event");
            AnalyticsCore.requireInitialized(eventHelper);
            zzbg createdEvent = EventHelper.toEvent(created);
            service.checkInitialized();
            service.handleEvent(createdEvent, app);
         }
      }

   }

   /**
    * Kind 24 is reachable only through the general constructors. extra holds the app id as a plain
    * String, unlike the other measurement kinds, which carry an app descriptor.
    */
   private final void storeEvent() {
      EventProcessor processor = (EventProcessor)this.owner;
      processor.service.checkInitialized();
      zzbg event = (zzbg)this.subject;
      String appId = (String)this.extra;
      processor.service.handleEventForApp(event, appId);
   }

   /**
    * Kind 25: a null attribute value clears the user property by the name in attribute.g, and any
    * other value stores the whole attribute.
    */
   private final void storeUserAttribute() {
      EventProcessor processor = (EventProcessor)this.owner;
      processor.service.checkInitialized();
      zzpl attribute = (zzpl)this.subject;
      Object value = attribute.zza();
      zzr app = (zzr)this.extra;
      AnalyticsCore service = processor.service;
      if (value == null) {
         service.clearUserProperty(attribute.g, app);
      } else {
         service.setUserProperty(attribute, app);
      }

   }

   /**
    * Kind 26: applies a client upload's outcome to the queued batch it refers to. Here subject
    * holds the processor and owner holds the upload result, the reverse of the other measurement
    * kinds. A missing or unreadable row only logs a warning. Status 1 clears the destination's
    * backoff, deletes the batch and may promote a linked signal batch. Status 3 first puts the
    * destination into backoff, and any status other than 1 increments the batch's retry count.
    */
   private final void handleSgtmQueuedBatch() {
      AnalyticsCore service = ((EventProcessor)this.subject).service;
      service.checkInitialized();
      String appId = ((zzr)this.extra).f;
      e0_2.h(appId);
      service.scheduler().checkOnThread();
      service.prepareUploads();
      UploadController uploads = service.uploads;
      AnalyticsCore.requireInitialized(uploads);
      zzaf uploadResult = (zzaf)this.owner;
      long rowId = uploadResult.f;
      uploads.checkOnThread();
      uploads.checkInitialized();
      QueuedBatch batch = null;
      Cursor cursor = null;

      try {
         // The column order fixes the indices read below: 1 is app_id, 2 the batch blob, and so on
         // up to 9. The limit "1" returns at most one row for the id.
         cursor = uploads.getDatabase().query("upload_queue", new String[]{"rowId", "app_id", "measurement_batch", "upload_uri", "upload_headers", "upload_type", "retry_count", "creation_timestamp", "associated_row_id", "last_upload_timestamp"}, "rowId=?", new String[]{String.valueOf(rowId)}, (String)null, (String)null, (String)null, "1");
         if (cursor.moveToFirst()) {
            String batchAppId = cursor.getString(1);
            e0_2.h(batchAppId);
            batch = uploads.createQueuedBatch(batchAppId, rowId, cursor.getBlob(2), cursor.getString(3), cursor.getString(4), cursor.getInt(5), cursor.getInt(6), cursor.getLong(7), cursor.getLong(8), cursor.getLong(9));
         }
      } catch (SQLiteException e) {
         DiagnosticsLogger logger = ((AppContext)uploads.context).logger;
         AppContext.requireReady(logger);
         logger.error.logPair("Error to querying MeasurementBatch from upload_queue. rowId", rowId, e);
      } finally {
         // Closing in finally frees the cursor whether the query returned a row, returned none or
         // threw.
         if (cursor != null) {
            cursor.close();
         }
      }

      if (batch == null) {
         DiagnosticsLogger logger = service.log();
         Long boxedRowId = rowId;
         logger.warning.logPair("[sgtm] Queued batch doesn't exist. appId, rowId", appId, boxedRowId);
      } else {
         HashMap backoffStates = service.backoffStates;
         String destination = batch.destination;
         int status = uploadResult.g;
         if (status == 1) {
            if (backoffStates.containsKey(destination)) {
               backoffStates.remove(destination);
            }

            UploadController queue = service.uploads;
            AnalyticsCore.requireInitialized(queue);
            Long boxedRowId = rowId;
            queue.deleteQueuedBatch(boxedRowId);
            service.log().debug.logPair("[sgtm] queued batch deleted after successful client upload. appId, rowId", appId, boxedRowId);
            long signalRowId = uploadResult.h;
            // A non-positive signal row id means there is no linked signal batch, so the promotion
            // and the upload trigger are skipped.
            if (signalRowId > 0L) {
               UploadController signals = service.uploads;
               AnalyticsCore.requireInitialized(signals);
               signals.checkOnThread();
               signals.checkInitialized();
               Long boxedSignalRowId = signalRowId;
               ContentValues values = new ContentValues();
               values.put("upload_type", Integer.valueOf(1));
               AppContext context = (AppContext)signals.context;
               WallClock clock = context.clock;
               DiagnosticsLogger logger = context.logger;
               clock.getClass();
               values.put("creation_timestamp", Long.valueOf(System.currentTimeMillis()));

               try {
                  // Only a row with this id, this app and upload type 4 is switched to type 1 with
                  // a fresh creation time. A count other than 1 is only logged, while a database
                  // exception is logged and rethrown out of run().
                  if ((long)signals.getDatabase().update("upload_queue", values, "rowid=? AND app_id=? AND upload_type=?", new String[]{String.valueOf(signalRowId), appId, String.valueOf(4)}) != 1L) {
                     AppContext.requireReady(logger);
                     logger.warning.logPair("Google Signal pending batch not updated. appId, rowId", appId, boxedSignalRowId);
                  }
               } catch (SQLiteException e) {
                  AppContext.requireReady(logger);
                  logger.error.logTriple("Failed to update google Signal pending batch. appid, rowId", appId, boxedSignalRowId, e);
                  throw e;
               }

               service.log().debug.logPair("[sgtm] queued Google Signal batch updated. appId, signalRowId", appId, boxedSignalRowId);
               // Reached only when the update did not throw, so a failed promotion never triggers
               // this upload.
               service.triggerUpload(appId);
            }
         } else {
            if (status == 3) {
               BackoffState state = (BackoffState)backoffStates.get(destination);
               // The first failure for a destination creates a fresh backoff state. Later failures
               // raise the attempt count and recompute the next retry time from it.
               if (state == null) {
                  state = new BackoffState(service);
                  backoffStates.put(destination, state);
               } else {
                  state.attempts++;
                  state.nextRetryAt = state.computeNextRetry();
               }

               ((WallClock)service.clock()).getClass();
               long now = System.currentTimeMillis();
               long remaining = state.nextRetryAt - now;
               // Integer division truncates, so a retry 29,999 ms away is logged as 29 seconds.
               Long remainingSeconds = remaining / 1000L;
               service.log().debug.logTriple("[sgtm] Putting sGTM server in backoff mode. appId, destination, nextRetryInSeconds", appId, destination, remainingSeconds);
            }

            UploadController queue = service.uploads;
            AnalyticsCore.requireInitialized(queue);
            Long boxedRowId = uploadResult.f;
            // Runs for status 3 and every other non-1 status, so each failed upload adds one
            // retry, with or without backoff.
            queue.incrementRetryCount(boxedRowId);
            service.log().debug.logPair("[sgtm] increased batch retry count after failed client upload. appId, rowId", appId, boxedRowId);
         }
      }
   }

   /**
    * Kind 27: fills the shared AtomicReference with the app instance id and wakes one waiter on
    * it. With analytics storage consent, the id comes from the client and, when non-null, is
    * cached in the store and the consent preference. Without consent, both caches and the result
    * are cleared. A missing client or a RemoteException is only logged and leaves the reference
    * unchanged.
    */
   private final void fetchAppInstanceId() {
      AtomicReference result = (AtomicReference)this.subject;
      // Holding the reference's monitor is required for notify() in finally, and it keeps a waiter
      // from reading the value mid-update.
      synchronized(result) {
         try {
            AppInstanceIdHolder holder = (AppInstanceIdHolder)this.owner;
            AppContext context = (AppContext)holder.context;
            ConsentManager consent = context.consentManager;
            AppContext.requireStarted(consent);
            if (consent.getConsent().isGranted(ConsentType.ANALYTICS_STORAGE)) {
               AppInstanceIdClient client = holder.client;
               if (client == null) {
                  DiagnosticsLogger logger = context.logger;
                  AppContext.requireReady(logger);
                  logger.error.log("Failed to get app instance id");
               } else {
                  result.set(client.getAppInstanceId((zzr)this.extra));
                  String id = (String)result.get();
                  if (id != null) {
                     AppInstanceIdStore store = ((AppContext)holder.context).instanceIdStore;
                     AppContext.requireEnabled(store);
                     store.cachedId.set(id);
                     ConsentManager stored = context.consentManager;
                     AppContext.requireStarted(stored);
                     stored.instanceIdPreference.put(id);
                  }

                  holder.afterServiceCall();
               }
            } else {
               DiagnosticsLogger logger = context.logger;
               AppContext.requireReady(logger);
               logger.info.log("Analytics storage consent denied; will not get app instance id");
               AppInstanceIdStore store = ((AppContext)holder.context).instanceIdStore;
               AppContext.requireEnabled(store);
               store.cachedId.set((Object)null);
               ConsentManager stored = context.consentManager;
               AppContext.requireStarted(stored);
               stored.instanceIdPreference.put((String)null);
               result.set((Object)null);
            }
         } catch (RemoteException e) {
            DiagnosticsLogger logger = ((AppContext)((AppInstanceIdHolder)this.owner).context).logger;
            AppContext.requireReady(logger);
            logger.error.logValue(e, "Failed to get app instance id");
         } finally {
            // Placed in finally so a waiter is woken on every path: denial, a missing client, a
            // failed call and success.
            result.notify();
         }
      }
   }

   @Override
   public final void run() {
      // Kinds 0 to 11 run inline below, and 12 to 27 call one helper each; any other value reaches
      // the default branch.
      switch (this.kind) {
         case 0: {
            // Kind 0 sends the report, resets the queued count, then blocks this thread for a
            // rate-limited delay. The delay is 60000 / ratePerMinute ms scaled by base^exponent
            // and capped at 3,600,000 ms, one hour. With ratePerMinute 10, base 2 and exponent 3,
            // it is 8 × 6000 = 48000 ms, logged as "48.00 s".
            Object[] args = new Object[1];
            ReportQueue queue = (ReportQueue)this.owner;
            CrashReport report = (CrashReport)this.subject;
            queue.sendReport(report, (TaskCompletionSource)this.extra);
            ((AtomicInteger)queue.counters.queuedCount).set(0);
            double interval = 60000.0 / queue.ratePerMinute;
            double exponent = queue.currentExponent();
            double delay = Math.min(3.6E06, Math.pow(queue.base, exponent) * interval);
            StringBuilder builder = new StringBuilder("Delay for: ");
            Locale locale = Locale.US;
            args[0] = delay / 1000.0;
            String message = builder.append(String.format(locale, "%.2f", args)).append(" s for report: ").append(report.reportId).toString();
            if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
               Log.d("FirebaseCrashlytics", message, null);
            }

            try {
               // An interrupt only cuts the wait short; the task returns normally either way.
               Thread.sleep((long)delay);
            } catch (InterruptedException e) {
            }

            return;
         }
         case 1: {
            ((bw2)this.owner).getClass();
            // The getClass call above only forces a null check on owner; the work is the static
            // bw2.a call with the WebView and string.
            bw2.a((WebView)this.subject, (String)this.extra);
            return;
         }
         case 2: {
            ArrayList pending = (ArrayList)this.subject;
            androidx.fragment.app.t0_2 operation = (androidx.fragment.app.t0_2)this.extra;
            // The operation is removed and applied only while it is still pending, so a second run
            // for the same operation does nothing.
            if (pending.contains(operation)) {
               pending.remove(operation);
               ((h_2)this.owner).getClass();
               View view = operation.c.F;
               ViewStates.apply(operation.a, view);
            }

            return;
         }
         case 3: {
            // Kind 3 replays the recorded lifecycle onto the delegate in order, each callback
            // running once the recorded state has reached it. State 3 yields onCreate, onStart and
            // onResume, state 5 yields all five callbacks, and state 0 yields none.
            LifecycleRecorder recorder = (LifecycleRecorder)this.owner;
            int state = recorder.state;
            m_2 delegate = (m_2)this.subject;
            if (state > 0) {
               Bundle savedState = (Bundle)recorder.savedState;
               // onCreate gets the sub-bundle stored under the key, or null when nothing was
               // saved.
               delegate.onCreate(savedState != null ? savedState.getBundle((String)this.extra) : null);
            }

            if (recorder.state >= 2) {
               delegate.onStart();
            }

            if (recorder.state >= 3) {
               delegate.onResume();
            }

            if (recorder.state >= 4) {
               delegate.onStop();
            }

            if (recorder.state >= 5) {
               delegate.onDestroy();
            }

            return;
         }
         case 4: {
            // Kind 4 resolves the notification channel for the id and passes it, possibly null, to
            // extra's b. From API 26, an existing system channel wins; otherwise the registry,
            // then the default loader, supplies one, which is created in the system. Below 26
            // there are no system channels, so only the registry and the default loader are
            // consulted.
            int sdkVersion = Build.VERSION.SDK_INT;
            String channelId = (String)this.subject;
            NotificationChannelManager manager = (NotificationChannelManager)this.owner;
            NotificationChannelWrapper channel;
            if (sdkVersion >= 26) {
               NotificationChannel existing = manager.notificationManager.getNotificationChannel(channelId);
               if (existing != null) {
                  channel = new NotificationChannelWrapper(existing);
               } else {
                  NotificationChannelWrapper registered = manager.registry.getChannel(channelId);
                  channel = registered == null ? NotificationChannelManager.loadDefaultChannel(manager, channelId) : registered;
                  if (channel != null) {
                     NotificationChannel created = channel.toNotificationChannel();
                     manager.notificationManager.createNotificationChannel(created);
                  }
               }
            } else {
               channel = manager.registry.getChannel(channelId);
               if (channel == null) {
                  channel = NotificationChannelManager.loadDefaultChannel(manager, channelId);
               }
            }

            ((p_2)this.extra).b(channel);
            return;
         }
         case 5: {
            // Kind 5: the resolver stored in the dispatcher's extra turns the request into a
            // result, and the sink receives it on this thread.
            EventResult result = ((EventResolver)((TaggedDispatcher)this.owner).extra).resolve((EventRequest)this.extra);
            ((EventSink)this.subject).accept(result);
            return;
         }
         case 6:
            // Running on the caller's thread is not allowed; record the failure instead.
            if (Thread.currentThread() == (Thread)this.extra) {
               // The exception is stored in owner rather than thrown, so the caller can inspect
               // owner afterwards; the wrapped task does not run.
               this.owner = new InlineExecutionProhibitedException();
            } else {
               ((Runnable)this.subject).run();
            }

            return;
         case 7: {
            // Kind 7 runs subject when the service is enabled. Otherwise it runs the fallback in
            // extra, or, when there is none, only logs that the call was discarded.
            AppCenterService service = (AppCenterService)this.owner;
            if (service.isEnabled()) {
               ((Runnable)this.subject).run();
            } else {
               Runnable fallback = (Runnable)this.extra;
               if (fallback != null) {
                  fallback.run();
               } else {
                  SdkLog.info("AppCenter", service.getServiceName().concat(" service disabled, discarding calls."));
               }
            }

            return;
         }
         case 8: {
            ((AppCenterCore)this.owner).getClass();
            // Kind 8: the SDK-wide "enabled" preference, which reads as true when unset, decides
            // between the subject task and the fallback.
            if (SharedPrefs.preferences.getBoolean("enabled", true)) {
               ((TaskRunner)this.subject).run();
            } else {
               Runnable fallback = (Runnable)this.extra;
               if (fallback != null) {
                  fallback.run();
               } else {
                  SdkLog.debug("AppCenter", "App Center SDK is disabled.");
               }
            }

            return;
         }
         case 9: {
            // Kind 9 finishes starting services for the application. Already started services get
            // the app secret again, while newly started ones register their log factories, are
            // disabled first when the SDK is off, and are then started. All their names are then
            // queued for one start-service log, which is sent only while the SDK is enabled.
            AppCenterCore core = (AppCenterCore)this.owner;
            ArrayList updatedServices = (ArrayList)this.subject;
            ArrayList startedServices = (ArrayList)this.extra;
            core.getClass();

            for (AppCenterService service : (ArrayList<AppCenterService>)updatedServices) {
               // Updated services receive the secret through onConfigurationUpdated only; they are
               // not restarted.
               service.onConfigurationUpdated(core.appSecret);
               SdkLog.info("AppCenter", service.getClass().getSimpleName().concat(" service configuration updated."));
            }

            boolean sdkEnabled = SharedPrefs.preferences.getBoolean("enabled", true);

            for (AppCenterService service : (ArrayList<AppCenterService>)startedServices) {
               HashMap factories = service.getLogFactories();
               if (factories != null) {
                  for (Map.Entry entry : (Set<Map.Entry>)factories.entrySet()) {
                     DefaultLogSerializer serializer = core.logSerializer;
                     String key = (String)entry.getKey();
                     LogFactory factory = (LogFactory)entry.getValue();
                     // Factories are merged into the shared serializer by key, so a later service
                     // with the same key replaces the earlier factory.
                     serializer.logFactories.put(key, factory);
                  }
               }

               // Checked once without the lock and again inside it, since another thread may
               // disable the service in between; in that case the inner branch only logs.
               if (!sdkEnabled && service.isEnabled()) {
                  synchronized(service) {
                     if (!service.isEnabled()) {
                        SdkLog.info(service.getLoggerTag(), service.getServiceName() + " service has already been disabled.");
                     } else {
                        String group = service.getGroupName();
                        Channel channel = service.channel;
                        if (channel != null) {
                           channel.clear(group);
                           service.channel.removeGroup(group);
                        }

                        String preferenceKey = service.getEnabledPreferenceKey();
                        SharedPreferences.Editor editor = SharedPrefs.preferences.edit();
                        editor.putBoolean(preferenceKey, false);
                        // apply() writes the preference asynchronously, but later reads of
                        // SharedPreferences see the new value at once.
                        editor.apply();
                        SdkLog.info(service.getLoggerTag(), service.getServiceName() + " service has been disabled.");
                        if (service.channel != null) {
                           service.applyEnabledState(false);
                        }
                     }
                  }
               }

               // Runs for each started service even when it was just disabled, so every one is
               // still handed the shared context, channel and handler.
               service.onStarted(core.context, core.channel, core.handler, core.appSecret, true);
               SdkLog.info("AppCenter", service.getClass().getSimpleName().concat(" service started from application."));
            }

            for (AppCenterService service : (ArrayList<AppCenterService>)updatedServices) {
               core.startedServiceNames.add(service.getServiceName());
            }

            for (AppCenterService service : (ArrayList<AppCenterService>)startedServices) {
               core.startedServiceNames.add(service.getServiceName());
            }

            ArrayList serviceNames = core.startedServiceNames;
            // While the SDK is disabled, the names are kept rather than cleared, so they
            // accumulate across calls.
            if (!serviceNames.isEmpty() && SharedPrefs.preferences.getBoolean("enabled", true)) {
               // The log gets a copy because the shared list is cleared next; handing over the
               // list itself would leave the log empty.
               ArrayList names = new ArrayList<>(serviceNames);
               serviceNames.clear();
               StartServiceLog startLog = new StartServiceLog();
               startLog.services = names;
               startLog.hasAppSecret = core.appSecret != null;
               core.channel.enqueue(startLog, "group_core", 1);
            }

            return;
         }
         case 10: {
            // Kind 10 runs doInBackground with the stored arguments on this thread, then posts a
            // kind 20 RunnableTask carrying this task and the result to the handler in extra.
            Object result = ((AsyncTaskExecutor)this.owner).doInBackground((Object[])this.subject);
            RunnableTask posted = new RunnableTask(20, this, result);
            ((Handler)this.extra).post(posted);
            return;
         }
         case 11: {
            // Kind 11 first migrates legacy data, then builds the core's component graph and
            // installs a lifecycle tracker. The migrator's lock keeps two runs from migrating at
            // the same time.
            LegacyMigrator migrator = ((HelpdeskCore)this.subject).migrator;
            synchronized(migrator) {
               try {
                  int migrationState = ((SharedPreferences)migrator.preferences).getInt("migration_state", 0);
                  // Migration runs only while the stored state is 0 and the legacy database
                  // exists. Both success (1) and failure (-1) are stored, so a failed migration is
                  // not retried on later runs.
                  if (migrator.databaseExists("__hs__db_support_key_values") && migrationState == 0) {
                     Application keyValueApplication = (Application)migrator.application;
                     migrator.keyValueDb = new LegacyDbHelper(keyValueApplication, "__hs__db_support_key_values", null, 1, 0);
                     Application usersApplication = (Application)migrator.application;
                     migrator.usersDb = new LegacyDbHelper(usersApplication, "__hs_db_helpshift_users", null, 2, 1);
                     int attempt = 0;
                     boolean keyValuesMigrated = false;
                     boolean usersMigrated = false;
                     boolean analyticsMigrated = false;

                     // Up to three attempts; stop as soon as every step succeeded.
                     while (attempt < 3) {
                        migrator.attempts++;
                        keyValuesMigrated = migrator.migrateKeyValueData();
                        usersMigrated = migrator.migrateUserData();
                        migrator.logResult("User data migration", usersMigrated);
                        migrator.trackResult("User Data : ", usersMigrated);
                        analyticsMigrated = migrator.migrateAnalyticsIds();
                        migrator.logResult("Legacy analytics event ID data migration", analyticsMigrated);
                        migrator.trackResult("Legacy Analytics Id : ", analyticsMigrated);
                        if (keyValuesMigrated && usersMigrated && analyticsMigrated) {
                           break;
                        }

                        com.facebook.a_2 migrationLogger = (com.facebook.a_2)migrator.logger;
                        attempt++;
                        // attempt is incremented before logging, so the first failure is reported
                        // as attempt 1 and the third as attempt 3.
                        migrationLogger.a("Native SDK to SDK X migration failed! Attempt : " + attempt, null);
                     }

                     int outcome;
                     if (keyValuesMigrated && usersMigrated && analyticsMigrated) {
                        outcome = 1;
                     } else {
                        outcome = -1;
                     }

                     // The outcome is reported and stored, then committed synchronously to
                     // "migration_state", so the check above sees it on the next run.
                     migrator.reportOutcome(outcome);
                     migrator.storeState(outcome);
                     ((SharedPreferences)migrator.preferences).edit().putInt("migration_state", outcome).commit();
                  } else {
                     ((com.facebook.a_2)migrator.logger).getClass();
                     Log.d("Helpshift_Migrator", "Migration not required, skipping");
                  }
               } catch (Exception e) {
                  ((com.facebook.a_2)migrator.logger).a("Migration failed with exception", e);
               } finally {
                  // Each helper is closed if it was created, including when an earlier step threw;
                  // a close error is only logged.
                  try {
                     SQLiteOpenHelper keyValueDb = (LegacyDbHelper)migrator.keyValueDb;
                     if (keyValueDb != null) {
                        keyValueDb.close();
                     }

                     SQLiteOpenHelper usersDb = (LegacyDbHelper)migrator.usersDb;
                     if (usersDb != null) {
                        usersDb.close();
                     }
                  } catch (Exception closeError) {
                     Log.e("Helpshift_Migrator", "Error closing DB instance", closeError);
                  }
               }
            }

            // The component graph below is built whether migration succeeded, failed, threw or was
            // skipped.
            HelpdeskCore core = (HelpdeskCore)this.subject;
            Application application = (Application)this.extra;
            core.getClass();
            NamedThreadFactory threadFactory = new NamedThreadFactory(1);
            // This single-thread scheduled executor is later handed to the poller, so polling work
            // runs one task at a time.
            core.executor = new ScheduledThreadPoolExecutor(1, threadFactory);
            com.moloco.sdk.internal.services.bidtoken.f_2 platform = core.platform;
            AppBinding appBinding = new AppBinding(25, application, platform);
            core.appBinding = appBinding;
            ServiceBundle serviceBundle = new ServiceBundle(2);
            serviceBundle.application = application;
            serviceBundle.appBinding = appBinding;
            serviceBundle.platform = platform;
            RuntimeConfig config = core.config;
            serviceBundle.config = config;
            core.serviceBundle = serviceBundle;
            com.moloco.sdk.internal.services.bidtoken.f_2 platformWrapper = new com.moloco.sdk.internal.services.bidtoken.f_2(22, false);
            platformWrapper.b_4 = platform;
            core.platformWrapper = platformWrapper;
            core.stateHolder = new StateHolder(1);
            core.messagingBridge = new com.google.firebase.messaging.t_2(platform, appBinding);
            EventListenerHolder eventListeners = core.eventListeners = new EventListenerHolder(config);
            AppBinding userAppBinding = core.appBinding;
            StateHolder userStateHolder = core.stateHolder;
            com.moloco.sdk.internal.services.bidtoken.f_2 userPlatformWrapper = core.platformWrapper;
            ComponentSet userComponents = new ComponentSet();
            userComponents.sixth = userAppBinding;
            userComponents.first = platform;
            userComponents.second = config;
            userComponents.fifth = eventListeners;
            userComponents.third = userStateHolder;
            userComponents.fourth = userPlatformWrapper;
            core.userComponents = userComponents;
            Object sharedState = SyncManager.sharedState;
            ComponentSet syncUserComponents = core.userComponents;
            com.moloco.sdk.internal.services.bidtoken.f_2 syncPlatformWrapper = core.platformWrapper;
            RuntimeConfig syncConfig = core.config;
            ServiceBundle syncServiceBundle = core.serviceBundle;
            com.moloco.sdk.internal.services.bidtoken.f_2 syncPlatform = core.platform;
            SyncManager syncManager = core.syncManager = new SyncManager(syncPlatform, syncUserComponents, syncPlatformWrapper, syncConfig, syncServiceBundle);
            com.google.firebase.messaging.t_2 messagingBridge = core.messagingBridge;
            AppBinding flowAppBinding = core.appBinding;
            FlowController mainFlow = new FlowController(12);
            mainFlow.sixth = new ArrayList<>();
            mainFlow.second = platform;
            mainFlow.third = messagingBridge;
            mainFlow.fourth = flowAppBinding;
            mainFlow.fifth = syncManager;
            mainFlow.seventh = new ArrayList<>();
            core.mainFlow = mainFlow;
            AppBinding pollAppBinding = core.appBinding;
            com.moloco.sdk.internal.services.bidtoken.f_2 pollPlatformWrapper = core.platformWrapper;
            SyncManager pollSyncManager = core.syncManager;
            ServiceBundle pollServiceBundle = core.serviceBundle;
            StateHolder pollStateHolder = core.stateHolder;
            EventListenerHolder pollEventListeners = core.eventListeners;
            FlowController pollFlow = new FlowController(7);
            pollFlow.first = pollAppBinding;
            com.moloco.sdk.internal.services.bidtoken.f_2 pollPlatform = core.platform;
            pollFlow.second = pollPlatform;
            pollFlow.third = pollPlatformWrapper;
            pollFlow.fourth = pollSyncManager;
            pollFlow.fifth = pollServiceBundle;
            pollFlow.sixth = pollStateHolder;
            pollFlow.seventh = pollEventListeners;
            BackoffConfig backoffConfig = new BackoffConfig(0);
            backoffConfig.initialDelayMs = 5000;
            backoffConfig.maxDelayMs = 60000;
            backoffConfig.stepMs = 5000;
            ScheduledThreadPoolExecutor executor = core.executor;
            Poller poller = new Poller();
            poller.flow = pollFlow;
            poller.syncManager = pollSyncManager;
            poller.backoffConfig = backoffConfig;
            poller.executor = executor;
            TaggedDispatcher pollDispatcher = new TaggedDispatcher(26, false);
            pollDispatcher.payload = poller;
            pollDispatcher.extra = pollSyncManager;
            core.pollDispatcher = pollDispatcher;
            // The dispatcher and the poll flow are written back into the sync manager, so the sync
            // manager and the poller refer to each other; the sync manager must exist before this
            // point.
            pollSyncManager.dispatcher = pollDispatcher;
            pollSyncManager.flow = pollFlow;
            com.google.firebase.messaging.t_2 syncMessagingBridge = core.messagingBridge;
            RuntimeConfig componentConfig = core.config;
            ComponentSet syncComponents = new ComponentSet();
            syncComponents.first = pollAppBinding;
            syncComponents.sixth = pollSyncManager;
            syncComponents.second = pollPlatform;
            syncComponents.third = syncMessagingBridge;
            syncComponents.fourth = componentConfig;
            syncComponents.fifth = pollStateHolder;
            core.syncComponents = syncComponents;
            Box flowBox = new Box(2, false);
            flowBox.content = mainFlow;
            core.flowBox = flowBox;
            ComponentSet pollComponents = new ComponentSet();
            pollComponents.sixth = new ConcurrentHashMap<>();
            pollComponents.first = pollPlatform;
            pollComponents.second = pollFlow;
            pollComponents.third = pollSyncManager;
            pollComponents.fourth = pollEventListeners;
            pollComponents.fifth = componentConfig;
            core.pollComponents = pollComponents;
            Application trackedApplication = (Application)this.extra;
            Object manualTrackingOption = ((HashMap)this.owner).get("manualLifecycleTracking");
            // Only a Boolean true under "manualLifecycleTracking" selects manual tracking; a
            // missing key or any other type falls back to automatic tracking.
            boolean manualTracking = manualTrackingOption instanceof Boolean && (Boolean)manualTrackingOption;

            // The holder is created on first use and then shared by every later kind 11 run.
            if (ValueHolder.instance == null) {
               ValueHolder.instance = new ValueHolder(14, false);
            }

            ValueHolder trackerHolder = ValueHolder.instance;
            LifecycleListener listener = new LifecycleListener(5);
            // A tracker is installed only when none exists yet, so the option passed on the first
            // run wins on later runs.
            if ((com.urbanairship.e_2)trackerHolder.value == null) {
               if (manualTracking) {
                  ManualLifecycleTracker manualTracker = new ManualLifecycleTracker(listener);
                  manualTracker.started = false;
                  trackerHolder.value = manualTracker;
               } else {
                  AutoLifecycleTracker autoTracker = new AutoLifecycleTracker(listener);
                  autoTracker.started = false;
                  // Only the automatic tracker is registered with the application for activity
                  // lifecycle callbacks; the manual one is stored without registration.
                  trackedApplication.unregisterActivityLifecycleCallbacks(autoTracker);
                  trackedApplication.registerActivityLifecycleCallbacks(autoTracker);
                  trackerHolder.value = autoTracker;
               }
            }

            return;
         }
         // Kinds 12 to 27 each delegate to one helper that reads the same three slots with its own
         // types.
         case 12:
            routeLogToCrashes();
            return;
         case 13:
            onServiceConnected();
            return;
         case 14:
            startHpoaSession();
            return;
         case 15:
            prewarmHsdp();
            return;
         case 16:
            evaluateWebchatJs();
            return;
         case 17:
            dispatchEvent();
            return;
         case 18:
            runAndNotify();
            return;
         case 19:
            continueOverScroll();
            return;
         case 20:
            reportFcmMessage();
            return;
         case 21:
            callAndPostResult();
            return;
         case 22:
            processMeasurementEvent();
            return;
         case 23:
            applyEventEditing();
            return;
         case 24:
            storeEvent();
            return;
         case 25:
            storeUserAttribute();
            return;
         case 26:
            handleSgtmQueuedBatch();
            return;
         case 27:
            fetchAppInstanceId();
            return;
         default: {
            // Default: runs for every kind not listed above, including any chosen through the
            // general constructors. It fetches the app instance id like kind 27, but the app
            // descriptor is in subject and the callback in extra. The id is sent to the client
            // callbacks in finally, so the callback is invoked on each handled path, with null on
            // denial, a missing client or a failed call.
            zzcu callback = (zzcu)this.extra;
            AppInstanceIdHolder holder = (AppInstanceIdHolder)this.owner;
            String id = null;

            try {
               AppContext context = (AppContext)holder.context;
               ConsentManager consent = context.consentManager;
               AppContext.requireStarted(consent);
               boolean granted = consent.getConsent().isGranted(ConsentType.ANALYTICS_STORAGE);
               DiagnosticsLogger logger = context.logger;
               if (!granted) {
                  AppContext.requireReady(logger);
                  logger.info.log("Analytics storage consent denied; will not get app instance id");
                  AppInstanceIdStore store = context.instanceIdStore;
                  AppContext.requireEnabled(store);
                  store.cachedId.set(null);
                  AppContext.requireStarted(consent);
                  consent.instanceIdPreference.put(null);
               } else {
                  AppInstanceIdClient client = holder.client;
                  if (client != null) {
                     id = client.getAppInstanceId((zzr)this.subject);
                     if (id != null) {
                        AppInstanceIdStore store = context.instanceIdStore;
                        AppContext.requireEnabled(store);
                        store.cachedId.set(id);
                        AppContext.requireStarted(consent);
                        consent.instanceIdPreference.put(id);
                     }

                     holder.afterServiceCall();
                  } else {
                     AppContext.requireReady(logger);
                     logger.error.log("Failed to get app instance id");
                  }
               }
            } catch (RemoteException e) {
               DiagnosticsLogger logger = ((AppContext)holder.context).logger;
               AppContext.requireReady(logger);
               logger.error.logValue(e, "Failed to get app instance id");
            } finally {
               ClientCallbacks callbacks = ((AppContext)holder.context).callbacks;
               AppContext.requireStarted(callbacks);
               // id is still null on every path that did not get a value from the client, so the
               // callback receives null there.
               callbacks.sendAppInstanceId(id, callback);
            }

            return;
         }
      }
   }
}
