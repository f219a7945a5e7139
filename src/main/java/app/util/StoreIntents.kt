/*
 * Collects unrelated static helpers in the companion of an abstract class whose subclasses take
 * typeface results through two callbacks. They build Play Store intents and URIs, pack and check
 * values, split paths by root, drain a Room event table in batches, pick kotlinx serializers and
 * channels, and parse records from a b9.e_2 reader. No helper keeps state; TIME_UNSET, used by
 * parseTimestamp, is the only shared value. createOverlayIntent relies on buildStoreUri,
 * splitFilePath on getRootLength and createSerializers on serializerForType; the file-level
 * suppression lets the code use internal library classes such as BufferedChannel.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.util

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.database.Cursor
import android.graphics.Typeface
import android.net.Uri

import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery

import com.google.android.gms.common.api.internal.i0_2

import io.e0_2
import io.f1_2
import io.g1_2
import io.r0_2
import io.z0_2

import java.io.File

import kotlin.reflect.KClass
import kotlin.reflect.KType

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.BufferedChannel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ConflatedBufferedChannel
import kotlinx.serialization.KSerializer

import sl.d1_2
import sl.e1_2

import core.s0_2

import wd.t1_2

abstract class StoreIntents {
    abstract fun onTypefaceRetrieved(typeface: Typeface?, flag: Boolean)

    abstract fun onTypefaceRequestFailed(reason: Int)

    companion object {
        // Returned by parseTimestamp on any failed check; it is Long.MIN_VALUE + 1, below every
        // non-negative 33-bit result that method builds.
        private const val TIME_UNSET = -9223372036854775807L

        fun createStoreIntent(
            appPackageName: String,
            attributionId: String,
            extraParams: Map<String, String?>?
        ): Intent {
            val builder = Uri.Builder()
                .scheme("https")
                .authority("play.google.com")
                .path("store/apps/details")
                .appendQueryParameter("id", appPackageName)
                .appendQueryParameter("referrer", attributionId)


            // A null map adds nothing; keys id and referrer are skipped so extras cannot add
            // second values for the two parameters set above.
            if (extraParams != null) {
                for (entry in extraParams.entries) {
                    val key = entry.key
                    if (key != "id" && key != "referrer") {
                        builder.appendQueryParameter(key, entry.value)
                    }
                }
            }
            val marketUri = builder.build()
            val intent = Intent(Intent.ACTION_VIEW, marketUri)
            intent.setPackage("com.android.vending")
            return intent
        }


        // Wraps timestamp in a new e1_2 and puts it under d1_2.a in the map that data.f.a returns
        // for pl.h_2.a; put replaces any config already stored under that key.
        fun storeTimestamp(data: vl.c_2, timestamp: Long) {
            val config = e1_2()
            e1_2.a(timestamp)
            config.a = timestamp
            val pluginKey = d1_2.a
            val attributeKey = pl.h_2.a
            val mapFactory = com.unity3d.services.core.di.h_2(22)
            val map = data.f.a(attributeKey, mapFactory) as MutableMap<Any?, Any?>
            map.put(pluginKey, config)
        }

        // Inputs 0, 1 and 2 map to one more than themselves and every other input maps to 1, so 2
        // gives 3 and 7 gives 1.
        fun findMatchingValue(input: Int): Int {

            val values = intArrayOf(1, 2, 3)

            for (value in values) {
                if (value - 1 == input) {
                    return value
                }
            }
            return 1
        }

        // Nothing is checked when expectedLength is null or negative or method is zl.s_2.d;
        // otherwise expected 100 with 90 received throws IllegalStateException through error().
        fun checkContentLength(expectedLength: Long?, actualLength: Long, method: zl.s_2) {
            if (expectedLength != null && expectedLength >= 0L && method != zl.s_2.d) {
                if (expectedLength != actualLength) {
                    error("Content-Length mismatch: expected $expectedLength bytes, but received $actualLength bytes")
                }
            }
        }

        fun packFloatPair(x: Float, y: Float): Long {
            // x goes in the high 32 bits and y in the low 32. The mask stops a negative bit
            // pattern from sign-extending over the high half. 1.0f and -1.0f give
            // 0x3F800000BF800000.
            val packed = (java.lang.Float.floatToIntBits(x).toLong() shl 32) or
                    (java.lang.Float.floatToIntBits(y).toLong() and 0xFFFFFFFFL)
            x0.c_2.e
            return packed
        }

        // Adding 0.5 before truncating rounds non-negative results to the nearest dp: 45 px at
        // density 2.0 gives 22.5 + 0.5, so 23.
        fun pxToDp(px: Float, context: Context): Int {
            val density = context.resources.displayMetrics.density
            return (px / density + 0.5f).toInt()
        }


        // The file name is the package name plus _preferences, the same name the platform gives an
        // app's default shared preferences, so both reach the same data.
        @JvmStatic
        fun getAppPreferences(context: Context): SharedPreferences {
            val packageName = context.packageName
            return context.getSharedPreferences("${packageName}_preferences", Context.MODE_PRIVATE)
        }

        // With separator /, /a/b gives root / and segments [a, b]; a relative a/b gives an empty
        // root; an empty remainder gives no segments; a trailing separator, as in /a/, yields a
        // final segment with an empty name.
        fun splitFilePath(file: File): an.b_2 {
            val path = file.path

            val rootLength = getRootLength(path)

            val directoryString = path.substring(0, rootLength)
            val patternString = path.substring(rootLength)

            val fileList = if (patternString.isEmpty()) {
                emptyList()
            } else {
                patternString.split(File.separatorChar)
                    .map { fileName -> File(fileName) }
            }

            return an.b_2(File(directoryString), fileList)
        }

        // True only if both values taken by x0.c_2.b and x0.c_2.c are finite and not NaN; the
        // second is never read once the first fails.
        fun isValidSize(value: Long): Boolean {
            val width = x0.c_2.b(value)
            val notInfinite = !width.isInfinite() && !width.isNaN()
            if (notInfinite) {
                val height = x0.c_2.c(value)
                return !height.isInfinite() && !height.isNaN()
            }
            return false
        }

        // part1 must equal part2 in length or be one longer, or require throws
        // IllegalArgumentException; characters alternate starting from part1, so ace and bd give
        // abcde.
        fun interleave(part1: String, part2: String): String {
            val difference = part1.length - part2.length
            require(difference in 0..1) { "Invalid input received" }

            val combined = StringBuilder(part1.length + part2.length)

            for (i in 0 until part1.length) {
                combined.append(part1[i])
                if (part2.length > i) {
                    combined.append(part2[i])
                }
            }

            return combined.toString()
        }

        // Reads events in batches of up to 900, deleting each batch once read, until the table is empty.
        suspend fun loadAllEvents(dao: com.moloco.sdk.acm.db.f_2): List<com.moloco.sdk.acm.db.c_2> {
            val allEvents = ArrayList<com.moloco.sdk.acm.db.c_2>()

            while (true) {
                val impl = dao as com.moloco.sdk.acm.db.k_2
                val query = RoomSQLiteQuery.c(0, "SELECT * FROM events LIMIT 900")
                val database: RoomDatabase = impl.a
                database.assertNotSuspendingTransaction()
                val cursor: Cursor = t1_2.u(database, query, false)
                val batch = try {
                    val idIndex = o4.k_2.n(cursor, "id")
                    val nameIndex = o4.k_2.n(cursor, "name")
                    val timestampIndex = o4.k_2.n(cursor, "timestamp")
                    val eventTypeIndex = o4.k_2.n(cursor, "eventType")
                    val dataIndex = o4.k_2.n(cursor, "data")
                    val tagsIndex = o4.k_2.n(cursor, "tags")
                    val rows = ArrayList<com.moloco.sdk.acm.db.c_2>(cursor.count)
                    while (cursor.moveToNext()) {
                        val id = cursor.getLong(idIndex)
                        val name = if (cursor.isNull(nameIndex)) null else cursor.getString(nameIndex)
                        val timestamp = cursor.getLong(timestampIndex)
                        val eventTypeString = if (cursor.isNull(eventTypeIndex)) null else cursor.getString(eventTypeIndex)
                        // A null eventType throws at !!, and a name that is not a d_2 constant
                        // throws in valueOf; the finally block still releases the cursor and
                        // query.
                        val eventType = com.moloco.sdk.acm.db.d_2.valueOf(eventTypeString!!)
                        val data = if (cursor.isNull(dataIndex)) null else cursor.getLong(dataIndex)
                        val tagsString = if (cursor.isNull(tagsIndex)) null else cursor.getString(tagsIndex)
                        // Tags are one comma-joined string; the empty case is handled apart
                        // because splitting an empty string would give one empty tag instead of an
                        // empty list.
                        val tags = if (tagsString!!.isEmpty()) {
                            emptyList()
                        } else {
                            tagsString.split(",")
                        }
                        rows.add(com.moloco.sdk.acm.db.c_2(id, name, timestamp, eventType, data, tags))
                    }
                    rows
                } finally {
                    cursor.close()
                    query.d()
                }

                // Only an empty batch ends the loop, after one more a.a_2.o call with i_2; the
                // returned list holds every earlier batch in read order.
                if (batch.isEmpty()) {
                    a.a_2.o(impl.a, com.moloco.sdk.acm.db.i_2(impl, 0))
                    return allEvents
                }

                // Each row's a goes through a.a_2.o to com.moloco.sdk.acm.db.j before the batch is
                // kept, so the next pass reads whatever rows remain.
                val ids = batch.map { it.a }
                a.a_2.o(impl.a, com.moloco.sdk.acm.db.j(impl, ids, 0))
                allEvents.addAll(batch)
            }
        }

        // Result order follows typeArguments. With throwIfMissing each lookup goes through
        // serializerForType, which throws on a missing serializer; without it, the first missing
        // one makes the whole result null, never a shorter list.
        fun createSerializers(
            module: i0_2,
            typeArguments: List<KType>,
            throwIfMissing: Boolean
        ): ArrayList<KSerializer<*>>? {
            return if (throwIfMissing) {
                typeArguments.mapTo(ArrayList<KSerializer<*>>(typeArguments.size)) { type: KType ->
                    serializerForType(module, type)
                }
            } else {
                val serializers = ArrayList<KSerializer<*>>(typeArguments.size)
                for (type in typeArguments) {
                    val serializer = gn.a_2.q(module, type, false) ?: return null
                    serializers.add(serializer)
                }
                serializers
            }
        }

        // On a null lookup it passes the class from z0_2.i to z0_2.j and then throws
        // NullPointerException if that returns, so it never returns null.
        fun serializerForType(module: i0_2, type: KType): KSerializer<*> {
            val serializerOrNull = gn.a_2.q(module, type, true)
            if (serializerOrNull == null) {
                val kClass = z0_2.i(type)
                z0_2.j(kClass)
                throw NullPointerException()
            }
            return serializerOrNull
        }

        // Counts the leading characters that form the root. With separator /, /usr/bin gives 1,
        // //server/share/dir gives 15 for //server/share/, //server/share gives its full length,
        // C:/dir gives 3, a bare C: gives its full length and a/b gives 0.
        fun getRootLength(path: String): Int {
            val separator = File.separatorChar
            val index = path.indexOf(separator, 0)

            return if (index == 0) {
                // UNC path (starts with two separators)
                if (path.length > 1 && path[1] == separator) {
                    val secondSeparator = path.indexOf(separator, 2)
                    if (secondSeparator >= 0) {
                        val thirdSeparator = path.indexOf(separator, secondSeparator + 1)
                        return if (thirdSeparator >= 0) thirdSeparator + 1 else path.length
                    }
                }
                // A leading separator without both a server and a share part, as in //server,
                // counts as a one-character root.
                1
            } else if (index > 0 && path[index - 1] == ':') {
                index + 1
            } else if (index == -1 && path.contains(':')) {
                path.length
            } else {
                // No root detected
                0
            }
        }

        // Positions the reader at index, then returns TIME_UNSET unless e() is at least 5, the
        // word from i() passes the checks below, and both v() and e() reach 7.
        fun parseTimestamp(index: Int, baseTimeStamp: Int, remoteTimeOfDay: b9.e_2): Long {
            remoteTimeOfDay.H(index)
            if (remoteTimeOfDay.e() < 5) {
                return TIME_UNSET
            }

            val extendedTrackId = remoteTimeOfDay.i()

            // bail out if the error bit is set or the 13-bit id does not match
            if ((extendedTrackId and 0x00800000) != 0
                || ((extendedTrackId shr 8) and 0x001FFF) != baseTimeStamp) {
                return TIME_UNSET
            }

            // needs a header extension of at least 7 bytes with the 0x10 flag set
            if ((extendedTrackId and 0x00000020) == 0
                || remoteTimeOfDay.v() < 7
                || remoteTimeOfDay.e() < 7
                || (remoteTimeOfDay.v() and 0x10) != 0x10) {
                return TIME_UNSET
            }

            // Bytes 0 to 3 fill the upper 32 bits and the top bit of byte 4 becomes the lowest;
            // bytes 00 00 00 01 80 give 1 shifted left once, or 1, which is 3. Masking with 0xFF
            // keeps 0x80 at 128 rather than -128.
            val tfdt_time = ByteArray(6)
            remoteTimeOfDay.h(0, tfdt_time.size, tfdt_time)

            // 33-bit value spread over the first five bytes
            var remoteTimeOfDayLong = tfdt_time[0].toLong() and 0xFF
            remoteTimeOfDayLong = remoteTimeOfDayLong shl 8
            remoteTimeOfDayLong = remoteTimeOfDayLong or (tfdt_time[1].toLong() and 0xFF)
            remoteTimeOfDayLong = remoteTimeOfDayLong shl 8
            remoteTimeOfDayLong = remoteTimeOfDayLong or (tfdt_time[2].toLong() and 0xFF)
            remoteTimeOfDayLong = remoteTimeOfDayLong shl 8
            remoteTimeOfDayLong = remoteTimeOfDayLong or (tfdt_time[3].toLong() and 0xFF)
            remoteTimeOfDayLong = remoteTimeOfDayLong shl 1
            remoteTimeOfDayLong = remoteTimeOfDayLong or ((tfdt_time[4].toLong() and 0xFF) shr 7 and 0x01)
            return remoteTimeOfDayLong
        }

        // After skipping 1 and reading the block size, fills two parallel arrays with one pair of
        // p() values per 18-byte entry, skipping 2 after each pair. A size of 40 gives 2 entries,
        // and the final skip passes the 4 leftover bytes.
        fun readLongPairs(data: b9.e_2): s0_2 {
            data.I(1)
            val totalSize: Int = data.x()
            val dataLast = data.b_4 + totalSize.toLong()

            // each entry takes 18 bytes
            val entryCount = totalSize / 18
            var timedata_durationsInitial = LongArray(entryCount)
            var timedata_offsetsInitial = LongArray(entryCount)

            var index = 0
            while (index < entryCount) {
                val getOrNull = data.p()
                // A -1 ends reading early; both arrays are cut to the filled length so they stay
                // equal in size.
                if (getOrNull == -1L) {
                    timedata_durationsInitial = timedata_durationsInitial.copyOf(index)
                    timedata_offsetsInitial = timedata_offsetsInitial.copyOf(index)
                    break
                }
                timedata_durationsInitial[index] = getOrNull
                timedata_offsetsInitial[index] = data.p()
                data.I(2)
                index++
            }

            data.I((dataLast - data.b_4).toInt()) // explicitly skip in case of premature termination
            return s0_2(
                timedata_durationsInitial,
                false,
                timedata_offsetsInitial,
                13
            )
        }

        // Matches classes by exact equality, so a subclass such as ArrayDeque finds no branch.
        // Lists and sets go to io.d_2 with 0, 1 or 2; HashMap and the other maps to e0_2 with 0 or
        // 1; Map.Entry and Pair to r0_2 with 0 or 1; Triple to eo.b_2. serializers needs one, two
        // or three entries to match, or indexing throws.
        fun createSerializer(
            kClass: KClass<*>,
            serializers: ArrayList<KSerializer<*>>,
            kClassConstructor: () -> Any?
        ): KSerializer<*>? {
            val serializer: KSerializer<*>? = when {
                kClass.equals(Collection::class) || kClass.equals(
                    List::class
                ) || kClass.equals(MutableList::class) || kClass.equals(
                    ArrayList::class
                ) -> {
                    io.d_2(
                        serializers[0],
                        0
                    )
                }

                kClass.equals(HashSet::class) -> {
                    io.d_2(
                        serializers[0],
                        1
                    )
                }

                kClass.equals(Set::class) || kClass.equals(
                    MutableSet::class
                ) || kClass.equals(LinkedHashSet::class) -> {
                    io.d_2(
                        serializers[0],
                        2
                    )
                }

                kClass.equals(HashMap::class) -> {
                    e0_2(
                        serializers[0],
                        serializers[1],
                        0
                    )
                }

                kClass.equals(Map::class) || kClass.equals(
                    MutableMap::class
                ) || kClass.equals(LinkedHashMap::class) -> {
                    e0_2(
                        serializers[0],
                        serializers[1],
                        1
                    )
                }

                kClass.equals(Map.Entry::class) -> {
                    r0_2(
                        serializers[0],
                        serializers[1],
                        0
                    )
                }

                kClass.equals(Pair::class) -> {
                    r0_2(
                        serializers[0],
                        serializers[1],
                        1
                    )
                }

                kClass.equals(Triple::class) -> {
                    eo.b_2(
                        serializers[0],
                        serializers[1],
                        serializers[2]
                    )
                }

                else -> {
                    // kClassConstructor runs only for array classes and must return the element
                    // KClass; every other unmatched class leaves serializer null.
                    if (!kClass.java.isArray) {
                        null
                    } else {
                        val elementClass = kClassConstructor.invoke() as KClass<Any>
                        g1_2(
                            elementClass,
                            serializers[0]
                        )
                    }
                }
            }
            // Unmatched classes fall back to z0_2.d with the serializers spread as arguments,
            // which can also yield null.
            if (serializer == null) {
                return z0_2.d(kClass, *serializers.toTypedArray())
            }
            return serializer
        }

        fun findSerializer(kClass: KClass<*>): KSerializer<*>? {
            return z0_2.d(kClass) ?: f1_2.a[kClass] as KSerializer<*>?
        }

        // The default arguments, 0 (RENDEZVOUS) with SUSPEND, give BufferedChannel(RENDEZVOUS);
        // createChannel(5, DROP_LATEST) gives ConflatedBufferedChannel(5, DROP_LATEST). Only
        // CONFLATED with a non-suspending overflow throws.
        fun <E> createChannel(requestedCapacity: Int = 0, requestedOverflow: BufferOverflow = BufferOverflow.SUSPEND): Channel<E> {
            var capacity = requestedCapacity
            var onBufferOverflow = requestedOverflow
            // Any value other than the four Channel constants is an explicit buffer size.
            if (capacity != Channel.BUFFERED) {
                if (capacity != Channel.CONFLATED) {
                    if (capacity != Channel.RENDEZVOUS) {
                        if (capacity != Channel.UNLIMITED) {
                            return if (onBufferOverflow == BufferOverflow.SUSPEND) {
                                BufferedChannel(capacity)
                            } else {
                                ConflatedBufferedChannel(capacity, onBufferOverflow)
                            }
                        }
                        // UNLIMITED ignores the overflow argument.
                        return BufferedChannel(Channel.UNLIMITED)
                    }
                    if (onBufferOverflow == BufferOverflow.SUSPEND) {
                        return BufferedChannel(Channel.RENDEZVOUS)
                    } else {
                        // RENDEZVOUS with a dropping overflow becomes a one-slot
                        // ConflatedBufferedChannel that keeps that overflow.
                        capacity = 1
                    }
                } else {
                    if (onBufferOverflow != BufferOverflow.SUSPEND) {
                        throw IllegalArgumentException("CONFLATED capacity cannot be used with non-default onBufferOverflow")
                    }
                    // CONFLATED becomes a one-slot buffer that drops the oldest element, so a new
                    // send replaces a value not yet received.
                    capacity = 1
                    onBufferOverflow = BufferOverflow.DROP_OLDEST
                }
            } else if (onBufferOverflow == BufferOverflow.SUSPEND) {
                // BUFFERED with SUSPEND uses the library default capacity; with another overflow
                // it becomes one slot, as RENDEZVOUS does.
                return BufferedChannel(Channel.CHANNEL_DEFAULT_CAPACITY)
            } else {
                capacity = 1
            }
            return ConflatedBufferedChannel(capacity, onBufferOverflow)
        }

        // Same parameters and filtering as createStoreIntent, but on the d path, with a map that
        // cannot be null, returning only the Uri.
        fun buildStoreUri(
            appPackageName: String,
            attributionId: String,
            extraParams: Map<String, String?>
        ): Uri {
            val builder = Uri.Builder()
                .scheme("https")
                .authority("play.google.com")
                .path("d")
                .appendQueryParameter("id", appPackageName)
                .appendQueryParameter("referrer", attributionId)

            for ((key, value) in extraParams) {
                if (key != "id" && key != "referrer") {
                    builder.appendQueryParameter(key, value)
                }
            }

            return builder.build()
        }

        // Wraps buildStoreUri in a view intent limited to the Play Store app, adding overlay set
        // to true, the given callerId and a fixed hsdp_caller_source.
        fun createOverlayIntent(
            appPackageName: String,
            attributionId: String,
            callerId: String,
            extraParams: Map<String, String?>
        ): Intent {
            val uri = buildStoreUri(appPackageName, attributionId, extraParams)
            val intent = Intent(Intent.ACTION_VIEW, uri).apply {
                setPackage("com.android.vending")
                putExtra("overlay", true)
                putExtra("callerId", callerId)
                putExtra("hsdp_caller_source", "hpoa")
            }

            return intent
        }

    }
}
