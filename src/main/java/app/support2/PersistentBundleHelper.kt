/*
 * Groups several unrelated helpers in one class whose four untyped fields take a different meaning
 * depending on which constructor built the instance. The kind value records that role, but only
 * the load-event dispatch methods read it. Roles include: an analytics bundle stored as JSON in
 * shared preferences, task posting to serial executors, per-paragraph text intrinsics,
 * per-dimension animation specs, serialization registries, a soft-keyboard command queue,
 * load-event forwarding with window and period remapping, and setters and builders for AES and
 * HMAC parameters. Each method casts the fields to its own role's types, so it only works on an
 * instance from the matching constructor; any other instance fails with a cast error or an
 * unset-field exception.
 */
package app.support2

import android.os.BaseBundle
import android.os.Bundle
import android.util.Pair
import android.view.View

import androidx.compose.ui.platform.AndroidComposeView

import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.internal.measurement.zzqp

import java.io.IOException
import java.security.GeneralSecurityException
import java.security.InvalidAlgorithmParameterException
import java.util.Arrays
import java.util.Objects
import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.channels.Channel

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import analytics.AnalyticsComponent
import analytics.AnalyticsPreferences
import analytics.Flags
import anim.AnimSpecs
import anim.AnimVector
import anim.FloatAnimSpec
import anim.VectorAnimSpec
import core.AppInstance
import defaults.DefaultValue
import deferred.Deferred
import app.media.EventDispatcher
import events.InputMethodManagerWrapper
import events.SessionEventListener
import executor.SerialExecutor
import fonts.FontResolver
import initializers.Initializer
import input.InputCommand
import input.TextFieldState
import logging.Logger
import mac.HashType
import mac.HmacParameters
import mac.HmacVariant
import media.SourceHolder
import paragraph.ParagraphIntrinsics
import paragraph.TrackedValue
import playlist.SourceList
import providers.Provider
import runnables.TaskWrapper
import scheduling.TaskSettings
import serialization.KeyParser
import serialization.KeySerialization
import serialization.KeySerializer
import serialization.ParametersParser
import serialization.ParametersSerialization
import serialization.ParametersSerializer
import serialization.ParserIndex
import serialization.SerializationRegistry
import serialization.SerializerIndex
import source.CompositeSource
import source.LoadData
import source.LoadEventListener
import source.LoadInfo
import source.PeriodId
import source.TrackList
import tasks.NotifyingRunnable
import text.ParagraphInfo
import text.ParagraphStyleSpec
import text.RangeUtils
import text.StyleRange
import text.StyledText
import text.TextInitializer
import text.TextRanges
import text.TextStyleSpec
import timing.ExpiryWindow
import units.Density
import util.Util

/**
 * Implements three listener and spec interfaces at once; which overrides are meaningful depends on
 * the constructor used, because every override reads the shared fields with role-specific casts.
 */
class PersistentBundleHelper : VectorAnimSpec, LoadEventListener, SessionEventListener {
    @JvmField
    val kind: Int
    @JvmField
    var first: Any? = null
    @JvmField
    var cachedInstance: Any? = null
    @JvmField
    var windowIndex: Any? = null
    @JvmField
    var mediaPeriodId: Any? = null

    /**
     * Leaves all four slots null so that the setter methods can fill them one at a time; the flag
     * only gives this constructor a signature distinct from the single-Int one.
     */
    constructor(kind: Int, ignored: Boolean) {
        this.kind = kind
    }

    /**
     * Persistent-bundle role: the empty Bundle in cachedInstance is the fallback that
     * readBundleFromPrefs returns when nothing valid is stored, and windowIndex stays null to mark
     * the bundle as not yet loaded.
     */
    constructor(preferences: AnalyticsPreferences, appId: String) {
        this.kind = 14
        Objects.requireNonNull(preferences)
        this.mediaPeriodId = preferences
        Preconditions.checkNotEmpty(appId)
        this.first = appId
        this.cachedInstance = Bundle()
    }

    /**
     * Executor role: the fresh Any in mediaPeriodId is the monitor runAndWait locks on, and
     * cachedInstance is the executor that receives posted tasks.
     */
    constructor(mainExecutor: SerialExecutor, callbackExecutor: SerialExecutor, settings: TaskSettings) {
        this.kind = 2
        this.mediaPeriodId = Any()
        this.first = mainExecutor
        this.cachedInstance = callbackExecutor
        this.windowIndex = settings
    }

    /**
     * Kind 8 gets four empty maps, one for each register method. Any other kind gets a default
     * value in first, two empty maps and a fresh lock object.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            8 -> {
                this.first = HashMap<Any, Any>()
                this.cachedInstance = HashMap<Any, Any>()
                this.windowIndex = HashMap<Any, Any>()
                this.mediaPeriodId = HashMap<Any, Any>()
            }
            else -> {
                val scheme = DefaultValue.INSTANCE
                this.cachedInstance = HashMap<Any, Any>()
                this.windowIndex = HashMap<Any, Any>()
                this.mediaPeriodId = Any()
                this.first = scheme
            }
        }
    }

    /**
     * Stores the app and its three collaborators unchanged; no method in this class reads them
     * back.
     */
    constructor(app: AppInstance, deferred: Deferred, firstProvider: Provider, secondProvider: Provider) {
        this.kind = 15
        this.first = app
        this.cachedInstance = deferred
        this.windowIndex = firstProvider
        this.mediaPeriodId = secondProvider
    }

    /**
     * Text role: splits the text into paragraphs, builds one ParagraphIntrinsics per paragraph and
     * stores the ParagraphInfo list in mediaPeriodId for hasPendingChanges. The two lazies are
     * created with TextInitializer indices 1 and 0 and are evaluated only on first access.
     */
    constructor(text: StyledText, style: TextStyleSpec, density: Density, fontResolver: FontResolver) {
        this.kind = 3
        this.first = text
        this.cachedInstance = lazy(LazyThreadSafetyMode.NONE, TextInitializer(this, 1))
        this.windowIndex = lazy(LazyThreadSafetyMode.NONE, TextInitializer(this, 0))
        val defaultParagraphStyle = style.paragraphStyle
        val fullText = text.text
        val length = fullText.length

        // Cover the whole text with paragraph ranges, filling gaps with the default style
        val paragraphRanges = ArrayList<StyleRange>()
        val styledParagraphs = text.paragraphStyles
        var lastEnd = 0
        // Assumes the styled paragraphs are sorted and do not overlap. Example with text length 10
        // and one styled range 3..6: the ranges become [0,3) default, [3,6) default merged with
        // the range's style, and [6,10) default.
        for (i in 0 until styledParagraphs.size) {
            val range = styledParagraphs[i] as StyleRange
            val paragraphStyle = range.item as ParagraphStyleSpec
            val start = range.start
            if (start != lastEnd) {
                paragraphRanges.add(StyleRange(lastEnd, start, defaultParagraphStyle))
            }
            val merged = defaultParagraphStyle.merge(paragraphStyle)
            lastEnd = range.end
            paragraphRanges.add(StyleRange(start, lastEnd, merged))
        }
        if (lastEnd != length) {
            paragraphRanges.add(StyleRange(lastEnd, length, defaultParagraphStyle))
        }
        // This list can only be empty when the text has length 0 and has no paragraph styles; the
        // single [0,0) range guarantees at least one paragraph.
        if (paragraphRanges.isEmpty()) {
            paragraphRanges.add(StyleRange(0, 0, defaultParagraphStyle))
        }

        val infos = ArrayList<ParagraphInfo>(paragraphRanges.size)
        for (i in 0 until paragraphRanges.size) {
            val range = paragraphRanges[i]
            val start = range.start
            val end = range.end
            // Empty ranges skip substring and also skip all span styles below, so an empty
            // paragraph always gets an empty span list.
            val paragraphText = if (start != end) fullText.substring(start, end) else ""

            // Span styles of this paragraph, shifted to paragraph-local offsets
            var spanStyles: List<Any?> = emptyList()
            if (start != end) {
                spanStyles = text.spanStyles
                // A paragraph covering the whole text reuses the span list unchanged. Otherwise
                // the spans are filtered by the intersect check and clamped and shifted to
                // paragraph offsets. Example: paragraph [3,6) and span [1,5) clamp to [3,5), which
                // becomes [0,2).
                if (start != 0 || end < fullText.length) {
                    val intersecting = ArrayList<Any?>(spanStyles.size)
                    for (j in 0 until spanStyles.size) {
                        val candidate = spanStyles[j]
                        val span = candidate as StyleRange
                        if (RangeUtils.intersect(start, end, span.start, span.end)) {
                            intersecting.add(candidate)
                        }
                    }
                    val adjusted = ArrayList<StyleRange>(intersecting.size)
                    spanStyles = adjusted
                    for (j in 0 until intersecting.size) {
                        val span = intersecting[j] as StyleRange
                        val item = span.item
                        val spanStart = span.start.coerceIn(start, end) - start
                        val spanEnd = span.end.coerceIn(start, end) - start
                        adjusted.add(StyleRange(spanStart, spanEnd, item))
                    }
                }
            }

            var paragraphStyle = range.item as ParagraphStyleSpec
            // A paragraph without its own text direction inherits the default style's direction
            // before merging; the last field of the rebuilt spec is passed as null.
            if (paragraphStyle.textDirection == null) {
                paragraphStyle = ParagraphStyleSpec(
                    paragraphStyle.textAlign,
                    defaultParagraphStyle.textDirection,
                    paragraphStyle.lineHeight,
                    paragraphStyle.textIndent,
                    null
                )
            }
            val merged = defaultParagraphStyle.merge(paragraphStyle)
            // Each paragraph keeps the full span style of the input and pairs it with its merged
            // paragraph style.
            val paragraphTextStyle = TextStyleSpec(style.spanStyle, merged)

            val placeholders = ArrayList<StyleRange>(0)
            val adjustedPlaceholders = ArrayList<StyleRange>(placeholders.size)
            val paragraphStart = range.start
            for (j in 0 until placeholders.size) {
                val placeholder = placeholders[j]
                if (paragraphStart <= placeholder.start && placeholder.end <= end) {
                    adjustedPlaceholders.add(
                        StyleRange(placeholder.start - paragraphStart, placeholder.end - paragraphStart, placeholder.item)
                    )
                } else {
                    throw IllegalArgumentException("placeholder can not overlap with paragraph.")
                }
            }

            val intrinsics = ParagraphIntrinsics(
                paragraphText,
                paragraphTextStyle,
                spanStyles,
                adjustedPlaceholders,
                fontResolver,
                density
            )
            // The recorded start and end are absolute offsets in the full text, while the span
            // ranges inside the intrinsics are paragraph-local.
            infos.add(ParagraphInfo(intrinsics, paragraphStart, end))
        }
        this.mediaPeriodId = infos
    }

    /**
     * Each HashMap copy is a new map, so registrations through this helper never change the
     * registry's own maps; only the entries themselves are shared.
     */
    constructor(registry: SerializationRegistry) {
        kind = 8
        first = HashMap<Any, Any>(registry.keySerializers)
        cachedInstance = HashMap<Any, Any>(registry.keyParsers)
        windowIndex = HashMap<Any, Any>(registry.parametersSerializers)
        mediaPeriodId = HashMap<Any, Any>(registry.parametersParsers)
    }

    /**
     * Keyboard role: the unlimited channel means senders never suspend, and handleFocusRequests
     * consumes it. The input-method wrapper is kept in cachedInstance for that loop.
     */
    constructor(view: AndroidComposeView) {
        this.kind = 13
        val context = view.context
        val inputMethods = InputMethodManagerWrapper(context)
        this.first = view
        this.cachedInstance = inputMethods
        val selection = TextRanges.ZERO
        val emptyText = StyledText(6, null, "")
        TextFieldState(emptyText, selection)
        this.windowIndex = lazy(LazyThreadSafetyMode.NONE, Initializer(this, 23))
        this.mediaPeriodId = Channel<InputCommand>(Channel.UNLIMITED)
    }

    /**
     * Composite-source role: both dispatchers start at window index 0 with no period, so the first
     * event whose mapping differs makes prepareDispatch replace them. The list argument becomes
     * the child id used for every mapping.
     */
    constructor(loader: CompositeSource, list: Any?) {
        kind = 9
        this.mediaPeriodId = loader
        this.cachedInstance = EventDispatcher(loader.eventDispatcher.listeners, 0, null)
        this.windowIndex = EventDispatcher(loader.drmEventDispatcher.listeners, 0, null)
        this.first = list
    }

    /**
     * Source-list role: starts from the list's own dispatchers, which dispatchIntermediateCheck
     * replaces with per-window copies when needed.
     */
    constructor(sourceList: SourceList, holder: SourceHolder) {
        kind = 7
        this.mediaPeriodId = sourceList
        this.cachedInstance = sourceList.eventDispatcher as EventDispatcher
        this.windowIndex = sourceList.drmEventDispatcher as EventDispatcher
        this.first = holder
    }

    /**
     * Each dimension's spec is looked up by index in the supplied specs on every computation.
     */
    constructor(specs: AnimSpecs) {
        kind = 4
        this.first = specs
    }

    constructor(anim: FloatAnimSpec) {
        kind = 4
        // Uses the same spec for every vector dimension
        this.first = object : AnimSpecs {
            override fun get(index: Int): FloatAnimSpec = anim
        }
    }

    /**
     * Keeps the caller's flag array and allocates two more arrays of the track list's length, all
     * initially false.
     */
    constructor(trackList: TrackList, flags: BooleanArray) {
        kind = 10
        this.first = trackList
        this.cachedInstance = flags
        val length = trackList.length
        this.windowIndex = BooleanArray(length)
        this.mediaPeriodId = BooleanArray(length)
    }

    /**
     * Stores the size in first, where both AES builders read it; any value other than 16, 24 or 32
     * throws before anything is stored.
     */
    @Throws(InvalidAlgorithmParameterException::class)
    fun setAesKeySize(keySize: Int) {
        if (keySize != 16 && keySize != 24 && keySize != 32) {
            throw InvalidAlgorithmParameterException(
                String.format(
                    "Invalid key size %d; only 16-byte, 24-byte and 32-byte AES keys are supported",
                    keySize
                )
            )
        }
        this.first = keySize
    }

    /**
     * Writes a 16-byte tag size into windowIndex, the slot the AES builders read as the tag size.
     */
    fun setDefaultTagSize() {
        this.windowIndex = 16
    }

    /**
     * Runs for as long as the channel stays open, suspending between batches. Each wake-up drains
     * every queued command at once, so a burst of requests ends in a single keyboard change
     * instead of one per command.
     */
    suspend fun handleFocusRequests() {
        val channel = mediaPeriodId as Channel<InputCommand>
        for (initialCommand in channel) {
            val commands = mediaPeriodId as Channel<InputCommand>
            if ((first as AndroidComposeView).isFocused) {
                // Collapse all queued commands into a single keyboard and input update
                var command: InputCommand? = initialCommand
                var startInput: Boolean? = null
                var showKeyboard: Boolean? = null
                while (command != null) {
                    // Ordinal 0 starts input and shows the keyboard, and ordinal 1 stops input and
                    // hides it. Ordinals 2 and 3 only change the keyboard: they set it to shown
                    // for ShowKeyboard and hidden otherwise. A show or hide that follows a stop is
                    // ignored, because the stop wins.
                    when (command.ordinal) {
                        0 -> {
                            startInput = true
                            showKeyboard = true
                        }
                        1 -> {
                            startInput = false
                            showKeyboard = false
                        }
                        2, 3 -> if (startInput != false) {
                            showKeyboard = command == InputCommand.ShowKeyboard
                        }
                    }
                    // tryReceive never suspends, so the batch ends as soon as the queue is empty.
                    command = commands.tryReceive().getOrNull()
                }

                val view: View = first as AndroidComposeView
                val manager = cachedInstance as InputMethodManagerWrapper
                // Order matters: when starting, input is restarted before the keyboard is shown;
                // when stopping, the keyboard is hidden first and input is restarted afterwards.
                // Example: a start followed by a hide gives a restart and then a hide.
                if (startInput == true) {
                    manager.imm.value.restartInput(view)
                }
                if (showKeyboard != null) {
                    if (showKeyboard) {
                        manager.imm.value.showSoftInput(view, 0)
                    } else {
                        val token = view.windowToken
                        manager.imm.value.hideSoftInputFromWindow(token, 0)
                    }
                }
                if (startInput == false) {
                    manager.imm.value.restartInput(view)
                }
            } else {
                // Drop everything queued while the view is not focused
                while (commands.tryReceive().isSuccess) {
                }
            }
        }
    }

    /**
     * Stores the IV size in cachedInstance, the slot both AES builders read; only 12 or 16 is
     * accepted.
     */
    @Throws(GeneralSecurityException::class)
    fun setIvSize(ivSize: Int) {
        if (ivSize != 12 && ivSize != 16) {
            throw java.security.GeneralSecurityException(
                java.lang.String.format(
                    "Invalid IV size in bytes %d; acceptable values have 12 or 16 bytes",
                    ivSize
                )
            )
        }
        cachedInstance = ivSize
    }

    fun setIvSizeTwelve() {
        cachedInstance = 12
    }

    /**
     * Loads the persisted bundle once and caches it in windowIndex; later calls skip preferences
     * entirely. The stored string is a JSON array of objects with name "n", type code "t" and
     * string value "v". A copy is returned, so callers cannot modify the cache.
     */
    fun readBundleFromPrefs(): Bundle {
        if (windowIndex == null) {
            val moduleRef = this.mediaPeriodId as AnalyticsPreferences
            val persistentPrefs = moduleRef.getPreferences()
            val component = moduleRef.component as AnalyticsComponent
            val storedJson = persistentPrefs.getString(first as String?, null)
            if (storedJson != null) {
                try {
                    val persistentParams = Bundle()
                    // A parse failure of the whole array is caught below and leaves windowIndex
                    // null, so the empty default bundle is used instead. Example: a stored value
                    // of [{"n":"a","t":"l","v":"5"}] yields a bundle with a = 5L.
                    val entries = JSONArray(storedJson)
                    var i = 0
                    while (i < entries.length()) {
                        // Errors here affect only one entry: a malformed object or an unparsable
                        // number is logged and dropped, and the loop continues with the next
                        // index.
                        try {
                            val paramJson = entries.getJSONObject(i)
                            val name = paramJson.getString("n")
                            val type = paramJson.getString("t")
                            when (type) {
                                "s" -> {
                                    val value = paramJson.getString("v")
                                    persistentParams.putString(name, value)
                                }
                                "d" -> {
                                    val value = paramJson.getString("v")
                                    persistentParams.putDouble(name, value.toDouble())
                                }
                                "l" -> {
                                    val value = paramJson.getString("v")
                                    persistentParams.putLong(name, value.toLong())
                                }
                                "ia" -> {
                                    zzqp.zza()
                                    // Array entries are read only while the array flag is enabled;
                                    // otherwise they are skipped silently, with no log entry.
                                    if (component.config.isEnabled(null, Flags.ARRAY_VALUES)) {
                                        val value = paramJson.getString("v")
                                        val jsonArray = JSONArray(value)
                                        val arrayLength = jsonArray.length()
                                        val values = IntArray(arrayLength)
                                        for (index in 0 until arrayLength) {
                                            // optInt yields 0 for elements that are missing or not
                                            // numeric, so a damaged array keeps its length but
                                            // holds zeros.
                                            values[index] = jsonArray.optInt(index)
                                        }
                                        persistentParams.putIntArray(name, values)
                                    }
                                }
                                "la" -> {
                                    zzqp.zza()
                                    if (component.config.isEnabled(null, Flags.ARRAY_VALUES)) {
                                        val value = paramJson.getString("v")
                                        val jsonArray = JSONArray(value)
                                        val arrayLength = jsonArray.length()
                                        val values = LongArray(arrayLength)
                                        for (index in 0 until arrayLength) {
                                            values[index] = jsonArray.optLong(index)
                                        }
                                        persistentParams.putLongArray(name, values)
                                    }
                                }
                                else -> {
                                    val log = component.log
                                    AnalyticsComponent.checkInitialized(log)
                                    log.errorChannel.writeValue(type, "Unrecognized persisted bundle type. Type")
                                }
                            }
                        } catch (e: JSONException) {
                            val log = component.log
                            AnalyticsComponent.checkInitialized(log)
                            log.errorChannel.write("Error reading value from SharedPreferences. Value dropped")
                        } catch (e: NumberFormatException) {
                            val log = component.log
                            AnalyticsComponent.checkInitialized(log)
                            log.errorChannel.write("Error reading value from SharedPreferences. Value dropped")
                        }
                        i++
                    }
                    windowIndex = persistentParams
                } catch (e2: JSONException) {
                    val log = component.log
                    AnalyticsComponent.checkInitialized(log)
                    log.errorChannel.write("Error loading bundle from SharedPreferences. Values will be lost")
                }
            }

            // Uses the default bundle from the constructor whenever loading produced nothing, for
            // example when no key is stored or the JSON was unreadable.
            if (windowIndex == null) {
                windowIndex = cachedInstance
            }
        }
        val nullabilityHack = windowIndex as Bundle?
        Preconditions.checkNotNull(nullabilityHack)
        // Returns a fresh copy on every call, so changes by the caller reach storage only through
        // writeBundleToPrefs.
        return Bundle(windowIndex as Bundle?)
    }

    /**
     * Writes a copy of the bundle as the JSON format that readBundleFromPrefs parses, then
     * replaces the cache so the next read needs no parsing. A null argument is treated as an empty
     * bundle.
     */
    fun writeBundleToPrefs(bundle: Bundle?) {
        val persistentParams: BaseBundle = if (bundle == null) Bundle() else Bundle(bundle)

        val moduleRef = this.mediaPeriodId as AnalyticsPreferences
        val persistentPrefs = moduleRef.getPreferences()
        val fileId = persistentPrefs.edit()
        val size = persistentParams.size()
        val prefsKey = first as String?
        if (size == 0) {
            fileId.remove(prefsKey)
        } else {
            // Each value is stored as a JSON object with name, value and type code
            val arr = JSONArray()
            for (mKey in persistentParams.keySet()) {
                // Null values are skipped entirely and write no entry.
                val value = persistentParams.get(mKey) ?: continue
                try {
                    val paramJson = JSONObject()
                    paramJson.put("n", mKey)
                    zzqp.zza()
                    val component = moduleRef.component as AnalyticsComponent
                    // The flag is checked again for each key, and it decides whether int and long
                    // arrays can be stored.
                    val arraysEnabled = component.config.isEnabled(null, Flags.ARRAY_VALUES)
                    val log = component.log
                    if (arraysEnabled) {
                        if (value is String) {
                            paramJson.put("v", value.toString())
                            paramJson.put("t", "s")
                        } else if (value is Long) {
                            paramJson.put("v", value.toString())
                            paramJson.put("t", "l")
                        } else if (value is IntArray) {
                            // Arrays.toString gives text such as "[1, 2, 3]", which the read path
                            // parses back with JSONArray.
                            paramJson.put("v", Arrays.toString(value))
                            paramJson.put("t", "ia")
                        } else if (value is LongArray) {
                            paramJson.put("v", Arrays.toString(value))
                            paramJson.put("t", "la")
                        } else if (value is Double) {
                            paramJson.put("v", value.toString())
                            paramJson.put("t", "d")
                        } else {
                            AnalyticsComponent.checkInitialized(log)
                            log.errorChannel.writeValue(
                                value.javaClass,
                                "Cannot serialize bundle value to SharedPreferences. Type"
                            )
                            continue
                        }
                    } else {
                        // Without the array flag, only String, Long and Double get a type code;
                        // any other type is logged and skipped, even though its value was already
                        // put into the object.
                        paramJson.put("v", value.toString())
                        if (value is String) {
                            paramJson.put("t", "s")
                        } else if (value is Long) {
                            paramJson.put("t", "l")
                        } else if (value is Double) {
                            paramJson.put("t", "d")
                        } else {
                            AnalyticsComponent.checkInitialized(log)
                            log.errorChannel.writeValue(
                                value.javaClass,
                                "Cannot serialize bundle value to SharedPreferences. Type"
                            )
                            continue
                        }
                    }
                    arr.put(paramJson)
                } catch (e: JSONException) {
                    val log = (moduleRef.component as AnalyticsComponent).log
                    AnalyticsComponent.checkInitialized(log)
                    log.errorChannel.writeValue(e, "Cannot serialize bundle value to SharedPreferences")
                }
            }
            // The whole array is stored as one string under the key; apply schedules the write
            // without blocking this call.
            fileId.putString(prefsKey, arr.toString())
        }
        fileId.apply()
        windowIndex = persistentParams
    }

    @Throws(GeneralSecurityException::class)
    fun buildAesGcmKey(): AesGcmParameters {
        val keyT = first as Int?
            ?: throw java.security.GeneralSecurityException("Key size is not set")

        val ivT = cachedInstance as Int?
            ?: throw java.security.GeneralSecurityException("IV size is not set")

        val variantT = mediaPeriodId as AeadVariant?
            ?: throw java.security.GeneralSecurityException("Variant is not set")

        val tagT = windowIndex as Int?
            ?: throw java.security.GeneralSecurityException("Tag size is not set")

        return AesGcmParameters(
            keyT, ivT, tagT, variantT
        )
    }

    @Throws(GeneralSecurityException::class)
    fun buildAesCtrKey(): AesCtrParameters {
        val keyT = first as Int?
            ?: throw GeneralSecurityException("Key size is not set")

        val variantT = mediaPeriodId as AeadVariant?
            ?: throw GeneralSecurityException("Variant is not set")

        val ivT = cachedInstance as Int?
            ?: throw GeneralSecurityException("IV size is not set")

        val tagT = windowIndex as Int?
            ?: throw GeneralSecurityException("Tag size is not set")

        return AesCtrParameters(
            keyT, ivT, tagT, variantT
        )
    }

    @Throws(GeneralSecurityException::class)
    fun buildHmacKey(): HmacParameters {
        val mKeySize = first as Int?
            ?: throw GeneralSecurityException("key size is not set")
        val mTagSize = cachedInstance as Int?
            ?: throw GeneralSecurityException("tag size is not set")
        val mHash = windowIndex as HashType?
            ?: throw GeneralSecurityException("hash type is not set")
        mediaPeriodId as HmacVariant?
            ?: throw GeneralSecurityException("variant is not set")
        if (mKeySize < 16) {
            throw InvalidAlgorithmParameterException(
                java.lang.String.format(
                    "Invalid key size in bytes %d; must be at least 16 bytes",
                    mKeySize
                )
            )
        }
        if (mTagSize < 10) {
            throw GeneralSecurityException(
                java.lang.String.format(
                    "Invalid tag size in bytes %d; must be at least 10 bytes",
                    mTagSize
                )
            )
        }
        when (mHash) {
            HashType.SHA1 -> {
                if (mTagSize > 20) {
                    throw GeneralSecurityException(
                        java.lang.String.format(
                            "Invalid tag size in bytes %d; can be at most 20 bytes for SHA1",
                            mTagSize
                        )
                    )
                }
            }
            HashType.SHA224 -> {
                if (mTagSize > 28) {
                    throw GeneralSecurityException(
                        java.lang.String.format(
                            "Invalid tag size in bytes %d; can be at most 28 bytes for SHA224",
                            mTagSize
                        )
                    )
                }
            }
            HashType.SHA256 -> {
                if (mTagSize > 32) {
                    throw GeneralSecurityException(
                        java.lang.String.format(
                            "Invalid tag size in bytes %d; can be at most 32 bytes for SHA256",
                            mTagSize
                        )
                    )
                }
            }
            HashType.SHA384 -> {
                if (mTagSize > 48) {
                    throw GeneralSecurityException(
                        java.lang.String.format(
                            "Invalid tag size in bytes %d; can be at most 48 bytes for SHA384",
                            mTagSize
                        )
                    )
                }
            }
            HashType.SHA512 -> {
                if (mTagSize > 64) {
                    throw GeneralSecurityException(
                        java.lang.String.format(
                            "Invalid tag size in bytes %d; can be at most 64 bytes for SHA512",
                            mTagSize
                        )
                    )
                }
            }
            else -> {
                throw GeneralSecurityException("unknown hash type; must be SHA256, SHA384 or SHA512")
            }
        }
        return HmacParameters(
            first as Int, cachedInstance as Int, mediaPeriodId as HmacVariant, windowIndex as HashType
        )
    }

    @Throws(GeneralSecurityException::class)
    fun registerKeyParser(factory: KeyParser) {
        val objectIdentifier = ParserIndex(KeySerialization::class.java, factory.objectIdentifier)
        val parsers = cachedInstance as HashMap<Any, Any>
        if (parsers.containsKey(objectIdentifier)) {
            val existingFactory = parsers[objectIdentifier] as KeyParser
            if (existingFactory != factory || factory != existingFactory) {
                throw java.security.GeneralSecurityException(
                    "Attempt to register non-equal parser for already existing object of type: $objectIdentifier"
                )
            }
            return
        }
        parsers[objectIdentifier] = factory
    }

    @Throws(GeneralSecurityException::class)
    fun registerKeySerializer(factory: KeySerializer) {
        val objectIdentifier = SerializerIndex(factory.keyClass, KeySerialization::class.java)
        val serializers = first as HashMap<Any, Any>
        if (serializers.containsKey(objectIdentifier)) {
            val existingFactory = serializers[objectIdentifier] as KeySerializer
            if (existingFactory != factory || factory != existingFactory) {
                throw java.security.GeneralSecurityException(
                    "Attempt to register non-equal serializer for already existing object of type: $objectIdentifier"
                )
            }
            return
        }
        serializers[objectIdentifier] = factory
    }

    @Throws(GeneralSecurityException::class)
    fun registerParameterParser(org: ParametersParser) {
        val objectIdentifier = ParserIndex(ParametersSerialization::class.java, org.objectIdentifier)
        val parsers = mediaPeriodId as HashMap<Any, Any>
        if (parsers.containsKey(objectIdentifier)) {
            val existingFactory = parsers[objectIdentifier] as ParametersParser
            if (existingFactory != org || org != existingFactory) {
                throw java.security.GeneralSecurityException(
                    "Attempt to register non-equal parser for already existing object of type: $objectIdentifier"
                )
            }
            return
        }
        parsers[objectIdentifier] = org
    }

    @Throws(GeneralSecurityException::class)
    fun registerParameterSerializer(factory: ParametersSerializer) {
        val objectIdentifier = SerializerIndex(factory.parametersClass, ParametersSerialization::class.java)
        val serializers = windowIndex as HashMap<Any, Any>
        if (serializers.containsKey(objectIdentifier)) {
            val existingFactory = serializers[objectIdentifier] as ParametersSerializer
            if (existingFactory != factory || factory != existingFactory) {
                throw java.security.GeneralSecurityException(
                    "Attempt to register non-equal serializer for already existing object of type: $objectIdentifier"
                )
            }
            return
        }
        serializers[objectIdentifier] = factory
    }

    fun postToHandler(element: Runnable) {
        // Wraps the task in a TaskWrapper before handing it to the executor in cachedInstance.
        val notifyingRunnable = TaskWrapper(this, false, element, 15)
        (cachedInstance as SerialExecutor).execute(notifyingRunnable)
    }

    /**
     * Hands the task unwrapped to the executor in cachedInstance.
     */
    fun runOnHandler(element: Runnable) {
        (cachedInstance as SerialExecutor).execute(element)
    }

    /**
     * Blocks the caller until the wrapped task reports done. The outer lock on the shared monitor
     * serializes concurrent callers, so only one waits at a time. Waiting inside a loop guards
     * against spurious wake-ups. On interrupt the error is logged, the thread's interrupt flag is
     * restored and the method returns without waiting further.
     */
    fun runAndWait(runnable: NotifyingRunnable) {
        val exceptionRunnable = NotifyingRunnable(runnable)
        synchronized(mediaPeriodId as Any) {
            runOnHandler(exceptionRunnable)
            synchronized(exceptionRunnable.lock) {
                try {
                    while (!(exceptionRunnable.done as AtomicBoolean).get()) {
                        (exceptionRunnable.lock as java.lang.Object).wait()
                    }
                } catch (ex: InterruptedException) {
                    Logger.logError(
                        "NotifyingRunnable",
                        "Exception in NotifyingRunnable",
                        ex
                    )
                    Thread.currentThread().interrupt()
                }
            }
        }
    }

    /**
     * Each animation method keeps its own result vector, allocated on first use and overwritten on
     * every later call. A returned vector is therefore only valid until the next call of the same
     * method, and callers that keep it must copy it.
     */
    override fun getEndVelocity(initialValue: AnimVector, targetValue: AnimVector, initialVelocity: AnimVector): AnimVector {
        if (mediaPeriodId == null) {
            mediaPeriodId = initialVelocity.newVector()
        }
        val result = mediaPeriodId as AnimVector
        // Dimension i is computed by the spec at index i; the loop length comes from the buffer,
        // which is shaped like the first velocity passed in.
        for (i in 0 until result.size()) {
            val spec = (first as AnimSpecs).get(i)
            (mediaPeriodId as AnimVector).set(
                i,
                spec.endVelocity(
                    initialValue.get(i),
                    targetValue.get(i),
                    initialVelocity.get(i)
                )
            )
        }
        return mediaPeriodId as AnimVector
    }

    override fun computeValueAt(
        playTimeNanos: Long,
        initialValue: AnimVector,
        targetValue: AnimVector,
        initialVelocity: AnimVector
    ): AnimVector {
        // Uses the cachedInstance buffer, separate from the velocity buffers, so a value result is
        // not overwritten by a velocity computation.
        if (cachedInstance == null) {
            cachedInstance = initialValue.newVector()
        }
        val result = cachedInstance as AnimVector
        for (i in 0 until result.size()) {
            val spec = (first as AnimSpecs).get(i)
            (cachedInstance as AnimVector).set(
                i,
                spec.valueAt(
                    playTimeNanos,
                    initialValue.get(i),
                    targetValue.get(i),
                    initialVelocity.get(i)
                )
            )
        }
        return cachedInstance as AnimVector
    }

    override fun computeVelocityAt(
        playTimeNanos: Long,
        initialValue: AnimVector,
        targetValue: AnimVector,
        initialVelocity: AnimVector
    ): AnimVector {
        // Uses the windowIndex buffer, shaped like the first initial velocity passed in.
        if (windowIndex == null) {
            windowIndex = initialVelocity.newVector()
        }
        val result = windowIndex as AnimVector
        for (i in 0 until result.size()) {
            val spec = (first as AnimSpecs).get(i)
            (windowIndex as AnimVector).set(
                i,
                spec.velocityAt(
                    playTimeNanos,
                    initialValue.get(i),
                    targetValue.get(i),
                    initialVelocity.get(i)
                )
            )
        }
        return windowIndex as AnimVector
    }

    override fun getDuration(
        initialValue: AnimVector,
        targetValue: AnimVector,
        initialVelocity: AnimVector
    ): Long {
        // The vector's duration is that of its slowest dimension. Example: dimensions taking 300
        // and 500 give 500. A vector with zero dimensions gives 0.
        var durationMillis = 0L
        for (i in 0 until initialValue.size()) {
            val playTime =
                (first as AnimSpecs).get(i).duration(
                    initialValue.get(i),
                    targetValue.get(i),
                    initialVelocity.get(i)
                )
            durationMillis = Math.max(durationMillis, playTime)
        }
        return durationMillis
    }

    /**
     * Returns true at the first tracked value whose current state no longer equals its initial
     * value, using equals; it only works on an instance built by the text constructor.
     */
    fun hasPendingChanges(): Boolean {
        val dataSnapshot = mediaPeriodId as ArrayList<*>
        for (i in 0 until dataSnapshot.size) {
            val changes = (dataSnapshot[i] as ParagraphInfo).intrinsics.trackedValues
            for (j in 0 until changes.size) {
                val tuple = changes[j] as TrackedValue
                if (tuple.state.value != tuple.initialValue) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Kind 7 remaps through the source holder and forwards the data unchanged. Every other kind
     * remaps through the composite source and also remaps the data's times. In both paths the
     * event is silently dropped when the period cannot be mapped.
     */
    override fun dispatchEvent(index: Int, periodId: PeriodId?, data: LoadData) {
        when (kind) {
            7 -> {
                if (dispatchIntermediateCheck(index, periodId)) {
                    (cachedInstance as EventDispatcher).sendEvent(data)
                }
            }
            else -> {
                if (prepareDispatch(index, periodId)) {
                    (cachedInstance as EventDispatcher).sendEvent(adjustLoadData(data))
                }
            }
        }
    }

    /**
     * Follows the same kind split as dispatchEvent, forwarding the load info together with the
     * data.
     */
    override fun dispatchStart(index: Int, periodId: PeriodId?, info: LoadInfo, data: LoadData) {
        when (kind) {
            7 -> {
                if (dispatchIntermediateCheck(index, periodId)) {
                    (cachedInstance as EventDispatcher).sendStart(info, data)
                }
            }
            else -> {
                if (prepareDispatch(index, periodId)) {
                    (cachedInstance as EventDispatcher).sendStart(info, adjustLoadData(data))
                }
            }
        }
    }

    /**
     * Follows the same kind split, passing through the load info and the possibly remapped data.
     */
    override fun dispatchIntermediate(index: Int, periodId: PeriodId?, info: LoadInfo, data: LoadData) {
        when (kind) {
            7 -> {
                if (dispatchIntermediateCheck(index, periodId)) {
                    (cachedInstance as EventDispatcher).sendIntermediate(info, data)
                }
            }
            else -> {
                if (prepareDispatch(index, periodId)) {
                    (cachedInstance as EventDispatcher).sendIntermediate(info, adjustLoadData(data))
                }
            }
        }
    }

    override fun dispatchError(
        index: Int,
        periodId: PeriodId?,
        info: LoadInfo,
        data: LoadData,
        error: IOException,
        wasCanceled: Boolean
    ) {
        // The error and the canceled flag are forwarded unchanged; only the period, window and
        // data times are remapped.
        when (kind) {
            7 -> {
                if (dispatchIntermediateCheck(index, periodId)) {
                    (cachedInstance as EventDispatcher).sendError(info, data, error, wasCanceled)
                }
            }
            else -> {
                if (prepareDispatch(index, periodId)) {
                    (cachedInstance as EventDispatcher).sendError(info, adjustLoadData(data), error, wasCanceled)
                }
            }
        }
    }

    override fun dispatchFinish(index: Int, periodId: PeriodId?, info: LoadInfo, data: LoadData) {
        // Follows the same kind split as the other load callbacks.
        when (kind) {
            7 -> {
                if (dispatchIntermediateCheck(index, periodId)) {
                    (cachedInstance as EventDispatcher).sendFinish(info, data)
                }
            }
            else -> {
                if (prepareDispatch(index, periodId)) {
                    (cachedInstance as EventDispatcher).sendFinish(info, adjustLoadData(data))
                }
            }
        }
    }

    /**
     * A null period id passes through as null, while a non-null one that the composite cannot map
     * drops the event. Each dispatcher is rebuilt only when its window index or period differs
     * from the mapped values, so a run of events for the same window reuses it.
     */
    fun prepareDispatch(index: Int, periodId: PeriodId?): Boolean {
        val composite = mediaPeriodId as CompositeSource
        val id = first
        val aid: PeriodId?
        if (periodId != null) {
            aid = composite.mapPeriodId(id, periodId)
            if (aid == null) return false
        } else {
            aid = null
        }
        val mappedIndex = composite.mapWindowIndex(index, id)
        val cacheBoutEventListener = cachedInstance as EventDispatcher
        if (cacheBoutEventListener.windowIndex != mappedIndex || !Util.areEqual(cacheBoutEventListener.periodId, aid)) {
            cachedInstance = EventDispatcher(composite.eventDispatcher.listeners, mappedIndex, aid)
        }
        val mediaPeriodEventListener = windowIndex as EventDispatcher
        if (mediaPeriodEventListener.windowIndex != mappedIndex || !Util.areEqual(mediaPeriodEventListener.periodId, aid)) {
            windowIndex = EventDispatcher(composite.drmEventDispatcher.listeners, mappedIndex, aid)
        }
        return true
    }

    /**
     * Returns the same LoadData object when neither time changes, so the common case allocates
     * nothing.
     */
    fun adjustLoadData(data: LoadData): LoadData {
        val composite = mediaPeriodId as CompositeSource
        val id = first
        val startTimeMs = data.startTimeMs
        val mappedStart = composite.mapTime(id, startTimeMs)
        val endTimeMs = data.endTimeMs
        val mappedEnd = composite.mapTime(id, endTimeMs)
        return if (mappedStart == startTimeMs && mappedEnd == endTimeMs) {
            data
        } else {
            LoadData(
                data.dataType, data.trackType, data.format, mappedStart, mappedEnd
            )
        }
    }

    /**
     * Finds the holder's period whose sequence number matches and rewrites the period uid as a
     * pair of the holder uid and the original uid; when no period matches, the event is dropped.
     * The window index is shifted by the holder's offset, so index 2 with offset 5 becomes 7.
     */
    fun dispatchIntermediateCheck(index: Int, periodId: PeriodId?): Boolean {
        val holder = first as SourceHolder
        var aid: PeriodId? = null
        if (periodId != null) {
            for (i in 0 until holder.periodIds.size) {
                val candidate = holder.periodIds.get(i) as PeriodId
                if (candidate.sequenceNumber == periodId.sequenceNumber) {
                    aid = periodId.withPeriodUid(
                        Pair.create(holder.uid, periodId.periodUid)
                    )
                    break
                }
            }
            if (aid == null) return false
        }
        val event = index + holder.windowIndexOffset
        val drmEventListener = cachedInstance as EventDispatcher
        val sourceList = mediaPeriodId as SourceList
        if (drmEventListener.windowIndex != event ||
            !Util.areEqual(drmEventListener.periodId, aid)) {
            cachedInstance =
                EventDispatcher((sourceList.eventDispatcher as EventDispatcher).listeners, event, aid)
        }
        val drmEventListener2 = windowIndex as EventDispatcher
        if (drmEventListener2.windowIndex != event ||
            !Util.areEqual(drmEventListener2.periodId, aid)) {
            windowIndex = EventDispatcher(
                (sourceList.drmEventDispatcher as EventDispatcher).listeners,
                event,
                aid
            )
        }
        return true
    }

    companion object {
        // Drops every timestamp whose window has elapsed at the given time
        @JvmStatic
        fun removeExpired(timestamps: MutableList<Long>, window: ExpiryWindow, now: Long) {
            // Iterates over a copy so that removing from the list does not break the loop; each
            // duplicate appears in the copy, so every equal copy that has expired is removed.
            // Example: with a duration of 100 and now = 250, timestamp 150 is removed and 151 is
            // kept.
            for (timestamp in ArrayList(timestamps)) {
                if (now >= timestamp + window.duration) {
                    timestamps.remove(timestamp)
                }
            }
        }
    }
}
