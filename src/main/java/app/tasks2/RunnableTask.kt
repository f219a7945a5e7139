/*
 * Runs one of many unrelated jobs behind a single Runnable. The integer kind fixed at construction
 * picks a branch in run. That branch casts target and payload to the types it expects and acts on
 * them. An instance holds only these three values, so any case can be posted to an executor,
 * handler or scheduler. A kind paired with the wrong target or payload types fails with a
 * ClassCastException when run. Every kind outside 0 to 28 falls through to the else branch, which
 * detaches a password-toggle text watcher.
 */
package app.tasks2

import android.app.Activity
import android.app.Application
import android.content.BroadcastReceiver
import android.content.ClipData
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.SystemClock
import android.widget.AutoCompleteTextView
import android.widget.EditText

import app.analytics.LifecycleTask
import app.analytics.LogListener
import app.appcenter.ShutdownHandler
import app.applog.AnalyticsLog
import app.channels.NotificationChannelManager
import app.channels.NotificationChannelWrapper
import app.common.ListenerHolder
import app.config.ConfigReader
import app.core.CompositeHandler
import app.coroutines.FutureContinuation
import app.events.EventListenerHolder
import app.executor.SequentialExecutor
import app.http.Request
import app.http.RequestException
import app.inputfield.ClearTextIconDelegate
import app.inputfield.DropdownIconDelegate
import app.inputfield.DropdownTextWatcher
import app.inputfield.EditTextAttachListener
import app.inputfield.PasswordToggleDelegate
import app.lifecycle.ActivityHandler
import app.lifecycle.ActivityProvider
import app.logging.SupportLog
import app.network.RequestExecutor
import app.notification.SupportNotifier
import app.parsers.ResponseParser
import app.push.CoroutineHolder
import app.reactive.Cancelable
import app.reactive.ObserverProxy
import app.reactive.SubscriberEntry
import app.reactive.SubscriptionRegistry
import app.service.ServiceHolder
import app.session.UserSessionObserver
import app.support.SupportCore
import app.dispatch.TaskRunner
import app.user.UserEventTask
import app.user.UserManager
import app.wallet.WalletLoadResult

import com.adjust.sdk.scheduler.AsyncTaskExecutor
import com.adjust.sdk.scheduler.SingleThreadCachedScheduler
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.Uninterruptibles
import com.helpshift.activities.HSMainActivity
import com.microsoft.appcenter.analytics.Analytics
import com.moloco.sdk.internal.publisher.o0_2
import com.urbanairship.AirshipConfigOptions
import com.urbanairship.UAirship
import com.urbanairship.actions.WalletLoadingActivity
import com.urbanairship.e0_2
import com.urbanairship.l_2
import com.urbanairship.m_2
import com.urbanairship.p_2
import com.urbanairship.s_2
import com.urbanairship.w_2

import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.Arrays
import java.util.HashMap
import java.util.LinkedList
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutionException
import java.util.concurrent.Semaphore
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import java.util.concurrent.atomic.AtomicBoolean

import org.json.JSONObject

/**
 * Callback type used by the CompositeHandler branches and the kind 1 listener queue; accept takes
 * any value.
 */
private typealias ResultListener = tasks.Consumer<Any?>

/** Runnable whose [kind] selects the task that runs with [target] and [payload]. */
class RunnableTask(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val payload: Any?
) : Runnable {
    // Builds kind 17, with the Analytics instance as target and the wrapped task as payload, so
    // run executes that task and then calls p on the Analytics instance.
    constructor(appCenterAnalytics: Analytics, wip: RunnableTask, activity: Activity) : this(17, appCenterAnalytics, wip)

    // Builds the primary form from arguments in a different order; only kind, target and payload
    // are kept.
    constructor(payload: Any?, flag: Boolean, target: Any?, kind: Int) : this(kind, target, payload)

    // Each branch does its own casts, so a mismatched pairing shows up only here, as a
    // ClassCastException, not at construction.
    override fun run() {
        when (kind) {
            // Kind 0: hands the handler's secondary value to the ResultListener carried as
            // payload.
            0 -> (target as CompositeHandler).let {
                val composite = it.secondary
                (payload as ResultListener).accept(composite)
            }
            // Kind 1: delivers payload to every listener queued in the handler's tertiary list, in
            // list order.
            1 -> (target as CompositeHandler).let {
                (it.tertiary as LinkedList<*>).forEach { listener -> (listener as ResultListener).accept(payload) }
                // Setting tertiary to null after delivery drops the handler's references to the
                // listeners it just notified.
                it.tertiary = null
            }

            // Kind 2: calls get on payload with a 9 second limit and logs the Boolean outcome or
            // the failure, then finishes the broadcast's PendingResult whichever path was taken.
            2 -> {
                try {
                    m_2.g(
                        "Finished processing notification intent with result %s.",
                        (payload as p_2).get(9L, TimeUnit.SECONDS) as Boolean?
                    )
                } catch (e: InterruptedException) {
                    m_2.c(
                        e,
                        "NotificationProxyReceiver - Exception when processing notification intent."
                    )
                    // Catching InterruptedException clears the thread's interrupt status, so it is
                    // set again here for code further up the thread to see.
                    Thread.currentThread().interrupt()
                } catch (e: ExecutionException) {
                    m_2.c(
                        e,
                        "NotificationProxyReceiver - Exception when processing notification intent."
                    )
                } catch (e: TimeoutException) {
                    // A timeout gets its own message and no exception object, unlike the two
                    // failure cases above.
                    m_2.d("NotificationProxyReceiver - Application took too long to process notification intent.")
                }
                (target as BroadcastReceiver.PendingResult).finish()
            }

            // Kind 3: passes the notifier, the payload string and HSMainActivity as the activity
            // class to showSupportNotification.
            3 -> SupportNotifier.showSupportNotification(
                (target as SupportNotifier),
                (payload as String),
                HSMainActivity::class.java
            )

            // Kind 4: requests the unread message count for the user id in payload, marking that
            // id's in-flight flag true for the length of the request.
            4 -> {
                with(target as CoroutineHolder) {
                    val domainUserId = payload as String
                    val flags = inFlightRequests as ConcurrentHashMap<String, AtomicBoolean>
                    try {
                        flags.run {
                            if (!this.containsKey(domainUserId)) {
                                // The flag for a user id is created on the first request made for
                                // that id.
                                this[domainUserId] = AtomicBoolean(false)
                            }
                            (this[domainUserId] as AtomicBoolean).compareAndSet(false, true)
                        }
                        // execute returns a status code, but the count sent below is always read
                        // from the user manager, so a failed request still reports the stored
                        // count, marked with fromCache.
                        val status = (requestExecutor as RequestExecutor).execute(
                            "sdkx_request_unread_message_count",
                            domainUserId
                        )
                        // Any status from 200 to 299, such as 200 or 204, counts as success; 304
                        // or 500 give fromCache true.
                        val success = status in 200..299
                        val eventMap: MutableMap<String, Any?> = HashMap()
                        eventMap["count"] = (userManager as UserManager).getUnreadCount()
                        eventMap["fromCache"] = !success
                        (eventListener as EventListenerHolder).sendEvent("receivedUnreadMessageCount", eventMap)
                    } catch (e: Exception) {
                        // Errors are logged and not rethrown, so no event goes out on failure,
                        // while finally still sets the flag back to false.
                        SupportLog.error("rqUnrdCntHdlr", "Error in fetching unread count from remote", e)
                    } finally {
                        (flags[domainUserId] as AtomicBoolean).set(false)
                    }
                }
            }

            5 -> {
                // Kind 5: puts payload on the clipboard as plain text under the label UA Channel
                // ID.
                val clipboard = ClipData.newPlainText("UA Channel ID", payload as String)
                (target as l_2).h.setPrimaryClip(clipboard)
                m_2.b("Channel ID copied to clipboard")
            }

            6 -> {
                // Kind 6: a null payload takes the removal path and any string takes the save
                // path, both keyed by the target's a field. Both run while holding the target's
                // monitor, so two runs on the same target never overlap.
                with(target as w_2) {
                    val value = payload as String?
                    synchronized(this) {
                        try {
                            if (value == null) {
                                m_2.g("Removing preference: %s", this.a)
                                (this.c.c as com.urbanairship.t_2).a(this.a)
                            } else {
                                m_2.g("Saving preference: %s value: %s", this.a, value)
                                (this.c.c as com.urbanairship.t_2).e(s_2(this.a, value))
                            }
                        } catch (e: Exception) {
                            // A failed write is only logged, and the task ends normally.
                            m_2.c(e, "Failed to write preference %s:%s", this.a, value)
                        }
                    }
                }
            }

            7 -> {
                // Kind 7: fills a builder with defaults, applies the application's config, checks
                // the resulting options, creates the UAirship instance and marks it ready, all on
                // the thread running this task.
                val context = payload as Application
                val listener = target as e0_2?
                val airshipLock = UAirship.r
                // The defaults below are set before builder.a is given the application context and
                // what ConfigReader reads from it, so values that call applies replace these.
                val builder = com.urbanairship.c_2()
                val defaultTransports = Arrays.asList("ADM", "FCM", "HMS")
                builder.l = ArrayList(defaultTransports)
                builder.m = ArrayList()
                builder.n = ArrayList()
                builder.o = ArrayList()
                builder.p = null
                builder.q = true
                builder.r = 86400000L
                builder.v = true
                builder.w = false
                builder.x = true
                builder.A = 0
                builder.H = "US"
                builder.I = 255
                builder.J = false
                builder.K = true
                val applicationContext = context.applicationContext
                try {
                    // If applying the config throws, the error is logged and take-off continues
                    // with whatever the builder holds at that point.
                    builder.a(applicationContext, ConfigReader.read(applicationContext))
                } catch (e: Exception) {
                    m_2.c(e, "AirshipConfigOptions - Unable to apply config.")
                }
                // Warn when no allow list rules for SCOPE_OPEN are configured
                if (builder.m.isEmpty() && builder.o.isEmpty() && !builder.J) {
                    m_2.d(
                        "The airship config options is missing URL allow list rules for SCOPE_OPEN. " +
                                "By default only Airship, YouTube, mailto, sms, and tel URLs will be allowed." +
                                "To suppress this error, specify allow list rules by providing rules for urlAllowListScopeOpenUrl or urlAllowList. " +
                                "Alternatively you can suppress this error and keep the default rules by using the flag suppressAllowListError. " +
                                "For more information, see https://docs.airship.com/platform/android/getting-started/#url-allow-list."
                    )
                }
                // p starts as null above, so unless the config set it, it ends up false before the
                // options are built.
                if (builder.p == null) {
                    builder.p = false
                }
                val productionKey = builder.c
                if (productionKey != null && productionKey == builder.e) {
                    m_2.h("Production App Key matches Development App Key")
                }
                val productionSecret = builder.d
                if (productionSecret != null && productionSecret == builder.f) {
                    m_2.h("Production App Secret matches Development App Secret")
                }
                if (builder.F) {
                    m_2.h("dataCollectionOptInEnabled is deprecated. Use enabledFeatures instead.")
                    if (builder.I == 255) {
                        builder.I = 0
                    }
                }
                val config = AirshipConfigOptions(builder)
                val environment = if (config.A) "production" else "development"
                val pattern = AirshipConfigOptions.E
                val appKey = config.a
                // The key and the secret must each match the pattern in full. A mismatch throws
                // before the instance is created or the ready flag is set.
                if (!pattern.matcher(appKey).matches()) {
                    throw IllegalArgumentException("AirshipConfigOptions: $appKey is not a valid $environment app key")
                }
                val appSecret = config.b
                if (!pattern.matcher(appSecret).matches()) {
                    throw IllegalArgumentException("AirshipConfigOptions: $appSecret is not a valid $environment app secret")
                }
                val reportingInterval = config.p
                // Intervals below 60000 ms or above 86400000 ms only log a warning. For example,
                // 30000 warns about battery, 172800000 warns about less detail, and 3600000 logs
                // nothing.
                if (reportingInterval < 60000L) {
                    m_2.h(
                        "AirshipConfigOptions - The backgroundReportingIntervalMS %s may decrease battery life.",
                        reportingInterval
                    )
                } else if (reportingInterval > 86400000L) {
                    m_2.h(
                        "AirshipConfigOptions - The backgroundReportingIntervalMS %s may provide less detailed analytic reports.",
                        reportingInterval
                    )
                }
                val logLevel = config.q
                val logger = m_2.a
                logger.b_4 = logLevel
                // The logger's a field becomes the app label followed by " - UALib", or just " -
                // UALib" when there is no application info.
                logger.a = (if (UAirship.a().applicationInfo != null)
                    UAirship.a().packageManager.getApplicationLabel(UAirship.a().applicationInfo).toString()
                else "") + " - UALib"
                m_2.e("Airship taking off!")
                m_2.e("Airship log level: %s", config.q)
                m_2.e(
                    "UA Version: %s / App key = %s Production = %s", "16.8.1", config.a, config.A
                )
                m_2.g("!SDK-VERSION-STRING!:com.urbanairship.android:urbanairship-core:16.8.1")
                val airship = UAirship()
                airship.a_5 = ArrayList()
                airship.c = config
                // The new instance is published in the static v before the lock is taken, so the
                // block below and any listener it calls work on this instance.
                UAirship.v = airship
                // Ready flags, component start-up and the deferred queue are all handled under
                // the airship lock. The final notifyAll wakes threads waiting on it for take-off to
                // finish.
                synchronized(airshipLock) {
                    UAirship.s = true
                    UAirship.t = false
                    UAirship.v.d()
                    m_2.e("Airship ready!")
                    listener?.onAirshipReady(UAirship.v)
                    for (component in UAirship.v.a_5 as ArrayList<com.urbanairship.b_2>) {
                        component.e()
                    }
                    // Deferred runnables run while both locks are held, in the order they were
                    // added, and the list is then cleared, so each one runs at most once per
                    // take-off.
                    val deferred = UAirship.w
                    synchronized(deferred) {
                        // x is cleared before the queued runnables run.
                        UAirship.x = false
                        for (airshipDeferredRunnable in deferred as ArrayList<Runnable>) {
                            airshipDeferredRunnable.run()
                        }
                        UAirship.w.clear()
                    }
                    val readyIntent =
                        Intent("com.urbanairship.AIRSHIP_READY").setPackage(UAirship.c()).addCategory(UAirship.c())
                    val instance = UAirship.v
                    // The three extras are added only when the v flag on the instance's config is
                    // set; otherwise the broadcast carries just its action, package and category.
                    if (instance.m.b.v) {
                        readyIntent.putExtra("channel_id", instance.g.k())
                        readyIntent.putExtra("app_key", UAirship.v.m.b.a)
                        readyIntent.putExtra("payload_version", 1)
                    }
                    // The ready broadcast is sent before notifyAll, so waiting threads wake only
                    // after it has gone out.
                    context.sendBroadcast(readyIntent)
                    (airshipLock as Object).notifyAll()
                }
            }

            8 -> {
                // Kind 8: creates the platform notification channel on API 26 and later, where
                // channels exist. It saves the channel in the registry on every API level, so
                // older devices still keep a stored copy.
                val channel = payload as NotificationChannelWrapper
                val manager = target as NotificationChannelManager
                if (Build.VERSION.SDK_INT >= 26) {
                    manager.notificationManager.createNotificationChannel(channel.toNotificationChannel())
                }
                manager.registry.saveChannel(channel)
            }
            // Kind 9: forwards payload to the observer only if its subscription is not cancelled
            // at the moment this task runs, not at the moment it was posted.
            9 -> if (!(target as ObserverProxy).subscription.isCancelled()) {
                (target as ObserverProxy).observer.onNext(payload)
            }
            10 -> {
                // Kind 10: runs target only if the Cancelable in payload is still live when this
                // task runs, so cancelling it earlier skips the work.
                val getItem: Cancelable = payload as Cancelable
                if (!getItem.isCancelled()) {
                    (target as Runnable).run()
                }
            }

            11 -> {
                // Kind 11: removes the subscriber entry in payload from the registry; an empty
                // registry skips the removal.
                var hasData: Boolean
                synchronized((target as SubscriptionRegistry)) {
                    hasData = ((target as SubscriptionRegistry).subscribers.size > 0)
                }

                if (hasData) {
                    (target as SubscriptionRegistry).subscribers.remove(payload as SubscriberEntry)
                }
            }

            12 -> {
                // Kind 12: completes a coroutine continuation from a ListenableFuture. A cancelled
                // future cancels it, a value resumes it, and a failure resumes it with what o0_2.l
                // returns for the cause.
                val listenableFuture = payload as ListenableFuture<*>
                val continuation = target as FutureContinuation
                if (listenableFuture.isCancelled) {
                    continuation.cancel(null as Throwable?)
                } else {
                    try {
                        // getUninterruptibly blocks until the future completes and keeps waiting
                        // through interrupts instead of throwing InterruptedException, so only
                        // ExecutionException is caught.
                        continuation.resumeWith(Uninterruptibles.getUninterruptibly(listenableFuture))
                    } catch (e: ExecutionException) {
                        val cause = e.cause!!
                        continuation.resumeWith(o0_2.l(cause))
                    }
                }
            }

            // Kind 13: passes payload, which may be null, to the handler's setResult.
            13 -> (target as CompositeHandler).setResult(payload as Boolean?)

            14 -> {
                // Kind 14: disables and shuts down the channel, then releases the semaphore, so a
                // thread waiting on it continues only after shutdown has returned.
                val channel = (target as ShutdownHandler).channel
                // enabled is cleared before shutdown is called.
                channel.enabled = false
                channel.shutdown(false, com.google.firebase.messaging.s_2())
                AnalyticsLog.debug("AppCenter", "Channel completed shutdown.")
                (payload as Semaphore).release()
            }

            15 -> {
                // Kind 15: adds the LogListener held in payload to the listeners of the Analytics
                // instance's a field.
                val analytics = target as Analytics
                val context = analytics.e
                val channel = analytics.a
                channel.listeners.add((payload as ListenerHolder).listener as LogListener)
            }
            16 -> {
                // Kind 16: stores the activity in d as a WeakReference, so keeping it there does
                // not stop the activity from being garbage collected.
                with((target as Analytics)) {
                    val current: WeakReference<Activity> = WeakReference(payload as Activity)
                    d = current
                }
            }

            // Kind 17: p is called only after the wrapped task returns; if that task throws, p is
            // skipped.
            17 -> {
                (payload as RunnableTask).run()
                (target as Analytics).p()
            }

            18 -> {
                (payload as LifecycleTask).run()
                with((target as Analytics)) {
                    g?.run {
                        if (manualTracking) {
                            AnalyticsLog.info(
                                "AppCenterAnalytics",
                                "Manual session tracker is enabled. Skip tracking a session status request after paused activity."
                            )
                        } else {
                            AnalyticsLog.debug("AppCenterAnalytics", "onActivityPaused")
                            // elapsedRealtime counts from boot, including deep sleep, so the
                            // stored time is unaffected by wall-clock changes.
                            lastPausedTime = SystemClock.elapsedRealtime()
                        }
                    }
                }
            }
            19 -> {
                // Kind 19: the finally block moves the executor on to its next task even when the
                // runnable throws, so one failure does not stall the sequence.
                val executor = target as SequentialExecutor
                try {
                    (payload as Runnable).run()
                } finally {
                    executor.scheduleNext()
                }
            }

            // Kind 20: hands the result in payload to onPostExecute of the executor that owns the
            // runner.
            20 -> {
                ((target as TaskRunner).owner as AsyncTaskExecutor<Any?, Any?>).onPostExecute(payload)
            }

            21 -> {
                // Kind 21: passes payload to d, then repeatedly removes the first runnable from
                // list b under that list's lock and passes it to d outside the lock. The loop
                // stops when a returns true, or when the list is empty, in which case c is called
                // first.
                val scheduler = target as SingleThreadCachedScheduler
                SingleThreadCachedScheduler.d(scheduler, payload as Runnable)
                // Run queued tasks in order until none remain
                while (true) {
                    val next = synchronized(SingleThreadCachedScheduler.b(scheduler)) {
                        if (SingleThreadCachedScheduler.a(scheduler)) {
                            // synchronized is an inline function, so this return and the one below
                            // leave run entirely, not just the locked block.
                            return
                        }
                        if (SingleThreadCachedScheduler.b(scheduler).isEmpty()) {
                            SingleThreadCachedScheduler.c(scheduler)
                            return
                        }
                        val data = SingleThreadCachedScheduler.b(scheduler).get(0) as Runnable
                        SingleThreadCachedScheduler.b(scheduler).removeAt(0)
                        data
                    }
                    // Running the next task outside the lock lets other threads add to the list
                    // while it runs.
                    SingleThreadCachedScheduler.d(scheduler, next)
                }
            }

            // Kind 22: sends a GET to the URI in payload and reports to h a result holding the
            // first Location header as a URI, or the RequestException if the request throws.
            22 -> with((target as WalletLoadingActivity).j) {
                try {
                    m_2.b("Runner starting")
                    val request = Request()
                    val url = payload as Uri
                    request.method = "GET"
                    request.url = url
                    request.compressRequestBody = false
                    request.addRequestHeaders(UAirship.f().m)
                    val response = request.execute(ResponseParser(24))

                    if (response.result != null) {
                        val headers = response.headers
                        val locations = headers?.get("Location") as List<*>?
                        val location = if (locations != null && locations.size > 0) {
                            locations[0] as String?
                        } else {
                            null
                        }
                        h(WalletLoadResult(location?.let { Uri.parse(it) }, null))
                    } else {
                        // A null result still calls h, with neither a URI nor an error.
                        m_2.h("No result found for Wallet URL, finishing action.")
                        h(WalletLoadResult(null, null))
                    }
                } catch (e: RequestException) {
                    h(WalletLoadResult(null, e))
                }
            }

            // Kind 23: calls the handler only if the provider has a current activity when this
            // runs.
            23 -> {
                ((payload as ActivityProvider).getCurrentActivity()).run {
                    if (this != null) {
                        (target as ActivityHandler).onActivity(this)
                    }
                }
            }

            24 -> {
                // Kind 24: logs in the user described by the map in target. A set
                // clear_anonymous_user flag first removes the anonymous user and clears the flag.
                val userManager = (payload as SupportCore).userManager
                if ((userManager.storage.b_4 as com.facebook.a_2).a.getBoolean("clear_anonymous_user", false)) {
                    userManager.clearAnonymousUser()
                    userManager.clearAnonymousFlag()
                }
                val loginData = target as HashMap<*, *>
                // The login proceeds only when o0_2.x returns false for the map; otherwise only an
                // error is logged.
                if (!o0_2.x(loginData)) {
                    val storage = userManager.storage
                    var dbUserData = com.facebook.appevents.j.A((storage.b_4 as com.facebook.a_2).c("active_user"))
                    // The switch runs when o0_2.x holds for the stored user or the stored data
                    // differs from the map, so logging in again with the same map changes nothing.
                    if (o0_2.x(dbUserData) || dbUserData != loginData) {
                        if (o0_2.x(dbUserData)) {
                            // With no usable stored user, the anonymous user's data is used for
                            // the unregister request below.
                            dbUserData = userManager.getAnonymousUserData()
                        }
                        userManager.pollScheduler.stop()
                        if (userManager.shouldUnregister()) {
                            val unreg = userManager.buildUnregisterData(dbUserData)
                            val callback = com.moloco.sdk.internal.services.bidtoken.f_2(userManager, 25)
                            userManager.network.send("unreg", unreg, true, callback)
                        }
                        userManager.clearActiveUser()
                        // The new map is saved as JSON under active_user only after
                        // clearActiveUser. The observer is then told, and the login event is
                        // posted to the worker last.
                        storage.I("active_user", JSONObject(loginData).toString())
                        if (userManager.loginObserver.get() != null) {
                            (userManager.loginObserver.get() as UserSessionObserver).onActiveUserChanged()
                        }
                        (userManager.threading.worker as ServiceHolder).post(
                            UserEventTask(userManager, "sdkx_login_with_user", 1)
                        )
                    }
                } else {
                    SupportLog.error("UsrMngr", "Empty data for user login", null)
                }
            }

            25 -> {
                // Kind 25: adds one to the stored push_unread_count only while the app is not in
                // the foreground, for example 3 becomes 4. It then shows the map's alert text in
                // either case.
                with(payload as SupportCore) {
                    if (!inForeground) {
                        userManager.setValue(
                            (userManager.getValue(0, "push_unread_count") as Int) + 1,
                            "push_unread_count"
                        )
                    }

                    notifier.showNotification((target as Map<*, *>).get("alert") as String?, true)
                }
            }
            // Kind 26: detaches the clear-text watcher from the edit text and then shows the icon.
            26 -> with(target as EditTextAttachListener) {
                val watcher = (delegate as ClearTextIconDelegate).textWatcher
                (payload as EditText).removeTextChangedListener(watcher)
                (delegate as ClearTextIconDelegate).setIconVisible(true)
            }

            // Kind 27: copies the popup's current showing state into both the icon and the
            // delegate's flag, so the two agree.
            27 -> with(target as DropdownTextWatcher) {
                val popupShowing = (payload as AutoCompleteTextView).isPopupShowing
                (delegate as DropdownIconDelegate).updateIconState(popupShowing)
                (delegate as DropdownIconDelegate).dropdownPopupShowing = popupShowing
            }
            // Kind 28: detaches the dropdown delegate's text watcher from the text view.
            28 -> {
                with(target as EditTextAttachListener) {
                    (payload as AutoCompleteTextView).removeTextChangedListener(
                        (delegate as DropdownIconDelegate).textWatcher
                    )
                }
            }
            else -> {
                (target as EditTextAttachListener).run {
                    (payload as EditText).removeTextChangedListener((delegate as PasswordToggleDelegate).textWatcher)
                }
            }
        }
    }
}
