/*
 * Turns a captured object and one argument into one of many small operations, chosen by an integer
 * kind. Each branch casts the captured object and the argument to the types it needs, so pairing a
 * kind with the wrong object fails with ClassCastException. The operations fill in serialization
 * descriptors, render type projections, prune time sets in preferences, install HTTP client
 * plugins, finish or cancel jobs, print collection entries and percent-encode URL bytes. Each
 * private helper is reached only through invoke.
 */
package app.serialization

import android.util.Log
import androidx.datastore.core.CorruptionException
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import com.tapjoy.internal.AppUsageForegroundService
import engine.ClientEngine
import httpclient.EngineLogging
import io.ktor.client.HttpClient
import io.ktor.client.plugins.HttpClientPlugin
import io.ktor.client.plugins.PLUGIN_INSTALLED_LIST
import io.ktor.util.Attributes
import items.ItemList
import jsontree.TreeJsonEncoder
import kotlin.jvm.internal.TypeReference
import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.cancel
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.json.JsonElement
import records.TimeKeyedStore
import requests.RequestExecution
import sessions.SessionData
import sessions.SessionDataSource
import tasks.CancellableTask
import urlcodec.UrlCodec

/**
 * Single-argument function whose behaviour is selected by [kind];
 * [captured] is the object the selected function works on.
 */
@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
class FunctionAdapter(val captured: Any?, val kind: Int) : (Any?) -> Any? {

    /**
     * The argument is cast per branch, and some branches ignore it entirely (10, 16, 18, 20), so
     * callers may pass anything there.
     */
    override fun invoke(p1: Any?): Any? {
        return when(kind) {
            0 -> {
                contextualAnnotations(captured, p1 as ClassSerialDescriptorBuilder)
            }
            1 -> {
                polymorphicElements(captured, p1 as ClassSerialDescriptorBuilder)
            }
            2 -> {
                forwardToService(captured, p1 as List<*>)
            }
            3 -> {
                clearAnnotations(p1 as ClassSerialDescriptorBuilder)
            }

            4 -> {
                describeElement(captured, p1 as Int)
            }

            5 -> {
                tripleElements(captured, p1 as ClassSerialDescriptorBuilder)
            }

            6 -> {
                putNode(captured, p1 as JsonElement)
            }

            7 -> {
                renderProjection(p1 as KTypeProjection)
            }

            8 -> {
                refreshStoredTimes(captured, p1 as MutablePreferences)
            }

            9 -> {
                installPlugin(captured, p1 as HttpClient)
            }

            10 -> {
                closeEngine(captured)
            }

            11 -> {
                itemAt(captured, p1 as Int)
            }

            12 -> {
                recoverFromCorruption(captured, p1 as CorruptionException)
            }
            13 -> {
                collectionElementToString(captured, p1)
            }
            14 -> {
                mapEntryToString(captured, p1 as Map.Entry<*, *>)
            }
            15 -> {
                applyInstallBlock(captured, p1)
            }
            16 -> {
                completeJob(captured)
            }
            17 -> {
                onEngineCompletion(captured, p1 as Throwable?)
            }
            18 -> {
                disposeHandle(captured)
            }
            19 -> {
                finishJob(captured, p1 as Throwable?)
            }
            20 -> {
                cancelTask(captured)
            }
            else -> {
                // Every kind outside 0 to 20, negative ones included, lands here, so p1 must then
                // be a Byte.
                appendEncodedByte(captured, p1 as Byte)
            }
        }
    }

    private fun contextualAnnotations(owner: Any?, builder: ClassSerialDescriptorBuilder): Unit {
        // A missing first serializer yields an empty annotation list instead of null.
        builder.annotations = (owner as SerializerGroup).firstSerializer?.descriptor?.annotations ?: emptyList()
        return Unit
    }

    private fun clearAnnotations(builder: ClassSerialDescriptorBuilder): Unit {
        builder.annotations = emptyList()
        return Unit
    }

    private fun polymorphicElements(owner: Any?, builder: ClassSerialDescriptorBuilder): Unit {
        // Element order fixes the indices: "type" is 0 and "value" is 1.
        builder.element("type", String.serializer().descriptor)
        // For a base class Shape the value descriptor is named
        // "kotlinx.serialization.Polymorphic<Shape>"; an anonymous class with no simple name gives
        // "<null>".
        val valueDescriptor: SerialDescriptor = buildSerialDescriptor("kotlinx.serialization.Polymorphic<" + (owner as PolymorphicSerializer).baseClass.simpleName + ">", SerialKind.CONTEXTUAL)
        builder.element("value", valueDescriptor)
        builder.annotations = emptyList()
        return Unit
    }

    private fun describeElement(owner: Any?, index: Int): String {
        val descriptor: SerialDescriptor = owner as SerialDescriptor
        // For element 0 named "id" whose descriptor is "kotlin.Int", this yields "id: kotlin.Int".
        return descriptor.getElementName(index) + ": " + descriptor.getElementDescriptor(index).serialName
    }

    private fun tripleElements(owner: Any?, builder: ClassSerialDescriptorBuilder): Unit {
        val group = owner as SerializerGroup
        // The !! and the two casts throw if any of the three serializers is absent or of the wrong
        // type; the elements get indices 0, 1 and 2.
        builder.element("first", group.firstSerializer!!.descriptor)
        builder.element("second", (group.secondSerializer as KSerializer<*>).descriptor)
        builder.element("third", (group.thirdSerializer as KSerializer<*>).descriptor)
        return Unit
    }

    private fun putNode(owner: Any?, node: JsonElement): Unit {
        val encoder = owner as TreeJsonEncoder
        // The node is stored under the most recently pushed tag; last() throws
        // NoSuchElementException if no tag is on the stack.
        encoder.putElement(encoder.tags.last(), node)
        return Unit
    }

    private fun renderProjection(projection: KTypeProjection): String {
        // A null variance marks a star projection.
        if (projection.variance == null) {
            return "*"
        }
        // TypeReference supplies its own rendering via asString(true); any other type falls back
        // to toString.
        val typeString: String = (projection.type as? TypeReference)?.asString(true) ?: projection.type.toString()
        return when (projection.variance) {
            KVariance.INVARIANT -> typeString
            KVariance.IN -> "in " + typeString
            KVariance.OUT -> "out " + typeString
            // Unreachable because of the early return, but it keeps the when over the nullable
            // variance exhaustive.
            null -> throw NoWhenBranchMatchedException()
        }
    }

    // Keeps only the current time entry in every stored set and records how many sets held it.
    private fun refreshStoredTimes(owner: Any?, preferences: MutablePreferences): Any? {
        val store = owner as TimeKeyedStore
        var matchedSets = 0L
        for (entry in preferences.asMap().entries) {
            // Entries whose value is not a set are left untouched.
            if (entry.value is Set<*>) {
                val key = entry.key
                val value = entry.value as Set<*>
                // The time is formatted again for every set entry. Example: with current time
                // "t2", a set {"t1","t2"} becomes {"t2"} and a set {"t1"} is removed.
                val currentTime = store.formatTime(System.currentTimeMillis())
                if (value.contains(currentTime)) {
                    preferences[key as Preferences.Key<Set<String>>] = java.util.Set.of(currentTime)
                    matchedSets += 1L
                    continue
                }
                preferences.remove(key)
            }
        }
        val countKey = TimeKeyedStore.COUNT_KEY
        // The count key is removed rather than stored as zero; two matching sets out of three
        // store 2.
        if (matchedSets == 0L) {
            preferences.remove(countKey)
        } else {
            preferences[countKey] = matchedSets
        }
        return null
    }

    private fun installPlugin(owner: Any?, scope: HttpClient): Unit {
        // The installed-plugin map is created once, as concurrent Attributes, and shared by later
        // installs on the same client.
        val installedPlugins = scope.attributes.computeIfAbsent(PLUGIN_INSTALLED_LIST) { Attributes(true) }
        val configurations = scope.config.pluginConfigurations
        val plugin = owner as HttpClientPlugin<Any, Any>
        // The !! throws if no configuration was registered under the plugin's key.
        val configuration = configurations[plugin.key]!!
        val pluginData = plugin.prepare(configuration as Any.() -> Unit)
        plugin.install(pluginData, scope)
        // The plugin is recorded only after install returns, so a throwing install leaves it
        // unlisted.
        installedPlugins.put(plugin.key, pluginData)
        return Unit
    }

    private fun closeEngine(owner: Any?): Unit {
        (owner as ClientEngine).close()
        return Unit
    }

    private fun forwardToService(owner: Any?, values: List<*>): Any? {
        return AppUsageForegroundService.processEntries(owner as AppUsageForegroundService, values)
    }

    private fun itemAt(owner: Any?, index: Int): Any? {
        return (owner as ItemList).itemAt(index)
    }

    /**
     * Corrupt stored data is logged as a warning and replaced by a freshly generated session whose
     * other two fields are null.
     */
    private fun recoverFromCorruption(owner: Any?, exception: CorruptionException): SessionData {
        Log.w("FirebaseSessions", "CorruptionException in session data DataStore", exception)
        val source = owner as SessionDataSource
        return SessionData(source.generator.generateSession(null), null, null)
    }

    private fun collectionElementToString(owner: Any?, element: Any?): String {
        val collection = owner as AbstractCollection<*>
        // The identity check prints a placeholder instead of recursing forever when the collection
        // contains itself.
        return if (element === collection) "(this Collection)" else element.toString()
    }

    private fun mapEntryToString(owner: Any?, entry: Map.Entry<*, *>): String {
        val map = owner as AbstractMap<*, *>
        val builder = StringBuilder()
        val key: Any? = entry.key
        // Both key and value are checked for identity with the map; an entry "a" mapped to the map
        // itself prints "a=(this Map)".
        builder.append(if (key === map) "(this Map)" else key.toString()).append('=')
        val value: Any? = entry.value
        return builder.append(if (value !== map) value.toString() else "(this Map)").toString()
    }

    /**
     * The captured install block runs with the given config; its result is discarded.
     */
    private fun applyInstallBlock(owner: Any?, config: Any?): Unit {
        (owner as (Any?) -> Any?).invoke(config)
        return Unit
    }

    private fun completeJob(owner: Any?): Unit {
        (owner as CompletableJob).complete()
        return Unit
    }

    /**
     * If the engine's job fails, the request job is cancelled with the same cause. If the engine's
     * job completes normally, the request job is completed.
     */
    private fun onEngineCompletion(owner: Any?, cause: Throwable?): Unit {
        val logger = EngineLogging.LOGGER
        val requestJob = owner as CompletableJob
        if (cause != null) {
            logger.trace("Cancelling request because engine Job failed with error: " + cause)
            requestJob.cancel("Engine failed", cause)
        } else {
            logger.trace("Cancelling request because engine Job completed")
            requestJob.complete()
        }
        return Unit
    }

    private fun disposeHandle(owner: Any?): Unit {
        (owner as DisposableHandle).dispose()
        return Unit
    }

    private fun finishJob(owner: Any?, cause: Throwable?): Unit {
        // A null cause completes the request's job normally, and any other cause completes it with
        // that exception.
        val job = (owner as RequestExecution).job as CompletableJob
        if (cause == null) {
            job.complete()
        } else {
            job.completeExceptionally(cause)
        }
        return Unit
    }

    /**
     * The task is cancelled with a null argument.
     */
    private fun cancelTask(owner: Any?): Unit {
        (owner as CancellableTask).cancel(null)
        return Unit
    }

    private fun appendEncodedByte(owner: Any?, byte: Byte): Unit {
        val builder = owner as StringBuilder
        // A space (byte 32) always becomes "%20". A byte in neither URL_ALPHABET nor
        // PATH_CHARACTERS is percent-encoded, and any other byte is appended as its character.
        if (byte.toInt() == 32) {
            builder.append("%20")
        } else if (!UrlCodec.URL_ALPHABET.contains(byte) && !UrlCodec.PATH_CHARACTERS.contains(byte)) {
            builder.append(UrlCodec.percentEncode(byte))
        } else {
            builder.append(byte.toInt().toChar())
        }
        return Unit
    }
}
