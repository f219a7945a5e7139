/*
 * Provides a base decoder for kotlinx.serialization that, by default, fails on every value kind it
 * cannot read without type information, plus a companion object of static helpers. Element-level
 * reads drop the descriptor and index and forward to the matching value read, so subclasses only
 * have to supply the byte, short, int and long reads. The companion packs float pairs into a Long
 * and scales sizes by them, remaps web view error codes to banner or fullscreen variants, and
 * builds a renderer for an ad resource. It also parses JSON with Gson, copies streams, shapes log
 * tags, inspects stack traces, and reads, writes and uploads JSON files in an instrument cache
 * folder. All the instrument file helpers go through instrumentDirectory, which creates the folder
 * on demand and returns null when it cannot.
 */
package app.helpers

import android.content.Context
import android.os.Build
import android.os.LocaleList
import android.util.Log
import app.support.MessageJoiner
import app.support.RequestHelpers
import app.support.TextJoiner
import com.facebook.internal.t0_2
import com.google.gson.JsonElement
import com.google.gson.JsonIOException
import com.google.gson.JsonNull
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.google.gson.Strictness
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.MalformedJsonException
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.services.a0_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.d_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.t1_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.d1_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.h0_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.i0_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.j0_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.o_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.q_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.r_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.t_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.v_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.w_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.x_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.z_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.z0_2
import ho.a_2
import io.c1_2
import io.ktor.utils.io.d0_2
import io.ktor.utils.io.k0_2
import io.ktor.utils.io.p0_2
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.io.StringReader
import java.util.ArrayList
import kotlin.jvm.internal.g0
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import l1.y_2
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import pn.b1_2
import pn.b2_2
import pn.e0_2
import w7.j1_2

/**
 * One object serves as both the Decoder and the a_2 composite: beginStructure returns this and
 * endStructure does nothing, so nested structures keep no state of their own and every read goes
 * through the same instance.
 */
abstract class AbstractTypedDecoder : Decoder, a_2 {
  /**
   * Fails for every value that this decoder cannot read without type information.
   */
  open fun throwUntypedError(): Nothing {
    // The thrown text names the runtime class, so the exception shows which subclass was asked for
    // an untyped value.
    throw eo.i_2("${this::class} can't retrieve untyped values")
  }

  /**
   * Every value counts as present unless a subclass overrides this, so the null branch in
   * decodeNullableSerializableElement is never taken with the base behaviour.
   */
  override fun decodeNotNullMark(): Boolean = true

  /**
   * Boolean, float, double, char, string and enum reads fail by default. A subclass that needs one
   * of them must override it.
   */
  override fun decodeBoolean(): Boolean = throwUntypedError()

  /**
   * These four integer reads are the only members a subclass must implement. The element variants
   * below forward to them.
   */
  abstract override fun decodeByte(): Byte

  abstract override fun decodeShort(): Short

  abstract override fun decodeInt(): Int

  abstract override fun decodeLong(): Long

  override fun decodeFloat(): Float = throwUntypedError()

  override fun decodeDouble(): Double = throwUntypedError()

  override fun decodeChar(): Char = throwUntypedError()

  override fun decodeString(): String = throwUntypedError()

  override fun decodeEnum(enumDescriptor: SerialDescriptor): Int = throwUntypedError()

  /**
   * Inline values are read from this same decoder, so a value class decodes exactly like its
   * underlying value.
   */
  override fun decodeInline(descriptor: SerialDescriptor): Decoder = this

  override fun beginStructure(descriptor: SerialDescriptor): a_2 = this

  override fun endStructure(descriptor: SerialDescriptor) {
  }

  /**
   * Element reads ignore both the descriptor and the index, so values come back in whatever order
   * the subclass produces them, not by element position.
   */
  override fun decodeBooleanElement(descriptor: SerialDescriptor, index: Int): Boolean =
    decodeBoolean()

  override fun decodeByteElement(descriptor: c1_2, index: Int): Byte = decodeByte()

  override fun decodeShortElement(descriptor: c1_2, index: Int): Short = decodeShort()

  override fun decodeIntElement(descriptor: SerialDescriptor, index: Int): Int = decodeInt()

  override fun decodeLongElement(descriptor: SerialDescriptor, index: Int): Long = decodeLong()

  override fun decodeFloatElement(descriptor: SerialDescriptor, index: Int): Float = decodeFloat()

  override fun decodeDoubleElement(descriptor: SerialDescriptor, index: Int): Double =
    decodeDouble()

  override fun decodeCharElement(descriptor: c1_2, index: Int): Char = decodeChar()

  override fun decodeStringElement(descriptor: SerialDescriptor, index: Int): String =
    decodeString()

  /**
   * This is the only element read that uses the index, to pass the element's own descriptor to
   * decodeInline. The base decodeInline still returns this.
   */
  override fun decodeInlineElement(descriptor: c1_2, index: Int): Decoder =
    decodeInline(descriptor.getElementDescriptor(index))

  /**
   * previousValue is ignored, so a value decoded earlier for the same element is replaced, not
   * merged.
   */
  override fun <T> decodeSerializableElement(
    descriptor: SerialDescriptor,
    index: Int,
    deserializer: eo.c_2<T>,
    previousValue: T?,
  ): T = decodeSerializableValue(deserializer)

  override fun <T> decodeNullableSerializableElement(
    descriptor: SerialDescriptor,
    index: Int,
    deserializer: eo.c_2<T>,
    previousValue: T?,
  ): T? {
    // Null is returned only for a non-nullable target whose decodeNotNullMark reports absence.
    // Nullable targets always go on to decodeSerializableValue.
    if (!deserializer.descriptor.isNullable && !decodeNotNullMark()) {
      return null
    }
    return decodeSerializableValue(deserializer)
  }

  companion object {
    @JvmStatic
    fun packFloats(first: Float, second: Float): Long {
      val high = first.toBits().toLong()
      return (second.toBits().toLong() and 0xffffffffL) or (high shl 32)
    }

    @JvmStatic
    fun packScaleFactor(first: Float, second: Float): Long {
      val high = first.toBits().toLong()
      return (second.toBits().toLong() and 0xffffffffL) or (high shl 32)
    }

    @JvmStatic
    fun toBannerError(error: d_2): d_2 = when (error) {
      d_2.WEBVIEW_CLIENT_UNRECOVERABLE_ERROR -> d_2.MRAID_BANNER_WEBVIEW_CLIENT_UNRECOVERABLE_ERROR
      d_2.WEBVIEW_CLIENT_RENDER_PROCESS_GONE_ERROR -> d_2.MRAID_BANNER_WEBVIEW_CLIENT_RENDER_PROCESS_GONE_ERROR
      d_2.WEBVIEW_LOAD_DATA_WITH_BASE_URL_ERROR -> d_2.MRAID_BANNER_WEBVIEW_LOAD_DATA_WITH_BASE_URL_ERROR
      d_2.WEBVIEW_PAGE_DIDNT_LOAD_ERROR -> d_2.MRAID_BANNER_WEBVIEW_PAGE_DIDNT_LOAD_ERROR
      d_2.WEBVIEW_INTERNAL_TIMEOUT_ERROR -> d_2.MRAID_WEBVIEW_INTERNAL_TIMEOUT_ERROR
      d_2.MRAID_FULLSCREEN_WEBVIEW_CLIENT_UNRECOVERABLE_ERROR -> d_2.MRAID_BANNER_WEBVIEW_CLIENT_UNRECOVERABLE_ERROR
      d_2.MRAID_FULLSCREEN_WEBVIEW_CLIENT_RENDER_PROCESS_GONE_ERROR -> d_2.MRAID_BANNER_WEBVIEW_CLIENT_RENDER_PROCESS_GONE_ERROR
      d_2.MRAID_FULLSCREEN_WEBVIEW_LOAD_DATA_WITH_BASE_URL_ERROR -> d_2.MRAID_BANNER_WEBVIEW_LOAD_DATA_WITH_BASE_URL_ERROR
      d_2.MRAID_FULLSCREEN_WEBVIEW_PAGE_DIDNT_LOAD_ERROR -> d_2.MRAID_BANNER_WEBVIEW_PAGE_DIDNT_LOAD_ERROR
      d_2.MRAID_WEBVIEW_INTERNAL_TIMEOUT_ERROR,
      d_2.MRAID_BANNER_WEBVIEW_CLIENT_UNRECOVERABLE_ERROR,
      d_2.MRAID_BANNER_WEBVIEW_CLIENT_RENDER_PROCESS_GONE_ERROR,
      d_2.MRAID_BANNER_WEBVIEW_LOAD_DATA_WITH_BASE_URL_ERROR,
      d_2.MRAID_BANNER_WEBVIEW_PAGE_DIDNT_LOAD_ERROR -> error
    }

    /**
     * Returns null only when no web view could be registered. Otherwise it returns a t_2 that
     * pairs a view holder with a cleanup object, or, for image static resources, a t_2 that holds
     * an r_2 and no cleanup.
     */
    @JvmStatic
    suspend fun createVastResourceRenderer(
      resource: j0_2,
      context: Context,
      eventService: com.moloco.sdk.internal.services.events.c_2,
      resourceLoader: androidx.emoji2.text.n_2,
      width: Int,
      height: Int,
      clickHandler: dn.a_2,
      webViewCallback: dn.e_2,
      mraidFlag: Boolean,
      inlineInstallHandler: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.inlineInstall.i_2,
    ): t_2? {
      // Image resources are shown directly, without a web view.
      val imageRenderer: r_2? = if (resource is i0_2) {
        val staticResource = resource.a
        // An image resource's r_2 is built from its source and the requested width and height; no
        // web view or scope is created for it. Every other static kind falls through to the web
        // view path.
        if (staticResource.b == o_2.Image) r_2(staticResource.a, width, height) else null
      } else {
        null
      }
      if (imageRenderer != null) {
        return t_2(imageRenderer, null)
      }
      // htmlRef is passed to v_2 and read back as the html string after the call. The other
      // holders are filled on one branch or the other and handed to w_2 at the end, so cleanup can
      // reach whatever was created.
      val htmlRef = g0(0)
      e0_2.O(pn.o0_2.a, v_2(htmlRef, resource, null))
      val controllerRef = g0(0)
      val staticWebViewRef = g0(0)
      val scopeRef = g0(0)
      // A null html selects the static web view branch. A non-null html goes to the MRAID
      // controller.
      val html = htmlRef.a as String?
      val webView: t1_2?
      if (html == null) {
        // The static web view is built on the application context, not on the context the caller
        // passed in.
        val applicationContext = context.applicationContext
        val staticWebView =
          com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.staticrenderer.g_2(
            applicationContext,
            a0_2(resourceLoader, eventService),
            d1_2(),
            false,
            50,
          )
        webView = staticWebView
        staticWebViewRef.a = webView
        // The scope is stored in scopeRef so the w_2 cleanup built below can reach it.
        val scope = e0_2.c(un.n_2.a)
        scopeRef.a = scope
        // Links the static web view's clickthroughEvent to clickHandler through q_2 and x_2 within
        // the new scope, then launches z_2 in the same scope with webViewCallback.
        sn.m_2.u(q_2(staticWebView.clickthroughEvent, x_2(clickHandler, null), 6), scope)
        e0_2.C(scope, null, null, z_2(staticWebView, webViewCallback, null), 3)
        // Non-image static resources become a script tag with the source as src, g0 resources use
        // their contained text as is, and h0_2 resources have their source wrapped in a full-size,
        // borderless iframe tag.
        val markup: String = when (resource) {
          is i0_2 -> {
            val staticResource = resource.a
            val prefix: String
            val suffix: String
            if (staticResource.b == o_2.Image) {
              prefix = "<html><head></head><body style=\"margin:0;padding:0\"><img src=\""
              suffix = "\" width=\"100%\" style=\"max-width:100%;max-height:100%;\" /></body></html>"
            } else {
              prefix = "<script src=\""
              suffix = "\"></script>"
            }
            TextJoiner.join(prefix, staticResource.a, suffix)
          }
          is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.g0 -> resource.a.a
          is h0_2 -> TextJoiner.appendAll(
            resource.a.a,
            "\"></iframe>",
            StringBuilder("<iframe frameborder=\"0\" scrolling=\"no\" marginheight=\"0\" marginwidth=\"0\" style=\"border: 0px; margin: 0px;\" width=100% height=100% src=\""),
          )
        }
        // A viewport meta tag and a zero-margin, no-overflow body style are put before every
        // markup. A load failure is only logged, and the method still goes on to register the web
        // view.
        try {
          ej.d_2.c(
            webView,
            "\n        <meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> \n        <style> body { margin:0; padding:0; overflow:hidden; } </style>\n        "
              .plus(markup),
          )
        } catch (e: Exception) {
          MolocoLogger.error("BaseWebView", e.toString(), e)
        }
      } else {
        val firstProvider = com.moloco.sdk.service_locator.k_2(11)
        val secondProvider = com.moloco.sdk.service_locator.k_2(11)
        val scope = e0_2.c(un.n_2.a)
        val mraidRenderer =
          com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.r_2(context, scope, mraidFlag)
        // On this branch only controllerRef is filled; staticWebViewRef and scopeRef keep their
        // initial contents.
        val controller = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.z_2(
          context,
          html,
          firstProvider,
          secondProvider,
          clickHandler,
          webViewCallback,
          resourceLoader,
          mraidRenderer,
          inlineInstallHandler,
        )
        controllerRef.a = controller
        // webView becomes null when the controller's h() result is not a t1_2, which leads to a
        // null return below.
        webView = controller.h() as? t1_2
      }
      // The web view is registered in z0_2.a under its hashCode, and that same number is the id
      // carried by the returned holder.
      val viewId: Int? = if (webView != null) {
        val hashCode = webView.hashCode()
        z0_2.a.put(hashCode, webView)
        hashCode
      } else {
        null
      }
      // w_2 is built even when viewId is null, but it is returned only together with a non-null
      // id.
      val cleanup = w_2(viewId, controllerRef, staticWebViewRef, scopeRef)
      return if (viewId != null) {
        t_2(
          com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.q_2(viewId),
          cleanup,
        )
      } else {
        null
      }
    }

    @JvmStatic
    fun toFullscreenError(error: d_2): d_2 = when (error) {
      d_2.WEBVIEW_CLIENT_UNRECOVERABLE_ERROR -> d_2.MRAID_FULLSCREEN_WEBVIEW_CLIENT_UNRECOVERABLE_ERROR
      d_2.WEBVIEW_CLIENT_RENDER_PROCESS_GONE_ERROR -> d_2.MRAID_FULLSCREEN_WEBVIEW_CLIENT_RENDER_PROCESS_GONE_ERROR
      d_2.WEBVIEW_LOAD_DATA_WITH_BASE_URL_ERROR -> d_2.MRAID_FULLSCREEN_WEBVIEW_LOAD_DATA_WITH_BASE_URL_ERROR
      d_2.WEBVIEW_PAGE_DIDNT_LOAD_ERROR -> d_2.MRAID_FULLSCREEN_WEBVIEW_PAGE_DIDNT_LOAD_ERROR
      d_2.WEBVIEW_INTERNAL_TIMEOUT_ERROR -> d_2.MRAID_WEBVIEW_INTERNAL_TIMEOUT_ERROR
      d_2.MRAID_FULLSCREEN_WEBVIEW_CLIENT_UNRECOVERABLE_ERROR,
      d_2.MRAID_FULLSCREEN_WEBVIEW_CLIENT_RENDER_PROCESS_GONE_ERROR,
      d_2.MRAID_FULLSCREEN_WEBVIEW_LOAD_DATA_WITH_BASE_URL_ERROR,
      d_2.MRAID_FULLSCREEN_WEBVIEW_PAGE_DIDNT_LOAD_ERROR,
      d_2.MRAID_WEBVIEW_INTERNAL_TIMEOUT_ERROR -> error
      d_2.MRAID_BANNER_WEBVIEW_CLIENT_UNRECOVERABLE_ERROR -> d_2.MRAID_FULLSCREEN_WEBVIEW_CLIENT_UNRECOVERABLE_ERROR
      d_2.MRAID_BANNER_WEBVIEW_CLIENT_RENDER_PROCESS_GONE_ERROR -> d_2.MRAID_FULLSCREEN_WEBVIEW_CLIENT_RENDER_PROCESS_GONE_ERROR
      d_2.MRAID_BANNER_WEBVIEW_LOAD_DATA_WITH_BASE_URL_ERROR -> d_2.MRAID_FULLSCREEN_WEBVIEW_LOAD_DATA_WITH_BASE_URL_ERROR
      d_2.MRAID_BANNER_WEBVIEW_PAGE_DIDNT_LOAD_ERROR -> d_2.MRAID_FULLSCREEN_WEBVIEW_PAGE_DIDNT_LOAD_ERROR
    }

    @JvmStatic
    @Throws(j1_2::class)
    fun checkCondition(message: String?, condition: Boolean) {
      // The message, which may be null, goes into the j1_2 thrown when condition is false.
      if (!condition) {
        throw j1_2.a(message, null)
      }
    }

    @JvmStatic
    fun ensureNotNull(value: Any?, message: String?) {
      // message becomes the NullPointerException text. A non-null value passes with no effect.
      if (value == null) {
        throw NullPointerException(message)
      }
    }

    @JvmStatic
    @Throws(IOException::class)
    fun copyStream(input: InputStream, output: OutputStream): Long {
      val buffer = ByteArray(8192)
      var read = input.read(buffer)
      var total = 0L
      while (read >= 0) {
        output.write(buffer, 0, read)
        total += read.toLong()
        read = input.read(buffer)
      }
      return total
    }

    @JvmStatic
    fun logDebug(tag: String, format: String, arg: Any?) {
      val fullTag = runtimeTag(tag)
      // The format is applied only when the tag is loggable at DEBUG, so nothing is formatted
      // otherwise.
      if (Log.isLoggable(fullTag, Log.DEBUG)) {
        Log.d(fullTag, String.format(format, arg))
      }
    }

    @JvmStatic
    fun dataStoreFile(context: Context, fileName: String): File =
      File(context.applicationContext.filesDir, "datastore/" + fileName)

    @JvmStatic
    fun deleteInstrumentFile(name: String?) {
      // Nothing happens when the name is null or the folder is unavailable. The result of delete
      // is ignored.
      val directory = instrumentDirectory()
      if (directory != null && name != null) {
        File(directory, name).delete()
      }
    }

    @JvmStatic
    fun logError(tag: String, message: String?, exception: Exception?) {
      val fullTag = runtimeTag(tag)
      // Logs only when the shaped tag is loggable at ERROR level.
      if (Log.isLoggable(fullTag, Log.ERROR)) {
        Log.e(fullTag, message, exception)
      }
    }

    @JvmStatic
    fun currentLocaleList(): z1.c_2 {
      val localeList = LocaleList.getDefault()
      val locales = ArrayList<z1.a_2>()
      val size = localeList.size()
      for (i in 0 until size) {
        val locale = localeList.get(i)
        locales.add(z1.a_2(locale))
      }
      val wrapped = ArrayList<z1.b_2>(locales.size)
      val count = locales.size
      for (i in 0 until count) {
        wrapped.add(z1.b_2(locales[i]))
      }
      return z1.c_2(wrapped)
    }

    @JvmStatic
    fun instrumentDirectory(): File? {
      val cacheDir = com.facebook.w_2.a().cacheDir
      val directory = File(cacheDir, "instrument")
      if (!directory.exists() && !directory.mkdirs()) {
        return null
      }
      return directory
    }

    // Log tags are limited to 23 characters before API 26.
    @JvmStatic
    fun runtimeTag(tag: String): String {
      if (Build.VERSION.SDK_INT < 26) {
        val fullTag = "TRuntime.".plus(tag)
        return if (fullTag.length > 23) fullTag.substring(0, 23) else fullTag
      }
      return "TRuntime.".plus(tag)
    }

    @JvmStatic
    fun isSdkFrame(element: StackTraceElement): Boolean {
      if (!element.className.startsWith("com.facebook")) {
        if (!element.className.startsWith("com.meta")) {
          return false
        }
      }
      return true
    }

    // Click and touch handlers of the codeless and suggested events packages are skipped.
    @JvmStatic
    fun isCalledFromSdk(thread: Thread): Boolean {
      val stackTrace = thread.stackTrace
      if (stackTrace != null) {
        for (element in stackTrace) {
          if (isSdkFrame(element)) {
            val className = element.className
            if (!className.startsWith("com.facebook.appevents.codeless") &&
              !className.startsWith("com.facebook.appevents.suggestedevents")
            ) {
              return true
            }
            val methodName = element.methodName
            if (methodName.startsWith("onClick")) {
              continue
            }
            // onItemClick is checked on its own because it does not start with onClick.
            if (methodName.startsWith("onItemClick")) {
              continue
            }
            if (methodName.startsWith("onTouch")) {
              continue
            }
            return true
          }
        }
      }
      return false
    }

    @JvmStatic
    fun parseJsonElement(reader: JsonReader): JsonElement {
      val strictness = reader.strictness
      if (strictness == Strictness.LEGACY_STRICT) {
        reader.strictness = Strictness.LENIENT
      }
      try {
        return uf.g_2.i(reader)
      } catch (e: StackOverflowError) {
        throw JsonParseException("Failed parsing JSON source: $reader to Json", e)
      } catch (e: OutOfMemoryError) {
        throw JsonParseException("Failed parsing JSON source: $reader to Json", e)
      } finally {
        reader.strictness = strictness
      }
    }

    @JvmStatic
    fun parseJsonString(json: String): JsonElement {
      val reader = StringReader(json)
      try {
        val jsonReader = JsonReader(reader)
        val element = parseJsonElement(jsonReader)
        if (element !is JsonNull && jsonReader.peek() != JsonToken.END_DOCUMENT) {
          throw JsonSyntaxException("Did not consume the entire document.")
        }
        return element
      } catch (e: MalformedJsonException) {
        throw JsonSyntaxException(e)
      } catch (e: NumberFormatException) {
        throw JsonSyntaxException(e)
      } catch (e: IOException) {
        throw JsonIOException(e)
      }
    }

    @JvmStatic
    fun readBytes(stream: InputStream): ByteArray {
      // available() only sizes the initial buffer, with a floor of 8192 bytes. All bytes up to the
      // end of the stream are read, and the stream is not closed.
      val output = ByteArrayOutputStream(Math.max(8192, stream.available()))
      copyStream(stream, output)
      return output.toByteArray()
    }

    @JvmStatic
    fun readInstrumentFile(name: String): JSONObject? {
      val directory = instrumentDirectory()
      if (directory != null) {
        val file = File(directory, name)
        try {
          val content = t0_2.O(FileInputStream(file))
          return JSONObject(content)
        } catch (e: Exception) {
          deleteInstrumentFile(name)
          return null
        }
      }
      return null
    }

    @JvmStatic
    fun mergeByKeys(base: g9.g_2?, keys: Array<String>?, entries: Map<String, g9.g_2>): g9.g_2? {
      if (base == null) {
        if (keys == null) {
          return null
        }
        if (keys.size == 1) {
          return entries[keys[0]]
        }
        if (keys.size > 1) {
          val merged = g9.g_2()
          for (key in keys) {
            merged.a(entries[key])
          }
          return merged
        }
      } else {
        if (keys != null && keys.size == 1) {
          base.a(entries[keys[0]])
          return base
        }
        if (keys != null && keys.size > 1) {
          for (key in keys) {
            base.a(entries[key])
          }
        }
      }
      return base
    }

    @JvmStatic
    fun sendInstrumentReports(key: String, reports: JSONArray, callback: com.facebook.a0_2?) {
      if (reports.length() != 0) {
        val params = JSONObject()
        try {
          params.put(key, reports.toString())
          val extraParams = t0_2.n()
          if (extraParams != null) {
            val iterator = extraParams.keys()
            while (iterator.hasNext()) {
              val name = iterator.next()
              params.put(name, extraParams.get(name))
            }
          }
        } catch (e: JSONException) {
          return
        }
        RequestHelpers.createPostRequest(
          null,
          String.format("%s/instruments", com.facebook.w_2.b()),
          params,
          callback,
        ).d()
      }
    }

    @JvmStatic
    fun scaleSize(size: Long, scaleFactor: Long): Long {
      val width = x0.f_2.d(size)
      val unspecified = y_2.a
      if (scaleFactor == unspecified) {
        throw IllegalStateException("ScaleFactor is unspecified")
      }
      val scaledWidth = Float.fromBits((scaleFactor shr 32).toInt()) * width
      val height = x0.f_2.b(size)
      if (scaleFactor == unspecified) {
        throw IllegalStateException("ScaleFactor is unspecified")
      }
      return hk.m_2.c(scaledWidth, Float.fromBits((scaleFactor and 0xffffffffL).toInt()) * height)
    }

    @JvmStatic
    fun throwUnsupportedType(typeName: String) {
      val hint = TextJoiner.join("If you wish to display this ", typeName, ", use androidx.compose.foundation.Image.")
      throw IllegalArgumentException(MessageJoiner.join("Unsupported type: ", typeName, ". ", hint))
    }

    @JvmStatic
    fun fileWriteChannel(file: File): p0_2 {
      val dispatcher = wn.d_2.b
      val context = pn.b0_2("file-writer").plus(dispatcher)
      val writer = em.b_2(file, null)
      val channel = io.ktor.utils.io.m_2()
      val job: b2_2 = e0_2.C(b1_2.a, context, null, io.ktor.utils.io.e0_2(writer, channel, null), 2)
      job.x(k0_2(channel, 1))
      return p0_2(channel, d0_2(job, null))
    }

    @JvmStatic
    fun writeInstrumentFile(name: String?, content: String?) {
      val directory = instrumentDirectory()
      if (directory != null && name != null && content != null) {
        val file = File(directory, name)
        try {
          FileOutputStream(file).use { stream ->
            stream.write(content.toByteArray(Charsets.UTF_8))
          }
        } catch (e: Exception) {
          // Failing to cache the file is ignored.
        }
      }
    }
  }
}
