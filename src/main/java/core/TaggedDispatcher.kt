/*
 * Implements many unrelated roles in a single class: the integer kind, fixed at construction,
 * picks the role, and the two untyped slots payload and extra hold that role's collaborators. Each
 * constructor sets kind and fills the slots, and each overridden method casts the slots to the
 * types its role expects, so a method is only meaningful on an instance built for the matching
 * role. The roles include an AES-CMAC tag function and a length-based MAC dispatcher, a bitmap
 * memory cache split between a bounded LRU and a weak cache with memory-trim handling, and a
 * synchronized observable property. Others are SharedPreferences-backed value storage, a
 * start/stop guard for a polling controller, forwarding of ad-renderer callbacks, stack-trace
 * trimming, and a name=value builder printed by toString.
 */
package core

import ads_mobile_sdk.e7
import ads_mobile_sdk.ek_2
import ads_mobile_sdk.rl1

import android.animation.Animator
import android.content.ComponentCallbacks2
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.util.Log
import android.view.animation.Animation

import app.dispatch.TaskRunner
import app.push.PushHandler
import app.support.StringBuilders
import app.support.SuspendBlock
import app.support.TextJoiner
import bitmaps.BitmapSizes
import cache.BoundedLruCache
import cache.CacheEntry
import cache.CachedValue
import cache.StrongCache
import callbacks.ValueCallback
import dialogs.LegacyShareParameters
import hashing.SmallInputMac
import keyformat.KeyMaterial
import concurrency.CoroutineLauncher
import listeners.ShowListenerFactory
import logging.FacebookLogger
import logs.AppLog
import polling.PollController
import resume.Resumable
import retry.Backoff
import scope.CoroutineScopeRef
import shared.SharedHandle
import streams.MutableStateStream
import streams.ReadOnlyStream
import streams.SharingModes
import streams.StateStream
import streams.Streams
import tasks.CompositeTask
import tasks.TaskEmitter
import tasks.TaskFunction
import trace.StackTraceTrimmer
import weak.WeakBitmapCache

import coil.memory.MemoryCache

import com.facebook.share.model.ShareContent
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.publisher.k1_2
import com.moloco.sdk.publisher.AdFormatType
import com.moloco.sdk.publisher.AdShowListener
import com.moloco.sdk.publisher.MolocoAd
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.l1_2

import java.io.IOException
import java.security.GeneralSecurityException
import java.security.InvalidAlgorithmParameterException
import java.security.Provider
import java.util.Arrays
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.atomic.AtomicBoolean

import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Combines several unrelated behaviours; [kind] selects the one an instance provides.
 */
class TaggedDispatcher : MacFunction,
    com.facebook.internal.n_2,
    SharedHandle,
    ReadWriteProperty<Any, Any?>,
    SuspendBlock,
    androidx.emoji2.text.q_2,
    StrongCache,
    StackTraceTrimmer,
    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.t_2,
    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.h_2,
    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.g_2,
    TaskFunction {

    companion object {
        /**
         * Process-wide slot for one instance; nothing in this class assigns or reads it.
         */
        @JvmField
        var sharedInstance: TaggedDispatcher? = null

        @JvmStatic
        fun create(connection: KeyMaterial): TaggedDispatcher {
            // Builds a kind 0 instance with the key material in extra and the summary of its
            // description in payload.
            return TaggedDispatcher(0, connection, KeyInfos.summarize(connection.describe()))
        }

        /**
         * Both arguments must be non-empty, and TextUtils.isEmpty counts null as empty; the result
         * is kind 4 with the name in payload and the version in extra.
         */
        @JvmStatic
        fun fromNameAndVersion(requestedName: String?, version: String?): TaggedDispatcher {
            if (TextUtils.isEmpty(requestedName)) {
                throw IllegalArgumentException("Name is null or empty")
            }
            if (TextUtils.isEmpty(version)) {
                throw IllegalArgumentException("Version is null or empty")
            }
            return TaggedDispatcher(requestedName, false, version, 4)
        }
    }

    /**
     * Fixed after construction; every method that branches on it sends kinds it does not list to
     * its else case.
     */
    @JvmField
    val kind: Int

    /**
     * Role-dependent first slot, read by most methods through an unchecked cast.
     */
    @JvmField
    var payload: Any? = null

    /**
     * Role-dependent second slot; for kind 6 it holds the property value and is only touched under
     * this instance's monitor.
     */
    @JvmField
    var extra: Any? = null

    /**
     * General constructor for the roles that need no setup beyond storing both slots.
     */
    constructor(kind: Int, extra: Any?, payload: Any?) {
        this.kind = kind
        this.extra = extra
        this.payload = payload
    }

    /**
     * Kinds 21 and 22 forward to the payload listener and do nothing when payload is null. Every
     * other kind treats payload as a template ad, requests the launch of its event-collecting
     * block, and only then notifies the listener in extra.
     */
    override fun a() {
        when (kind) {
            21 -> {
                val listener: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.j? =
                    payload as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.t_2?
                listener?.a()
            }
            22 -> {
                val listener = payload as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.h_2?
                listener?.a()
            }
            else -> {
                MolocoLogger.info(
                    "WebviewAd",
                    "Ad load successful, start collecting playlist item displaying events"
                )
                val ad = payload as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.ad.c_2
                val renderer = ad.d
                val communicationHub = ad.c
                val collectBlock =
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.k_2(
                        renderer,
                        communicationHub,
                        ad.a,
                        null
                    )
                CoroutineLauncher.launch(renderer.d, null, null, collectBlock, 3)
                (extra as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.h_2).a()
            }
        }
    }

    /**
     * Wraps the emitter in a runner bound to this instance, adds whatever payload's K returns for
     * that runner to a fresh composite task, and hands the composite back to the caller.
     */
    override fun apply(input: Any?): Any? {
        val emitter = input as TaskEmitter
        val task = CompositeTask(0)
        val runner = TaskRunner(this, task, emitter, 5)
        task.add((payload as com.moloco.sdk.internal.services.bidtoken.f_2).K(runner))
        return task
    }

    /**
     * Kind 20 only logs; any other kind forwards to the payload listener when it is non-null.
     */
    override fun b() {
        when (kind) {
            20 -> {
                MolocoLogger.debug(
                    "InternalAdShowListenerImpl",
                    "onCloseOrSkipButtonShown triggered in InternalAdShowListenerImpl"
                )
            }
            else -> {
                MolocoLogger.info("TemplateFullscreenAd", "Skip button shown, triggering listener callback")
                val listener: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.j? =
                    payload as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.t_2?
                listener?.b()
            }
        }
    }

    /**
     * Forwards to the payload listener whatever the kind, and is a no-op when payload is null.
     */
    override fun c() {
        val listener: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.j? =
            payload as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.t_2?
        listener?.c()
    }

    @Throws(GeneralSecurityException::class)
    override fun compute(outputLength: Int, input: ByteArray): ByteArray {
        when (kind) {
            // Each call builds and initialises its own Mac, so no Mac state is shared between
            // calls. The CMAC tag is 16 bytes: outputLength 8 returns a copy of the first 8 bytes,
            // 16 returns the tag array itself, and anything above 16 is rejected.
            3 -> {
                if (outputLength > 16) {
                    throw InvalidAlgorithmParameterException("outputLength must not be larger than 16")
                }
                val mac = Mac.getInstance("AESCMAC", extra as Provider?)
                mac.init(payload as SecretKeySpec?)
                val tag = mac.doFinal(input)
                return if (outputLength != tag.size) Arrays.copyOf(tag, outputLength) else tag
            }
            // Short inputs go to the payload, longer ones to the fallback held in extra.
            else -> return if (input.size <= 64) {
                (payload as SmallInputMac).compute(outputLength, input)
            } else {
                (extra as TaggedDispatcher).compute(outputLength, input)
            }
        }
    }

    /**
     * Passes the value payload's a() returns, together with the share content in extra, to the
     * parameter builder; getParameters pairs the same two values through a different helper.
     */
    override fun e(): Bundle? {
        return LegacyShareParameters.create(
            (payload as com.facebook.internal.a_2).a(),
            extra as ShareContent<*, *>?
        )
    }

    override fun f(sequence: CharSequence, start: Int, end: Int, metadata: androidx.emoji2.text.y_2): Boolean {
        // When bit value 4 of metadata.c is set, no span is added but the call still reports true.
        if ((metadata.c and 4) > 0) {
            return true
        }
        // The spannable wrapper is created lazily on the first span: a Spannable input is wrapped
        // directly, any other sequence is first copied into a SpannableString. Later calls add
        // their spans to that same wrapper, which getResult returns.
        if (payload == null) {
            payload = androidx.emoji2.text.b0_2(
                if (sequence is Spannable) sequence else SpannableString(sequence)
            )
        }
        val span = androidx.emoji2.text.z_2(metadata)
        (payload as androidx.emoji2.text.b0_2).setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return true
    }

    /**
     * These forwarders pass their argument to the payload listener's a, c or d methods
     * respectively, and do no checking of their own.
     */
    fun forwardInternalError(internalError: com.moloco.sdk.internal.o0_2) {
        (payload as com.moloco.sdk.internal.publisher.b_2).a(internalError)
    }

    override fun getParameters(): Bundle? {
        return android.support.v4.media.session.b_2.e(
            (payload as com.facebook.internal.a_2).a(),
            extra as ShareContent<*, *>?
        )
    }

    /**
     * Returns null if no span was ever added and payload started out null.
     */
    override fun getResult(): Any? {
        return payload as androidx.emoji2.text.b0_2?
    }

    /**
     * Reads under the same monitor setValue writes under, so a reader sees the most recent
     * completed write.
     */
    override fun getValue(thisRef: Any, property: KProperty<*>): Any? {
        val value: Any?
        synchronized(this) {
            value = extra
        }
        return value
    }

    /** Evicts everything at level 40 and above, and half the entries for levels 10 to 19. */
    override fun trimMemory(level: Int) {
        // The cache in extra is the bounded LRU created by the kind 14 constructor.
        val container = extra as BoundedLruCache
        if (level >= ComponentCallbacks2.TRIM_MEMORY_BACKGROUND) {
            container.evictAll()
            return
        }
        // Integer division rounds down, so 7 entries trim to 3. Levels 20 to 39 and below 10
        // leave the cache untouched.
        if (ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW <= level && level < ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
            container.trimToSize(container.size() / 2)
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun addParam(value: Any?, name: String) {
        // The builder is sized exactly for name, '=' and text: name "id" with value 42 gives 2 + 1
        // + 2 = 5. A null value becomes the text "null". toString for kind 17 prints the entries
        // in the order they were added.
        val nameLength = name.length
        val text = value.toString()
        val textLength = text.length
        val entry = kotlin.jvm.internal.l_2.h(name, "=", StringBuilder(nameLength + 1 + textLength), text)
        (payload as ArrayList<String>).add(entry)
    }

    fun forwardAdShown(molocoAd: MolocoAd) {
        (payload as com.moloco.sdk.internal.publisher.b_2).c(molocoAd)
    }

    /**
     * Picks the stream according to the subtype of the current state value. A null value falls
     * back to the stream in extra, which the kind 25 constructor creates, and any other non-null
     * subtype throws.
     */
    override fun l(): StateStream {
        val value = (payload as MutableStateStream).value
            as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.g0?
        if (value is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.c0_2) {
            return value.a.h.d as ReadOnlyStream
        }
        if (value is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.d0_2) {
            return value.a.d.d as ReadOnlyStream
        }
        if (value is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.e0_2) {
            return value.a.E.f as MutableStateStream
        }
        if (value is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.f0_2) {
            return value.a.l()
        }
        if (value != null) {
            throw androidx.fragment.app.s_2(0, 0)
        }
        return extra as MutableStateStream
    }

    fun forwardAdHidden(molocoAd: MolocoAd) {
        (payload as com.moloco.sdk.internal.publisher.b_2).d(molocoAd)
    }

    /**
     * Copies bitmap and extras out of the LRU entry into a new CachedValue. A miss returns null
     * without consulting the weak cache in payload.
     */
    override fun get(key: MemoryCache.Key): CachedValue? {
        val entry = (extra as BoundedLruCache).get(key) as CacheEntry?
        if (entry != null) {
            return CachedValue(entry.bitmap, entry.extras)
        }
        return null
    }

    /**
     * Shares this instance's monitor with stopPolling, so a start and a stop never interleave.
     */
    @Synchronized
    fun startPolling() {
        val shouldPoll = (extra as PushHandler).shouldPoll()
        val pushSynced = (extra as PushHandler).isPushSynced()
        // The poller starts only when polling is wanted and push is not yet synced; otherwise both
        // flags are logged.
        if (shouldPoll && !pushSynced) {
            AppLog.log("ConvPolr", "Starting poller.", null)
            val controller = payload as PollController
            // Clearing stopped always happens, but schedule(0) runs only when the controller is
            // not already running, so repeated starts do not schedule twice.
            controller.stopped = false
            if (!controller.running) {
                controller.schedule(0)
                controller.running = true
            }
            return
        }
        AppLog.log("ConvPolr", "Not starting poller, shouldPoll: " + shouldPoll + ",  push synced: " + pushSynced, null)
    }

    @Synchronized
    fun stopPolling() {
        AppLog.log("ConvPolr", "Stopping poller.", null)
        val controller = payload as PollController
        // Resets the backoff so that the next start begins again from its initial value.
        controller.stopped = true
        controller.running = false
        val backoff = controller.backoff as Backoff
        backoff.current = backoff.initial
        // The catch also covers the cast of the executor, so a failure here is logged and
        // stopPolling still returns normally.
        try {
            (controller.executor as ScheduledThreadPoolExecutor).queue.clear()
        } catch (exception: Exception) {
            AppLog.logError("PolerCntlr", "Error in clearing the polling queue.", exception)
        }
    }

    /**
     * The write and the callback both run while the lock is held. Callbacks therefore run one at a
     * time in write order, and a slow callback also delays getValue.
     */
    override fun setValue(thisRef: Any, property: KProperty<*>, value: Any?) {
        synchronized(this) {
            extra = value
            val listener = payload as kotlin.jvm.internal.o_2?
            if (listener != null) {
                (listener as ValueCallback).invoke(value)
            }
        }
    }

    override fun toString(): String {
        when (kind) {
            // For example, payload 1 and extra 5 print as Bounds{lower=1 upper=5}.
            1 -> return "Bounds{lower=" + payload + " upper=" + extra + "}"
            // Prints the target's simple class name and then the entries, with no separator after
            // the last: a Foo target holding "a=1" and "b=2" prints Foo{a=1, b=2}. The capacity of
            // 100 is only the builder's starting size.
            17 -> {
                val builder = StringBuilder(100)
                builder.append(extra!!.javaClass.simpleName)
                builder.append('{')
                val entries = payload as ArrayList<*>
                val size = entries.size
                for (i in 0 until size) {
                    builder.append(entries[i] as String?)
                    if (i < size - 1) {
                        builder.append(", ")
                    }
                }
                return builder.append('}').toString()
            }
            else -> return super.toString()
        }
    }

    /**
     * Stores only the kind; both slots stay null and flag is not kept.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    override fun c(error: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.a_2) {
        when (kind) {
            22 -> {
                // For kind 22 the incoming error is ignored and replaced by a load-timeout error
                // chosen by creative type. The branch number comes from a switch map indexed by
                // the enum ordinal.
                val creativeType = (extra as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.s1_2).g
                // Branch number of the creative type, -1 when it is missing.
                val branch = if (creativeType == null) -1
                else l1_2.`$SwitchMap$com$moloco$sdk$xenoss$sdkdevkit$android$adrenderer$p_2`[creativeType.ordinal]
                val listener = payload as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.h_2
                // Branches 1 to 3 each report the matching timeout error, for example branch 2
                // reports the MRAID one. Branches 4 to 7 and a missing type only log, and any
                // other value throws.
                when (branch) {
                    -1 -> MolocoLogger.error("AggregatedFullscreenAd", "creativeType is null")
                    1 -> listener.c(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.a_2.VAST_FULLSCREEN_AD_LOAD_INTERNAL_TIMEOUT_ERROR)
                    2 -> listener.c(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.a_2.MRAID_FULLSCREEN_AD_LOAD_INTERNAL_TIMEOUT_ERROR)
                    3 -> listener.c(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.a_2.STATIC_FULLSCREEN_AD_LOAD_INTERNAL_TIMEOUT_ERROR)
                    4, 5, 6 -> MolocoLogger.error(
                        "AggregatedFullscreenAd",
                        "Template creative types should not be used with AggregatedFullscreenAd. Use TemplateFullscreenAd instead."
                    )
                    7 -> MolocoLogger.error(
                        "AggregatedFullscreenAd",
                        "Failed to resolve creative type for the ad. Please check the ad markup and ensure it follows the expected format."
                    )
                    else -> throw androidx.fragment.app.s_2(0, 0)
                }
            }
            else -> (extra as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.h_2).c(error)
        }
    }

    /**
     * Note the argument order: payload first and kind last; flag is not stored.
     */
    constructor(payload: Any?, flag: Boolean, extra: Any?, kind: Int) {
        this.kind = kind
        this.payload = payload
        this.extra = extra
    }

    constructor(appState: ek_2, isLiveCountDecremented: AtomicBoolean) {
        // Kind 7 keeps the app state in payload and a shared once-flag in extra.
        this.kind = 7
        this.payload = appState
        this.extra = isLiveCountDecremented
    }

    override fun run(callback: Resumable): Any? {
        // getAndSet(true) lets only the first call on this instance, even among concurrent calls,
        // perform the decrement and store on rl1; later calls just return Unit.
        if (!(extra as AtomicBoolean).getAndSet(true)) {
            rl1.b = rl1.a.decrementAndGet()
        }
        return Unit
    }

    constructor(metricsRecorder: com.moloco.sdk.acm.recorder.c_2) {
        this.kind = 18
        this.payload = metricsRecorder
        // Kind 18 starts with its once-flag cleared.
        this.extra = AtomicBoolean(false)
    }

    @Throws(IOException::class)
    fun putValue(value: Any?, key: String?) {
        // Supports String, Long, Boolean and Int values, each written with a synchronous commit.
        // Any other type is logged and counts as a failed commit, so a Double, for example, ends
        // in the IOException below. A null value throws a NullPointerException while the log
        // message is built.
        val isString = value is String
        val appName = payload as String?
        val preferences = extra as SharedPreferences
        val committed = if (isString) {
            preferences.edit().putString(key, value as String).commit()
        } else if (value is Long) {
            preferences.edit().putLong(key, value).commit()
        } else if (value is Boolean) {
            preferences.edit().putBoolean(key, value).commit()
        } else if (value is Int) {
            preferences.edit().putInt(key, value).commit()
        } else {
            Log.e(
                "GpidLifecycleSPHandler",
                "Unexpected object class " + value!!.javaClass.toString() + " for app " + appName
            )
            false
        }
        if (committed) {
            return
        }
        // The app name is the package name that the context constructor stores for kinds other
        // than 12.
        val message = TextJoiner.join("Failed to store ", key, " for app ", appName)
        throw IOException(message)
    }

    override fun set(key: MemoryCache.Key, bitmap: Bitmap, extras: Map<String, Any>) {
        // A bitmap whose byte size fits the LRU's maximum is held strongly: with a maximum of 100,
        // 80 bytes goes into the LRU and 150 bytes does not. An oversized bitmap first has any
        // strong entry for its key removed, so get cannot return an older bitmap, and is then
        // stored in the weak cache.
        val size = BitmapSizes.allocationByteCount(bitmap)
        val container = extra as BoundedLruCache
        if (size <= container.maxSize()) {
            container.put(key, CacheEntry(bitmap, extras, size))
            return
        }
        container.remove(key)
        (payload as WeakBitmapCache).put(key, bitmap, extras, size)
    }

    constructor(
        adShowListener: AdShowListener,
        servicesProvider: com.moloco.sdk.internal.services.t_2?,
        eventsService: com.moloco.sdk.internal.services.events.c_2?,
        firstSource: k1_2?,
        secondSource: k1_2?,
        adFormatType: AdFormatType,
        metricsRecorder: com.moloco.sdk.acm.recorder.c_2?,
        thirdSource: k1_2?
    ) {
        // Kind 20 keeps the factory-built listener in payload and the caller's own listener in
        // extra.
        this.kind = 20
        this.payload = ShowListenerFactory.create(
            adShowListener,
            servicesProvider,
            eventsService,
            firstSource,
            secondSource,
            adFormatType,
            metricsRecorder,
            thirdSource,
            608
        )
        this.extra = adShowListener
    }

    constructor(target: Any?) {
        // Kind 17 starts an empty parameter list that addParam fills and toString prints, after
        // passing target to e0_2.h.
        this.kind = 17
        com.google.android.gms.common.internal.e0_2.h(target)
        this.extra = target
        this.payload = ArrayList<String>()
    }

    constructor(reportingUrl: String, report: com.moloco.sdk.internal.error.crash.model.e_2?) {
        // Kind 19 only stores the URL and the report; no method in this class branches on that
        // kind.
        this.kind = 19
        this.payload = reportingUrl
        this.extra = report
    }

    /** Falls back to [FacebookLogger] when the strategies leave more than 1024 frames. */
    override fun trim(elements: Array<StackTraceElement>): Array<StackTraceElement> {
        if (elements.size <= 1024) {
            return elements
        }
        // The loop runs at most once, so only strategies[0] is consulted, and it receives the
        // original frames. With 2000 frames, a strategy result of 900 frames is returned as is,
        // while a result of 1500 goes on to the logger in extra.
        val strategies = payload as Array<StackTraceTrimmer>
        var trimmed = elements
        for (i in 0 until 1) {
            val strategy = strategies[i]
            if (trimmed.size <= 1024) {
                break
            }
            trimmed = strategy.trim(elements)
        }
        if (trimmed.size > 1024) {
            return (extra as FacebookLogger).trim(trimmed)
        }
        return trimmed
    }

    constructor(state: MutableStateStream, scope: CoroutineScopeRef) {
        // Kind 25 starts eager sharing of the transformed state in the given scope and discards
        // the shared stream. The fresh mutable stream in extra is what l() returns while the state
        // value is null.
        this.kind = 25
        this.payload = state
        val transform = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.e_2(2, null)
        Streams.share(
            com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.q_2(state, transform, 6),
            scope,
            SharingModes.EAGER,
            null
        )
        this.extra = Streams.mutable(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.e_2.a)
    }

    constructor(onChange: ValueCallback, initial: Any?) {
        // Kind 6 backs the delegated property: the callback is in payload and the current value in
        // extra.
        this.kind = 6
        this.payload = onChange as kotlin.jvm.internal.o_2
        this.extra = initial
    }

    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            // Kind 29 starts with two empty insertion-ordered maps. Every other kind gets two e7
            // values instead, the second one built from the first.
            29 -> {
                payload = LinkedHashMap<Any?, Any?>()
                extra = LinkedHashMap<Any?, Any?>()
            }
            else -> {
                val first = e7(0.toByte(), 16)
                payload = first
                extra = e7(first, 5)
            }
        }
    }

    override fun a(error: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.c_2) {
        when (kind) {
            // Kind 21 forwards the error and then destroys the object in extra. Kind 22 forwards
            // to payload, and every other kind forwards to extra.
            21 -> {
                (payload as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.t_2).a(error)
                (extra as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.a0_2).destroy()
            }
            22 -> (payload as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.h_2).a(error)
            else -> (extra as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.h_2).a(error)
        }
    }

    constructor(strategies: Array<StackTraceTrimmer>) {
        // Kind 15 holds the trimming strategies in payload and a logger built with 10 in extra,
        // which trim falls back to.
        this.kind = 15
        this.payload = strategies
        this.extra = FacebookLogger(10)
    }

    constructor(context: Context, kind: Int) {
        this.kind = kind
        when (kind) {
            // Kind 12 keeps the "odt_storage" preferences in payload. Every other kind keeps the
            // package name in payload and the "paid_storage_sp" preferences in extra, the pair
            // that putValue and removeValue use.
            12 -> {
                payload = context.getSharedPreferences("odt_storage", Context.MODE_PRIVATE)
                extra = com.google.firebase.messaging.t_2(1)
            }
            else -> {
                payload = context.packageName
                extra = context.getSharedPreferences("paid_storage_sp", Context.MODE_PRIVATE)
            }
        }
    }

    @Throws(IOException::class)
    fun removeValue(key: String?) {
        // Like putValue, a commit that returns false becomes an IOException naming the key and the
        // app.
        if (!(extra as SharedPreferences).edit().remove(key).commit()) {
            val message = StringBuilders.of("Failed to remove ", key, " for app ")
                .append(payload as String?)
                .toString()
            throw IOException(message)
        }
    }

    constructor(maxSize: Int, weakCache: WeakBitmapCache) {
        // Kind 14 pairs the weak cache in payload with a strong LRU in extra, and the LRU is given
        // this instance when it is created.
        this.kind = 14
        this.payload = weakCache
        this.extra = BoundedLruCache(maxSize, this)
    }

    @Throws(GeneralSecurityException::class)
    constructor(key: ByteArray, provider: Provider?) {
        this.kind = 3
        // Construction fails unless l_2.b(1) holds. The key is wrapped as an AES SecretKeySpec,
        // and the provider may be null.
        if (!kotlin.jvm.internal.l_2.b(1)) {
            throw GeneralSecurityException("Cannot use AES-CMAC in FIPS-mode, as BoringCrypto module is not available")
        }
        this.payload = SecretKeySpec(key, "AES")
        this.extra = provider
    }

    constructor(animation: Animation?) {
        // Kind 10 holds either an animation in payload or an animator in extra, leaving the other
        // slot null.
        this.kind = 10
        this.payload = animation
        this.extra = null
    }

    constructor(animator: Animator?) {
        this.kind = 10
        this.payload = null
        this.extra = animator
    }
}
