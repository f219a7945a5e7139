/*
 * Hosts several unrelated callbacks in one class: the `kind` value fixed at construction picks
 * which branch each interface method runs. One instance therefore serves just one role. Roles
 * include rebuilding track overrides or colour descriptors from a Bundle, handing out Urban
 * Airship and Firebase components, switching crash reporting, instrumentation and watchdog
 * features on, and building AEAD or MAC primitives from keys. Methods that never read `kind`
 * behave the same for every instance. A `kind` with no explicit branch falls into the method's
 * `else` branch.
 */
package dispatch

import android.os.Bundle
import android.util.Log

import aead.AeadParameters
import aead.AeadPrimitive
import bundling.BundleLists
import bytes.ByteSequence
import channels.ChannelHandle
import comparators.ComparatorDispatcher
import components.ComponentFactory
import containers.ComponentContainer
import crash.CrashHandler
import crypto.Key
import errors.ErrorReport
import events.Event
import events.EventListener
import executors.MainThreadExecutor
import app.helpers.AbstractTypedDecoder
import instrument.InstrumentSwitch
import keys.EaxKey
import keys.EncryptThenMacKey
import keyset.KeyManagerRegistry
import keyset.OutputPrefix
import keyset.PrimitiveFactory
import keyset.SerializedKey
import listeners.CancellationListener
import listutil.ListSorter
import media.BundleCreator
import media.Bundleable
import media.TrackFormat
import primitives.BlockCipher
import primitives.EaxCipher
import primitives.EncryptThenMac
import primitives.HmacPrf
import primitives.PrefixedAead
import primitives.PrfMac
import reports.CrashReportSender
import reports.DataHandle
import settings.SettingsData
import shield.CrashShield
import shieldreports.InstrumentLoader
import shieldreports.ShieldState
import supply.Provider
import app.support.SdkUtils
import tracks.TrackGroup
import video.ColorDescriptor
import watchdog.Watchdog
import watchdog.WatchdogStarter

import com.facebook.f0_2
import com.facebook.g0
import com.facebook.internal.t0_2
import com.facebook.internal.z_2
import com.facebook.UserSettingsManager
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.common.collect.ImmutableList
import com.google.common.primitives.Ints
import com.google.firebase.concurrent.ExecutorsRegistrar
import com.google.firebase.installations.FirebaseInstallationsRegistrar
import com.google.firebase.sessions.FirebaseSessionsRegistrar
import com.urbanairship.UAirship

import java.io.File
import java.io.InputStream
import java.io.ObjectInputStream
import java.security.GeneralSecurityException
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

import javax.crypto.spec.SecretKeySpec

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Callers must construct it with the `kind` matching the interface they use it through; otherwise
 * a method quietly runs its default branch or fails a cast.
 */
public class ServiceDispatcher : BundleCreator, SuccessContinuation<Any?, Void?>, com.vungle.ads.internal.util.m_2,
    com.facebook.internal.w_2, Provider, CancellationListener, EventListener, ComponentFactory, OnFailureListener,
    PrimitiveFactory {
    private fun discard(parameters: AeadParameters) {
    }

    // Selects which behaviour each interface method runs.
    @JvmField
    val kind: Int

    /**
     * Same for every kind: returns whatever n_2.a gives for the stream.
     */
    override fun a(stream: InputStream): ObjectInputStream {
        return com.vungle.ads.internal.util.n_2.a(stream)
    }

    /**
     * Any integer is accepted without checks; `kind` cannot change afterwards.
     */
    constructor(kind: Int) {
        this.kind = kind
    }

    /**
     * Kind 0 yields a TrackOverride and every other kind a ColorDescriptor. Keys are
     * Integer.toString(n, 36), so n = 0..3 become "0".."3".
     */
    override fun fromBundle(bundle: Bundle): Bundleable {
        when (kind) {
            0 -> {
                // A missing nested group bundle under "0" throws NullPointerException here.
                val groupBundle = bundle.getBundle(Integer.toString(0, 36))!!
                val parcelableArrayList = groupBundle.getParcelableArrayList<Bundle>(Integer.toString(0, 36))

                // An absent format list gives a group with no formats instead of failing.
                val formats: List<TrackFormat> = if (parcelableArrayList == null) ImmutableList.of() else BundleLists.fromBundleList(TrackFormat.FROM_BUNDLE, parcelableArrayList)

                // The group id is read from key "1" of the nested bundle, with a default when that
                // key is absent.
                val group = TrackGroup(groupBundle.getString(Integer.toString(1, 36), ""), formats.toTypedArray())

                // The int array under the outer key "1" is required; without it `!!` throws
                // NullPointerException.
                return TrackOverride(group, Ints.a(bundle.getIntArray(Integer.toString(1, 36))!!))
            }
            else -> {
                // Missing int fields read back as -1 and a missing byte array as null, so a
                // partially filled bundle still produces a descriptor.
                return ColorDescriptor(bundle.getInt(Integer.toString(0, 36), -1), bundle.getInt(Integer.toString(1, 36), -1), bundle.getInt(Integer.toString(2, 36), -1), bundle.getByteArray(Integer.toString(3, 36)))
            }
        }
    }

    /**
     * Kinds 4 and 6 return the same property, and kind 7 wraps one manager with its store. Any
     * other kind, such as 0 or 8, wraps a different manager the same way. New handle objects are
     * created on each call.
     */
    override fun get(): Any? {
        when (kind) {
            4 -> {
                return UAirship.f().q
            }
            5 -> {
                return UAirship.f().h
            }
            6 -> {
                return UAirship.f().q
            }
            7 -> {
                val dataManager = UAirship.f().g
                return DataHandle(dataManager, dataManager.store)
            }
            else -> {
                val channelManager = UAirship.f().p
                return ChannelHandle(channelManager, channelManager.store)
            }
        }
    }

    /**
     * Kinds 13–16 hand out executors, and 18 and 19 delegate to the sessions registrar. Every
     * other kind, including 17, falls to the installations registrar.
     */
    override fun resolveComponent(container: ComponentContainer): Any {
        when (kind) {
            13 -> {
                // The cast throws ClassCastException if the stored value is not a
                // ScheduledExecutorService; the same holds for kinds 14 and 15.
                return ExecutorsRegistrar.a.get() as ScheduledExecutorService
            }
            14 -> {
                return ExecutorsRegistrar.c.get() as ScheduledExecutorService
            }
            15 -> {
                return ExecutorsRegistrar.b.get() as ScheduledExecutorService
            }
            16 -> {
                return MainThreadExecutor.INSTANCE
            }
            18 -> {
                return FirebaseSessionsRegistrar.b(container)
            }
            19 -> {
                return FirebaseSessionsRegistrar.a(container)
            }
            else -> {
                return FirebaseInstallationsRegistrar.a(container)
            }
        }
    }

    /**
     * Ignores the event for every kind.
     */
    override fun onEvent(event: Event) {
        return Unit
    }

    /**
     * The cast throws ClassCastException for a non-null value that is not SettingsData. The
     * returned task is already complete with null, so any chained work proceeds at once.
     */
    override fun then(task: Any?): Task<Void?> {
        val settingsData: SettingsData? = task as SettingsData?
        return Tasks.forResult<Void?>(null)
    }

    /**
     * Logs the exception with its stack trace under the Crashlytics tag and does not rethrow it.
     */
    public override fun onFailure(e: Exception) {
        Log.e("FirebaseCrashlytics", "Error fetching settings.", e)
    }

    /**
     * Cancellation is ignored.
     */
    override fun onCanceled(exception: Exception) {
        return Unit
    }

    /**
     * Kind 3 reacts to both true and false. Kinds 24, 25 and the default branch do nothing when
     * `enabled` is false.
     */
    override fun h(enabled: Boolean) {
        when (kind) {
            3 -> {
                if (enabled) {
                    // When CrashShield has disabled InstrumentSwitch the flag is left untouched.
                    // Any throwable goes to CrashShield instead of reaching the caller.
                    if (!CrashShield.isDisabled(InstrumentSwitch::class.java)) {
                        try {
                            InstrumentSwitch.active.set(true)
                        } catch (e: Throwable) {
                            CrashShield.handleThrowable(InstrumentSwitch::class.java, e)
                        }
                    }
                } else {
                    if (!CrashShield.isDisabled(InstrumentSwitch::class.java)) {
                        try {
                            InstrumentSwitch.active.set(false)
                        } catch (e: Throwable) {
                            CrashShield.handleThrowable(InstrumentSwitch::class.java, e)
                        }
                    }
                }
            }
            // Kind 24 first installs the crash handler, then uploads stored crash-shield reports
            // and turns CrashShield on.
            24 -> {
                if (enabled) {
                    // The lock makes check-and-install atomic, so concurrent calls cannot install
                    // two handlers.
                    synchronized(CrashHandler.lock) {
                        if (UserSettingsManager.getAutoLogAppEventsEnabled()) {
                            CrashReportSender.sendPending()
                        }
                        // A repeated enable only logs a warning and keeps the existing handler.
                        if (CrashHandler.current != null) {
                            Log.w("t6.a", "Already enabled!")
                        } else {
                            val defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
                            // The previous default handler is passed into the new one before it
                            // replaces the default.
                            CrashHandler.current = CrashHandler(defaultUncaughtExceptionHandler)
                            Thread.setDefaultUncaughtExceptionHandler(CrashHandler.current)
                        }
                    }
                    // This whole block runs only when z_2.b returns true for this value.
                    if (z_2.b(com.facebook.internal.x_2.CrashShield)) {
                        ShieldState.enabled = true
                        if (UserSettingsManager.getAutoLogAppEventsEnabled() && !t0_2.A()) {
                            val file = AbstractTypedDecoder.getInstrumentCacheDir()
                            // File.listFiles returns null on an I/O error or a non-directory. A
                            // null directory or listing becomes an empty array, so nothing is
                            // sent.
                            val listFiles: Array<File> = file?.listFiles(com.facebook.internal.r0_2(3)) ?: arrayOf()
                            val requests = ArrayList<com.facebook.e0_2>()
                            for (reportFile in listFiles) {
                                val instrumentData = InstrumentLoader.load(reportFile)
                                // Files whose loaded data fail isValid() are skipped.
                                if (instrumentData.isValid()) {
                                    val payload = JSONObject()
                                    try {
                                        // The loaded data's string form is sent under
                                        // "crash_shield".
                                        payload.put("crash_shield", instrumentData.toString())
                                        val request = SdkUtils.newPostRequest(
                                            null,
                                            String.format(
                                                "%s/instruments",
                                                *arrayOf(com.facebook.w_2.b())
                                            ),
                                            payload,
                                            com.facebook.c_2(instrumentData, 1)
                                        )
                                        requests.add(request)
                                    } catch (ignored : JSONException) {
                                    }
                                }
                            }
                            // The batch is built and run asynchronously only when at least one
                            // request exists.
                            if (requests.isNotEmpty()) {
                                val batch = g0(requests)
                                t0_2.I(batch)
                                val batchTask = f0_2(batch)
                                batchTask.executeOnExecutor(com.facebook.w_2.c())
                            }
                        }
                        // CrashShield is enabled even when auto-logging is off and no reports were
                        // sent.
                        CrashShield.enabled = true
                    }
                    // The result of this call is not used.
                    z_2.b(com.facebook.internal.x_2.ThreadCheck)
                }
            }
            // Kind 25 collects cached error reports, keeps complete ones, sorts them and uploads
            // at most 1000.
            25 -> {
                if (enabled) {
                    if (UserSettingsManager.getAutoLogAppEventsEnabled() && !t0_2.A()) {
                        val file = AbstractTypedDecoder.getInstrumentCacheDir()
                        val listFiles: Array<File> = if (file == null) arrayOf() else file.listFiles(com.facebook.internal.r0_2(6))
                        val reports: MutableList<ErrorReport> = ArrayList()
                        for (reportFile in listFiles) {
                            val report = ErrorReport()
                            val name = reportFile.name
                            report.filename = name
                            // Each report starts with its file name; timestamp and message come
                            // from the cached JSON when that can be read.
                            val json: JSONObject? = AbstractTypedDecoder.readCachedJson(name)
                            if (json != null) {
                                // optLong falls back to 0 and optString to null. A file whose JSON
                                // lacks "error_message" leaves message null and is dropped below.
                                report.timestamp = json.optLong("timestamp", 0)
                                report.message = json.optString("error_message", null)
                            }
                            if (report.message != null && report.timestamp != null) {
                                reports.add(report)
                            }
                        }
                        // Sorting happens before the cap, so the cap keeps the first 1000 in the
                        // comparator's order.
                        ListSorter.sortWith(reports, ComparatorDispatcher(24))
                        val reportsJson = JSONArray()
                        run {
                            var i : Int = 0
                            // With 1500 reports, indexes 0..999 are added and 1000 entries are
                            // sent.
                            while (i < reports.size && i < 1000) {
                                reportsJson.put(reports[i])
                                ++i
                            }
                        }
                        // The callback receives the full filtered list, not only the capped part.
                        val callback = com.facebook.c_2(reports, 2)
                        AbstractTypedDecoder.sendInstrumentReport("error_reports", reportsJson, callback)
                    }
                }
            }
            else -> {
                // The default branch starts the watchdog at most once per process, because
                // `started` flips to true on the first enabled call.
                if (enabled) {
                    // Locking on the class keeps the getAndSet and the scheduling together when
                    // calls overlap.
                    synchronized(WatchdogStarter::class.java) {
                        if (!CrashShield.isDisabled(WatchdogStarter::class.java)) {
                            try {
                                if (!WatchdogStarter.started.getAndSet(true)) {
                                    if (UserSettingsManager.getAutoLogAppEventsEnabled()) {
                                        WatchdogStarter.sendReports()
                                    }
                                    if (!CrashShield.isDisabled(Watchdog::class.java)) {
                                        try {
                                            // The check runs immediately, then 500 ms after each
                                            // run finishes, since a fixed delay counts from the
                                            // end of the previous run.
                                            Watchdog.scheduler.scheduleWithFixedDelay(
                                                Watchdog.check,
                                                0,
                                                500,
                                                TimeUnit.MILLISECONDS
                                            )
                                        } catch (e: Throwable) {
                                            // A scheduling failure is reported to CrashShield and
                                            // `started` stays true, so later calls do not retry.
                                            CrashShield.handleThrowable(Watchdog::class.java, e)
                                        }
                                    }
                                }
                            } catch (e: Throwable) {
                                // Failures anywhere in the start sequence go to CrashShield
                                // instead of propagating.
                                CrashShield.handleThrowable(WatchdogStarter::class.java, e)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Kind 27 wraps a registered AEAD with an output prefix, kind 28 builds encrypt-then-MAC, and
     * every other kind builds AES-EAX. Each branch casts the key and throws ClassCastException for
     * the wrong key type.
     */
    override fun buildPrimitive(builder: Key): Any {
        when (kind) {
            27 -> {
                val serializedKey: SerializedKey = builder as SerializedKey
                val serialization = serializedKey.serialization
                SerializedKey.checkSerialization(serialization)
                // The key manager is looked up in the global registry by the serialization's type
                // URL.
                val keyManager = KeyManagerRegistry.global.getKeyManager(AeadPrimitive::class.java, serialization.typeUrl)
                val aead: AeadPrimitive = keyManager.getPrimitive(serialization.value) as AeadPrimitive
                // Ordinal 1 gives the legacy prefix, ordinals 2 and 4 the standard id prefix, and
                // 3 an empty prefix. Any other ordinal, such as 0, throws
                // GeneralSecurityException.
                val ordinal: Int = serialization.outputPrefixType.ordinal
                var prefix: ByteArray
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        prefix = if (ordinal == 3) {
                            OutputPrefix.EMPTY.toByteArray()
                        } else if (ordinal != 4) {
                            throw GeneralSecurityException("unknown output prefix type " + serialization.outputPrefixType)
                        } else {
                            OutputPrefix.forKeyId(serializedKey.serialization.idRequirement).toByteArray()
                        }
                    } else {
                        prefix = OutputPrefix.forKeyId(serializedKey.serialization.idRequirement).toByteArray()
                    }
                } else {
                    prefix = OutputPrefix.legacyForKeyId(serializedKey.serialization.idRequirement).toByteArray()
                }
                // Pairs the primitive with the chosen prefix bytes.
                return PrefixedAead(aead, prefix)
            }
            28 -> {
                val macKey: EncryptThenMacKey = builder as EncryptThenMacKey
                val compatibility: Any = BlockCipher.compatibility
                val cipherKey: ByteArray = (macKey.cipherKeyBytes.material as ByteSequence).toByteArray()
                val parameters = macKey.parameters
                // The block cipher takes the IV size from the parameters and the raw cipher key
                // bytes.
                val cipher = BlockCipher(parameters.ivSize, cipherKey)
                // The PRF algorithm name is "HMAC" followed by the string form of hashType, while
                // the key spec keeps the plain algorithm "HMAC".
                val sb: StringBuilder = StringBuilder().append("HMAC")
                // The same tagSize sets both the PRF MAC output length and the tag length used by
                // EncryptThenMac.
                return EncryptThenMac(
                    cipher, PrfMac(
                        HmacPrf(
                            sb.append(
                                parameters.hashType
                            ).toString(), SecretKeySpec((macKey.macKeyBytes.material as ByteSequence).toByteArray(), "HMAC")
                        ), parameters.tagSize
                    ), parameters.tagSize, macKey.outputPrefix.toByteArray()
                )
            }
            else -> {
                val eaxKey: EaxKey = builder as EaxKey
                val fipsCompatibility = EaxCipher.fipsCompatibility
                // Construction is refused with GeneralSecurityException when this check returns
                // false.
                if (!kotlin.jvm.internal.l_2.b(1)) {
                    throw GeneralSecurityException("Can not use AES-EAX in FIPS-mode.")
                }
                val parameters = eaxKey.parameters
                // Only 16-byte tags are accepted; for example, tagSize 12 throws.
                if (parameters.tagSize != 16) {
                    throw GeneralSecurityException("AesEaxJce only supports 16 byte tag size, not " + parameters.tagSize)
                }
                // The cipher receives the raw key bytes, the IV size and the output prefix.
                return EaxCipher((eaxKey.keyBytes.material as ByteSequence).toByteArray(), parameters.ivSize, eaxKey.outputPrefix.toByteArray())
            }
        }
    }
}
