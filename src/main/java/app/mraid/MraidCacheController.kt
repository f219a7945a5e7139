/*
 * Keeps its collaborators in untyped fields and casts each one to the type a method needs at the
 * point of use, so every field must hold an object of that type before the method that reads it
 * runs. initMraid sends the opening view state, placement and viewport to the bridge, then starts
 * collectors on the creative's state and viewport flows. loadCachedSettings reads stored settings
 * from cacheStore, parses them through settingsParser, and rejects expired entries unless a
 * behavior flag allows them. The settings property exposes whatever settingsRef currently holds.
 */
package app.mraid

import ads_mobile_sdk.InstanceFactory
import android.content.Context
import android.graphics.Rect
import android.util.Log
import app.support.InstanceSource
import app.support.LogMessages
import app.support.MethodKind
import com.moloco.sdk.internal.services.bidtoken.BidTokenBridge
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.MraidCreative
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.MraidValue
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.PlacementType
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.ViewState
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.creative.mraid.CreativeSizeCollector
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.creative.mraid.ViewStateCollector
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.CollectingFlow
import display.DisplayUnits
import flows.Flows
import org.json.JSONObject
import scope.CoroutineScopeRef
import java.util.concurrent.atomic.AtomicReference
import wrap.ObjectWrapper

class MraidCacheController() {

    @JvmField
    var context: Any? = null

    @JvmField
    var dataStore: Any? = null

    @JvmField
    var settingsParser: Any? = null

    @JvmField
    var bridge: Any? = null

    @JvmField
    var cacheStore: Any? = null

    @JvmField
    var state: Any? = null

    @JvmField
    var creative: Any? = null

    @JvmField
    var settingsRef: Any? = null

    @JvmField
    var scheduler: Any? = null

    /**
     * Stores the sources unchanged; nothing is resolved or checked here, so a wrong type only
     * fails later at the cast in the method that uses it.
     */
    constructor(
        context: InstanceSource,
        dataStore: InstanceSource,
        settingsParser: InstanceSource,
        bridge: InstanceSource,
        cacheStore: InstanceFactory,
        state: InstanceSource,
        creative: InstanceSource,
        settingsRef: InstanceSource,
        scheduler: InstanceSource
    ) : this() {
        this.context = context
        this.dataStore = dataStore
        this.settingsParser = settingsParser
        this.bridge = bridge
        this.cacheStore = cacheStore
        this.state = state
        this.creative = creative
        this.settingsRef = settingsRef
        this.scheduler = scheduler
    }

    /**
     * All four edges are converted before target.set runs, so passing the same Rect as source and
     * target still works.
     */
    fun convertRect(source: Rect, target: Rect) {
        val ctx = context as Context
        target.set(
            DisplayUnits.dpToPx(source.left.toFloat(), ctx),
            DisplayUnits.dpToPx(source.top.toFloat(), ctx),
            DisplayUnits.dpToPx(source.right.toFloat(), ctx),
            DisplayUnits.dpToPx(source.bottom.toFloat(), ctx),
        )
    }

    fun initMraid() {
        // The state is set before the call that reports it, so the script gets ViewState.Default's
        // value.
        state = ViewState.Default
        val tokenBridge = bridge as BidTokenBridge
        tokenBridge.evaluate("mraidbridge.setSupports(false,false,false,false,true)")
        // JSONObject.quote escapes the value and wraps it in double quotes, making it a valid
        // string literal inside the evaluated script.
        tokenBridge.evaluate("mraidbridge.setState(${JSONObject.quote((state as ViewState).value)})")
        val placementType = PlacementType.Inline
        tokenBridge.evaluate("mraidbridge.setPlacementType(${JSONObject.quote(placementType.value)})")
        val mraid = creative as MraidCreative
        // The viewport is pushed once from the flow's current value before collection starts.
        tokenBridge.setViewport((mraid.viewportFlow.value as MraidValue).value)
        val scope = settingsParser as CoroutineScopeRef
        // settingsParser is used as the coroutine scope here, while loadCachedSettings casts the
        // same field to ObjectWrapper.
        Flows.collectIn(CollectingFlow(mraid.stateFlow, ViewStateCollector(this, null), 6), scope)
        Flows.collectIn(CollectingFlow(mraid.viewportFlow, CreativeSizeCollector(this, null), 6), scope)
    }

    // Behavior 2 skips the cache lookup; behavior 3 returns the cached settings even when expired.
    fun loadCachedSettings(cacheBehavior: Int): ParsedEntry? {
        var loaded: ParsedEntry? = null
        try {
            if (MethodKind.isFlagSet(2, cacheBehavior)) {
                return null
            }
            val settings = (cacheStore as SettingsCache).readCachedSettings()
            if (settings == null) {
                if (Log.isLoggable(TAG, Log.DEBUG)) {
                    Log.d(TAG, "No cached settings data found.", null)
                }
                return null
            }
            val parsed = (settingsParser as ObjectWrapper).parseSettings(settings)
            logDebug("Loaded cached settings: ", settings)
            val currentTimeMillis = System.currentTimeMillis()
            // Example: expiresAtMillis 1000 and a current time of 1500 give null when flag 3 is
            // not set, and return the parsed entry when it is set.
            if (!MethodKind.isFlagSet(3, cacheBehavior) && parsed.expiresAtMillis < currentTimeMillis) {
                if (Log.isLoggable(TAG, Log.VERBOSE)) {
                    Log.v(TAG, "Cached settings have expired.", null)
                }
                return null
            } else {
                loaded = parsed
                if (Log.isLoggable(TAG, Log.VERBOSE)) {
                    Log.v(TAG, "Returning cached settings.", null)
                }
                return parsed
            }
        } catch (e: Exception) {
            Log.e(TAG, "Failed to get cached settings", e)
            return loaded
        }
    }

    val settings: ParsedEntry?
        get() = (settingsRef as AtomicReference<*>).get() as ParsedEntry?

    companion object {
        private const val TAG = "FirebaseCrashlytics"

        @JvmStatic
        fun logDebug(msg: String, data: JSONObject) {
            // The message is built even when debug logging is off; only the Log.d call depends on
            // the check below.
            val message = LogMessages.create(msg).append(data.toString()).toString()
            if (Log.isLoggable(TAG, Log.DEBUG)) {
                Log.d(TAG, message, null)
            }
        }
    }
}
