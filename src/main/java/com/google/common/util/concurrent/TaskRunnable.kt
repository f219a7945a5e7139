/*
 * Runs one deferred action, chosen by the integer kind, on a single stored target, so it can be
 * handed to any executor or handler as a plain Runnable. Each branch casts target to the type that
 * branch expects, so a caller must pair each kind with a matching target or the cast fails before
 * any work is done. Most kinds pass the target to one static helper. A few do the work inline:
 * closing a Closeable, saving a queue to SharedPreferences, finishing a slow messaging request,
 * attaching a blurred live video layer, and turning an app event request into Conversions API
 * events that are queued in the shared CapiState and posted in batches of up to ten. Any kind not
 * handled by a numbered branch treats the target as an Action and invokes it.
 */
package com.google.common.util.concurrent

import action.Action
import android.content.SharedPreferences
import android.graphics.RenderEffect
import android.graphics.Shader
import android.os.Build
import android.util.Log
import android.view.TextureView
import android.widget.FrameLayout
import androidx.appcompat.widget.k2_2
import androidx.recyclerview.widget.RecyclerView
import capi.CapiState
import capi.EventField
import capi.EventFieldKey
import capi.EventMappings
import capi.EventType
import capi.ParamCategory
import capi.UserDataKey
import com.facebook.e0_2
import com.facebook.j0_2
import com.facebook.internal.t0_2
import com.google.firebase.messaging.d0_2
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.ironsource.Fe
import com.ironsource.Ge
import com.ironsource.Ue
import com.ironsource.V9
import com.ironsource.W8
import com.ironsource.adapters.facebook.nativead.FacebookNativeAdAdapter
import com.ironsource.cg_2
import com.ironsource.jc_2
import com.ironsource.mediationsdk.adquality.AdQualityBridge
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.sdk.controller.v_2
import com.ironsource.wb_2
import com.ironsource.xe_2
import com.moloco.sdk.acm.eventprocessing.i_2
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.a0_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.videoplayer.o_2
import com.unity3d.ads.InitializationListener
import com.unity3d.ads.core.domain.InternalLoadListener
import com.unity3d.ironsourceads.InitListener
import com.unity3d.services.ads.UnityAdsImplementation
import com.unity3d.services.core.properties.SdkProperties
import com.usercentrics.sdk.ui.banner.UCBannerTransitionImpl
import com.usercentrics.sdk.ui.components.UCControllerId
import com.usercentrics.sdk.ui.components.UCToggle
import com.usercentrics.sdk.ui.firstLayer.component.a
import com.usercentrics.sdk.ui.secondLayer.component.adapters.UCSecondLayerTabsPagerAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import logging.FacebookLogger
import app.notification.SupportNotifier
import app.push.CoroutineHolder
import java.io.BufferedOutputStream
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.Closeable
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.ArrayDeque
import java.util.logging.Level
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Runs one of several deferred actions on [target], selected by [kind].
 */
class TaskRunnable(val target: Any?, val kind: Int) : Runnable {
    /**
     * The instance holds nothing besides target and kind, so each call takes the same branch on
     * the same target.
     */
    override fun run() {
        when (this.kind) {
            0 -> {
                // Kind 0: the cast to the non-null Closeable type throws for a null target as well
                // as for a target of another type.
                val closeable = this.target as Closeable
                try {
                    closeable.close()
                } catch (e: IOException) {
                    // IOException and RuntimeException from close() are both logged at WARNING
                    // through ClosingFuture.a and swallowed, so a failing close never escapes
                    // run(); Errors are not caught and still propagate.
                    ClosingFuture.a.log(Level.WARNING, "thrown by close()", e)
                } catch (e2: RuntimeException) {
                    ClosingFuture.a.log(Level.WARNING, "thrown by close()", e2)
                }
            }
            1 -> {
                // Kind 1 turns the notifier's deque into one delimited string stored under the key
                // in notifier.secondary, with notifier.tertiary as the separator.
                val notifier: SupportNotifier = this.target as SupportNotifier
                // The deque itself is the lock, so code that also synchronizes on it cannot change
                // it while it is being iterated and saved.
                synchronized(notifier.quaternary as ArrayDeque<*>) {
                    val editor = (notifier.primary as SharedPreferences).edit()
                    val key = notifier.secondary as String?
                    // Every entry is followed by the separator, the last one included.
                    val builder = StringBuilder()
                    // Worked example: with entries "a" and "b" and separator ",", the stored value
                    // is "a,b," with a trailing separator.
                    for (item in notifier.quaternary as ArrayDeque<*>) {
                        builder.append(item as String?)
                        builder.append(notifier.tertiary as String?)
                    }
                    // commit() writes synchronously while the deque lock is still held, and its
                    // boolean result is ignored.
                    editor.putString(key, builder.toString()).commit()
                }
            }
            2 -> {
                // Kind 2 logs a warning naming the action of request.a, then completes request.b
                // with a null result through trySetResult.
                val request: d0_2 = this.target as d0_2
                Log.w(
                    "FirebaseMessaging",
                    "Service took too long to process intent: " + request.a
                        .action + " finishing."
                )
                request.b.trySetResult(null)
            }
            // Kinds 3 to 15 each cast the target to the listed type and pass it to one static
            // helper. If the pair does not match, the cast throws before the helper runs.
            3 -> {
                Fe.d(this.target as Fe)
            }
            4 -> {
                Ge.h(this.target as xe_2)
            }
            5 -> {
                Ge.g(this.target as IronSourceError)
            }
            6 -> {
                Ge.i(this.target as Ue)
            }
            7 -> {
                V9.b(this.target as InitListener)
            }
            8 -> {
                FacebookNativeAdAdapter.b(this.target as FacebookNativeAdAdapter)
            }
            9 -> {
                cg_2.f(this.target as cg_2)
            }
            10 -> {
                cg_2.g(this.target as W8)
            }
            11 -> {
                cg_2.b.b(this.target as cg_2.b)
            }
            12 -> {
                jc_2.Q(this.target as jc_2)
            }
            13 -> {
                AdQualityBridge.a(this.target as AdQualityBridge)
            }
            14 -> {
                v_2.b(this.target as v_2)
            }
            15 -> {
                // For kind 15 the target must be a Class object, not an instance.
                wb_2.e(this.target as Class<*>)
            }
            16 -> {
                // Kind 16: launch returns at once, so run() ends before the coroutine body built
                // by i_2 finishes. The returned Job is not kept.
                val holder: CoroutineHolder = this.target as CoroutineHolder
                (holder.scope as CoroutineScope).launch(
                    block = i_2(holder, null) as suspend CoroutineScope.() -> Unit
                )
            }
            // Kind 17 calls destroy() on the target directly.
            17 -> {
                (this.target as a0_2).destroy()
            }
            // Casting to a nullable type turns a null target into a no-op through the safe call,
            // but a non-null target of another type still throws.
            18 -> {
                (this.target as com.moloco.sdk.internal.b_2?)?.invoke()
            }
            19 -> {
                // Kind 19 attaches a live, optionally blurred TextureView from a player that a
                // factory creates.
                val blurView =
                    this.target as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.blur.b_2
                // n is cleared on every run, even when the attach step below is skipped.
                blurView.n = null
                // The view must be attached and l must still be null. After a player has been
                // stored in l, later runs do nothing beyond clearing n.
                if (blurView.isAttachedToWindow && blurView.l == null) {
                    val playerFactory = blurView.e
                    // A missing factory and a factory that returns null are handled the same way:
                    // no player.
                    val player: o_2? = if (playerFactory != null) playerFactory.invoke() as o_2? else null
                    // When no player exists, only a log line is written and l stays null, so a
                    // later run that passes the check can try again.
                    if (player == null) {
                        MolocoLogger.info(
                            "BlurredVideoBg",
                            "[blur] no live factory \u2014 gap stays black (API < 31?)"
                        )
                    } else {
                        // l is set before the TextureView check, so a player whose view is not a
                        // TextureView still blocks later attach attempts.
                        blurView.l = player
                        // A safe cast is used, so any view that is not a TextureView becomes null
                        // rather than throwing.
                        val textureView = player.a() as? TextureView
                        if (textureView == null) {
                            MolocoLogger.info(
                                "BlurredVideoBg",
                                "[blur] live player has no TextureView \u2014 gap stays black"
                            )
                        } else {
                            val sdkInt = Build.VERSION.SDK_INT
                            MolocoLogger.info("BlurredVideoBg", "[blur] bringing up live layer (api=$sdkInt)")
                            // RenderEffect and setRenderEffect exist only from API 31. On older
                            // versions the TextureView is still added, but unblurred.
                            if (sdkInt >= 31) {
                                // The radius is h divided by i and is used for both axes. For
                                // example, h = 24 and i = 4 give a blur radius of 6 in x and y.
                                // CLAMP repeats the edge pixels beyond the bounds.
                                val radius = blurView.h / blurView.i
                                textureView.setRenderEffect(
                                    RenderEffect.createBlurEffect(radius, radius, Shader.TileMode.CLAMP)
                                )
                            }
                            textureView.alpha = 1.0f
                            // A value of -1 in both FrameLayout.LayoutParams arguments is
                            // MATCH_PARENT, so the texture fills the view.
                            blurView.addView(textureView, FrameLayout.LayoutParams(-1, -1))
                            blurView.c(textureView)

                            // The texture is stored in k only after it has been added to the view.
                            // The calls on the player and on blurView.a() follow that.
                            blurView.k = textureView
                            player.a(blurView.a)
                            player.b(blurView.p)
                            blurView.a()
                            val scope = blurView.m
                            // With no scope in m, the follow-up coroutine built from a_2 is
                            // skipped without a log.
                            if (scope != null) {
                                scope.launch(
                                    block = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.blur.a_2(
                                        player,
                                        blurView,
                                        null
                                    ) as suspend CoroutineScope.() -> Unit
                                )
                            }
                        }
                    }
                }
            }
            // Kinds 20 to 27 again cast and forward to one static helper each, with the same rule
            // that kind and target type must match.
            20 -> {
                UnityAdsImplementation.a(this.target as InternalLoadListener)
            }
            21 -> {
                SdkProperties.e(this.target as InitializationListener)
            }
            22 -> {
                UCBannerTransitionImpl.a(this.target as UCBannerTransitionImpl)
            }
            23 -> {
                UCControllerId.j(this.target as UCControllerId)
            }
            24 -> {
                UCToggle.d(this.target as UCToggle)
            }
            25 -> {
                a(this.target as k2_2)
            }
            26 -> {
                UCSecondLayerTabsPagerAdapter.a(this.target as RecyclerView)
            }
            27 -> {
                LevelPlayNativeAd.c(this.target as LevelPlayNativeAd)
            }
            28 -> {
                // Kind 28 turns an app event request into Conversions API events, queues them, and
                // posts one batch of at most ten.
                val request: e0_2 = this.target as e0_2
                // The path must split into exactly two segments. For example, "123/activities"
                // goes on, while "activities" or a null path falls through to the error log at the
                // end.
                val splitPaths: List<String>? = request.b_4?.split("/")
                val developerErrors: j0_2 = j0_2.DEVELOPER_ERRORS
                if (splitPaths != null && splitPaths.size == 2) {
                    // The endpoint is baseUrl + "/capi/" + datasetId + "/events". If the
                    // credentials were never set, reading them throws
                    // UninitializedPropertyAccessException, which is logged, and run() returns
                    // without touching the queue.
                    val servicesUrl: String = try {
                        val credentials = CapiState.credentials
                        credentials.baseUrl + "/capi/" + credentials.datasetId + "/events"
                    } catch (e: UninitializedPropertyAccessException) {
                        FacebookLogger.log(
                            developerErrors,
                            "CAPITransformerWebRequests",
                            "\n Credentials not initialized Error when logging: \n%s",
                            e
                        )
                        return
                    }

                    // A request without parameters produces no events, and the method returns at
                    // the null check below.
                    val parameters = request.c
                    val appEvents: j0_2 = j0_2.APP_EVENTS
                    val transformedEvents: List<Map<String, Any>>? = if (parameters != null) {
                        // toMutableMap makes a new map, so overwriting custom_events with
                        // request.e does not change request.c.
                        val params = t0_2.g(parameters).toMutableMap()
                        params["custom_events"] = request.e as Any

                        // One "key : value" line is logged per parameter, using the platform line
                        // separator.
                        val requestData = StringBuilder()
                        for (key in params.keys) {
                            requestData.append(key)
                            requestData.append(" : ")
                            requestData.append(params[key])
                            requestData.append(System.getProperty("line.separator"))
                        }
                        FacebookLogger.log(
                            appEvents,
                            "CAPITransformerWebRequests",
                            "\nGraph Request data: \n\n%s \n\n",
                            requestData
                        )

                        val userData = LinkedHashMap<String, Any>()
                        val appData = LinkedHashMap<String, Any>()
                        val customEvents = ArrayList<Map<String, Any>>()
                        val originalCustomData = LinkedHashMap<String, Any>()
                        // The event name picks the event type: "MOBILE_APP_INSTALL" gives install,
                        // "CUSTOM_APP_EVENTS" gives custom, and any other name gives OTHER, which
                        // yields no events.
                        val eventName = params["event"] as String
                        val eventType: EventType = when (eventName) {
                            "MOBILE_APP_INSTALL" -> EventType.MOBILE_APP_INSTALL
                            "CUSTOM_APP_EVENTS" -> EventType.CUSTOM
                            else -> EventType.OTHER
                        }

                        // Each parameter takes exactly one of three routes. A known UserDataKey
                        // goes into user or app data, the custom_events string of a custom event
                        // is parsed into events, and any other key that matches an EventFieldKey
                        // is copied as it is.
                        if (eventType != EventType.OTHER) {
                            for ((key, value) in params) {
                                // The lookup scans every UserDataKey by rawValue, and the first
                                // match wins.
                                val userDataKey = UserDataKey.values().firstOrNull { it.rawValue == key }
                                if (userDataKey != null) {
                                    val mapping = EventMappings.topLevelMappings[userDataKey]
                                    if (mapping != null) {
                                        // Section 0 holds user data, section 1 app data.
                                        when (mapping.category.ordinal) {
                                            // The USER_DATA value is parsed as a JSON object, and
                                            // its fields are merged flat into userData. Invalid
                                            // JSON is logged and skipped while the other
                                            // parameters are still processed. Other keys in this
                                            // category are stored under the field name of their
                                            // descriptor.
                                            0 -> if (userDataKey == UserDataKey.USER_DATA) {
                                                try {
                                                    userData.putAll(t0_2.g(JSONObject(value as String)))
                                                } catch (e: JSONException) {
                                                    FacebookLogger.log(
                                                        appEvents,
                                                        "AppEventsConversionsAPITransformer",
                                                        "\n transformEvents JSONException: \n%s\n%s",
                                                        value,
                                                        e
                                                    )
                                                }
                                            } else {
                                                val descriptor = EventMappings.topLevelMappings[userDataKey]?.descriptor
                                                if (descriptor != null) {
                                                    userData[descriptor.fieldName] = value
                                                }
                                            }
                                            // App data keys are likewise renamed to the
                                            // descriptor's field name. Categories whose ordinal is
                                            // neither 0 nor 1 drop the value.
                                            1 -> {
                                                val descriptor = EventMappings.topLevelMappings[userDataKey]?.descriptor
                                                if (descriptor != null) {
                                                    appData[descriptor.fieldName] = value
                                                }
                                            }
                                        }
                                    }
                                } else if (eventType == EventType.CUSTOM && key == "custom_events" && value is String) {
                                    val appEventsJson = value as String
                                    val rawEvents = ArrayList<Map<String, Any>>()
                                    var parsed = true
                                    try {
                                        // Each element of the JSON array is read into a map. If
                                        // any element fails to parse, parsed becomes false and the
                                        // whole batch is discarded, including elements already
                                        // read.
                                        for (item in t0_2.f(JSONArray(appEventsJson))) {
                                            rawEvents.add(t0_2.g(JSONObject(item)))
                                        }
                                    } catch (e: JSONException) {
                                        FacebookLogger.log(
                                            appEvents,
                                            "AppEventsConversionsAPITransformer",
                                            "\n transformEvents JSONException: \n%s\n%s",
                                            appEventsJson,
                                            e
                                        )
                                        parsed = false
                                    }
                                    if (parsed && rawEvents.isNotEmpty()) {
                                        val convertedEvents = ArrayList<Map<String, Any>>()
                                        for (rawEvent in rawEvents) {
                                            val customData = LinkedHashMap<String, Any>()
                                            val eventData = LinkedHashMap<String, Any>()
                                            // For each field, a spec whose section is CUSTOM_DATA
                                            // sends the normalized value into customData. Other
                                            // named sections are ignored. A spec with no section
                                            // puts the value at the top level, but only for
                                            // EVENT_NAME and EVENT_TIME.
                                            for (field in rawEvent.keys) {
                                                val eventField = EventField.values().firstOrNull { it.rawValue == field }
                                                val spec = eventField?.let { EventMappings.customEventMappings[it] }
                                                if (eventField != null && spec != null) {
                                                    val descriptor = spec.descriptor
                                                    val section = spec.section
                                                    if (section != null) {
                                                        if (section == ParamCategory.CUSTOM_DATA) {
                                                            val name = descriptor.fieldName
                                                            val normalized =
                                                                EventMappings.normalizeValue(rawEvent[field] as Any, field) as Any
                                                            customData[name] = normalized
                                                        }
                                                    } else {
                                                        try {
                                                            val name = descriptor.fieldName
                                                            // A name found in standardEventNames is replaced by
                                                            // the rawValue of its mapping, and any other name is
                                                            // kept unchanged. The continue skips the EVENT_TIME
                                                            // check for this field.
                                                            if (eventField == EventField.EVENT_NAME && rawEvent[field] as String? != null) {
                                                                var eventNameValue = rawEvent[field] as String
                                                                if (EventMappings.standardEventNames.containsKey(eventNameValue)) {
                                                                    eventNameValue =
                                                                        EventMappings.standardEventNames[eventNameValue]?.rawValue ?: ""
                                                                }
                                                                eventData[name] = eventNameValue
                                                                continue
                                                            }
                                                            // The Int cast throws ClassCastException for a time
                                                            // stored as another type. It is caught below and
                                                            // logged, that field is skipped, and the remaining
                                                            // fields still run.
                                                            if (eventField == EventField.EVENT_TIME && rawEvent[field] as Int? != null) {
                                                                val normalized =
                                                                    EventMappings.normalizeValue(rawEvent[field] as Any, field) as Any
                                                                eventData[name] = normalized
                                                            }
                                                        } catch (e: ClassCastException) {
                                                            FacebookLogger.log(
                                                                appEvents,
                                                                "AppEventsConversionsAPITransformer",
                                                                "\n transformEvents ClassCastException: \n %s ",
                                                                com.facebook.appevents.l_2.x(e)
                                                            )
                                                        }
                                                    }
                                                }
                                            }
                                            // custom_data is attached only when it is non-empty.
                                            // An event is still added even if none of its fields
                                            // were mapped.
                                            if (customData.isNotEmpty()) {
                                                eventData["custom_data"] = customData
                                            }
                                            convertedEvents.add(eventData)
                                        }
                                        customEvents.addAll(convertedEvents)
                                    }
                                } else {
                                    val fieldKey = EventFieldKey.values().firstOrNull { it.rawValue == key }
                                    if (fieldKey != null) {
                                        originalCustomData[key] = value
                                    }
                                }
                            }
                        }

                        // The shared part of every event carries action_source "app", the
                        // user_data and app_data maps, and the copied custom fields at the top
                        // level.
                        if (eventType != EventType.OTHER) {
                            val installTimestamp = params["install_timestamp"]
                            val commonData = LinkedHashMap<String, Any>()
                            commonData["action_source"] = "app"
                            commonData["user_data"] = userData
                            commonData["app_data"] = appData
                            commonData.putAll(originalCustomData)
                            when (eventType) {
                                // An install event needs install_timestamp. Without it, no event
                                // is produced and the method returns before anything is queued.
                                EventType.MOBILE_APP_INSTALL -> if (installTimestamp != null) {
                                    val installEvent = LinkedHashMap<String, Any>()
                                    installEvent.putAll(commonData)
                                    installEvent["event_name"] = "MobileAppInstall"
                                    installEvent["event_time"] = installTimestamp
                                    listOf(installEvent)
                                } else {
                                    null
                                }
                                // Each custom event is laid over the common fields, so its keys
                                // win on conflict. Three parsed events give three maps that share
                                // the same user_data and app_data map instances.
                                EventType.CUSTOM -> if (customEvents.isNotEmpty()) {
                                    val mergedEvents = ArrayList<Map<String, Any>>()
                                    for (customEvent in customEvents) {
                                        val mergedEvent = LinkedHashMap<String, Any>()
                                        mergedEvent.putAll(commonData)
                                        mergedEvent.putAll(customEvent)
                                        mergedEvents.add(mergedEvent)
                                    }
                                    mergedEvents
                                } else {
                                    null
                                }
                                else -> null
                            }
                        } else {
                            null
                        }
                    } else {
                        null
                    }

                    if (transformedEvents == null) {
                        return
                    }

                    // The queue holds at most 1000 events and keeps the newest. For example, 998
                    // queued plus 5 new makes 1003, so the 3 oldest are dropped.
                    CapiState.events.addAll(transformedEvents)
                    val remainingLimit: Int = Math.max(0, CapiState.events.size - 1000)
                    if (remainingLimit > 0) {
                        CapiState.events = CapiState.events.drop(remainingLimit) as MutableList<Map<String, Any>>
                    }

                    // The batch is the oldest min(size, 10) events. slice copies them, then
                    // subList().clear() removes them from the queue. For example, 23 queued means
                    // 10 are sent and 13 remain.
                    val postCount: Int = Math.min(CapiState.events.size, 10)
                    val postEvents = CapiState.events.slice(0..postCount - 1)
                    CapiState.events.subList(0, postCount).clear()
                    // The body has the form {"data": [events], "accessKey": key}, and JSONArray
                    // turns each event map into a JSON object.
                    val data = JSONArray(postEvents)
                    val requestBody = LinkedHashMap<String, Any>()
                    requestBody["data"] = data
                    requestBody["accessKey"] = CapiState.credentials.accessKey
                    val transformedGraphRequestJSON = JSONObject(requestBody)
                    // The access key is left out of the logged copy of the request.
                    val loggedJson = JSONObject(requestBody.filterKeys { it != "accessKey" }).toString(2)
                    FacebookLogger.log(
                        appEvents,
                        "CAPITransformerWebRequests",
                        "\nTransformed_CAPI_JSON:\nURL: %s\nFROM=========\n%s\n>>>>>>TO>>>>>>\n%s\n=============\n",
                        servicesUrl,
                        request,
                        loggedJson
                    )
                    // The body sent is compact JSON, while the logged copy above is indented by
                    // two spaces.
                    val jsonBody = transformedGraphRequestJSON.toString()
                    val headers = mapOf("Content-Type" to "application/json")
                    // The callback receives the batch that is being sent. It is invoked with the
                    // response text and status on a response, and with null and 503 on an unknown
                    // host.
                    val callback = androidx.compose.ui.platform.a_2(postEvents, 2)

                    try {
                        // FirebasePerfUrlConnection.instrument wraps the connection so Firebase
                        // Performance Monitoring can record the request.
                        val connection =
                            FirebasePerfUrlConnection.instrument(URL(servicesUrl).openConnection()) as HttpURLConnection
                        connection.requestMethod = "POST"
                        for (headerName in headers.keys) {
                            connection.setRequestProperty(headerName, headers[headerName])
                        }
                        // doOutput is true because the method is POST, and that is required before
                        // the output stream can be written.
                        connection.doOutput =
                            connection.requestMethod == "POST" || connection.requestMethod == "PUT"
                        // Only the connect timeout of 60000 ms is set, so reads keep the platform
                        // default timeout.
                        connection.connectTimeout = 60000

                        val outputStream = BufferedOutputStream(connection.outputStream)
                        val writer = BufferedWriter(OutputStreamWriter(outputStream, "UTF-8"))
                        // The JSON body is written as UTF-8, and closing the writer closes the
                        // wrapped streams.
                        writer.write(jsonBody)
                        writer.flush()
                        writer.close()
                        outputStream.close()

                        val responseBuilder = StringBuilder()
                        // The response body is read only for status codes in successCodes. For any
                        // other status the text stays empty, but the status is still logged and
                        // passed on.
                        if (CapiState.successCodes.contains(connection.responseCode)) {
                            BufferedReader(InputStreamReader(connection.inputStream, "UTF-8")).use { reader ->
                                while (true) {
                                    // readLine drops line breaks, so a multi-line response is
                                    // joined into one string.
                                    val line = reader.readLine() ?: break
                                    responseBuilder.append(line)
                                }
                            }
                        }

                        val apiResponse: String = responseBuilder.toString()
                        FacebookLogger.log(
                            appEvents,
                            "CAPITransformerWebRequests",
                            "\nResponse Received: \n%s\n%s",
                            apiResponse,
                            connection.responseCode
                        )
                        // The status is read again here, and HttpURLConnection returns the value
                        // it already fetched.
                        callback.invoke(apiResponse, connection.responseCode)
                        return
                    } catch (e: UnknownHostException) {
                        // UnknownHostException is a subclass of IOException, so its catch has to
                        // come before the general one to be reached. The log text calls this a
                        // retry case.
                        FacebookLogger.log(
                            appEvents,
                            "CAPITransformerWebRequests",
                            "Connection failed, retrying: \n%s",
                            e.toString()
                        )
                        // The batch has already been taken off the queue, so the callback is the
                        // only place these events reach after a DNS failure.
                        callback.invoke(null, 503)
                        return
                    } catch (e: IOException) {
                        // Other I/O failures are logged as developer errors, and the callback is
                        // not invoked.
                        FacebookLogger.log(
                            developerErrors,
                            "CAPITransformerWebRequests",
                            "Send to server failed: \n%s",
                            e.toString()
                        )
                        return
                    }
                } else {
                    // Reached when the path is null or does not split into exactly two segments.
                    // The whole request is logged and nothing is queued or sent.
                    FacebookLogger.log(
                        developerErrors,
                        "CAPITransformerWebRequests",
                        "\n GraphPathComponents Error when logging: \n%s",
                        request
                    )
                }
            }
            else -> {
                (this.target as Action).invoke()
            }
        }
    }
}
