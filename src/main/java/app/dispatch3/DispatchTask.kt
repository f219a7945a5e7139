/*
 * Runs one of many small deferred actions as a single Runnable: the integer kind picks a branch in
 * run(), and the two untyped slots primary and secondary are cast to whatever that branch expects.
 * A caller builds the task with a kind and a matching pair of arguments, then hands it to an
 * executor, handler or thread; the task holds no other state and does no scheduling itself.
 * Branches cover player state updates, listener callbacks, event flushing, provider wiring,
 * user-id persistence and seek-map setup. If the slots hold other types than the kind expects,
 * run() fails with a ClassCastException at that branch's cast.
 */
package app.dispatch3

import android.app.Activity
import android.app.job.JobParameters
import android.graphics.SurfaceTexture
import android.graphics.Typeface
import android.net.Uri
import android.os.Process
import android.os.StrictMode
import android.view.Surface

import androidx.room.n0_2
import androidx.webkit.WebViewCompat
import androidx.webkit.WebViewStartUpResult

import bidding.TokenResult

import callback.IntCallback

import channel.ChannelEndpoint

import com.applovin.sdk.AppLovinAd
import com.facebook.appevents.d_2
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.exoplayer2.metadata.icy.IcyHeaders
import com.ironsource.adapters.applovin.banner.AppLovinBannerListener
import com.ironsource.adapters.facebook.interstitial.FacebookInterstitialAdapter
import com.ironsource.adapters.facebook.rewarded.FacebookRewardedAdapter
import com.ironsource.adapters.fyber.interstitial.FyberInterstitialAdapter
import com.ironsource.adapters.fyber.rewarded.FyberRewardedAdapter
import com.ironsource.mediationsdk.adunit.adapter.listener.InterstitialAdListener
import com.ironsource.mediationsdk.adunit.adapter.listener.RewardedVideoAdListener
import com.vungle.ads.BidTokenCallback
import com.vungle.ads.internal.f1_2
import com.vungle.ads.internal.ui.view.n_2
import com.vungle.ads.internal.ui.x_2
import com.vungle.ads.internal.util.p_2
import com.vungle.ads.internal.w2_2

import components.DeferredProvider
import components.LazySet

import concurrent.BaseFuture

import crashshield.CrashShield

import decoder.DecoderCounters

import eventlog.AppEventType
import eventlog.AppEventsManager
import eventlog.AppEventsSdk

import executors.SettableFuture
import executors.ThreadConfig

import extractor.SeekMap
import extractor.UnseekableSeekMap

import fonts.FontCallback

import holder.ServiceHolder

import inject.Provider

import java.io.File
import java.io.Serializable
import java.util.Arrays
import java.util.concurrent.Callable
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicMarkableReference

import media.PlaybackParameters

import messages.ChannelMessage

import metadata.UserMetadata

import persistence.KeySanitizer
import persistence.MetadataFileStore

import player.ComponentListener
import player.CountersEvent
import player.MediaSourceHolder
import player.ParametersChangedEvent
import player.PlaybackError
import player.PlaybackInfoUpdate
import player.PlayerImpl
import player.PlayerMessage
import player.PlaylistTimeline
import player.Timeline

import reporting.FlagStore
import reporting.ReportingCore

import results.ResultCallback

import runnables.TaskRunnable

import source.ProgressiveMediaPeriod

import surface.SurfaceTextureView

import tracking.EventTracker

import util.LogUtil
import util.PlaybackClock
import util.Util

import video.VideoEventDispatcher

import workers.Workers

import wrappers.MapListWrapper

class DispatchTask : Runnable {
    /**
     * Selects the branch in run(); values 0 to 28 have their own branches and any other value
     * falls through to the seek-map branch at the end.
     */
    @JvmField
    val kind: Int
    /**
     * First argument, usually the object the branch acts on; its required type depends entirely on
     * kind.
     */
    @JvmField
    val primary: Any?
    @JvmField
    val secondary: Any?

    constructor(kind: Int, primary: Any?, secondary: Any?) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
    }

    /**
     * Builds a task around a path: path goes into secondary and value into primary, the reverse of
     * the argument order, so kind 0 reads its File from primary and its String from secondary.
     */
    constructor(path: String?, kind: Int, value: Serializable?) {
        this.kind = kind
        this.secondary = path
        this.primary = value
    }

    /**
     * Each branch casts the slots itself; kind 24 can return from run() early, and exceptions from
     * most branches propagate to whoever runs the task.
     */
    override fun run() {
        when (kind) {
            0 -> com.vungle.ads.internal.session.b_2.a(primary as File, secondary as String)
            1 -> x_2.a(primary as n_2, secondary as String)
            // The finally makes executor.a() run even when the task throws, and the task's
            // exception still propagates afterwards.
            2 -> {
                val task = secondary as Runnable
                val executor = primary as n0_2
                try {
                    task.run()
                } finally {
                    executor.a()
                }
            }
            // Flushes a copy of tracker.events, so flushEvents works on a snapshot rather than the
            // live list; nothing runs while CrashShield marks EventTracker as crashing, and any
            // Throwable is handed to CrashShield instead of escaping.
            3 -> {
                val tracker = primary as EventTracker
                val reason = secondary as d_2
                if (!CrashShield.isCrashing(EventTracker::class.java)) {
                    try {
                        val copy = ArrayList(tracker.events)
                        tracker.flushEvents(copy, reason)
                    } catch (e: Throwable) {
                        CrashShield.handleThrowable(EventTracker::class.java, e)
                    }
                }
            }
            4 -> p_2.a(secondary as String, (primary as f1_2) as ResultCallback)
            5 -> AppLovinBannerListener.a(primary as AppLovinBannerListener, secondary as AppLovinAd?)
            // Two nested guard layers: a failure while sending is credited to AppEventsManager,
            // and a failure while wrapping the event is credited to AppEventsSdk. If either class
            // is already flagged as crashing, that layer's work is skipped without any error.
            6 -> {
                val applicationId = secondary as String?
                val event = primary as com.facebook.appevents.g_2?
                if (!CrashShield.isCrashing(AppEventsSdk::class.java)) {
                    try {
                        val events = MapListWrapper.wrap(event)
                        if (!CrashShield.isCrashing(AppEventsManager::class.java)) {
                            try {
                                AppEventsManager.instance.send(AppEventType.CUSTOM_APP_EVENTS, applicationId, events)
                            } catch (e: Throwable) {
                                CrashShield.handleThrowable(AppEventsManager::class.java, e)
                            }
                        }
                    } catch (e: Throwable) {
                        CrashShield.handleThrowable(AppEventsSdk::class.java, e)
                    }
                }
            }
            // Reads the clock on the running thread and passes the value straight to the callback.
            7 -> {
                val value = (primary as PlaybackClock).readValue()
                (secondary as IntCallback).onValue(value)
            }
            // Stores the new parameters on the player before notifying listeners with event code
            // 25, so a listener that reads player.playbackParameters during the callback sees the
            // new value.
            8 -> {
                val dispatcher = primary as VideoEventDispatcher
                // Reads a static field, which initialises its class.
                val sdkInt = Util.sdkInt
                val player = (dispatcher.listener as ComponentListener).player
                val parameters = secondary as PlaybackParameters
                player.playbackParameters = parameters
                val event = ParametersChangedEvent(parameters)
                player.listeners.send(25, event)
            }
            // Builds an event time for the queue's current playing period and sends the decoder
            // counters through the analytics collector under code 1020.
            9 -> {
                val dispatcher = primary as VideoEventDispatcher
                val counters = secondary as DecoderCounters
                synchronized(counters) {
                }
                val listener = dispatcher.listener as ComponentListener
                // Reads a static field, which initialises its class.
                val sdkInt = Util.sdkInt
                val collector = listener.player.analyticsCollector
                val eventTime = collector.generateEventTime(collector.queueTracker.playingPeriod)
                collector.sendEvent(eventTime, 1020, CountersEvent(eventTime, counters, 5))
            }
            // Completes the provider at most once: a second call finds delegate no longer EMPTY
            // and throws IllegalStateException. The handler is read and cleared together with
            // setting delegate under the provider's lock, and handle() is then called outside that
            // lock.
            10 -> {
                val provider = primary as DeferredProvider
                val value = secondary as Provider
                if (provider.delegate !== DeferredProvider.EMPTY) {
                    throw IllegalStateException("provide() can be called only once.")
                }
                val handler = synchronized(provider) {
                    val current = provider.handler
                    provider.handler = null
                    provider.delegate = value
                    current
                }
                handler.handle(value)
            }
            // While values is null the provider is queued in providers for later; once values
            // exists, the provider is resolved at once with get() and its result added. Both paths
            // run under the set's lock, so the null check and the add cannot interleave with
            // another caller.
            11 -> {
                val lazySet = primary as LazySet
                val provider = secondary as Provider
                synchronized(lazySet) {
                    if (lazySet.values == null) {
                        lazySet.providers.add(provider)
                    } else {
                        lazySet.values.add(provider.get())
                    }
                }
            }
            12 -> FacebookInterstitialAdapter.b(primary as FacebookInterstitialAdapter, secondary as InterstitialAdListener)
            // Installs a new SurfaceTexture and a Surface built on it, points each listener's
            // player at the new surface, and only afterwards releases the old texture and surface,
            // so players are switched before the old objects go away. On the first call both old
            // values are null and nothing is released.
            13 -> {
                val view = primary as SurfaceTextureView
                val oldSurfaceTexture = view.surfaceTexture
                val oldSurface = view.surface
                val surfaceTexture = secondary as SurfaceTexture
                val surface = Surface(surfaceTexture)
                view.surfaceTexture = surfaceTexture
                view.surface = surface
                // Iterating a CopyOnWriteArrayList walks a snapshot, so listeners added or removed
                // during the loop do not disturb it.
                for (listener in view.listeners as CopyOnWriteArrayList<ComponentListener>) {
                    listener.player.setVideoOutput(surface)
                }
                if (oldSurfaceTexture != null) {
                    oldSurfaceTexture.release()
                }
                if (oldSurface != null) {
                    oldSurface.release()
                }
            }
            // Applies the priority and, when one is set, the StrictMode thread policy to the
            // current thread before running the wrapped Runnable; both settings stay on the thread
            // after the Runnable ends.
            14 -> {
                val config = primary as ThreadConfig
                Process.setThreadPriority(config.priority)
                config.threadPolicy?.let { StrictMode.setThreadPolicy(it) }
                (secondary as Runnable).run()
            }
            // Completes the future with the callable's result; any Exception becomes the future's
            // failure, while an Error is not caught and escapes run().
            15 -> {
                val callable = primary as Callable<*>
                val future: BaseFuture = (secondary as ServiceHolder).future as SettableFuture
                try {
                    future.set(callable.call())
                } catch (e: Exception) {
                    future.setException(e)
                }
            }
            16 -> FacebookRewardedAdapter.c(primary as FacebookRewardedAdapter, secondary as RewardedVideoAdListener)
            17 -> (primary as FontCallback).onTypefaceLoaded(secondary as Typeface)
            18 -> (primary as ChannelEndpoint).receive(secondary as ChannelMessage)
            // Passing false to jobFinished tells JobScheduler not to reschedule the job.
            19 -> {
                // Reads a static field, which initialises its class.
                val schedulerValue = JobInfoSchedulerService.a
                (primary as JobInfoSchedulerService).jobFinished(secondary as JobParameters, false)
            }
            20 -> FyberInterstitialAdapter.c(primary as FyberInterstitialAdapter, secondary as Activity)
            21 -> {
                // Reads a static field, which initialises its class.
                val uri: Uri = WebViewCompat.a
                (primary as WebViewCompat.WebViewStartUpCallback).onSuccess(secondary as WebViewStartUpResult)
            }
            22 -> FyberRewardedAdapter.a(primary as FyberRewardedAdapter, secondary as Activity)
            23 -> (primary as FlagStore).put(secondary as String, false)
            // Sanitizes the user id with a limit of 1024, then compares and sets it under the
            // reference's own lock, so two concurrent updates cannot both pass the equality check.
            // An unchanged id returns from run() without queueing a write; a changed id is stored
            // with its mark set to true, and a TaskRunnable of kind 28 is submitted to the disk
            // writer.
            24 -> {
                val core = primary as ReportingCore
                val userId = secondary as String
                val metadata = core.controller.userMetadata
                val sanitizedUserId = KeySanitizer.sanitize(1024, userId)
                val marked1 = metadata.userId as AtomicMarkableReference<String?>
                synchronized(marked1) {
                    val marked2 = metadata.userId as AtomicMarkableReference<String?>
                    if (sanitizedUserId == marked2.reference) {
                        return
                    }
                    (metadata.userId as AtomicMarkableReference<String?>).set(sanitizedUserId, true)
                }
                (metadata.workers as Workers).diskWriter.submit(TaskRunnable(metadata, 28))
            }
            // Writes the list of strings to the file store under the metadata's session id.
            25 -> {
                val metadata = primary as UserMetadata
                (metadata.fileStore as MetadataFileStore).writeEntries(metadata.sessionId as String, secondary as List<String>)
            }
            // Applies a playback info update. Each update says how many pending operations it
            // acknowledges, and the new state is published only once the count reaches zero, so
            // intermediate states are held back while later operations are still outstanding.
            26 -> {
                val player = primary as PlayerImpl
                val update = secondary as PlaybackInfoUpdate
                // Example: with 3 pending operations and an update acknowledging 2, the count
                // drops to 1 and only the discontinuity and play-when-ready reasons are recorded;
                // a later update acknowledging 1 brings it to 0 and publishes.
                player.pendingOperationAcks -= update.operationAcks
                val pendingAcks = player.pendingOperationAcks
                // The discontinuity flag and reason persist across held-back updates, so a
                // discontinuity seen earlier is still reported when the count finally reaches
                // zero.
                if (update.positionDiscontinuity) {
                    player.pendingDiscontinuityReason = update.discontinuityReason
                    player.pendingDiscontinuity = true
                }
                if (update.hasPlayWhenReadyChangeReason) {
                    player.pendingPlayWhenReadyChangeReason = update.playWhenReadyChangeReason
                }
                if (pendingAcks == 0) {
                    val timeline = update.playbackInfo.timeline
                    // Moving from a non-empty timeline to an empty one resets the masking window
                    // index to -1 and the masking position to 0.
                    if (!player.playbackInfo.timeline.isEmpty() && timeline.isEmpty()) {
                        player.maskingWindowIndex = -1
                        player.maskingWindowPositionMs = 0L
                    }
                    if (!timeline.isEmpty()) {
                        // Each media source holder receives the child timeline at its own index;
                        // checkState requires the two counts to match first.
                        val timelines = Arrays.asList(*(timeline as PlaylistTimeline).timelines)
                        LogUtil.checkState(timelines.size == player.mediaSourceHolders.size)
                        for (i in 0 until timelines.size) {
                            (player.mediaSourceHolders.get(i) as MediaSourceHolder).timeline = timelines.get(i) as Timeline
                        }
                    }
                    // A pending discontinuity is dropped when the update keeps the same period and
                    // its requested content position equals the current position.
                    var positionDiscontinuity = true
                    var discontinuityWindowStartPositionUs = -9223372036854775807L
                    if (player.pendingDiscontinuity) {
                        if (update.playbackInfo.periodId == player.playbackInfo.periodId &&
                            update.playbackInfo.requestedContentPositionUs == player.playbackInfo.positionUs
                        ) {
                            positionDiscontinuity = false
                        }
                        if (positionDiscontinuity) {
                            // For a content period the reported position is moved into window time
                            // by adding the period's offset in its window; for example, requested
                            // 2,000,000 with positionInWindowUs 500,000 gives 2,500,000. For an
                            // ad, or an empty timeline, the requested position is used unchanged.
                            if (!timeline.isEmpty() && !update.playbackInfo.periodId.isAd()) {
                                val newPlaybackInfo = update.playbackInfo
                                val periodId = newPlaybackInfo.periodId
                                val requestedPositionUs = newPlaybackInfo.requestedContentPositionUs
                                val periodUid = periodId.periodUid
                                val period = player.period
                                timeline.getPeriodByUid(periodUid, period)
                                discontinuityWindowStartPositionUs = requestedPositionUs + period.positionInWindowUs
                            } else {
                                discontinuityWindowStartPositionUs = update.playbackInfo.requestedContentPositionUs
                            }
                        }
                    } else {
                        positionDiscontinuity = false
                        discontinuityWindowStartPositionUs = -9223372036854775807L
                    }
                    // Only the discontinuity flag is cleared before publishing;
                    // pendingDiscontinuityReason and pendingPlayWhenReadyChangeReason keep their
                    // values.
                    player.pendingDiscontinuity = false
                    player.updatePlaybackInfo(
                        update.playbackInfo,
                        1,
                        player.pendingPlayWhenReadyChangeReason,
                        false,
                        positionDiscontinuity,
                        player.pendingDiscontinuityReason,
                        discontinuityWindowStartPositionUs,
                        -1,
                        false
                    )
                }
            }
            27 -> deliverMessage()
            28 -> w2_2.a(primary as BidTokenCallback, secondary as TokenResult)
            else -> {
                // Branch for every kind without its own case: installs the extracted seek map on
                // the progressive period. When ICY headers are present the stored map is an
                // unseekable one with duration -9223372036854775807L, while durationUs and
                // isSeekable are still read from the extracted seekMap.
                val period = primary as ProgressiveMediaPeriod
                val icyHeaders: IcyHeaders? = period.icyHeaders
                val seekMap = secondary as SeekMap
                period.seekMap = if (icyHeaders == null) seekMap else UnseekableSeekMap(-9223372036854775807L)
                period.durationUs = seekMap.getDurationUs()
                // The period counts as live only when its length is unknown and the map's duration
                // equals -9223372036854775807L; a live period gets dataType 7, any other gets 1.
                val isLive = !period.isLengthKnown && seekMap.getDurationUs() == -9223372036854775807L
                period.isLive = isLive
                period.dataType = if (isLive) 7 else 1
                val durationUs = period.durationUs
                val isSeekable = seekMap.isSeekable()
                val live = period.isLive
                period.listener.onSourceInfoRefreshed(durationUs, isSeekable, live)
                // maybeFinishPrepare runs only while the period is unprepared, so a later seek map
                // just refreshes the source info.
                if (!period.prepared) {
                    period.maybeFinishPrepare()
                }
            }
        }
    }

    /**
     * Delivers a player message to its target on the current thread; markAsProcessed(true) sits in
     * a finally, so the message is marked even when handleMessage throws. A PlaybackError is
     * logged and rethrown wrapped in a RuntimeException, and other exceptions propagate unwrapped.
     */
    private fun deliverMessage() {
        val message = secondary as PlayerMessage
        try {
            synchronized(message) {
            }
            try {
                message.target.handleMessage(message.type, message.payload)
            } finally {
                message.markAsProcessed(true)
            }
        } catch (e: PlaybackError) {
            LogUtil.logError("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e)
            throw RuntimeException(e)
        }
    }
}
