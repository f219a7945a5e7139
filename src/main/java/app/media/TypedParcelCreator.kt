/*
 * Rebuilds objects from Android parcels for a fixed set of types, picking the type by the integer
 * given to the constructor, so one creator class can serve many parcelable types. createFromParcel
 * does one of three things: it hands the parcel to the target type's own parcel constructor, reads
 * primitive values in a fixed order, or walks a field-tagged object. A field-tagged object starts
 * with a header that yields an end position, and each of its fields carries its id in a field
 * header; ids the code does not know are skipped. newArray allocates an array of the matching
 * element type for each type number, so both methods must keep the same number-to-type mapping.
 * Any number outside 0 to 28 falls to PerfSession in both.
 */
package app.media

import ads_mobile_sdk.cu0
import ads_mobile_sdk.eu0
import ads_mobile_sdk.hl0
import ads_mobile_sdk.ll2
import ads_mobile_sdk.nl2
import ads_mobile_sdk.rg0

import android.content.Intent
import android.media.MediaDescription
import android.net.Uri
import android.os.Bundle
import android.os.IBinder
import android.os.IInterface
import android.os.Parcel
import android.os.Parcelable
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.RatingCompat
import android.support.v4.os.ResultReceiver

import coil.memory.MemoryCache

import com.facebook.AccessToken
import com.facebook.AuthenticationToken
import com.facebook.AuthenticationTokenClaims
import com.facebook.AuthenticationTokenHeader
import com.facebook.FacebookRequestError
import com.facebook.GraphRequest
import com.facebook.Profile
import com.facebook.ads.internal.util.parcelable.WrappedParcelable
import com.google.android.exoplayer2.drm.DrmInitData
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.internal.zat
import com.google.android.gms.common.internal.zav
import com.google.android.gms.signin.internal.zaa
import com.google.android.gms.signin.internal.zag
import com.google.android.gms.signin.internal.zai
import com.google.android.gms.signin.internal.zak
import com.google.firebase.messaging.RemoteMessage
import com.google.firebase.perf.metrics.Counter
import com.google.firebase.perf.metrics.Trace
import com.google.firebase.perf.session.PerfSession
import com.urbanairship.push.PushMessage

import receiver.ResultListener
import receiver.ResultListenerProxy

import java.util.ArrayList
import java.util.LinkedHashMap

import parcels.ParcelReader

/**
 * Parcelable creator shared by many parcelable types; [type] selects which one is read or allocated.
 */
class TypedParcelCreator(val type: Int) : Parcelable.Creator<Any?> {
    // Safe-parcel loops: the low 16 bits of each field header carry the field id.
    override fun createFromParcel(parcel: Parcel): Any? = when (type) {
        // Types 0 to 3 pass the whole parcel to the target's own constructor, which reads from the
        // current position; the flag given to Trace is fixed here rather than read.
        0 -> DrmInitData(parcel)
        1 -> Counter(parcel)
        2 -> Trace(parcel, false)
        3 -> MediaBrowserCompat.MediaItem(parcel)
        4 -> {
            // The framework description is read first, and a null result makes this branch return
            // null instead of a compat object.
            val description: MediaDescription? = MediaDescription.CREATOR.createFromParcel(parcel)
            if (description != null) {
                val mediaId = android.support.v4.media.a_2.g(description)
                val title = android.support.v4.media.a_2.i(description)
                val subtitle = android.support.v4.media.a_2.h(description)
                val descriptionText = android.support.v4.media.a_2.c(description)
                val iconBitmap = android.support.v4.media.a_2.e(description)
                val iconUri = android.support.v4.media.a_2.f(description)
                var extras: Bundle? = android.support.v4.media.a_2.d(description)
                if (extras != null) {
                    // The extras are replaced by the result of b_2.C before the media URI lookup
                    // below, so that lookup and the key removals work on the returned bundle.
                    extras = android.support.v4.media.session.b_2.C(extras)
                }
                val mediaUri: Uri? = extras?.getParcelable("android.support.v4.media.description.MEDIA_URI")
                if (mediaUri != null) {
                    // Extras holding only the media URI and the null flag stand for no extras at all
                    if (extras!!.containsKey("android.support.v4.media.description.NULL_BUNDLE_FLAG")
                        && extras.size() == 2
                    ) {
                        extras = null
                    } else {
                        // Otherwise both marker keys are removed so that only the other entries
                        // reach the compat object; for example, extras holding MEDIA_URI,
                        // NULL_BUNDLE_FLAG and one other key end up with just that key.
                        extras.remove("android.support.v4.media.description.MEDIA_URI")
                        extras.remove("android.support.v4.media.description.NULL_BUNDLE_FLAG")
                    }
                }
                // A URI found in the extras wins, and only when none is there does the URI come
                // from b_2.a on the description.
                val compat = MediaDescriptionCompat(
                    mediaId, title, subtitle, descriptionText, iconBitmap, iconUri, extras,
                    mediaUri ?: android.support.v4.media.b_2.a(description)
                )
                compat.i = description
                compat
            } else {
                null
            }
        }
        5 -> MediaMetadataCompat(parcel)
        // The int is read before the float, so the writer must put them in that order; no tag or
        // length guards this layout.
        6 -> RatingCompat(parcel.readInt(), parcel.readFloat())
        7 -> {
            var supportedEncoders: String? = null
            var text: String? = null
            var number = 0
            val end = ParcelReader.validateObjectHeader(parcel)
            while (parcel.dataPosition() < end) {
                val header = parcel.readInt()
                when (header.toChar()) {
                    '\u0001' -> number = ParcelReader.readInt(parcel, header)
                    '\u0002' -> text = ParcelReader.createString(parcel, header)
                    '\u0003' -> supportedEncoders = ParcelReader.createString(parcel, header)
                    else -> ParcelReader.skipUnknownField(parcel, header)
                }
            }
            // Called once the loop position has reached end, and before the object is built.
            ParcelReader.ensureAtEnd(parcel, end)
            // The constructor takes the id 1 number first, then the strings from ids 2 and 3.
            cu0(number, text, supportedEncoders)
        }
        8 -> {
            var number = 0
            var bytes: ByteArray? = null
            // Same walk as type 7 with two fields; the byte array stays null when id 2 is absent.
            val end = ParcelReader.validateObjectHeader(parcel)
            while (parcel.dataPosition() < end) {
                val header = parcel.readInt()
                when (header.toChar()) {
                    '\u0001' -> number = ParcelReader.readInt(parcel, header)
                    '\u0002' -> bytes = ParcelReader.createByteArray(parcel, header)
                    else -> ParcelReader.skipUnknownField(parcel, header)
                }
            }
            ParcelReader.ensureAtEnd(parcel, end)
            eu0(number, bytes)
        }
        9 -> {
            var number = 0
            var text: String? = null
            val end = ParcelReader.validateObjectHeader(parcel)
            while (parcel.dataPosition() < end) {
                val header = parcel.readInt()
                when (header.toChar()) {
                    '\u0001' -> text = ParcelReader.createString(parcel, header)
                    '\u0002' -> number = ParcelReader.readInt(parcel, header)
                    else -> ParcelReader.skipUnknownField(parcel, header)
                }
            }
            ParcelReader.ensureAtEnd(parcel, end)
            // Here id 1 is the string and id 2 the number, the reverse of type 8's numbering, so
            // each branch's id mapping has to be kept separately.
            hl0(text, number)
        }
        10 -> {
            var firstNumber = 0
            var thirdNumber = 0
            var secondNumber = 0
            var textContext: String? = null
            var categories: String? = null
            val end = ParcelReader.validateObjectHeader(parcel)
            while (parcel.dataPosition() < end) {
                val header = parcel.readInt()
                when (header.toChar()) {
                    '\u0001' -> firstNumber = ParcelReader.readInt(parcel, header)
                    '\u0002' -> secondNumber = ParcelReader.readInt(parcel, header)
                    '\u0003' -> categories = ParcelReader.createString(parcel, header)
                    '\u0004' -> textContext = ParcelReader.createString(parcel, header)
                    '\u0005' -> thirdNumber = ParcelReader.readInt(parcel, header)
                    else -> ParcelReader.skipUnknownField(parcel, header)
                }
            }
            ParcelReader.ensureAtEnd(parcel, end)
            // The argument order differs from the field ids: id 3 comes first, then ids 1, 2, 5
            // and 4.
            ll2(categories, firstNumber, secondNumber, thirdNumber, textContext)
        }
        11 -> {
            var number = 0
            var secondNumber = 0
            var bytes: ByteArray? = null
            val end = ParcelReader.validateObjectHeader(parcel)
            while (parcel.dataPosition() < end) {
                val header = parcel.readInt()
                when (header.toChar()) {
                    '\u0001' -> number = ParcelReader.readInt(parcel, header)
                    '\u0002' -> bytes = ParcelReader.createByteArray(parcel, header)
                    '\u0003' -> secondNumber = ParcelReader.readInt(parcel, header)
                    else -> ParcelReader.skipUnknownField(parcel, header)
                }
            }
            ParcelReader.ensureAtEnd(parcel, end)
            // The byte array from id 2 leads the arguments, followed by the numbers from ids 1 and
            // 3.
            nl2(bytes, number, secondNumber)
        }
        12 -> {
            var text: String? = null
            val end = ParcelReader.validateObjectHeader(parcel)
            while (parcel.dataPosition() < end) {
                val header = parcel.readInt()
                // Only id 1 is read and every other id is skipped, so the text stays null when id
                // 1 is absent.
                if (header.toChar() != '\u0001') ParcelReader.skipUnknownField(parcel, header)
                else text = ParcelReader.createString(parcel, header)
            }
            ParcelReader.ensureAtEnd(parcel, end)
            rg0(text)
        }
        // The bundle is read with PushMessage's class loader for its values, and a null bundle is
        // replaced by an empty one, so PushMessage always receives a non-null bundle.
        13 -> PushMessage(parcel.readBundle(PushMessage::class.java.classLoader) ?: Bundle())
        14 -> {
            // The layout is the key string, an entry count, then that many key and value strings
            // in turn; any null string makes !! throw NullPointerException. A count of 0 gives an
            // empty map, and a negative count makes the LinkedHashMap constructor throw
            // IllegalArgumentException. A repeated key keeps its last value but stays at its first
            // insertion position.
            val string = parcel.readString()!!
            val readInt = parcel.readInt()
            val value = LinkedHashMap<String, String>(readInt)
            for (i in 0 until readInt) value[parcel.readString()!!] = parcel.readString()!!
            MemoryCache.Key(string, value)
        }
        // The wrapper reads itself from the parcel through its own constructor.
        15 -> WrappedParcelable(parcel)
        16 -> {
            // The intent under id 3 is built by Intent.CREATOR and stays null when id 3 is absent.
            var intent: Intent? = null
            var number = 0
            var secondNumber = 0
            val end = ParcelReader.validateObjectHeader(parcel)
            while (parcel.dataPosition() < end) {
                val header = parcel.readInt()
                when (header.toChar()) {
                    '\u0001' -> number = ParcelReader.readInt(parcel, header)
                    '\u0002' -> secondNumber = ParcelReader.readInt(parcel, header)
                    '\u0003' -> intent = ParcelReader.createParcelable(parcel, header, Intent.CREATOR) as Intent?
                    else -> ParcelReader.skipUnknownField(parcel, header)
                }
            }
            ParcelReader.ensureAtEnd(parcel, end)
            // The arguments follow field ids 1, 2 and 3 in order.
            zaa(number, secondNumber, intent)
        }
        17 -> {
            var text: String? = null
            var list: ArrayList<String>? = null
            val end = ParcelReader.validateObjectHeader(parcel)
            while (parcel.dataPosition() < end) {
                val header = parcel.readInt()
                when (header.toChar()) {
                    '\u0001' -> list = ParcelReader.createStringList(parcel, header)
                    '\u0002' -> text = ParcelReader.createString(parcel, header)
                    else -> ParcelReader.skipUnknownField(parcel, header)
                }
            }
            ParcelReader.ensureAtEnd(parcel, end)
            // The string from id 2 comes before the list from id 1.
            zag(text, list)
        }
        18 -> {
            // The nested value under id 2 is built by zat.CREATOR and stays null when id 2 is
            // absent.
            var inner: zat? = null
            var number = 0
            val end = ParcelReader.validateObjectHeader(parcel)
            while (parcel.dataPosition() < end) {
                val header = parcel.readInt()
                when (header.toChar()) {
                    '\u0001' -> number = ParcelReader.readInt(parcel, header)
                    '\u0002' -> inner = ParcelReader.createParcelable(parcel, header, zat.CREATOR) as zat?
                    else -> ParcelReader.skipUnknownField(parcel, header)
                }
            }
            ParcelReader.ensureAtEnd(parcel, end)
            zai(number, inner)
        }
        19 -> {
            var inner: zav? = null
            var result: ConnectionResult? = null
            var number = 0
            val end = ParcelReader.validateObjectHeader(parcel)
            while (parcel.dataPosition() < end) {
                val header = parcel.readInt()
                when (header.toChar()) {
                    '\u0001' -> number = ParcelReader.readInt(parcel, header)
                    '\u0002' -> result =
                        ParcelReader.createParcelable(parcel, header, ConnectionResult.CREATOR) as ConnectionResult?
                    '\u0003' -> inner = ParcelReader.createParcelable(parcel, header, zav.CREATOR) as zav?
                    else -> ParcelReader.skipUnknownField(parcel, header)
                }
            }
            ParcelReader.ensureAtEnd(parcel, end)
            // The arguments follow ids 1, 2 and 3, and either nested value stays null when its id
            // is absent.
            zak(number, result, inner)
        }
        // Types 20 to 23 and 26 read through their own parcel constructors, so the field order is
        // set by those classes.
        20 -> AccessToken(parcel)
        21 -> AuthenticationToken(parcel)
        22 -> AuthenticationTokenClaims(parcel)
        23 -> AuthenticationTokenHeader(parcel)
        // Three ints and then four strings are read in that order; the last three constructor
        // arguments are fixed here and not read from the parcel.
        24 -> FacebookRequestError(
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            null,
            null,
            false
        )
        // The type argument is fixed to Parcelable here, while newArray allocates with a star
        // projection.
        25 -> GraphRequest.ParcelableResourceWithMimeType<Parcelable>(
            parcel
        )
        26 -> Profile(parcel)
        27 -> {
            var bundle: Bundle? = null
            val end = ParcelReader.validateObjectHeader(parcel)
            while (parcel.dataPosition() < end) {
                val header = parcel.readInt()
                // Only id 2 is read, so the message is built with a null bundle when id 2 is
                // absent; every other id is skipped.
                if (header.toChar() != '\u0002') ParcelReader.skipUnknownField(parcel, header)
                else bundle = ParcelReader.createBundle(parcel, header)
            }
            ParcelReader.ensureAtEnd(parcel, end)
            RemoteMessage(bundle)
        }
        28 -> {
            // The receiver is created empty and gets its listener from the binder read next.
            val resultReceiver = ResultReceiver()
            // A null binder skips the lookup, so the receiver is left with a null listener.
            val binder: IBinder? = parcel.readStrongBinder()
            var listener: ResultListener? = null
            if (binder != null) {
                // Use the local implementation when the binder lives in this process, else a proxy
                val localInterface: IInterface? = binder.queryLocalInterface(ResultListener.DESCRIPTOR)
                if (localInterface is ResultListener) {
                    listener = localInterface
                } else {
                    val proxy = ResultListenerProxy()
                    listener = proxy
                    proxy.remote = binder
                }
            }
            resultReceiver.mReceiver = listener
            resultReceiver
        }
        else -> PerfSession(parcel)
    }
    /**
     * Each branch makes an array whose element type matches the object built by the same number in
     * createFromParcel. The unchecked cast to Array<Any?> succeeds at runtime because JVM arrays
     * are covariant, so the typed array is returned as is. The size goes straight to arrayOfNulls,
     * which throws on a negative value.
     */
    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<Any?> = when (type) {
        0 -> arrayOfNulls<DrmInitData?>(size)
        1 -> arrayOfNulls<Counter?>(size)
        2 -> arrayOfNulls<Trace?>(size)
        3 -> arrayOfNulls<MediaBrowserCompat.MediaItem?>(size)
        4 -> arrayOfNulls<MediaDescriptionCompat?>(size)
        5 -> arrayOfNulls<MediaMetadataCompat?>(size)
        6 -> arrayOfNulls<RatingCompat?>(size)
        7 -> arrayOfNulls<cu0?>(size)
        8 -> arrayOfNulls<eu0?>(size)
        9 -> arrayOfNulls<hl0?>(size)
        10 -> arrayOfNulls<ll2?>(size)
        11 -> arrayOfNulls<nl2?>(size)
        12 -> arrayOfNulls<rg0?>(size)
        13 -> arrayOfNulls<PushMessage?>(size)
        14 -> arrayOfNulls<MemoryCache.Key?>(size)
        15 -> arrayOfNulls<WrappedParcelable?>(size)
        16 -> arrayOfNulls<zaa?>(size)
        17 -> arrayOfNulls<zag?>(size)
        18 -> arrayOfNulls<zai?>(size)
        19 -> arrayOfNulls<zak?>(size)
        20 -> arrayOfNulls<AccessToken?>(size)
        21 -> arrayOfNulls<AuthenticationToken?>(size)
        22 -> arrayOfNulls<AuthenticationTokenClaims?>(size)
        23 -> arrayOfNulls<AuthenticationTokenHeader?>(size)
        24 -> arrayOfNulls<FacebookRequestError?>(size)
        25 -> arrayOfNulls<GraphRequest.ParcelableResourceWithMimeType<*>?>(size)
        26 -> arrayOfNulls<Profile?>(size)
        27 -> arrayOfNulls<RemoteMessage?>(size)
        28 -> arrayOfNulls<ResultReceiver?>(size)
        else -> arrayOfNulls<PerfSession?>(size)
    } as Array<Any?>
}
