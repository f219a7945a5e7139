package app.support

import ads_mobile_sdk.bj1
import ads_mobile_sdk.g40
import ads_mobile_sdk.ku0
import ads_mobile_sdk.q9_2
import ads_mobile_sdk.sm0
import ads_mobile_sdk.yk3
import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.graphics.Bitmap
import android.media.MediaCodec
import android.net.Uri
import android.os.BaseBundle
import android.os.Bundle
import android.os.IBinder
import android.os.ParcelFileDescriptor
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.text.TextUtils
import android.util.Log
import android.util.Pair
import app.binder.BinderFactory
import app.codec.CodecAdapter
import app.codec.CodecConfiguration
import app.codec.CodecFactory
import app.collections.CollectionHelper
import app.collections.CollectionUtils
import app.collections.EmptyList
import app.config.SettingsSource
import app.crypto.CipherStore
import app.dispatch.DispatchTask
import app.encoder.ByteEncoder
import app.encoder.EncoderContext
import app.encoding.EncoderUtils
import app.enums.WarningTypeProvider
import app.errors.CallbackException
import app.errors.CallbackThrower
import app.hpoa.IHpoaService
import app.hpoa.IHpoaServiceProxy
import app.keystore.CipherProvider
import app.logging.FacebookLogger
import app.media.SyncCodecAdapter
import app.modules.ModuleStatus
import app.modules.StatusProvider
import app.mraid.CodeResolver
import app.mraid.Flags
import app.mraid.JsonParser
import app.mraid.ParsedEntry
import app.paths.Buffer
import app.paths.OkioPath
import app.pathutil.PathUtils
import app.profile.ProfileLogger
import app.protoio.CodedReader
import app.responses.GraphResponses
import app.text.StringSplitter
import app.text.StringUtils
import app.trace.Tracing
import com.facebook.AccessToken
import com.facebook.FacebookException
import com.facebook.FacebookSdk
import com.facebook.GraphRequest
import com.facebook.GraphRequest.ParcelableResourceWithMimeType
import com.facebook.GraphRequestBatch
import com.facebook.HttpMethod
import com.facebook.LoggingBehavior
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import java.io.BufferedOutputStream
import java.io.File
import java.io.FilterOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.Serializable
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import java.security.KeyStore
import java.security.Provider
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.zip.GZIPOutputStream
import javax.crypto.Cipher
import javax.crypto.KeyAgreement
import javax.crypto.KeyGenerator
import javax.crypto.spec.IvParameterSpec
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Holds no instance state, so one instance can serve every interface it implements; each override
 * works only from its arguments and static helpers.
 */
class SdkUtils : AlgorithmProvider, JsonParser, CipherProvider, BinderFactory, ByteEncoder,
    ProfileLogger, StatusProvider, CallbackThrower, CodecFactory, WarningTypeProvider {

    /**
     * Looks up the named package and returns the signature array from its package info; an unknown
     * package name raises NameNotFoundException instead of returning null.
     */
    @Throws(PackageManager.NameNotFoundException::class)
    fun getSignatures(s: String, manager: PackageManager): Array<Signature>? {
        return manager.getPackageInfo(s, 64).signatures
    }

    /**
     * Maps codes 0 to 5 onto fixed constants, and any other code, negative ones included, becomes
     * null in the when and then falls back to UNSPECIFIED at the return. For example, 3 gives
     * TAILORED_WARNING_CT_ACCOUNT_INFO and 9 gives UNSPECIFIED, so callers never receive null.
     */
    override fun getWarningType(code: Int): Any? {
        val unspecified = g40.UNSPECIFIED
        val warning: g40?
        warning = when (code) {
            0 -> {
                unspecified
            }
            1 -> {
                g40.TAILORED_WARNING_CT_BASE
            }
            2 -> {
                g40.TAILORED_WARNING_CT
            }
            3 -> {
                g40.TAILORED_WARNING_CT_ACCOUNT_INFO
            }
            4 -> {
                g40.TAILORED_WARNING_SUSPICIOUS_BASE
            }
            5 -> {
                g40.TAILORED_WARNING_SUSPICIOUS
            }
            else -> null
        }
        return warning ?: unspecified
    }

    /**
     * Passes the context, name and flag straight to ModuleStatus.check and returns its result
     * unchanged.
     */
    override fun isInstalled(context: Context, s: String, z: Boolean): Int {
        return ModuleStatus.check(context, s, z)
    }

    /**
     * An algorithm name that no provider supports makes getInstance throw
     * NoSuchAlgorithmException, which reaches the caller because nothing here catches it.
     */
    override fun createKeyAgreement(
        algorithm: String,
        provider: Provider?
    ): Any {
        var keyAgreement: KeyAgreement
        // With no provider, the highest-priority installed provider for the algorithm is chosen.
        keyAgreement =
            if (provider == null) KeyAgreement.getInstance(algorithm) else KeyAgreement.getInstance(
                algorithm, provider
            )
        return keyAgreement
    }

    /**
     * A null binder yields null. When the binder lives in the same process, queryLocalInterface
     * returns the local object and it is used directly; otherwise the binder is wrapped in a proxy
     * that sends calls across the process boundary. Both lookups use the same descriptor string,
     * which must match the one the service side registers.
     */
    override fun asInterface(binder: IBinder?): Any? {
        if (binder == null) return null
        val localInterface = binder.queryLocalInterface("com.google.android.play.core.hsdp.protocol.IHpoaService")
        return (if (localInterface is IHpoaService) localInterface else IHpoaServiceProxy(
            binder,
            "com.google.android.play.core.hsdp.protocol.IHpoaService"
        ))
    }

    /**
     * Delegates to ModuleStatus.checkLocal and returns its status code unchanged.
     */
    override fun getStatus(context: Context, s: String): Int {
        return ModuleStatus.checkLocal(context, s)
    }

    override fun logDiagnostic() {
        Log.d(
            "ProfileInstaller",
            "DIAGNOSTIC_PROFILE_IS_COMPRESSED"
        )
    }

    /**
     * Builds an entry from a settings object in which only "features" is required; every other key
     * has a default: cache_duration 3600 seconds, upload rate 10.0 per minute, backoff base 1.2
     * and backoff step 60 seconds.
     */
    override fun parse(source: SettingsSource, json: JSONObject): ParsedEntry {
        json.optInt("settings_version", 0)
        val sessionsCacheLimitSeconds = json.optInt("cache_duration", 3600)
        val maxClsUploadRatePerMinute = json.optDouble(
            "on_demand_upload_rate_per_minute", 10.0
        )
        val clsExponentialBackoffBase = json.optDouble("on_demand_backoff_base", 1.2)
        val clsBackoffStepDurationSeconds =
            json.optInt("on_demand_backoff_step_duration_seconds", 60)
        val codeResolver: CodeResolver
        // With no "session" object, an empty one stands in, so max_custom_exception_events comes
        // out as 8 both when the object is missing and when the key is missing inside it.
        if (json.has("session")) {
            val sessionObject = json.getJSONObject("session")
            val maxCustomExceptionEvents = sessionObject.optInt("max_custom_exception_events", 8)
            codeResolver = CodeResolver(maxCustomExceptionEvents)
        } else {
            val sessionObject = JSONObject()
            val maxCustomExceptionEvents = sessionObject.optInt("max_custom_exception_events", 8)
            codeResolver = CodeResolver(maxCustomExceptionEvents)
        }

        // Unlike the opt reads above, getJSONObject throws JSONException when "features" is
        // absent, so the whole parse fails in that case.
        val featuresObject = json.getJSONObject("features")
        val isCrashlyticsDataCollectionEnabled = featuresObject.optBoolean("collect_reports", true)
        val isAutomatedDataCollectionEnabled = featuresObject.optBoolean("collect_anrs", false)
        val isNativeReportCollectionEnabled = featuresObject.optBoolean("collect_build_ids", false)
        val flags = Flags(
            isCrashlyticsDataCollectionEnabled,
            isAutomatedDataCollectionEnabled,
            isNativeReportCollectionEnabled,
            0
        )

        // An explicit expires_at is used as given. Otherwise the expiry is now plus the cache
        // duration: with cache_duration 3600 it is 3,600 × 1000 = 3,600,000 ms after the current
        // clock time.
        val expiresAtMillis = if (json.has("expires_at")) {
            json.optLong("expires_at")
        } else {
            sessionsCacheLimitSeconds * 1000L + System.currentTimeMillis()
        }

        return ParsedEntry(
            expiresAtMillis,
            codeResolver,
            flags,
            maxClsUploadRatePerMinute,
            clsExponentialBackoffBase,
            clsBackoffStepDurationSeconds
        )
    }

    /**
     * Names the transformation with a 256-bit key size, which matches the key size generateKey
     * requests and the AES/CBC/PKCS7Padding cipher used by encryptBytes and decryptBytes.
     */
    override fun getAlgorithm(): String {
        return "AES/CBC/PKCS7Padding/256"
    }

    /**
     * Creates the codec by name, configures it with flag 0 (decoder use in MediaCodec.configure),
     * starts it and wraps it for synchronous use. Each step runs inside its own trace section.
     */
    override fun createDecoder(configuration: CodecConfiguration): CodecAdapter {
        var codec: MediaCodec? = null
        try {
            codec = createCodec(configuration)
            Tracing.begin("configureCodec")
            codec.configure(configuration.mediaFormat, configuration.surface, configuration.crypto, 0)
            Tracing.end()
            Tracing.begin("startCodec")
            codec.start()
            Tracing.end()
            return SyncCodecAdapter(codec)
        } catch (e: IOException) {
            if (codec != null) {
                codec.release()
            }
            throw e
        } catch (e: RuntimeException) {
            if (codec != null) {
                codec.release()
            }
            throw e
        }
    }

    /**
     * Never returns normally; the return type only satisfies the interface.
     */
    override fun throwError(error: CallbackException): Any? {
        throw error
    }

    /**
     * Performs one step of the encoder. It first counts consecutive digits starting at the current
     * position, and only whether at least two were found matters. A digit pair becomes one
     * codeword; otherwise the look-ahead picks a mode that either writes the current character or
     * writes a latch codeword and switches encoding.
     */
    override fun encodeSpecial(context: EncoderContext) {
        var position = context.pos
        val message = context.message
        val length = message.length
        var digitCount = 0
        if (position < length) {
            var ch = message[position]
            // isDigit is tested before the bounds check, but ch is only refreshed while position
            // is in range, so reaching the end stops the loop through position < length.
            while (EncoderUtils.isDigit(ch) && position < length) {
                digitCount++
                position++
                if (position < length) {
                    ch = message[position]
                }
            }
        }
        if (digitCount >= 2) {
            var firstDigit = message[context.pos].code
            var secondDigit = message[context.pos + 1].code
            if (!EncoderUtils.isDigit(firstDigit.toChar()) || !EncoderUtils.isDigit(secondDigit.toChar())) {
                throw IllegalArgumentException("not digits: " + (firstDigit.toChar()) + "" + (secondDigit.toChar()))
            }
            // Subtracting 48, the code of '0', turns each character into its digit value. For the
            // text "47", 4 × 10 + 7 + 130 gives codeword 177, and the position advances by two.
            firstDigit -= 48
            secondDigit -= 48
            // Two digits are packed into a single codeword
            context.writeCodeword((secondDigit + firstDigit * 10 + 130).toChar())
            context.pos += 2
            return
        }
        var current = context.currentChar()
        val mode = EncoderUtils.lookAheadTest(message, context.pos, 0)
        when (mode) {
            0 -> {
                // Extended characters take two codewords: the marker 'ë', then the value minus
                // 127, so code 200 is written as 'ë' followed by 73. Other characters are written
                // as their value plus one, so 'A' (65) becomes 66.
                if (EncoderUtils.isExtendedAscii(current.toChar())) {
                    context.writeCodeword('ë')
                    current -= 127
                    context.writeCodeword(current.toChar())
                    context.pos++
                } else {
                    current += 1
                    context.writeCodeword(current.toChar())
                    context.pos++
                }
            }
            // Modes 1 to 5 write their latch codeword and set newEncoding without advancing pos,
            // so the encoder for the new mode starts on the same character. Any other mode value
            // throws.
            1 -> {
                context.writeCodeword('æ')
                context.newEncoding = 1
            }
            2 -> {
                context.writeCodeword('ï')
                context.newEncoding = 2
            }
            3 -> {
                context.writeCodeword('î')
                context.newEncoding = 3
            }
            4 -> {
                context.writeCodeword('ð')
                context.newEncoding = 4
            }
            5 -> {
                context.writeCodeword('ç')
                context.newEncoding = 5
            }
            else -> throw IllegalStateException("Illegal mode: $mode")
        }
    }

    /**
     * Expects the layout that encryptBytes produces: the first block-size bytes are the IV and the
     * rest is ciphertext. With AES the block is 16 bytes, so a 48-byte input yields a 16-byte IV
     * and 32 bytes to decrypt. The entry must be a SecretKeyEntry, or the cast throws
     * ClassCastException.
     */
    override fun decryptBytes(
        store: CipherStore,
        i: Int,
        entry: KeyStore.Entry,
        input: ByteArray
    ): ByteArray {
        val cipherEngine = CipherStore.getCipher("AES/CBC/PKCS7Padding", "AndroidKeyStoreBCWorkaround")
        val cipher = cipherEngine.b_4 as Cipher
        val blockSize = cipher.blockSize
        // The IV is stored in front of the ciphertext
        val params = IvParameterSpec(input, 0, blockSize)
        cipher.init(Cipher.DECRYPT_MODE, (entry as KeyStore.SecretKeyEntry).secretKey, params)
        return cipher.doFinal(input, blockSize, input.size - blockSize)
    }

    /**
     * Initialising without an IV lets the cipher generate a fresh one, which is read back and
     * stored in front of the ciphertext so decryptBytes can find it. For a 20-byte plaintext,
     * PKCS7 padding gives 32 bytes of ciphertext, and the output is 16 + 32 = 48 bytes.
     */
    override fun encryptBytes(
        store: CipherStore,
        i: Int,
        entry: KeyStore.Entry,
        plaintext: ByteArray
    ): ByteArray {
        val cipherEngine = CipherStore.getCipher("AES/CBC/PKCS7Padding", "AndroidKeyStoreBCWorkaround")
        val secretKey = (entry as KeyStore.SecretKeyEntry).secretKey
        val cipher = cipherEngine.b_4 as Cipher
        cipher.init(Cipher.ENCRYPT_MODE, secretKey)
        val iv = cipher.iv
        val encrypted = cipher.doFinal(plaintext)
        val retval = ByteArray(iv.size + encrypted.size)
        System.arraycopy(iv, 0, retval, 0, iv.size)
        System.arraycopy(encrypted, 0, retval, iv.size, encrypted.size)
        return retval
    }

    /**
     * The key lives in the Android keystore under the alias. It accepts encryption only until one
     * year from now, while decryption has no such end.
     */
    override fun generateKey(store: CipherStore, alias: String, context: Context) {
        // The validity end is taken from the device clock at the moment the key is generated, so
        // every later key gets its own one-year window.
        val end = Calendar.getInstance()
        end.add(
            Calendar.YEAR,
            1
        )
        val keyGenerator = KeyGenerator.getInstance(
            KeyProperties.KEY_ALGORITHM_AES,
            "AndroidKeyStore"
        )

        keyGenerator.init(
            KeyGenParameterSpec.Builder(
                alias, KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
            )
                .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                .setKeySize(256)
                .setKeyValidityForOriginationEnd(end.time)
                .build()
        )

        keyGenerator.generateKey()
    }

    /**
     * Turns a result code into its name and logs it. Code 9 and any code not listed leave the
     * message empty and are logged at debug level.
     */
    override fun logInstallResult(
        i: Int,
        serializable: Serializable?
    ) {
        var resultMsg = ""
        when (i) {
            1 -> {
                resultMsg = "RESULT_INSTALL_SUCCESS"
            }
            2 -> {
                resultMsg = "RESULT_ALREADY_INSTALLED"
            }
            3 -> {
                resultMsg = "RESULT_UNSUPPORTED_ART_VERSION"
            }
            4 -> {
                resultMsg = "RESULT_NOT_WRITABLE"
            }
            5 -> {
                resultMsg = "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            }
            6 -> {
                resultMsg = "RESULT_BASELINE_PROFILE_NOT_FOUND"
            }
            7 -> {
                resultMsg = "RESULT_IO_EXCEPTION"
            }
            8 -> {
                resultMsg = "RESULT_PARSE_EXCEPTION"
            }
            10 -> {
                resultMsg = "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            }
            11 -> {
                resultMsg = "RESULT_DELETE_SKIP_FILE_SUCCESS"
            }
        }
        // Only codes 6, 7 and 8 are logged as errors, with the serializable cast to Throwable. A
        // non-null value that is not a Throwable makes that cast throw ClassCastException.
        if (i != 6 && i != 7 && i != 8) {
            Log.d("ProfileInstaller", resultMsg)
            return
        }
        Log.e(
            "ProfileInstaller",
            resultMsg,
            serializable as Throwable?
        )
    }

    companion object {

        /**
         * Looks the number up in the shared table and returns the match; a number with no entry
         * throws a plain Exception whose message carries the number.
         */
        @JvmStatic
        @Throws(Exception::class)
        fun fromNumber(number: Int): q9_2 {
            val value = q9_2.c.get(number) as q9_2?
            if (value == null) {
                throw Exception(
                    "Invalid for value enum " + SdkUtils::class.java.name + ": " + number
                )
            }
            return value
        }

        /**
         * Converts the file to its string form and parses it exactly as parseText does.
         */
        @JvmStatic
        fun parseFile(file: File): OkioPath {
            val path = file.toString()
            return parseText(path)
        }

        /**
         * Writes the text into a fresh buffer and converts that buffer to a path, passing false as
         * the second argument to PathUtils.toPath.
         */
        @JvmStatic
        fun parseText(text: String): OkioPath {
            val buffer = Buffer()
            buffer.writeString(text)
            return PathUtils.toPath(buffer, false)
        }

        /**
         * Returns an instance only when both arguments are present and the name equals the single
         * accepted constant exactly; every other name gives null. Any exception thrown while
         * constructing the instance is logged with the name and turned into null.
         */
        @JvmStatic
        fun createAttestation(context: Context?, name: String?): sm0? {
            return try {
                if (name == null || context == null || "FireTVFOSDAT" != name) {
                    null
                } else sm0(
                    context
                )
            } catch (e: Exception) {
                Log.e(
                    "OMIDLIB", "Error creating attestation mechanism: ".plus(name), e
                )
                null
            }
        }

        /**
         * The target must be a ku0 or the cast throws. The returned fields object is the one
         * stored on the message, so writes to it change that message.
         */
        @JvmStatic
        fun getUnknownFields(target: Any): yk3 {
            val message = target as ku0
            var fields = message.b_4
            // The shared default instance is replaced by a mutable one before use
            if (fields === yk3.f) {
                fields = yk3.b()
                message.b_4 = fields
            }
            return fields
        }

        /**
         * A missing key returns the shared empty list. Otherwise a new list holds each item's b_4
         * value in the original order, with the initial capacity taken from
         * CollectionUtils.sizeOrDefault(list, 10).
         */
        @JvmStatic
        fun getItemValues(
            map: LinkedHashMap<*, *>,
            key: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.d0_2
        ): List<*> {
            val list = map[key] as List<com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.c0_2>?
            return if (list != null) {
                val values: MutableList<Any?> =
                    ArrayList(CollectionUtils.sizeOrDefault(list, 10))
                for (item in list) {
                    val value = item.b_4
                    values.add(value)
                }
                values
            } else {
                EmptyList.INSTANCE
            }
        }

        /**
         * Always returns a new list with the elements of the first list ahead of those of the
         * second; a null list contributes nothing, so two nulls give an empty list.
         */
        @JvmStatic
        fun mergeLists(list: List<*>?, list2: List<*>?): ArrayList<Any?> {
            val merged: ArrayList<Any?> = ArrayList()
            if (list != null) {
                CollectionHelper.copyInto(list, merged)
            }
            if (list2 != null) {
                CollectionHelper.copyInto(list2, merged)
            }
            return merged
        }

        /**
         * These five types are sent as file parts. Finding one makes serializeRequestBody choose
         * multipart over gzip and makes writeRequests route the value through addAttachments.
         */
        @JvmStatic
        fun isAttachable(value: Any?): Boolean {
            return value is Bitmap || value is ByteArray || value is Uri || value is ParcelFileDescriptor || value is ParcelableResourceWithMimeType
        }

        /**
         * Values of these types are written as ordinary form fields in writeRequests; values of
         * any other type are skipped at that stage.
         */
        @JvmStatic
        fun isPlainValue(value: Any?): Boolean {
            return value is String || value is Boolean || value is Number || value is Date
        }

        /**
         * Passes null for both the parameters and the HTTP method, leaving those choices to the
         * GraphRequest constructor.
         */
        @JvmStatic
        fun newGraphRequest(accessToken: AccessToken?, graphPath: String?, callback: com.facebook.a0_2?): GraphRequest {
            return GraphRequest(accessToken, graphPath, null, null, callback)
        }

        @JvmStatic
        fun newPostRequest(
            accessToken: AccessToken?,
            graphPath: String?,
            jsonObject: JSONObject?,
            callback: com.facebook.a0_2?
        ): GraphRequest {
            // Setting the request's c field is what later makes writeRequests treat the object as
            // the graph object and expand it through addJsonParameters.
            val request: GraphRequest =
                GraphRequest(accessToken, graphPath, null, HttpMethod.POST, callback)
            request.c = jsonObject
            return request
        }

        /**
         * The path is matched against GraphRequest.k; on a match, group 1 is used for the "me/"
         * test, and otherwise the whole path is.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun addJsonParameters(graphObject: JSONObject, path: String, paramSink: com.facebook.c0_2) {
            val matcher = GraphRequest.k.matcher(path)
            val group = if (matcher.matches()) matcher.group(1) else path
            // Image objects are expanded only for "me/..." paths with a ':' before any query
            var isMePath =
                StringUtils.startsWith(group, "me/", false) || StringUtils.startsWith(
                    group,
                    "/me/",
                    false
                )
            if (isMePath) {
                // The ':' must sit after "me/" (index above 3) and before any '?'. For example,
                // "me/app:act" qualifies, while "me/feed?x=a:b" does not. Both searches use the
                // full path, not the matched group.
                val colonIndex = StringSplitter.indexOf(path, ":", 0, false, 6)
                val queryIndex = StringSplitter.indexOf(
                    path, "?", 0, false,
                    6
                )
                isMePath = colonIndex > 3 && (queryIndex == -1 || colonIndex < queryIndex)
            }
            // Each top-level key goes to processParameter. Nested objects are flattened only for
            // the key "image", compared without regard to case, on a qualifying me-path.
            val keys = graphObject.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                val value = graphObject.opt(key)

                val shouldUploadImage = isMePath && StringUtils.equals(key, "image", true)
                processParameter(key, value, paramSink, shouldUploadImage)
            }
        }

        /**
         * Writes one value to the sink, recursing into containers. Objects that are not flattened
         * collapse to their "id", else their "url", else their full JSON text when they carry
         * "fbsdk:create_object"; any other object is dropped. Values of other types, such as
         * JSONObject.NULL, write nothing.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun processParameter(key: String, value: Any, paramSink: com.facebook.c0_2, uploadImage: Boolean) {
            if (value is JSONObject) {
                // In image mode each child is keyed as parent[child]: the object {"url":"u"} under
                // the key "image" becomes the field "image[url]" with the value "u".
                if (uploadImage) {
                    val keys = value.keys()
                    while (keys.hasNext()) {
                        val childName = keys.next()
                        val childKey = String.format("%s[%s]", key, childName)
                        val child = value.opt(childName)
                        processParameter(childKey, child, paramSink, uploadImage)
                    }
                    return
                }
                if (value.has("id")) {
                    val id = value.optString("id")
                    processParameter(key, id, paramSink, uploadImage)
                    return
                } else if (value.has("url")) {
                    val url = value.optString("url")
                    processParameter(key, url, paramSink, uploadImage)
                    return
                } else if (value.has("fbsdk:create_object")) {
                    val json = value.toString()
                    processParameter(key, json, paramSink, uploadImage)
                    return
                } else {
                    return
                }
            } else if (value is JSONArray) {
                // Each element is keyed by index with Locale.ROOT, so the array ["a","b"] under
                // "tags" writes "tags[0]"="a" and "tags[1]"="b"; an empty array writes nothing.
                val length = value.length()
                if (length > 0) {
                    var i = 0
                    while (true) {
                        val next = i + 1
                        val elementKey = String.format(Locale.ROOT, "%s[%d]", key, i)
                        val element = value.opt(i)
                        processParameter(elementKey, element, paramSink, uploadImage)
                        if (next < length) {
                            i = next
                        } else {
                            return
                        }
                    }
                } else {
                    return
                }
            } else if (value is String || value is Number || value is Boolean) {
                paramSink.a(key, value.toString())
                return
            } else if (value is Date) {
                // Dates use a fixed US-locale pattern with a numeric zone offset, the same format
                // that toStringValue produces.
                val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US)
                paramSink.a(key, simpleDateFormat.format(value))
                return
            }
        }

        /**
         * Sets the method, headers and body for a batch. Any attachable parameter in any request
         * switches the body from gzip form encoding to multipart. Only a POST writes a body; every
         * other method just emits the collected log.
         */
        @JvmStatic
        @Throws(IOException::class, JSONException::class)
        fun serializeRequestBody(
            graphRequestBatch: GraphRequestBatch,
            httpURLConnection: HttpURLConnection
        ) {
            val logger = com.facebook.internal.j0_2()
            val size = graphRequestBatch.c.size
            var useGzip = true
            // The labelled break leaves both loops at the first attachable value, since one is
            // enough to rule out gzip for the whole batch.
            breakMe@ for (request in graphRequestBatch) {
                for (key in request.d.keySet()) {
                    val value = request.d.get(key)
                    if (isAttachable(value)) {
                        useGzip = false
                        break@breakMe
                    }
                }
            }
            // A single request keeps its own method when that value is non-null; a batch of more
            // than one request, or a null method, always uses POST.
            val requestedMethod = if (size == 1) {
                (graphRequestBatch.c[0] as GraphRequest).h
            } else {
                null
            }
            val httpMethod = requestedMethod ?: HttpMethod.POST
            httpURLConnection.requestMethod = httpMethod.name
            if (useGzip) {
                httpURLConnection.setRequestProperty(
                    "Content-Type",
                    "application/x-www-form-urlencoded"
                )
                httpURLConnection.setRequestProperty("Content-Encoding", "gzip")
            } else {
                httpURLConnection.setRequestProperty(
                    "Content-Type",
                    String.format("multipart/form-data; boundary=%s", GraphRequest.j)
                )
            }

            val url = httpURLConnection.url

            logger.b()
            logger.a(graphRequestBatch.b, "Id")
            logger.a(url, "URL")
            val requestMethod = httpURLConnection.requestMethod
            logger.a(requestMethod, "Method")
            val userAgent = httpURLConnection.getRequestProperty("User-Agent")
            logger.a(userAgent, "User-Agent")
            val contentType = httpURLConnection.getRequestProperty("Content-Type")
            logger.a(contentType, "Content-Type")
            // A zero timeout means the connection waits indefinitely for both connecting and
            // reading.
            httpURLConnection.connectTimeout = 0
            httpURLConnection.readTimeout = 0
            val tag = logger.a
            if (httpMethod == HttpMethod.POST) {
                httpURLConnection.doOutput = true
                // Closing the stream is required in both paths: for gzip it writes the trailer,
                // without which the body is incomplete. On failure the stream is closed and the
                // original exception is rethrown.
                var out: FilterOutputStream = BufferedOutputStream(httpURLConnection.outputStream)
                try {
                    if (useGzip) {
                        out = GZIPOutputStream(out)
                    }
                    for (callback in graphRequestBatch.d) {
                    }
                    val it = graphRequestBatch.iterator()
                    while (it.hasNext()) {
                        val graphRequestCallback = (it.next() as GraphRequest).g
                    }
                    writeRequests(
                        graphRequestBatch,
                        logger,
                        size,
                        url,
                        out,
                        useGzip
                    )
                } catch (e: Throwable) {
                    out.close()
                    throw e
                }
                out.close()
                // The log text is emitted under the logger's tag and the buffer is then replaced,
                // so the next use starts with an empty log.
                FacebookLogger.log(LoggingBehavior.REQUESTS, tag, logger.b.toString())
                logger.b = StringBuilder()
                return
            }

            FacebookLogger.log(LoggingBehavior.REQUESTS, tag, logger.b.toString())
            logger.b = StringBuilder()
        }

        /**
         * First logs a developer warning for each GET request whose "fields" value is flagged by
         * t0_2.C. A single request uses its own URL, while a batch of more than one request posts
         * to the graph domain taken from FacebookSdk.e().
         */
        @JvmStatic
        fun createConnection(graphRequestBatch: GraphRequestBatch): HttpURLConnection {
            val iterator: Iterator<*> = graphRequestBatch.iterator()
            while (iterator.hasNext()) {
                val request = iterator.next() as GraphRequest
                if (HttpMethod.GET == request.h) {
                    val fields = request.d.getString("fields")
                    if (com.facebook.internal.t0_2.C(fields)) {
                        var graphPath = request.b
                        if (graphPath == null) {
                            graphPath = ""
                        }
                        val builder = StringBuilder("GET requests for /")
                        val message = builder.append(graphPath).append(" should contain an explicit \"fields\" parameter.")
                            .toString()
                        FacebookLogger.log(LoggingBehavior.DEVELOPER_ERRORS, "Request", message)
                    }
                }
            }
            val url: URL
            url = try {
                if (graphRequestBatch.c.size == 1) {
                    URL((graphRequestBatch.c[0] as GraphRequest).g())
                } else {
                    URL(String.format("https://graph.%s", FacebookSdk.e()))
                }
            } catch (e: MalformedURLException) {
                throw FacebookException("could not construct URL for request", e)
            }
            // When the body cannot be written, the half-built connection is passed to t0_2.j
            // before the error is rethrown wrapped in a FacebookException.
            var connection: HttpURLConnection? = null
            return try {
                connection = openConnection(url)
                serializeRequestBody(graphRequestBatch, connection)
                connection
            } catch (e: IOException) {
                com.facebook.internal.t0_2.j(connection)
                throw FacebookException("could not construct request body", e)
            } catch (e: JSONException) {
                com.facebook.internal.t0_2.j(connection)
                throw FacebookException("could not construct request body", e)
            }
        }

        /**
         * Reads one field this message does not know and stores it in unknownFields under its
         * rebuilt tag. The tag packs the field number above three wire-type bits: tag 26 is field
         * 3 with wire type 2, a length-delimited value. It returns false only for an end-group tag
         * at a nested depth, and this is how a group's loop knows to stop.
         */
        @JvmStatic
        fun skipField(depth: Int, reader: androidx.datastore.preferences.protobuf.m_2, unknownFields: Any?): Boolean {
            var result: Boolean
            val tag = reader.b
            val fieldNumber: Int = tag ushr 3
            val wireType = tag and 7
            val input = reader.e as CodedReader
            when (wireType) {
                0 -> {
                    reader.b(0)
                    val value = input.readVarint()
                    (unknownFields as yk3?)!!.a(
                        fieldNumber shl 3,
                        value
                    )
                    return true
                }
                1 -> {
                    reader.b(1)
                    val value = input.readFixed64()
                    (unknownFields as yk3?)!!.a(
                        1 or (fieldNumber shl 3), value
                    )
                    return true
                }
                2 -> {
                    reader.b(2)
                    val value = input.readBytes()
                    (unknownFields as yk3?)!!.a(
                        2 or (fieldNumber shl 3), value
                    )
                    return true
                }
                // A start group reads nested fields into a fresh set until the end-group tag. For
                // field 5, the start tag is 43 and the expected end tag is 5 << 3 | 4 = 44. Depth
                // is capped at 100 levels to limit recursion.
                3 -> {
                    val group = yk3.b()
                    val endTag = (fieldNumber shl 3) or 4
                    val nestedDepth = depth + 1
                    if (nestedDepth >= 100) {
                        throw bj1(
                            "Protocol message had too many levels of nesting.  May be malicious.  Use setRecursionLimit() to increase the recursion depth limit."
                        )
                    }
                    // The loop ends when reader.a() returns Integer.MAX_VALUE or when the nested
                    // call returns false. Because only an end-group tag at depth one or more gives
                    // false, the check below then confirms that the tag matches this group.
                    while (reader.a() != Integer.MAX_VALUE && skipField(
                            nestedDepth,
                            reader,
                            group
                        )
                    ) {
                    }
                    if (endTag != reader.b) {
                        throw bj1(
                            "Protocol message end-group tag did not match expected tag."
                        )
                    }
                    if (group.e) {
                        group.e = false
                    }
                    (unknownFields as yk3?)!!.a(
                        fieldNumber shl 3 or 3, group
                    )
                    return true
                }
                4 -> {
                    // An end-group tag at the top level has no open group to close, so it is an
                    // error. At a nested depth it ends the enclosing group's loop.
                    result = if (depth == 0) {
                        throw bj1("Protocol message end-group tag did not match expected tag.")
                    } else {
                        false
                    }
                    return result
                }
                5 -> {
                    reader.b(5)
                    val value = input.readFixed32()
                    (unknownFields as yk3?)!!.a(
                        5 or (fieldNumber shl 3), value
                    )
                    return true
                }
                else -> throw InvalidWireTypeException()
            }
        }

        /**
         * Copies every top-level key into a bundle as a string using getString. Malformed JSON
         * gives an empty bundle instead of an exception, so callers cannot tell bad input apart
         * from an empty object.
         */
        @JvmStatic
        fun parseBundle(json: String): Bundle {
            return try {
                val jsonObject = JSONObject(json)
                val bundle = Bundle()
                val keys = jsonObject.keys()
                while (keys.hasNext()) {
                    val key = keys.next() as String
                    bundle.putString(
                        key, jsonObject.getString(
                            key
                        )
                    )
                }
                bundle
            } catch (e: JSONException) {
                Bundle()
            }
        }

        /**
         * Uses the same string rules as processParameter, including the date pattern; any other
         * type, null included, throws IllegalArgumentException instead of being skipped.
         */
        @JvmStatic
        fun toStringValue(value: Any?): String {
            return if (value is String) {
                value
            } else if (value is Boolean || value is Number) {
                value.toString()
            } else if (value is Date) {
                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US).format(
                    value
                )
            } else {
                throw IllegalArgumentException(
                    "Unsupported parameter type."
                )
            }
        }

        /**
         * The codec is chosen by the exact name in the configuration's codec info, and creation
         * fails with IOException if that codec cannot be made. The caller owns the returned codec
         * and must release it.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun createCodec(configuration: CodecConfiguration): MediaCodec {
            val codecName: String = configuration.codecInfo.name
            Tracing.begin("createCodec:$codecName")
            val codec: MediaCodec = MediaCodec.createByCodecName(codecName)
            Tracing.end()
            return codec
        }

        @JvmStatic
        @Throws(IOException::class)
        fun openConnection(url: URL): HttpURLConnection {
            // The instrumented connection must not be null and must be an HttpURLConnection; a
            // null result throws NullPointerException here.
            val performanceUrlConnection = FirebasePerfUrlConnection.instrument(url.openConnection())
                ?: throw NullPointerException(
                    "null cannot be cast to non-null type java.net.HttpURLConnection"
                )
            val httpURLConnection = performanceUrlConnection as HttpURLConnection?
            if (GraphRequest.l == null) {
                GraphRequest.l =
                    String.format("%s.%s", "FBAndroidSDK", "16.3.0")
            }
            httpURLConnection!!.setRequestProperty(
                "User-Agent",
                GraphRequest.l
            )
            httpURLConnection.setRequestProperty(
                "Accept-Language",
                Locale.getDefault().toString()
            )
            // A chunk length of 0 asks HttpURLConnection to use its default chunk size, so the
            // body is streamed without a fixed Content-Length.
            httpURLConnection.setChunkedStreamingMode(0)
            return httpURLConnection
        }

        /**
         * Writes the body through a serializer bound to the stream and logger. A single request
         * sends plain parameters first, then attachments, then fields from its graph object. A
         * batch instead sends "batch_app_id", a "batch" JSON array describing each request, and
         * then all attachments.
         */
        @JvmStatic
        @Throws(IOException::class, JSONException::class)
        fun writeRequests(
            graphRequestBatch: GraphRequestBatch,
            logger: com.facebook.internal.j0_2,
            requestCount: Int,
            url: URL,
            out: FilterOutputStream,
            useGzip: Boolean
        ) {
            val serializer = androidx.appcompat.widget.i3_2(0)
            serializer.c = out
            serializer.d = logger
            serializer.a = true
            serializer.b_4 = useGzip

            if (requestCount == 1) {
                val request = graphRequestBatch.c[0] as GraphRequest
                // Attachments are gathered in a HashMap, so they are written in the map's order,
                // not in the order of the parameters.
                val attachments = HashMap<String, com.facebook.z_2>()
                for (key in request.d.keySet()) {
                    val value = request.d.get(key)
                    if (isAttachable(value)) {
                        attachments[key] = com.facebook.z_2(request, value)
                    }
                }
                logger.b()
                val parameters: BaseBundle = request.d
                for (key in parameters.keySet()) {
                    val value = parameters.get(key)
                    if (isPlainValue(value)) {
                        serializer.l(key, value, request)
                    }
                }
                logger.b()
                addAttachments(attachments, serializer)
                val graphObject = request.c

                if (graphObject != null) {
                    val path = url.path
                    addJsonParameters(graphObject, path, serializer)
                }
                return
            }
            // The app ID comes from the first request that carries an access token; if none does,
            // the default ID from FacebookSdk.b() is used. An empty ID stops the batch with a
            // FacebookException.
            var appId: String? = null
            val requests = graphRequestBatch.iterator()
            while (true) {
                if (!requests.hasNext()) {
                    appId = FacebookSdk.b()
                    break
                }
                val request = requests.next() as GraphRequest
                val accessToken = request.a
                if (accessToken != null) {
                    appId = accessToken.applicationId
                    break
                }
            }
            if (appId!!.isEmpty()) {
                throw FacebookException("App ID was not specified at the request or Settings.")
            }
            serializer.a("batch_app_id", appId)
            val attachments = HashMap<String, com.facebook.z_2>()
            val batch = JSONArray()
            val batchRequests = graphRequestBatch.iterator()
            while (batchRequests.hasNext()) {
                val batchRequest = batchRequests.next() as GraphRequest
                val batchEntry = JSONObject()
                val urlWithPath = batchRequest.h(String.format("https://graph.%s", FacebookSdk.e()))
                batchRequest.a()
                val uri = Uri.parse(batchRequest.b(urlWithPath, true))
                // Each entry's relative URL joins the parsed path and query with '?'; a path
                // "/v1/me" with query "fields=id" gives "/v1/me?fields=id".
                val relativeUrl = String.format("%s?%s", uri.path, uri.query)
                batchEntry.put("relative_url", relativeUrl)
                batchEntry.put("method", batchRequest.h)
                val accessToken = batchRequest.a
                if (accessToken != null) {
                    com.facebook.internal.j0_2.c.registerAccessToken(accessToken.token)
                }
                val fileNames = ArrayList<String>()
                val keys = batchRequest.d.keySet().iterator()
                while (keys.hasNext()) {
                    val key = keys.next()
                    val value = batchRequest.d.get(key)
                    if (isAttachable(value)) {
                        // File names are numbered by the running size of the shared map, so
                        // numbering continues across the batch: one attachment in the first
                        // request and two in the second produce file0, file1 and file2.
                        val fileName =
                            String.format(Locale.ROOT, "%s%d", "file", attachments.size)
                        fileNames.add(fileName)
                        attachments[fileName] = com.facebook.z_2(batchRequest, value)
                    }
                }
                if (!fileNames.isEmpty()) {
                    batchEntry.put("attached_files", TextUtils.join(",", fileNames))
                }
                val graphObject = batchRequest.c
                if (graphObject != null) {
                    val bodyParts = ArrayList<String>()
                    // The graph object is flattened into "key=value" strings, and these are joined
                    // with '&' into the entry's body, using the relative URL to decide the image
                    // rule.
                    addJsonParameters(graphObject, relativeUrl, com.facebook.d0_2(bodyParts))
                    batchEntry.put("body", TextUtils.join("&", bodyParts))
                }
                batch.put(batchEntry)
            }
            val batchJson = batch.toString()
            serializer.a("batch", batchJson)
            logger.b()
            addAttachments(attachments, serializer)
        }

        /**
         * Writes each stored value under its map key together with the request that owns it. A
         * value that is not attachable is skipped.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun addAttachments(
            map: HashMap<String, com.facebook.z_2>,
            serializer: androidx.appcompat.widget.i3_2
        ) {
            for (entry in map.entries) {
                val name: String = entry.key
                val attachment = entry.value
                if (isAttachable(attachment.b)) {
                    serializer.l(name, attachment.b, attachment.a)
                }
            }
        }

        /**
         * A failure while building the connection is kept, not thrown: each request receives an
         * error response that wraps it, callbacks are dispatched, and that list is returned. The
         * connection is passed to t0_2.j in the finally block whether or not a response was read.
         */
        @JvmStatic
        fun toHttpConnection(requests: GraphRequestBatch): ArrayList<*> {
            com.facebook.internal.t0_2.I(requests)
            var exception: Exception? = null
            var conn: HttpURLConnection? = null
            try {
                conn = createConnection(requests)
            } catch (ex: Exception) {
                exception = ex
            }
            try {
                val connection = conn
                return if (connection != null) {
                    getResponses(requests, connection)
                } else {
                    val errorResponses = GraphResponses.createErrorResponses(
                        requests.c,
                        null,
                        FacebookException(exception)
                    )
                    dispatchCallbacks(requests, errorResponses)
                    errorResponses
                }
            } finally {
                com.facebook.internal.t0_2.j(conn)
            }
        }

        @JvmStatic
        fun getResponses(
            requests: GraphRequestBatch,
            connection: HttpURLConnection
        ): ArrayList<*> {
            // Every failure, including use before the SDK is fully initialised, is logged and
            // turned into one error response per request, so this method returns a list instead of
            // throwing for failures caught here.
            val behavior = LoggingBehavior.REQUESTS
            var inputStream: InputStream? = null
            val responses: ArrayList<*> = try {
                if (!FacebookSdk.g()) {
                    Log.e(
                        "com.facebook.h0",
                        "GraphRequest can't be used when Facebook SDK isn't fully initialized"
                    )
                    throw FacebookException("GraphRequest can't be used when Facebook SDK isn't fully initialized")
                }
                // Status codes of 400 and above are read from the error stream, because the normal
                // input stream throws for those codes.
                inputStream = if (connection.responseCode >= 400) {
                    connection.errorStream
                } else {
                    connection.inputStream
                }
                GraphResponses.parseResponses(inputStream, connection, requests)
            } catch (facebookException: FacebookException) {
                FacebookLogger.logFormat(behavior, "Response", "Response <Error>: %s", facebookException)
                GraphResponses.createErrorResponses(requests, connection, facebookException)
            } catch (e2: Exception) {
                FacebookLogger.logFormat(behavior, "Response", "Response <Error>: %s", e2)
                GraphResponses.createErrorResponses(
                    requests,
                    connection,
                    FacebookException(e2)
                )
            } finally {
                // The stream is passed to t0_2.d in the finally block, even when parsing failed or
                // no stream was opened.
                com.facebook.internal.t0_2.d(inputStream)
            }
            connection.disconnect()
            return finishResponses(requests, responses)
        }

        /**
         * Throws when the number of responses differs from the number of requests, before any
         * callback runs, because dispatchCallbacks pairs them by index.
         */
        private fun finishResponses(
            requests: GraphRequestBatch,
            responses: ArrayList<*>
        ): ArrayList<*> {
            val size: Int = requests.c.size
            if (size != responses.size) {
                throw FacebookException(
                    String.format(
                        Locale.US,
                        "Received %d responses while expecting %d",
                        responses.size,
                        size
                    )
                )
            }
            dispatchCallbacks(requests, responses)
            val accessTokenManager = com.facebook.AccessTokenManager.Companion.getInstance()
            val accessToken: AccessToken? = accessTokenManager.currentAccessToken
            if (accessToken != null) {
                val currentTime = Date().time
                // Extend the token at most once an hour, and only if it is older than a day
                if (accessToken.source.a && currentTime - accessTokenManager.e.time > 3600000L && currentTime - accessToken.lastRefresh.time > 86400000L) {
                    accessTokenManager.refreshCurrentAccessToken()
                }
            }
            return responses
        }

        /**
         * Pairs each request that has a callback with the response at the same index. Requests
         * without a callback are skipped, and nothing is dispatched when no pairs remain.
         */
        @JvmStatic
        fun dispatchCallbacks(requests: GraphRequestBatch, responses: ArrayList<*>) {
            val size: Int = requests.c.size
            val list = ArrayList<Any?>()
            if (size > 0) {
                var i = 0
                while (true) {
                    val next: Int = i + 1
                    val request = requests.c[i] as GraphRequest
                    if (request.g != null) {
                        list.add(Pair(request.g, responses[i]))
                    }
                    if (next >= size) {
                        break
                    }
                    i = next
                }
            }
            if (list.size > 0) {
                val runnable = DispatchTask(17, list, requests)
                val callbackHandler = requests.a
                (if (callbackHandler == null) null else callbackHandler.post(runnable)) ?: runnable.run()
            }
        }
    }
}
