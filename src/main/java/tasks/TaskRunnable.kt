/*
 * Wraps many unrelated background jobs in one Runnable: the target is stored untyped and the
 * integer kind picks which branch of run casts it and works on it. The jobs cover crash-report
 * minidump handling, bulk deletion of stored analytics events, binding and unbinding of remote
 * services, resizing a loading panel window, a worker loop that drains a task executor, upload
 * setup and backgrounding for a measurement manager, trigger registration, and uploading stored
 * migration failure logs. No state is shared between branches beyond the target. Each branch
 * assumes the target has the type its cast names, so a mismatched kind fails with a
 * ClassCastException at run time. The secondary constructors fix the kind from the argument type
 * and keep only their first argument.
 */
package tasks

import android.content.ComponentName
import android.content.Intent
import android.os.Build
import android.util.Log
import android.view.WindowManager

import androidx.emoji2.text.n_2
import androidx.viewpager.widget.ViewPager

import com.facebook.internal.e_2
import com.google.android.gms.common.api.internal.y_2
import com.google.android.gms.common.internal.e0_2
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.microsoft.appcenter.crashes.Crashes
import com.moloco.sdk.internal.publisher.o0_2
import com.urbanairship.m_2

import applog.AppCenterLogger
import callbacks.CallbackHolder
import concurrent.TaskExecutor
import core.CoreHolder
import crashlogs.AttachmentBuilder
import crashmodel.ErrorAttachment
import crashreport.CrashListenerCallback
import crashreport.ErrorEntry
import crashstorage.CrashStore
import diagnostics.DiagnosticLogger
import display.ResourceCloser
import errorutil.ExceptionMapper
import eventjobs.AnalyticsHolder
import hsdp.HsdpClient
import hsdp.HsdpLoadingPanel
import hsdp.HsdpOverlay
import hsdp.ParcelWriter
import hsdp.ServiceConnectionCallback
import http.HttpRequest
import ignite.IgniteServiceConnection
import igniteerrors.ErrorCode
import igniteerrors.ErrorReporter
import igniteerrors.IgniteErrorType
import ignitelog.IgniteRegistry
import listeners.RunListener
import measurement.AppContext
import measurement.BackgroundEvent
import measurement.BackgroundWatcher
import measurement.ConfigController
import measurement.ConfigKeys
import measurement.DisconnectTask
import measurement.EventHelper
import measurement.MeasurementManager
import measurement.ReportController
import measurement.ServiceBindTask
import measurement.ServiceRunnable
import measurement.SessionTimer
import app.dispatch.TaskRunner
import measurement.TriggerController
import measurement.TriggerRunnable
import measurement.UploadCallback
import measurement.UploadController
import migration.FailureLogMigrator
import payload.PayloadBuilder
import requests.RequestSender
import runners.ScheduledRunner
import time.TimeSource

import java.io.DataInputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.ThreadPoolExecutor
import java.util.logging.Level

import org.json.JSONArray
import org.json.JSONObject

// Runs one of several jobs on the target object; the job is chosen by kind.
class TaskRunnable(@JvmField val target: Any?, @JvmField val kind: Int) : Runnable {

    /**
     * Kind 3; the listener argument is not stored, so run reaches the callback only through the
     * holder.
     */
    constructor(holder: CallbackHolder?, listener: RunListener?) :
        this(holder, 3)

    /**
     * Kind 13; the flag is discarded and only the holder is kept as the target.
     */
    constructor(holder: CoreHolder?, flag: Boolean) :
        this(holder, 13)

    /**
     * Kind 17, which runs completeInitialization; the marker argument is not stored.
     */
    constructor(manager: MeasurementManager, marker: n_2?) :
        this(manager, 17)

    /**
     * Kind 14, which reports a service disconnect through the runner's client.
     */
    constructor(runner: TaskRunner) :
        this(runner, 14)

    /**
     * Builds and wires the upload components of the manager, then cleans stale trigger rows and
     * starts pending uploads. It must run on the manager's worker thread, which the first call
     * checks. Each component is initialized before it is stored on the manager. Order matters
     * because later steps read manager.store, triggerController and the config's state provider
     * set here.
     */
    private fun completeInitialization() {
        val manager = target as MeasurementManager
        manager.scheduler().checkOnWorkerThread()
        manager.uploadCallback = UploadCallback(manager)
        val store = UploadController(manager)
        store.initialize()
        manager.store = store
        val config = manager.config()
        val stateProvider = manager.stateProvider
        e0_2.h(stateProvider)
        config.stateProvider = stateProvider
        val triggerController = TriggerController(manager)
        triggerController.initialize()
        manager.triggerController = triggerController
        val configController = ConfigController(manager)
        configController.initialize()
        manager.configController = configController
        val eventHelper = EventHelper(manager, 1)
        eventHelper.initialize()
        manager.eventHelper = eventHelper
        val reportController = ReportController(manager)
        reportController.initialize()
        manager.reportController = reportController
        manager.uploadScheduler = CoreHolder(manager)
        // A count mismatch is only logged; setup continues and the initialized flag is set
        // regardless.
        if (manager.initializedComponents != manager.expectedComponents) {
            val logger = manager.logger()
            val initializedComponents = manager.initializedComponents
            val expectedComponents = manager.expectedComponents
            logger.errorLog.logValues("Not all upload components initialized", initializedComponents, expectedComponents)
        }
        // Set before the store work below, so anything reading initialized from here on sees true
        // even if a later step throws.
        manager.initialized.set(true)
        manager.logger().verboseLog.log("UploadController is now fully initialized")
        manager.scheduler().checkOnWorkerThread()
        val currentStore = manager.store
        // checkReady guards each fetch of manager.store before that store is used.
        MeasurementManager.checkReady(currentStore)
        currentStore.prepare()
        val triggerStore = manager.store
        MeasurementManager.checkReady(triggerStore)
        triggerStore.checkOnWorkerThread()
        triggerStore.ensureInitialized()
        // Stale trigger cleanup runs only when the store has a database and the configured maximum
        // age is non-zero; a zero age turns it off.
        if (triggerStore.hasDatabase()) {
            val maxAge = ConfigKeys.triggerUriMaxAge
            if ((maxAge.get(null) as Long) != 0L) {
                val database = triggerStore.getDatabase()
                val host = triggerStore.host as AppContext
                // Because of abs, rows are deleted when their timestamp is more than maxAge away
                // from now in either direction. Example: with maxAge 1000 and now 5000, a row at
                // 3500 differs by 1500 and is deleted, a row at 4200 differs by 800 and stays, and
                // a row at 6500 is also deleted.
                val deleted = database.delete(
                    "trigger_uris", "abs(timestamp_millis - ?) > cast(? as integer)",
                    arrayOf(System.currentTimeMillis().toString(), maxAge.get(null).toString())
                )
                // Only a non-zero delete count is logged.
                if (deleted > 0) {
                    val logger = host.logger
                    AppContext.checkComponent(logger)
                    logger.verboseLog.logValue(deleted, "Deleted stale trigger uris. rowsDeleted")
                }
            }
        }
        // Zero means no cleanup time was recorded yet. An existing value is left alone, so the
        // time is set only once.
        if (manager.triggerController.lastCleanupTime.get() == 0L) {
            val lastCleanupTime = manager.triggerController.lastCleanupTime
            manager.clock() as TimeSource
            lastCleanupTime.set(System.currentTimeMillis())
        }
        // Runs last, after every component is in place; kind 13 calls the same method on its own.
        manager.processPendingUploads()
    }

    /**
     * Picks the job by kind; every branch casts target to the type it expects.
     */
    override fun run() {
        when (this.kind) {
            0 -> {
                val dispatcher = this.target as PendingDispatcher
                // The pending flag is cleared before dispatch is called, so whatever dispatch sets
                // on it is what remains afterwards.
                dispatcher.pending = false
                dispatcher.owner.dispatch(dispatcher)
            }
            1 -> {
                m_2.e("Deleting all analytic events.")
                val eventManager = (this.target as AnalyticsHolder).eventManager
                // The delete runs while synchronized on eventManager.f, so other blocks
                // synchronized on that same object wait until it is done.
                synchronized(eventManager.f) {
                    val dao = eventManager.d as com.urbanairship.analytics.data.d_2
                    val database = dao.a
                    database.assertNotSuspendingTransaction()
                    val deleteStatement = dao.e
                    val statement = deleteStatement.acquire()
                    // The statement is acquired before the transaction and released in finally
                    // after endTransaction, so it is returned even when the update throws. Without
                    // setTransactionSuccessful, endTransaction rolls the delete back.
                    database.beginTransaction()
                    try {
                        statement.executeUpdateDelete()
                        database.setTransactionSuccessful()
                    } finally {
                        database.endTransaction()
                        deleteStatement.release(statement)
                    }
                }
            }
            2 -> {
                val crashes = this.target as Crashes
                // Walks the pending crash entries with an explicit iterator so each entry can be
                // removed inside the loop without a ConcurrentModificationException.
                val entryIterator = crashes.d.entries.iterator()
                while (entryIterator.hasNext()) {
                    val entry = entryIterator.next()
                    val errorEntry = entry.value as ErrorEntry
                    val errorAttachment = errorEntry.errorReport.device as ErrorAttachment?
                    val report = errorEntry.log
                    val builder: AttachmentBuilder?
                    val file: File?
                    if (errorAttachment != null && "appcenter.ndk" == errorAttachment.wrapperSdkName) {
                        val errorDetails = report.exception
                        // The primary path is read and then nulled on the details, and the
                        // fallback path is used only when the primary is null. Each path is
                        // cleared once read, so it no longer travels with the report.
                        var path = errorDetails.minidumpFilePath
                        errorDetails.minidumpFilePath = null
                        if (path == null) {
                            path = errorDetails.fallbackMinidumpPath
                            errorDetails.fallbackMinidumpPath = null
                        }
                        if (path != null) {
                            val minidumpFile = File(path)
                            file = minidumpFile
                            // The buffer is sized from the file length converted to Int, and
                            // readFully either fills all of it or throws.
                            val buffer = ByteArray(minidumpFile.length().toInt())
                            var data: ByteArray? = buffer
                            try {
                                val fileInputStream = FileInputStream(minidumpFile)
                                try {
                                    DataInputStream(fileInputStream).readFully(buffer)
                                } finally {
                                    fileInputStream.close()
                                }
                            } catch (e: IOException) {
                                AppCenterLogger.error("AppCenter", "Could not read file " + minidumpFile.absolutePath, e)
                                data = null
                            }
                            val attachment = AttachmentBuilder()
                            attachment.data = data
                            attachment.fileName = "minidump.dmp"
                            attachment.contentType = "application/octet-stream"
                            builder = attachment
                        } else {
                            AppCenterLogger.warn("AppCenterCrashes", "NativeException found without minidump.")
                            builder = null
                            file = null
                        }
                    } else {
                        builder = null
                        file = null
                    }
                    // Called for every entry, with or without a minidump, before any attachment is
                    // passed on.
                    crashes.a.f(report, "groupErrors", 2)
                    // The minidump file is deleted only after its attachment has been passed to
                    // Crashes.p; entries without an attachment skip this step.
                    if (builder != null) {
                        Crashes.p(crashes, report.id, Collections.singleton(builder))
                        file?.delete()
                    }
                    // Every entry then gets a second Crashes.p call with null attachments.
                    Crashes.p(crashes, report.id, null)
                    // The entry is removed from both the in-memory map and CrashStore, keyed by
                    // the report UUID, so it is not processed again.
                    entryIterator.remove()
                    CrashStore.removeReport(entry.key as UUID)
                }
            }
            3 -> {
                val callback = (this.target as CallbackHolder).callback as CrashListenerCallback
                // Each callback kind only touches the Crashes listener.
                when (callback.kind) {
                    0 -> (callback.owner.crashes as Crashes).k
                    1 -> (callback.owner.crashes as Crashes).k
                    else -> (callback.owner.crashes as Crashes).k
                }
            }
            4 -> {
                val runner = this.target as ScheduledRunner
                // Cleared before the handler runs, in the same order as kind 0.
                runner.scheduled = false
                runner.handler.handle(runner.payload)
            }
            5 -> {
                // Binding happens under the connection's lock. With a null context nothing is
                // bound and no error is raised.
                val lock = (this.target as IgniteServiceConnection).lock
                synchronized(lock) {
                    val intent = Intent()
                    intent.setClassName((this.target as IgniteServiceConnection).packageName, "com.digitalturbine.ignite.cl.IgniteRemoteService")
                    val connection = this.target as IgniteServiceConnection
                    val context = connection.context
                    if (context != null) {
                        try {
                            // The connection itself is passed as the callback, so its own methods
                            // receive the bind result.
                            context.bindService(intent, connection, 1)
                        } catch (t: Throwable) {
                            val args = arrayOf<Any?>(t)
                            val logger = IgniteRegistry.instance.logger
                            if (logger != null) {
                                logger.e("Failed to bind IgniteRemoteService", *args)
                            }
                            val message = t.message
                            // Failures whose message contains "Too many bind requests" are only
                            // logged. Every other failure, including one with no message, is also
                            // reported as an unavailable service.
                            if (message == null || !message.contains("Too many bind requests")) {
                                ErrorReporter.report(
                                    ErrorCode.ONE_DT_GENERAL_ERROR,
                                    ExceptionMapper.wrap(t, IgniteErrorType.IGNITE_SERVICE_UNAVAILABLE)
                                )
                            }
                        }
                    }
                }
            }
            6 -> {
                val hsdpLoadingPanel = this.target as HsdpLoadingPanel
                val view = hsdpLoadingPanel.loadingView
                // Nothing happens when no loading view exists.
                if (view != null) {
                    val activity = hsdpLoadingPanel.activity
                    // In picture-in-picture mode the panel is dismissed instead of resized.
                    if (activity.isInPictureInPictureMode) {
                        hsdpLoadingPanel.dismiss()
                    } else {
                        try {
                            val layoutParams = view.layoutParams as WindowManager.LayoutParams?
                            if (layoutParams != null) {
                                // Height is the smaller of a dimension resource and 60% of the
                                // screen height. Example: a 2000 px screen gives 1200, so a 900 px
                                // dimension wins; on a 1000 px screen, 600 wins.
                                layoutParams.height = Math.min(
                                    activity.resources.getDimensionPixelSize(2131165927),
                                    (ResourceCloser.screenHeight(activity) * 0.6f).toInt()
                                )
                                // Screens wider than 640 dp get a fixed 640 dp width converted to
                                // pixels. Narrower ones use -1, which the platform treats as
                                // match-parent.
                                if (activity.resources.configuration.screenWidthDp > 640) {
                                    layoutParams.width = ResourceCloser.dpToPx(activity, 640)
                                } else {
                                    layoutParams.width = -1
                                }
                                hsdpLoadingPanel.windowManager.updateViewLayout(view, layoutParams)
                                Log.i("HsdpLoadingPanel", "updateLoadingView: updated window size.")
                            }
                        } catch (e2: RuntimeException) {
                            Log.e("HsdpLoadingPanel", "updateLoadingView: error updating window size.", e2)
                        }
                    }
                }
            }
            7 -> {
                val manager = (this.target as ServiceConnectionCallback).manager
                // Unlinking and the disconnect callback happen only while a service is held;
                // binding is cleared in every case.
                if (manager.service != null) {
                    if (Log.isLoggable("ServiceConnMgrImpl", 4)) {
                        Log.i("ServiceConnMgrImpl", "unlinkToDeath")
                    }
                    val service = manager.service
                    service.asBinder().unlinkToDeath(manager.deathRecipient, 0)
                    // The service is nulled after unlinking, so a repeated run skips this block
                    // and does not notify a second time.
                    manager.service = null
                    Log.i("ServiceConnMgrImpl", "notifyOnDisconnected in onServiceDisconnected()")
                    manager.notifyOnDisconnected()
                }
                manager.binding = false
            }
            8 -> {
                // Each overlay is closed with code 4 and then removed through the iterator, so the
                // map is empty when the log line runs.
                val it = (this.target as HsdpClient).overlays.values.iterator()
                while (it.hasNext()) {
                    (it.next() as HsdpOverlay).close(4)
                    it.remove()
                }
                Log.d("HsdpClientImpl", "HSDP overlays: empty")
            }
            9 -> {
                // Worker loop that keeps taking tasks until awaitTaskToRun returns null, which
                // ends this runnable.
                while (true) {
                    val executor = this.target as TaskExecutor
                    // Waiting for the next task happens while synchronized on the executor;
                    // running the task does not.
                    val task = synchronized(executor) {
                        executor.awaitTaskToRun()
                    }
                    if (task == null) {
                        return
                    }
                    val queue = task.queue
                    val runner = this.target as TaskExecutor
                    // Timing is measured only when FINE logging is on. Otherwise nanoTime stays -1
                    // and is never read, because every log call is guarded by the same flag.
                    val loggable = TaskExecutor.logger.isLoggable(Level.FINE)
                    val nanoTime: Long
                    if (loggable) {
                        val backend = queue.executor.backend
                        nanoTime = System.nanoTime()
                        ParcelWriter.logTaskEvent(task, queue, "starting")
                    } else {
                        nanoTime = -1L
                    }
                    try {
                        TaskExecutor.runTask(runner, task)
                    } catch (throwable: Throwable) {
                        try {
                            (runner.backend.threadPool as ThreadPoolExecutor).execute(this)
                            throw throwable
                        } finally {
                            if (loggable) {
                                val backend = queue.executor.backend
                                ParcelWriter.logTaskEvent(task, queue, "failed a run in " + ParcelWriter.formatDuration(System.nanoTime() - nanoTime))
                            }
                        }
                    }
                    // Reached only when runTask returns normally; a failure leaves through the
                    // rethrow above.
                    if (loggable) {
                        val backend = queue.executor.backend
                        ParcelWriter.logTaskEvent(task, queue, "finished run in " + ParcelWriter.formatDuration(System.nanoTime() - nanoTime))
                    }
                }
            }
            10 -> {
                val viewPager = this.target as ViewPager
                // 0 is the idle scroll state; it is set before p is called.
                viewPager.setScrollState(0)
                viewPager.p()
            }
            11 -> {
                val ioException = IOException("TIMEOUT")
                // trySetException returns false when the source is already complete. The warning
                // is therefore logged only when no result arrived before this timeout ran.
                if ((this.target as TaskCompletionSource<*>).trySetException(ioException)) {
                    Log.w("Rpc", "No response")
                }
            }
            12 -> {
                val settlingTracker = this.target as y_2
                // b is cleared first. Then f is called again with a while K reports that it is
                // settling; otherwise B(a) runs only when J equals 2.
                settlingTracker.b = false
                val behavior = settlingTracker.d as BottomSheetBehavior<*>
                val dragHelper = behavior.K
                if (dragHelper != null && dragHelper.isSettling()) {
                    settlingTracker.f(settlingTracker.a)
                } else if (behavior.J == 2) {
                    behavior.B(settlingTracker.a)
                }
            }
            13 -> {
                ((this.target as CoreHolder).manager as MeasurementManager).processPendingUploads()
            }
            14 -> {
                // Delivers a disconnect for a component built from the host context's package, as
                // if the platform had reported it.
                val client = (this.target as TaskRunner).client
                val context = (client.host as AppContext).context
                client.onServiceDisconnected(ComponentName(context, "com.google.android.gms.measurement.AppMeasurementService"))
            }
            15 -> {
                // Does not touch the client on this thread; the work is posted to the host
                // executor as a ServiceRunnable of kind 0.
                val client = ((this.target as DisconnectTask).runner as TaskRunner).client
                val executor = (client.host as AppContext).executor
                AppContext.checkComponent(executor)
                executor.execute(ServiceRunnable(client, 0))
            }
            16 -> {
                val event = this.target as BackgroundEvent
                val backgroundWatcher = event.source.watcher as BackgroundWatcher
                // Runs on the watcher's worker thread. The persisted backgrounded flag is written
                // before inBackground is set in memory.
                backgroundWatcher.checkOnWorkerThread()
                val context = backgroundWatcher.host as AppContext
                val logger = context.logger
                AppContext.checkComponent(logger)
                logger.debugLog.log("Application going to the background")
                val settings = context.settings
                AppContext.checkPresent(settings)
                settings.appBackgrounded.setValue(true)
                backgroundWatcher.checkOnWorkerThread()
                backgroundWatcher.inBackground = true
                val config = context.config
                // With automatic sessions enabled, the current session ends at the event's elapsed
                // time and its timer is cancelled; otherwise the session is left alone.
                if (!config.isAutoSessionDisabled()) {
                    val elapsedTime = event.elapsedTime
                    val sessionTracker = backgroundWatcher.sessionTracker
                    sessionTracker.endSession(elapsedTime, false, false)
                    (sessionTracker.timer as SessionTimer).cancel()
                }
                val backgroundLogger = context.logger
                AppContext.checkComponent(backgroundLogger)
                val timestamp = event.timestamp
                backgroundLogger.infoLog.logValue(timestamp, "Application backgrounded at: timestamp_millis")
                val analytics = context.analytics
                AppContext.checkStarted(analytics)
                analytics.checkOnWorkerThread()
                analytics.ensureInitialized()
                val analyticsContext = analytics.host as AppContext
                val client = analyticsContext.serviceClient()
                client.checkOnWorkerThread()
                client.ensureInitialized()
                // Older measurement services do not get the background notification.
                var outdatedService = false
                // The version is checked only when a service is available. With none,
                // outdatedService stays false and the notification step still runs.
                if (client.isServiceAvailable()) {
                    val utils = (client.host as AppContext).utils
                    AppContext.checkPresent(utils)
                    // A service version below 242600 counts as outdated and skips the
                    // ServiceBindTask below.
                    if (utils.getServiceVersion() < 242600) {
                        outdatedService = true
                    }
                }
                if (!outdatedService) {
                    val currentClient = analyticsContext.serviceClient()
                    currentClient.checkOnWorkerThread()
                    currentClient.ensureInitialized()
                    val metadata = currentClient.getAppMetadata(true)
                    // App metadata is fetched with true and sent through runOnService in a
                    // ServiceBindTask of kind 2.
                    currentClient.runOnService(ServiceBindTask(currentClient, metadata, 2))
                }
                // Batch upload scheduling happens only when the sgtmBatchUpload key is enabled.
                if (config.isEnabled(null, ConfigKeys.sgtmBatchUpload)) {
                    val utils = context.utils
                    AppContext.checkPresent(utils)
                    val appContext = context.context
                    val latency: Long
                    // Immediate upload uses a fixed 1000 ms latency; otherwise the per-package
                    // batchUploadMinLatency value is read.
                    if (utils.isImmediateUploadEnabled(appContext.packageName, config.overrides)) {
                        latency = 1000L
                    } else {
                        latency = config.getLong(appContext.packageName, ConfigKeys.batchUploadMinLatency)
                    }
                    AppContext.checkComponent(backgroundLogger)
                    backgroundLogger.verboseLog.logValue(latency, "[sgtm] Scheduling batch upload with minimum latency in millis")
                    AppContext.checkRegistered(context.uploadJob)
                    context.uploadJob.scheduleUpload(latency)
                }
            }
            17 -> completeInitialization()
            18 -> {
                // Schedules the upload job with the configured uploadDelay, read with a null
                // argument like the other ConfigKeys values here.
                val context = (this.target as e_2).b as AppContext
                AppContext.checkRegistered(context.uploadJob)
                context.uploadJob.scheduleUpload(ConfigKeys.uploadDelay.get(null) as Long)
            }
            19 -> {
                val context = this.target as AppContext
                val utils = context.utils
                AppContext.checkPresent(utils)
                utils.checkOnWorkerThread()
                // Only an eligibility of exactly 1 registers; any other value only logs a warning.
                if (utils.getTriggerEligibility() == 1L) {
                    val analytics = context.analytics
                    AppContext.checkStarted(analytics)
                    analytics.checkOnWorkerThread()
                    val triggerTask = analytics.triggerTask
                    // Any existing trigger task is stopped before a new TriggerRunnable of kind 3
                    // starts on its own thread rather than on the worker thread.
                    if (triggerTask != null) {
                        triggerTask.stop()
                    }
                    AppContext.checkStarted(analytics)
                    Thread(TriggerRunnable(analytics, 3)).start()
                } else {
                    val logger = context.logger
                    AppContext.checkComponent(logger)
                    logger.warningLog.log("registerTrigger called but app not eligible")
                }
            }
            else -> {
                val migrator = this.target as FailureLogMigrator
                val sharedPreferences = migrator.preferences
                val tokenService = migrator.tokenService
                val appInfo = migrator.appInfo
                val syncInProgress = FailureLogMigrator.syncInProgress
                // compareAndSet lets only one run hold the flag. A concurrent run returns here
                // without touching the stored logs, and the finally below is skipped because the
                // try has not been entered.
                if (!syncInProgress.compareAndSet(false, true)) {
                    Log.d("MgrFailLog", "Migration failure log sync already in progress. Skipping.")
                    return
                }
                try {
                    syncInProgress.set(true)
                    // Stored logs default to an empty string. When o0_2.w returns true for the
                    // value, the else branch logs and skips the upload.
                    val failureLogs = sharedPreferences.getString("failure_logs", "")
                    if (!o0_2.w(failureLogs)) {
                        // The stored text must parse as a single JSON object, which is wrapped in
                        // a one-element array for the logs field. A parse error is caught below
                        // and leaves the stored text in place.
                        val failureLog = JSONObject(failureLogs)
                        val logs = JSONArray()
                        logs.put(failureLog)
                        val appName = appInfo.getAppName()
                        val appVersion = appInfo.getAppVersion()
                        val deviceFields = ArrayList<JSONObject>()
                        // domain joins the token service's domain and host values with a dot.
                        val domain = (tokenService.b_4 as com.facebook.a_2).c("domain") + "." +
                            (tokenService.b_4 as com.facebook.a_2).c("host")
                        deviceFields.add(JSONObject().put("domain", domain))
                        deviceFields.add(JSONObject().put("dm", Build.MODEL))
                        deviceFields.add(JSONObject().put("did", appInfo.getDeviceId()))
                        deviceFields.add(JSONObject().put("os", Build.VERSION.RELEASE))
                        // Name and version are added only when o0_2.w returns false for them, the
                        // same test applied to the stored logs.
                        if (!o0_2.w(appName)) {
                            deviceFields.add(JSONObject().put("an", appName))
                        }
                        if (!o0_2.w(appVersion)) {
                            deviceFields.add(JSONObject().put("av", appVersion))
                        }
                        val metadata = if (deviceFields.size == 0) JSONArray() else JSONArray(deviceFields)
                        val body = HashMap<String, String>()
                        body["id"] = UUID.randomUUID().toString()
                        body["v"] = "1"
                        // Creation time uses a fixed English, UTC day/month/year 24-hour format,
                        // so the value does not depend on the device locale or time zone.
                        val simpleDateFormat = SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.ENGLISH)
                        simpleDateFormat.timeZone = TimeZone.getTimeZone("UTC")
                        body["ctime"] = simpleDateFormat.format(Date())
                        body["src"] = "sdkx.android.10.3.0"
                        body["logs"] = logs.toString()
                        body["md"] = metadata.toString()
                        // The same tokenService.E() value is sent in the body and passed to the
                        // header builder.
                        body["platform-id"] = tokenService.E()
                        val headers = PayloadBuilder.buildHeaders(appInfo, tokenService.E())
                        val request = HttpRequest(9, headers, body)
                        val httpClient = migrator.httpClient
                        val endpoint = FailureLogMigrator.getEndpoint(migrator)
                        val statusCode = RequestSender(httpClient, endpoint, 1).send(request).statusCode
                        // Only a 2xx status marks the logs synced and clears them, so the next run
                        // skips. Any other status leaves them stored for a later attempt.
                        if (statusCode >= 200 && statusCode < 300) {
                            sharedPreferences.edit().putBoolean("failure_logs_synced", true).apply()
                            sharedPreferences.edit().putString("failure_logs", "").commit()
                        }
                    } else {
                        Log.d("MgrFailLog", "Migration failure logs are empty. Skipping.")
                    }
                } catch (exception: Exception) {
                    // Parse, network and send exceptions are logged and not rethrown; the stored
                    // logs stay as they were.
                    DiagnosticLogger.logError("MgrFailLog", "Migration failure logs synced failed", exception)
                } finally {
                    // Always resets the flag once the try has been entered, so a later run can
                    // proceed.
                    FailureLogMigrator.syncInProgress.set(false)
                }
            }
        }
    }
}
