/*
 * Wraps one untyped delegate object together with an integer kind tag, so a single class can act
 * as a content-info wrapper and builder, an image memory-cache helper, a trace-metric converter,
 * an ID3 header peeker, a menu and ad callback, an install-referrer listener, and a crash-report
 * builder and store. Each constructor chooses the kind and builds or stores the delegate. Each
 * method casts delegate to the one type it needs, so a method works only on an instance made by
 * the matching constructor; otherwise the cast fails. The crash-report store methods share a DAO
 * delegate, while createReport and toStacktrace read their limits from a tunables delegate.
 * createReport calls toStacktrace once per exception and once more for the thread stack.
 */
package wrap

import android.content.ClipData
import android.content.Context
import android.content.res.Configuration
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CancellationSignal
import android.os.RemoteException
import android.util.Log
import android.view.ContentInfo
import android.view.MenuItem
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo

import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.k1_2
import androidx.appcompat.widget.l3
import androidx.room.b0_2
import androidx.room.h0_2

import api.ApiClient
import api.ApiResponse

import bitmaps.BitmapSizes

import bytes.ParsableBytes

import coil.memory.MemoryCache.Key

import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import com.facebook.ads.AdView
import com.facebook.ads.internal.api.AdViewParentApi
import com.facebook.appevents.q_2
import com.facebook.internal.t0_2
import com.facebook.UserSettingsManager
import com.facebook.w_2
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.gms.common.api.internal.g0
import com.google.android.gms.common.internal.e_2
import com.google.firebase.perf.metrics.Counter
import com.google.firebase.perf.metrics.Trace
import com.google.firebase.perf.session.PerfSession
import com.ironsource.gi_2
import com.lorbeza.engine.application.GameActivity
import com.moloco.sdk.internal.error.crash.data.local.CrashReportDb_Impl
import com.moloco.sdk.internal.error.crash.model.a0_2
import com.moloco.sdk.internal.error.crash.model.e0_2
import com.moloco.sdk.internal.error.crash.model.k0_2
import com.moloco.sdk.internal.error.crash.model.m0_2
import com.moloco.sdk.internal.error.crash.model.r_2
import com.moloco.sdk.internal.error.crash.model.s_2
import com.moloco.sdk.internal.error.crash.model.y_2
import com.moloco.sdk.internal.publisher.o0_2
import com.moloco.sdk.publisher.AdShowListener
import com.moloco.sdk.publisher.InterstitialAdShowListener
import com.moloco.sdk.publisher.MolocoAd
import com.moloco.sdk.publisher.MolocoAdError

import core.RuntimeContext

import coroutinedb.RoomCalls

import draw.DrawState

import app.media.ErrorCodeException
import app.media.EventDispatcher

import errors.ApiErrorCode
import errors.ApiErrors

import extractor.PeekableInput

import fallback.DefaultSettingsTransform

import geometry.Sizes

import id3.FramePredicate
import id3.TagDecoder

import imaging.RequestFlags

import keying.Keyer

import loader.ImageLoaderImpl
import loader.LoadListener

import media.MediaIds

import memcache.CachedImage
import memcache.MemoryCacheImpl
import memcache.StrongCache
import memcache.WeakCacheEntry

import menu.BasePresenter
import menu.MenuModel
import menu.MenuModelCallback
import menu.PresenterCallback
import menu.SubMenuModel

import perfmsg.TraceMetricMessage

import pipeline.InterceptorChain

import request.LoadOptions
import request.LoadRequest
import request.LoadSuccess

import safety.CrashGuard

import app.mraid.ParsedEntry
import settings.SettingsTransform

import sizing.PixelDimension
import sizing.TargetSize

import storage.ReportDaoImpl

import support.CastFailures
import app.support.SdkUtils
import support.SequenceSource

import app.tasks.TaskRunner

import ui.BaseWebView

import units.PackedSizes

import validation.RequestValidator

import viewcompat.BlurEffects
import viewcompat.ContentBuilder
import viewcompat.ContentInfoHolder
import viewcompat.LegacyContentReceiver
import viewcompat.ModernContentReceiver
import viewcompat.WrappedContent

import weakcache.WeakBitmapCache

import java.io.EOFException
import java.io.File
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.HashSet
import java.util.IdentityHashMap
import java.util.LinkedHashMap
import java.util.Locale
import java.util.UUID
import java.util.concurrent.atomic.AtomicLong

import org.json.JSONException
import org.json.JSONObject

/**
 * Implements many unrelated callback and builder interfaces so that one instance can be handed to
 * whichever API matches its delegate. Overrides that belong to another kind's interface fail at
 * their cast if they are called on the wrong instance.
 */
open class ObjectWrapper : ContentBuilder, WrappedContent, PresenterCallback, MenuModelCallback, k1_2, StrongCache,
    AdViewParentApi, InstallReferrerStateListener, e_2, AdShowListener {

    /**
     * Tag fixed at construction. Among the shown members, only the Int constructor reads it (13
     * selects a byte buffer) and toString reads it (3 selects the ContentInfo form).
     */
    @JvmField
    val kind: Int

    /**
     * Holds whatever the constructor stored; each method casts it to its own expected type. The
     * ad-listener forwards cast it to a nullable type, so a null delegate turns those calls into
     * no-ops.
     */
    @JvmField
    var delegate: Any?

    constructor(kind: Int, value: Any?, extra: Any?) {
        this.kind = kind
        this.delegate = value
    }

    constructor(value: Any?, kind: Int) {
        this.kind = kind
        this.delegate = value
    }

    /**
     * Kind 26, with a fresh AtomicLong counter starting at zero as the delegate.
     */
    constructor(source: SequenceSource) {
        kind = 26
        delegate = AtomicLong(0L)
    }

    /**
     * Kind 27, with the crash-report DAO as the delegate.
     */
    constructor(dao: com.moloco.sdk.internal.error.crash.data.local.b_2) {
        kind = 27
        this.delegate = dao
    }

    /**
     * Kind 28. invoke() on this delegate yields the m_2 settings whose g caps the cause chain in
     * createReport and whose f caps the frame count in toStacktrace.
     */
    constructor(tunables: com.moloco.sdk.service_locator.d_2) {
        kind = 28
        this.delegate = tunables
    }

    /**
     * Kind 20. A null bundle is replaced by an empty one. If action equals the a value of any h0_2
     * entry, the URI uses host "fb.gg" (the "%s" format leaves it unchanged) with path
     * "/dialog/<action>". Otherwise it uses host l0_2.f() with path w_2.d() + "/dialog/" + action.
     */
    constructor(parameters: Bundle?, action: String) {
        kind = 20
        val bundle = parameters ?: Bundle()
        val dialogs = com.facebook.internal.h0_2.values()
        val names = ArrayList<Any?>(dialogs.size)
        for (dialog in dialogs) {
            names.add(dialog.a)
        }
        val uri: Uri
        if (names.contains(action)) {
            uri = t0_2.a(String.format("%s", "fb.gg"), "/dialog/$action", bundle)
        } else {
            uri = t0_2.a(com.facebook.internal.l0_2.f(), w_2.d() + "/dialog/" + action, bundle)
        }
        this.delegate = uri
    }

    /**
     * Computes the bitmap's allocation size first so the WeakBitmapCache delegate can store it
     * alongside the entry.
     */
    override fun set(key: Key, bitmap: Bitmap, map: Map<*, *>) {
        val size = BitmapSizes.allocationSize(bitmap)
        (delegate as WeakBitmapCache).set(key, bitmap, map, size)
    }

    override fun get(key: Key): CachedImage? {
        return null
    }

    override fun f(value: Int) {
    }

    override fun h(value: Int) {
    }

    companion object {

        @JvmField
        @Volatile
        var sharedInstance: ObjectWrapper? = null

        /**
         * Turns a memory-cache hit into a LoadSuccess. The bitmap is wrapped in a BitmapDrawable
         * that uses the request context's resources. "coil#disk_cache_key" is kept only if it is a
         * String. "coil#is_sampled" counts only if it is a Boolean, and defaults to false.
         * placeholderCached is false whenever no chain is given.
         */
        @JvmStatic
        @JvmName("toDrawableResult")
        fun toDrawableResult(
            chain: InterceptorChain?,
            request: LoadRequest,
            key: Key,
            value: CachedImage,
        ): LoadSuccess {
            val bitmap = value.bitmap
            val drawable = BitmapDrawable(request.context.getResources(), bitmap)

            val extras = value.extras
            val diskKeyValue = extras.get("coil#disk_cache_key")
            val diskCacheKey = if (diskKeyValue is String) diskKeyValue else null
            val sampledValue = extras.get("coil#is_sampled")
            val sampled = if (sampledValue is Boolean) sampledValue else null
            val isSampled = sampled ?: false
            val placeholderCached = (chain != null && chain.placeholderCached)
            return LoadSuccess(drawable, request, 1, key, diskCacheKey, isSampled, placeholderCached)
        }

        /**
         * Kind 12, wrapping a platform CollectionInfo that is always created non-hierarchical.
         */
        @JvmStatic
        fun obtainCollectionInfo(rowCount: Int, columnCount: Int, selectionMode: Int): ObjectWrapper {
            return ObjectWrapper(
                AccessibilityNodeInfo.CollectionInfo.obtain(rowCount, columnCount, false, selectionMode),
                12,
            )
        }
    }

    fun getSchemeUuid(): UUID {
        return MediaIds.DEFAULT_SCHEME_UUID
    }

    /**
     * Kind 19, delegate q_2 built with no app id. logEvent later casts the delegate back to q_2.
     */
    constructor(context: Context) {
        kind = 19
        val value = q_2(context, null, null)
        this.delegate = value
    }

    /**
     * Kind 19, same as the Context-only constructor but passes the given app id (possibly null) to
     * q_2.
     */
    constructor(context: Context, appId: String?) {
        kind = 19
        val value = q_2(context, appId, null)
        this.delegate = value
    }

    /**
     * Kind 13 gets a 10-byte ParsableBytes, which is the header buffer peekId3Data reads into.
     * Every other kind gets an empty HashSet.
     */
    constructor(kind: Int) {
        this.kind = kind
        when(kind) {
            13 -> {
                this.delegate = ParsableBytes(10)
            }
            else -> {
                val value = HashSet<Any?>()
                this.delegate = value
            }
        }
    }

    /**
     * Kind 4. On API 30 and later it uses ModernContentReceiver, whose view field is also set
     * explicitly after construction. Older versions use LegacyContentReceiver.
     */
    constructor(view: View) {
        kind = 4
        if (Build.VERSION.SDK_INT >= 30) {
            val receiver = ModernContentReceiver(view)
            receiver.view = view
            this.delegate = receiver
        } else {
            val value = LegacyContentReceiver(view)
            this.delegate = value
        }
    }

    /**
     * Kind 3, wrapping a platform ContentInfo. The getters and toString read from it.
     */
    constructor(info: ContentInfo) {
        kind = 3
        this.delegate = info
    }

    /**
     * Kind 2, wrapping a ContentInfo.Builder. build() and the setters cast to that builder.
     */
    constructor(clip: ClipData, source: Int) {
        kind = 2
        val value = BlurEffects.createBuilder(clip, source)
        this.delegate = value
    }

    /**
     * Kind 23, holding the game activity as the delegate.
     */
    constructor(activity: GameActivity) {
        kind = 23
        val value = activity
        this.delegate = value
    }

    /**
     * Converts the delegate Trace into a TraceMetricMessage. Each counter in e adds one counter
     * entry. Each subtrace in h is wrapped as kind 6 and converted by a recursive call, so a tree
     * of traces becomes nested subtrace messages.
     */
    fun buildTraceMetric(): TraceMetricMessage {
        val builder = TraceMetricMessage.newBuilder()
        builder.setName((delegate as Trace).d)
        builder.setClientStartTime((delegate as Trace).k.a)
        val trace = delegate as Trace
        // Duration is measured by the start timer k against the end timer l.
        builder.setDuration(trace.k.b(trace.l))
        for (counter in (delegate as Trace).e.values as Collection<Counter>) {
            builder.putCounter(counter.b.get(), counter.a)
        }
        val subtraces = (delegate as Trace).h
        if (!subtraces.isEmpty()) {
            for (subtrace in subtraces as ArrayList<Trace>) {
                val tparse = ObjectWrapper(subtrace, 6)
                builder.addSubtrace(tparse.buildTraceMetric())
            }
        }
        builder.putAllAttributes((delegate as Trace).attributes)

        val sessionOwner = delegate as Trace
        // Copies g while holding its lock so another thread cannot change it mid-copy. Null
        // entries are dropped and the copy is made read-only.
        val perfSessions: List<PerfSession> = synchronized(sessionOwner.g) {
            val perfSessionArrayList = ArrayList<PerfSession>()
            for (perfSession in sessionOwner.g as List<PerfSession?>) {
                if (perfSession != null) {
                    perfSessionArrayList.add(perfSession)
                }
            }
            Collections.unmodifiableList(perfSessionArrayList)
        }

        // Sessions are added only when PerfSession.b returns an array; a null result leaves the
        // message with no sessions.
        val sessionMessages = PerfSession.b(perfSessions)
        if (sessionMessages != null) {
            builder.addAllSessions(Arrays.asList(*sessionMessages))
        }

        return builder.build() as TraceMetricMessage
    }

    /**
     * Looks up a cached image and returns it only if it still fits this request. Nothing is looked
     * up unless gi_2.c accepts the request's memory cache policy. The strong cache is checked
     * first and the weak cache is checked only on a miss there.
     */
    fun getCachedValue(request: LoadRequest, key: Key, size: TargetSize, scale: Int): CachedImage? {
        if (gi_2.c(request.memoryCachePolicy)) {
            val cache = (delegate as ImageLoaderImpl).memoryCache.value as MemoryCacheImpl?
            var value: CachedImage? = null
            if (cache != null) {
                value = cache.strongCache.get(key)
                if (value == null) {
                    val weak = cache.weakCache
                    // Reads the weak entries under the weak cache's lock. The first entry whose
                    // bitmap has not been collected wins.
                    synchronized(weak) {
                        val entries = (weak.entries as LinkedHashMap<*, *>)[key] as ArrayList<*>?
                        if (entries != null) {
                            val count = entries.size
                            for (index in 0 until count) {
                                val entry = entries[index] as WeakCacheEntry
                                val bitmap = entry.bitmapRef.get() as Bitmap?
                                val candidate = if (bitmap != null) CachedImage(bitmap, entry.extras) else null
                                if (candidate != null) {
                                    value = candidate
                                    break
                                }
                            }
                            // The comparison uses the value before the increment, so cleanUp first
                            // runs on the lookup made when the count already stood at 10.
                            if (weak.operationCount++ >= 10) {
                                weak.cleanUp()
                            }
                        }
                    }
                }
            }
            val cached = value
            if (cached != null) {
                val bitmap = cached.bitmap
                val config = bitmap.config
                // Rules, in order: reject if the bitmap config is invalid for the request (a null
                // config is tested as ARGB_8888); for an ORIGINAL size, accept only unsampled
                // images; if the key records a transformation size, accept only an exact string
                // match with size; otherwise compare pixel sizes.
                val valid = run check@{
                    if (!RequestValidator.isConfigValid(request, config ?: Bitmap.Config.ARGB_8888)) {
                        return@check false
                    }
                    val sampledValue = cached.extras.get("coil#is_sampled")
                    val sampled = if (sampledValue is Boolean) sampledValue else null
                    val isSampled = sampled ?: false
                    if (size == TargetSize.ORIGINAL) {
                        return@check !isSampled
                    }
                    val transformationSize = key.extras.get("coil#transformation_size") as String?
                    if (transformationSize != null) {
                        return@check transformationSize == size.toString()
                    }
                    val width = bitmap.width
                    val height = bitmap.height
                    val widthDimension = size.width
                    // A dimension that is not a PixelDimension becomes Int.MAX_VALUE, which the
                    // exact-size test below treats as matching any size.
                    val requestedWidth = if (widthDimension is PixelDimension) widthDimension.px else Int.MAX_VALUE
                    val heightDimension = size.height
                    val requestedHeight = if (heightDimension is PixelDimension) heightDimension.px else Int.MAX_VALUE
                    val multiplier = com.facebook.appevents.j.k(width, height, requestedWidth, requestedHeight, scale)
                    val inexact = RequestFlags.allowsInexactSize(request)
                    if (inexact) {
                        // The multiplier is clamped to at most 1. For example, with multiplier
                        // 0.5, a 400x300 bitmap and a requested width of 200: 200 − 0.5×400 = 0,
                        // which is at most 1, so the image is accepted.
                        val downsample = if (multiplier > 1.0) 1.0 else multiplier
                        if (Math.abs(requestedWidth - downsample * width) <= 1.0 ||
                            Math.abs(requestedHeight - downsample * height) <= 1.0
                        ) {
                            return@check true
                        }
                    } else if ((requestedWidth == Int.MIN_VALUE || requestedWidth == Int.MAX_VALUE ||
                            Math.abs(requestedWidth - width) <= 1) &&
                        (requestedHeight == Int.MIN_VALUE || requestedHeight == Int.MAX_VALUE ||
                            Math.abs(requestedHeight - height) <= 1)
                    ) {
                        return@check true
                    }
                    // Otherwise the image is rejected if it would need scaling while an exact size
                    // is required, or if a sampled image would need upscaling.
                    !(multiplier != 1.0 && !inexact || multiplier > 1.0 && isSampled)
                }
                if (valid) {
                    return cached
                }
            }
        }
        return null
    }

    /**
     * Builds the memory-cache key from the first registered keyer whose class accepts data's class
     * and which yields a non-null base. It returns null when no keyer matches, so the request then
     * has no memory-cache key.
     */
    fun createMemoryCacheKey(request: LoadRequest, data: Any, options: LoadOptions, listener: LoadListener?): Key? {
        val keyers = (delegate as ImageLoaderImpl).components.keyers
        val size = keyers.size
        var index = 0
        var base: String? = null
        while (true) {
            if (index >= size) {
                break
            }
            val entry = keyers[index] as Pair<*, *>
            val keyer = entry.first as Keyer
            if ((entry.second as Class<*>).isAssignableFrom(data.javaClass)) {
                when (keyer.kind) {
                    0 -> {
                        val file = data as File
                        // For keyer kind 0 the key is the file path plus the last-modified time,
                        // so an edited file gets a new key, e.g. "/x.png:42".
                        base = file.path + ":" + file.lastModified()
                    }
                    else -> {
                        val uri = data as Uri
                        if (uri.scheme == "android.resource") {
                            val configuration = options.context.resources.configuration
                            // android.resource URIs get the uiMode bits masked with 0x30 appended,
                            // so they are keyed separately per value of those bits. For example,
                            // uiMode 0x21 gives "…-32".
                            base = uri.toString() + "-" + (configuration.uiMode and 0x30)
                        } else {
                            base = uri.toString()
                        }
                    }
                }
                if (base != null) {
                    break
                }
            }
            index++
        }
        if (base == null) {
            return null
        }
        val parameters = request.parameters.entryMap
        val empty = parameters.isEmpty()
        val emptyExtras = emptyMap<String, String>()
        val extras: Map<String, String>
        if (empty) {
            extras = emptyExtras
        } else {
            extras = LinkedHashMap()
            val iterator = parameters.entries.iterator()
            if (iterator.hasNext()) {
                // No parameter value can be used as a cache key extra
                iterator.next().value!!
                throw ClassCastException()
            }
        }
        request.keyExtras!!
        if (extras.isEmpty()) {
            return Key(base, emptyExtras)
        }
        return Key(base, extras.toMutableMap())
    }

    /**
     * Shrinks the draw area by the given insets and moves the origin by (left, top). Size 100x50
     * with insets 10, 5, 20, 5 becomes 70x40, translated by (10, 5).
     */
    fun inset(left: Float, top: Float, right: Float, bottom: Float) {
        val state = delegate as DrawState
        val transform = state.getTransform()
        val newSize = Sizes.pack(
            PackedSizes.width(state.getSize()) - (right + left),
            PackedSizes.height(state.getSize()) - (bottom + top),
        )
        // The check is written as a negated >= so that a NaN size is also rejected. It runs before
        // setSize, so a failed inset leaves the state unchanged.
        if (!(PackedSizes.width(newSize) >= 0.0f) || !(PackedSizes.height(newSize) >= 0.0f)) {
            throw IllegalArgumentException("Width and height must be greater than or equal to zero")
        }
        state.setSize(newSize)
        transform.translate(left, top)
    }

    /**
     * Events are dropped unless UserSettingsManager.getAutoLogAppEventsEnabled() is true.
     */
    fun logEvent(bundle: Bundle?, eventName: String?) {
        if (UserSettingsManager.getAutoLogAppEventsEnabled()) {
            (delegate as q_2).h(bundle, eventName)
        }
    }

    /**
     * Only a 401 response is inspected. Its body is matched case-insensitively against two fixed
     * phrases, each mapped to its own ApiErrorCode. Any other body, or a body for which o0_2.w
     * returns true, falls through and the response is returned unchanged.
     */
    fun executeChecked(request: DrawState): ApiResponse {
        val response = (delegate as ApiClient).execute(request)
        if (response.statusCode == 401) {
            val body = response.body as String?
            if (!o0_2.w(body)) {
                if ("missing user auth token".equals(body, ignoreCase = true)) {
                    throw ApiErrors.create(null, ApiErrorCode.AUTH_TOKEN_NOT_PROVIDED, null)
                }
                if ("invalid user auth token".equals(body, ignoreCase = true)) {
                    throw ApiErrors.create(null, ApiErrorCode.INVALID_AUTH_TOKEN, null)
                }
            }
        }
        return response
    }

    /**
     * Hands a TaskRunner of type 11 that wraps this instance to the post method of the g0
     * delegate's m.n.
     */
    fun postCallback() {
        (delegate as g0).m.n.post(TaskRunner(this, 11))
    }

    /**
     * getInt throws JSONException when "settings_version" is missing. Only version 3 uses the
     * SdkUtils parser; any other version is logged and parsed with DefaultSettingsTransform(9)
     * instead.
     */
    @Throws(JSONException::class)
    fun parseSettings(json: JSONObject): ParsedEntry {
        val settingsVersion = json.getInt("settings_version")
        val dataParser: SettingsTransform = if (settingsVersion != 3) {
            Log.e(
                "FirebaseCrashlytics",
                "Could not determine SettingsJsonTransform for settings version $settingsVersion. Using default settings values.",
                null,
            )
            DefaultSettingsTransform(9)
        } else {
            SdkUtils()
        }
        val wrapper = delegate as RuntimeContext
        return dataParser.parse(wrapper, json)
    }

    /**
     * Peeks every consecutive tag at the current position, decodes only the first, and skips the
     * rest. The loop ends when a 10-byte header cannot be read or its first three bytes do not
     * match the marker.
     */
    fun peekId3Data(input: PeekableInput, framePredicate: FramePredicate?): Metadata? {
        val buffer = delegate as ParsableBytes
        var peekedId3Size = 0
        var id3Metadata: Metadata? = null
        while (true) {
            try {
                input.peekFully(buffer.data as ByteArray, 0, 10, false)
            } catch (e: EOFException) {
                break
            }

            buffer.setPosition(0)
            // "ID3" tag header
            if (buffer.readUnsignedInt24() != 4801587) {
                break
            }

            // After the 3-byte marker, skipping three bytes puts the size read at offset 6 of the
            // header.
            buffer.skipBytes(3)
            val framesSize = buffer.readSynchSafeInt()
            val tagSize = framesSize + 10

            // Only the first tag is decoded: its 10 header bytes are copied, its frames are peeked
            // after them, and the whole buffer is passed to TagDecoder. Later tags are only
            // stepped over.
            if (id3Metadata == null) {
                val id3Data = ByteArray(tagSize)
                System.arraycopy(buffer.data as ByteArray, 0, id3Data, 0, 10)

                input.peekFully(id3Data, 10, framesSize, false)
                val decoder = TagDecoder(framePredicate)
                id3Metadata = decoder.decode(tagSize, id3Data)
            } else {
                input.advancePeek(framesSize, false)
            }

            // Two tags with frame sizes 100 and 50 give 110 + 60 = 170 bytes in total.
            peekedId3Size += tagSize
        }

        // Resets the peek position, then advances past all tags, so the caller's next peek starts
        // just after the last tag.
        input.peekPosition = 0
        input.advancePeek(peekedId3Size, false)
        return id3Metadata
    }

    fun acquire(dispatcher: EventDispatcher?) {
    }

    /**
     * Moves only the transform; unlike inset, the size is not changed.
     */
    fun translate(dx: Float, dy: Float) {
        (delegate as DrawState).getTransform().translate(dx, dy)
    }

    /**
     * Forwards the configuration change to the AdView delegate.
     */
    public override fun onConfigurationChanged(configuration: Configuration) {
        AdView.`access$001`(delegate as AdView, configuration)
    }

    /**
     * Closing a submenu first closes its whole root menu, then notifies the presenter's callback
     * if one is set.
     */
    public override fun onCloseMenu(menu: MenuModel, closeAll: Boolean) {
        if (menu is SubMenuModel) {
            menu.parentMenu.getRootMenu().close(false)
        }

        val callback = (delegate as androidx.appcompat.widget.p_2).callback
        if (callback != null) {
            callback.onCloseMenu(menu, closeAll)
        }
    }

    /**
     * Builds the platform ContentInfo and wraps it as a kind 3 instance inside a holder.
     */
    override fun build(): ContentInfoHolder {
        return ContentInfoHolder(ObjectWrapper((delegate as ContentInfo.Builder).build()))
    }

    /**
     * Forwards the mode change to the ActionMenuView's f callback when one is set.
     */
    public override fun onMenuModeChange(menu: MenuModel) {
        val menuCallback = (delegate as ActionMenuView).f
        if (menuCallback != null) {
            menuCallback.c(menu)
        }
    }

    /**
     * Returns false for the presenter's own menu. Otherwise the answer comes from the presenter's
     * callback, or is false when there is none.
     */
    public override fun onOpenSubMenu(subMenu: MenuModel): Boolean {
        val presenter: BasePresenter = delegate as androidx.appcompat.widget.p_2
        if (subMenu === presenter.menu) {
            return false
        }

        (subMenu as SubMenuModel).item!!
        val callback = presenter.callback
        return callback?.onOpenSubMenu(subMenu) ?: false
    }

    /**
     * Sets the link URI on the ContentInfo.Builder delegate through BlurEffects.
     */
    public override fun setLinkUri(uri: Uri?) {
        BlurEffects.setLinkUri(delegate as ContentInfo.Builder, uri)
    }

    /**
     * Returns the ContentInfo delegate itself; valid only for kind 3.
     */
    public override fun getWrapped(): ContentInfo {
        return delegate as ContentInfo
    }

    /**
     * Reads the source from the ContentInfo delegate.
     */
    public override fun getSource(): Int {
        return (delegate as ContentInfo).source
    }

    public override fun j(value: Int, fraction: Float) {
    }

    /**
     * Reads the clip from the ContentInfo delegate.
     */
    public override fun getClip(): ClipData {
        return (delegate as ContentInfo).clip
    }

    /**
     * Sets the flags on the ContentInfo.Builder delegate through BlurEffects.
     */
    public override fun setFlags(flags: Int) {
        BlurEffects.setFlags(delegate as ContentInfo.Builder, flags)
    }

    /**
     * Returns false when the ActionMenuView has no click listener or the listener's collection is
     * empty.
     */
    public override fun onMenuItemSelected(menu: MenuModel, item: MenuItem): Boolean {
        val clickListener = (delegate as ActionMenuView).k
        if (clickListener != null) {
            val iterator = (clickListener as l3).a.G.b.iterator()
            if (iterator.hasNext()) {
                throw CastFailures.fromIterator(iterator)
            }
        }

        return false
    }

    /**
     * Reads the flags from the ContentInfo delegate.
     */
    public override fun getFlags(): Int {
        return (delegate as ContentInfo).flags
    }

    /**
     * This forward and the three after it pass the event to the interstitial listener delegate and
     * do nothing when it is null.
     */
    override fun onAdClicked(molocoAd: MolocoAd) {
        val interstitialAdShowListener = delegate as InterstitialAdShowListener?
        interstitialAdShowListener?.onAdClicked(molocoAd)
    }

    override fun onAdHidden(molocoAd: MolocoAd) {
        val interstitialAdShowListener = delegate as InterstitialAdShowListener?
        interstitialAdShowListener?.onAdHidden(molocoAd)
    }

    override fun onAdShowFailed(molocoAdError: MolocoAdError) {
        val interstitialAdShowListener = delegate as InterstitialAdShowListener?
        interstitialAdShowListener?.onAdShowFailed(molocoAdError)
    }

    override fun onAdShowSuccess(molocoAd: MolocoAd) {
        val interstitialAdShowListener = delegate as InterstitialAdShowListener?
        interstitialAdShowListener?.onAdShowSuccess(molocoAd)
    }

    override fun onInstallReferrerServiceDisconnected() {
    }

    /**
     * Does nothing while CrashGuard reports this instance disabled. Response code 0 reads the
     * referrer, stores it only when it contains "fb" or "facebook", and always sets
     * is_referrer_updated. Code 2 sets only the flag. Other codes store nothing. Any Throwable is
     * passed to CrashGuard.
     */
    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        if (!CrashGuard.isDisabled(this)) {
            val referrerClient = delegate as InstallReferrerClient
            try {
                if (responseCode == 0) {
                    val response: ReferrerDetails = try {
                        referrerClient.installReferrer
                    } catch (e: RemoteException) {
                        referrerClient.endConnection()
                        return
                    }
                    val referrerUrl = response.installReferrer
                    if (referrerUrl != null) {
                        if (referrerUrl.contains("fb") || referrerUrl.contains("facebook")) {

                            val context = w_2.a()
                            val preferences = context.getSharedPreferences("com.facebook.sdk.appEventPreferences", 0)
                            val editor = preferences.edit()
                            val updatedEditor = editor.putString("install_referrer", referrerUrl)
                            updatedEditor.apply()
                        }
                    }

                    val context = w_2.a()
                    val editor = context.getSharedPreferences("com.facebook.sdk.appEventPreferences", 0).edit()
                    val updatedEditor = editor.putBoolean("is_referrer_updated", true)
                    updatedEditor.apply()
                } else if (responseCode == 2) {
                    val context = w_2.a()
                    val editor = context.getSharedPreferences("com.facebook.sdk.appEventPreferences", 0).edit()
                    val updatedEditor = editor.putBoolean("is_referrer_updated", true)
                    updatedEditor.apply()
                }

                // Errors from ending the connection are swallowed so they cannot reach CrashGuard
                // after the preferences were written.
                try {
                    referrerClient.endConnection()
                } catch (ignored: Exception) {
                }
            } catch (throwable: Throwable) {
                CrashGuard.handleThrowable(this, throwable)
            }
        }
    }

    override fun p(value: Int) {
    }

    public override fun setExtras(bundle: Bundle?) {
        BlurEffects.setExtras(delegate as ContentInfo.Builder, bundle)
    }

    /**
     * Returns the delegate cast to ErrorCodeException.
     */
    fun getError(): ErrorCodeException {
        val runtimeException = delegate as ErrorCodeException
        return runtimeException
    }

    fun getState(): Int {
        return 1
    }

    /**
     * Only kind 3 prints its ContentInfo; every other kind uses the default Object form.
     */
    override fun toString(): String {
        return if (kind != 3) super.toString() else "ContentInfoCompat{" + (delegate as ContentInfo) + "}"
    }

    /**
     * Counts the stored crash reports. The query takes no arguments. The assert fails if this is
     * called inside a suspending transaction. A cursor with no row gives 0.
     */
    fun countReports(): Int {
        val dao = delegate as ReportDaoImpl

        val query = h0_2.c(0, "SELECT COUNT(*) FROM crash_reports")
        val database: b0_2 = dao.database as CrashReportDb_Impl
        database.assertNotSuspendingTransaction()

        val cursor: Cursor = BaseWebView.query(database, query, false)
        return try {
            if (cursor.moveToFirst())
                cursor.getInt(0)
            else
                0
        } finally {
            // The cursor is closed and d() is called on the query even if reading throws.
            cursor.close()
            query.d()
        }
    }

    /**
     * Builds one crash report from the throwable, its thread, device info and a millisecond
     * timestamp.
     */
    fun createReport(
        throwable: Throwable,
        thread: Thread,
        info: com.moloco.sdk.internal.error.crash.model.e_2,
        timestampMs: Long,
    ): com.moloco.sdk.internal.error.crash.model.g_2 {
        val nanoTime = System.nanoTime()

        val list = ArrayList<Throwable>()
        val set: MutableSet<Throwable> = Collections.newSetFromMap(IdentityHashMap())
        val maxCauses =
            ((delegate as com.moloco.sdk.service_locator.d_2).invoke() as com.moloco.sdk.internal.error.crash.m_2).g
        var cause: Throwable? = throwable
        // Follows the cause chain up to the configured limit. The identity set stops cycles: if A
        // is caused by B and B is caused by A, the list is [A, B].
        while (cause != null && list.size < maxCauses && set.add(cause)) {
            list.add(cause)
            cause = cause.cause
        }

        // Reversed so the root cause comes first and the thrown exception last. Only that last
        // entry gets the UncaughtExceptionHandler mechanism.
        val reversed = list.asReversed()
        val exceptionInfos = reversed.mapIndexed { index, ex ->
            var exceptionType = ex.javaClass.simpleName
            // An empty simple name, as for anonymous classes, falls back to the full class name.
            if (exceptionType.length == 0) {
                exceptionType = ex.javaClass.name
            }
            // The module is the package part of the name: "java.lang.IllegalStateException" gives
            // "java.lang". A name with no dot gives null.
            val packageName = ex.javaClass.name.substringBeforeLast('.', "")
            val module = if (packageName.length == 0) null else packageName
            val message = ex.message
            val threadId: Long = thread.id
            val mechanism = if (index == reversed.lastIndex) a0_2("UncaughtExceptionHandler") else null
            val stackTraceElementArray: Array<StackTraceElement> = ex.stackTrace
            y_2(exceptionType, module, message, threadId, mechanism, toStacktrace(stackTraceElementArray))
        }

        // Elapsed time in milliseconds, later formatted with two decimals using Locale.US so the
        // decimal separator does not depend on the device locale.
        val processingTime = (System.nanoTime() - nanoTime) / 1.0E6

        val id = UUID.randomUUID().toString()
        val reportId = id.replace("-", "")
        // Integer division truncates the timestamp: 1999 ms gives 1 s.
        val timestampSeconds = timestampMs / 1000
        val sdk = com.moloco.sdk.internal.error.crash.model.w_2()

        val exceptions = com.moloco.sdk.internal.error.crash.model.p_2(exceptionInfos)
        val threadId = thread.id
        val threadName = thread.name
        val stackTraceElementArray: Array<StackTraceElement> = throwable.stackTrace
        val threadStack = toStacktrace(stackTraceElementArray)
        // The report lists only the given thread, flagged true, with the stack taken from the
        // top-level throwable.
        val threads = k0_2(listOf(com.moloco.sdk.internal.error.crash.model.g0(threadId, true, threadName, threadStack)))

        var debugMeta: com.moloco.sdk.internal.error.crash.model.l_2? = null
        // Debug metadata is attached only when info.a is non-null and not blank.
        var debugImageId = info.a
        if (debugImageId != null) {
            if (debugImageId.isBlank()) {
                debugImageId = null
            }
            if (debugImageId != null) {
                debugMeta = com.moloco.sdk.internal.error.crash.model.l_2(
                    listOf(com.moloco.sdk.internal.error.crash.model.j(debugImageId))
                )
            }
        }

        val osVersion = Build.VERSION.RELEASE
        val contexts = com.moloco.sdk.internal.error.crash.model.d_2(
            com.moloco.sdk.internal.error.crash.model.b_2(
                info.b_4,
                info.c,
                info.d,
                info.e,
                info.f,
            ),
            com.moloco.sdk.internal.error.crash.model.n_2(
                info.g,
                info.h,
                info.i,
                info.j_2,
                info.l,
                info.k,
                info.m,
            ),
            r_2(
                info.n,
                info.o,
            ),
            com.moloco.sdk.internal.error.crash.model.u_2(info.p),
            m0_2(
                UUID.randomUUID().toString().replace("-", ""),
                UUID.randomUUID().toString().replace("-", "").take(16),
            ),
        )

        val metadata = mapOf(
            "platform" to "android",
            "OS" to "Android $osVersion",
            "App" to info.c,
            "AppVersion" to info.d,
            "BundleID" to info.b_4,
            "appVersionMismatch" to "false",
        )

        // idfa is put only when present; the other four entries are put unconditionally.
        val extra = buildMap {
            val idfa = info.q
            if (idfa != null) {
                put("idfa", idfa)
            }

            put("regionFormat", info.r)
            put("lowPowerModeEnabled", info.s)
            put("pid", info.t)
            put(
                "processingTime",
                String.format(Locale.US, "%.2f milliseconds", processingTime),
            )
        }

        return com.moloco.sdk.internal.error.crash.model.g_2(
            reportId,
            timestampSeconds,
            sdk,
            exceptions,
            threads,
            debugMeta,
            contexts,
            metadata,
            extra,
        )
    }

    /**
     * Loads all reports, oldest first by created_at_ms, through a cancellable Room call. Each row
     * is copied into s_2 without its f field.
     */
    suspend fun getAllReports(): List<s_2> {
        val dao = delegate as ReportDaoImpl
        val query = h0_2.c(0, "SELECT * FROM crash_reports ORDER BY created_at_ms ASC")
        val cs = CancellationSignal()
        val callable = com.moloco.sdk.internal.error.crash.data.local.d_2(dao, query, 1)

        val rows = RoomCalls.execute(dao.database as CrashReportDb_Impl, cs, callable)
            as Iterable<com.moloco.sdk.internal.error.crash.data.local.h_2>
        return rows.map { row ->
            s_2(row.a, row.b, row.c, row.d, row.e, row.g, row.h, row.i)
        }
    }

    /**
     * Inserts a new report row with id 0L and zeroed counters inside a transaction, and returns
     * the new row id. A result of -1 becomes null.
     */
    fun insertReport(
        eventId: String,
        primaryData: String?,
        secondaryData: String?,
        reportingUrl: String,
        timestamp: Long,
        deadline: Long,
    ): Long? {
        val entity = com.moloco.sdk.internal.error.crash.data.local.h_2(
            0L,
            eventId,
            primaryData,
            secondaryData,
            reportingUrl,
            timestamp,
            0,
            0L,
            deadline
        )
        val dao = delegate as ReportDaoImpl
        val database: b0_2 = dao.database as CrashReportDb_Impl

        database.assertNotSuspendingTransaction()
        database.beginTransaction()

        // The transaction is marked successful only after the insert returns, so a throw rolls it
        // back; endTransaction runs either way.
        return try {
            val insertedId = (dao.insertAdapter as com.moloco.sdk.internal.error.crash.data.local.e_2)
                .insertAndReturnId(entity)
            database.setTransactionSuccessful()
            insertedId
        } finally {
            database.endTransaction()
        }.takeIf { it != -1L }
    }

    /**
     * Binds value as the only argument of the DAO's update statement and runs it in a transaction.
     * The statement is released in finally, after endTransaction, so it is returned even when
     * execution fails.
     */
    fun runUpdate(value: Int) {
        val dao = delegate as ReportDaoImpl
        val database: b0_2 = dao.database as CrashReportDb_Impl
        database.assertNotSuspendingTransaction()

        val statement: androidx.room.l0_2 = dao.updateStatement as com.moloco.sdk.acm.db.h_2
        val sQLiteStatement = statement.acquire()
        sQLiteStatement.bindLong(1, value.toLong())
        database.beginTransaction()
        try {
            sQLiteStatement.execute()
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
            statement.release(sQLiteStatement)
        }
    }

    fun release(dispatcher: EventDispatcher?) {
    }

    /**
     * Keeps at most the configured number of frames from the top of the stack and emits them in
     * reverse order. With 5 elements and a limit of 3, indices 2, 1, 0 are emitted. No kept frames
     * gives null.
     */
    fun toStacktrace(elements: Array<StackTraceElement>): e0_2? {
        val frameCount = Math.min(
            elements.size,
            ((delegate as com.moloco.sdk.service_locator.d_2).invoke() as com.moloco.sdk.internal.error.crash.m_2).f,
        )
        val stackFrameArrayList = ArrayList<com.moloco.sdk.internal.error.crash.model.c0_2>(frameCount)
        for (i in frameCount - 1 downTo 0) {
            val stackTraceElement = elements[i]
            val methodName = stackTraceElement.methodName

            val className = stackTraceElement.className
            val fileName = stackTraceElement.fileName
            // Negative line numbers become null, and the native flag is either true or null, so
            // false never appears in a frame.
            val lineNumber = if (stackTraceElement.lineNumber >= 0) stackTraceElement.lineNumber else null
            val nativeMethod: Boolean? = if (stackTraceElement.isNativeMethod) true else null

            val inAppClassName = stackTraceElement.className
            val inApp = com.moloco.sdk.internal.error.crash.n_2.a(inAppClassName)
            stackFrameArrayList.add(
                com.moloco.sdk.internal.error.crash.model.c0_2(methodName, className, fileName, lineNumber, nativeMethod, inApp)
            )
        }

        val frames = if (stackFrameArrayList.isEmpty()) null else stackFrameArrayList
        if (frames != null) {
            return e0_2(frames)
        }
        return null
    }

    /**
     * Looks up one report by id, bound as the query's first argument. Returns null when no row
     * matches.
     */
    suspend fun findReport(id: Long): s_2? {
        val dao = delegate as ReportDaoImpl
        val query = h0_2.c(1, "SELECT * FROM crash_reports WHERE id = ?")
        query.Q0(1, id)
        val cs = CancellationSignal()
        val callable = com.moloco.sdk.internal.error.crash.data.local.d_2(dao, query, 0)

        val row = RoomCalls.execute(dao.database as CrashReportDb_Impl, cs, callable)
            as com.moloco.sdk.internal.error.crash.data.local.h_2?
        if (row != null) {
            return s_2(row.a, row.b, row.c, row.d, row.e, row.g, row.h, row.i)
        }
        return null
    }
}
