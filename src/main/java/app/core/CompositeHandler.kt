/*
 * A multi-role class: each constructor stores a role tag in kind and up to three untyped values in
 * primary, secondary and tertiary, and each method casts those slots to the types its role needs,
 * so a method only works on an instance built with the matching layout. The roles include a Ktor
 * client-plugin factory, native-ad mediation callbacks that complete a suspended load at most
 * once, Facebook token-login callbacks, a bid-token cache with expiry checks, metrics upload,
 * crash triage, Tink public-key builders, a one-shot result latch, ViewModel lookup,
 * styled-attribute reading, Firebase notification display and emoji sequence matching. Some roles
 * chain instances: a kind 6 listener forwards load outcomes to the kind 7 instance in its
 * secondary, and handleCrash reaches a crash-reporting provider through the instance in its
 * secondary. Only a() and processEvents branch on kind; the other methods assume their slot layout
 * without checking it.
 */
package app.core

import ads_mobile_sdk.cd3
import ads_mobile_sdk.dv0
import ads_mobile_sdk.hv0
import ads_mobile_sdk.i72
import ads_mobile_sdk.m6_2
import ads_mobile_sdk.rh0
import ads_mobile_sdk.v52
import android.app.ActivityManager
import android.app.Application
import android.app.KeyguardManager
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.content.res.Resources
import android.content.res.TypedArray
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.text.Editable
import android.text.Selection
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatDrawableManager
import androidx.compose.ui.platform.y_2
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.PaintCompat
import androidx.emoji2.text.EmojiSpan
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.MutableCreationExtras
import androidx.room.withTransaction
import androidx.work.ExistingWorkPolicy
import com.facebook.FacebookException
import com.facebook.internal.Utility
import com.facebook.login.GetTokenLoginMethodHandler
import com.facebook.login.LoginClient
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.mediation.MediationNativeAdapter
import com.google.android.gms.ads.mediation.MediationNativeListener
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.crypto.tink.internal.EllipticCurvesUtil
import com.google.crypto.tink.internal.OutputPrefixUtil
import com.google.crypto.tink.signature.EcdsaParameters
import com.google.crypto.tink.signature.EcdsaPublicKey
import com.google.crypto.tink.signature.RsaSsaPkcs1Parameters
import com.google.crypto.tink.signature.RsaSsaPkcs1PublicKey
import com.google.crypto.tink.signature.RsaSsaPssParameters
import com.google.crypto.tink.signature.RsaSsaPssPublicKey
import com.google.crypto.tink.util.Bytes
import com.google.firebase.messaging.FirebaseMessagingService
import com.moloco.sdk.acm.services.ApplicationLifecycleObserver
import com.moloco.sdk.internal.MolocoLogger
import com.urbanairship.AirshipConfigOptions
import com.urbanairship.a0_2
import common.EmojiSpanCreator
import common.MetricsSettings
import common.SyncLock
import common.WindowFocusListener
import crashconfig.crashConfig
import ads.callbacks.CallbackDispatcher
import errors.AdLoadError
import flows.StateFlows
import io.ktor.client.HttpClient
import io.ktor.client.plugins.HttpClientPlugin
import io.ktor.client.plugins.HttpTimeoutConfig
import io.ktor.client.plugins.api.ClientPluginBuilder
import io.ktor.client.plugins.api.ClientPluginInstance
import io.ktor.client.plugins.timeout
import io.ktor.client.request.get
import io.ktor.client.statement.HttpResponse
import io.ktor.util.AttributeKey
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lambdas.IndexedLambda
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import providers.LazyValue
import app.tasks2.RunnableTask as ResultRunnable
import app.dispatch.DispatchTask as IndexedTask
import java.math.BigInteger
import java.net.MalformedURLException
import java.net.URL
import java.nio.ByteBuffer
import java.security.GeneralSecurityException
import java.security.SecureRandom
import java.security.spec.ECPoint
import java.util.ArrayDeque
import java.util.Collections
import java.util.IdentityHashMap
import java.util.LinkedList
import java.util.UUID
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutionException
import java.util.concurrent.ExecutorService
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume
import kotlin.random.asKotlinRandom

/**
 * Implementing the Ktor plugin, mediation listener, Graph-me callback, h_2 and lazy-value
 * interfaces lets one instance be passed wherever any of them is expected; only the overrides that
 * match the constructor used find the slot types they cast to.
 */
@Suppress("UNCHECKED_CAST")
internal class CompositeHandler : HttpClientPlugin<Any, ClientPluginInstance<Any>>, MediationNativeListener,
	Utility.GraphMeRequestWithCacheCallback, com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.h_2, LazyValue {
	/**
	 * Role tag fixed by the constructor; a() tests it for 7 and processEvents for 19, treating
	 * every other value as the alternative branch, and the remaining methods never read it.
	 */
	var kind: Int
	/**
	 * The slots hold whatever the constructor stored and mean different things per kind;
	 * getTypefaceAttr, enqueueTask, setResult, attachFocusListener, get and updateBidToken also
	 * write them after construction.
	 */
	@JvmField var primary: Any? = null
	var secondary: Any? = null
	@JvmField var tertiary: Any? = null

	/**
	 * Stores all four values unchanged. Methods without a dedicated constructor need their slots
	 * filled this way or by direct assignment: onSuccess expects a Bundle, a
	 * GetTokenLoginMethodHandler and a LoginClient.Request, the key builders expect parameters, a
	 * point or modulus and an optional Int id, and handleCrash expects a filter list, a kind 21
	 * instance and a recorder.
	 */
	constructor(primary: Any?, secondary: Any?, tertiary: Any?, kind: Int) {
		this.kind = kind
		this.primary = primary
		this.secondary = secondary
		this.tertiary = tertiary
	}

	/**
	 * With 11 the instance becomes a one-shot result holder for setResult; any other value builds
	 * a serial task runner for enqueueTask, with pending tasks in secondary, the running task in
	 * tertiary and a pool fixed at one thread in primary, so queued tasks cannot run concurrently
	 * on that pool.
	 */
	constructor(kind: Int) {
		this.kind = kind
		when (kind) {
			11 -> {
				// A count of one means the first countDown opens the latch for good, which is how
				// setResult tells a first result from later ones.
				primary = CountDownLatch(1)
			}
			else -> {
				secondary = ArrayDeque<Any>()
				tertiary = null
				// Core and maximum size are both one, and the unbounded LinkedBlockingQueue means
				// submissions wait rather than being rejected for capacity.
				primary = ThreadPoolExecutor(1, 1, 1L, TimeUnit.SECONDS, LinkedBlockingQueue<Runnable>())
			}
		}
	}

	constructor(i: Int, scope: CoroutineScope) {
		this.kind = 25
		this.primary = scope
		// secondary holds a state flow whose value is itself a state flow; the inner flow's
		// current value seeds stateIn below, so tertiary has a value before the eagerly started
		// collector emits anything.
		val state = MutableStateFlow(StateFlows.create(i, scope, null))
		secondary = state
		// Collects through the nested state flow and exposes the latest value as a hot state flow.
		tertiary = flow(
			com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.g_2(this, null) as suspend FlowCollector<Any?>.() -> Unit
		).stateIn(scope, SharingStarted.Eagerly, state.value.value)
	}

	/**
	 * Leaves every slot null; attachFocusListener, for one, needs secondary to start null so that
	 * it registers its listener on the first call.
	 */
	constructor(kind: Int, flag: Boolean) {
		this.kind = kind
	}

	/**
	 * The AtomicBoolean is shared by a() and onAdError so the continuation is resumed at most
	 * once, by whichever outcome arrives first; tertiary's a(code) supplies the message text when
	 * a failure arrives as a bare integer code.
	 */
	constructor(errorMessages: cd3, resumed: AtomicBoolean, continuation: CancellableContinuation<Any>) {
		this.kind = 7
		this.primary = resumed
		this.secondary = continuation
		this.tertiary = errorMessages
	}

	/**
	 * Load outcomes go to loadHandler, a kind 7 instance held in secondary, onLoaded in primary
	 * receives the ad mapper, and every other mediation event goes to the rh0 object in tertiary.
	 */
	constructor(events: rh0, loadHandler: CompositeHandler, onLoaded: y_2) {
		this.kind = 6
		this.primary = onLoaded
		this.secondary = loadHandler
		this.tertiary = events
	}

	/**
	 * tertiary starts null, so the first get() builds it through a0_2.a from the application and
	 * options kept here.
	 */
	constructor(application: Application, options: AirshipConfigOptions) {
		this.kind = 29
		this.tertiary = null
		this.primary = application
		this.secondary = options
	}

	/**
	 * The getters below resolve resource references against the context in primary;
	 * recycleTypedArray must be called once reading is done, and the array must not be read after
	 * that.
	 */
	constructor(context: Context, typedArray: TypedArray) {
		this.kind = 8
		this.primary = context
		this.secondary = typedArray
	}

	constructor(store: ViewModelStore, factory: ViewModelProvider.Factory) : this(store, factory, CreationExtras.Empty)

	/**
	 * getOrCreateViewModel looks models up in the store, creates missing ones with the factory and
	 * copies these default extras for every creation; the two-argument form passes
	 * CreationExtras.Empty.
	 */
	constructor(store: ViewModelStore, factory: ViewModelProvider.Factory, defaultCreationExtras: CreationExtras) {
		this.kind = 10
		this.primary = store
		this.secondary = factory
		this.tertiary = defaultCreationExtras
	}

	/**
	 * tertiary starts as an AtomicBoolean set to false; the lifecycle and observer are reached by
	 * the block that processEvents runs on the main dispatcher for every kind but 19, which
	 * receives this instance.
	 */
	constructor(lifecycle: Lifecycle, observer: ApplicationLifecycleObserver) {
		this.kind = 20
		this.primary = lifecycle
		this.secondary = observer
		this.tertiary = AtomicBoolean(false)
	}

	/**
	 * primary holds the lock that updateBidToken's callers hold, and tertiary holds the cached
	 * entry that checkTokenExpiry reads and updateBidToken replaces.
	 */
	constructor(lock: SyncLock, timeProviderService: com.moloco.sdk.internal.services.k_2) {
		this.kind = 24
		this.primary = lock
		this.secondary = timeProviderService
		this.tertiary = com.moloco.sdk.internal.services.bidtoken.s_2("", "", com.moloco.sdk.internal.services.bidtoken.g_2.a)
	}

	/**
	 * primary runs the image download, secondary supplies system services, package data and
	 * resources, and tertiary holds the message parameters that showNotification reads by key.
	 */
	constructor(service: FirebaseMessagingService, params: com.google.firebase.messaging.o_2, executor: ExecutorService) {
		this.kind = 18
		this.primary = executor
		this.secondary = service
		this.tertiary = params
	}

	constructor(
		metadataRepo: com.google.firebase.messaging.t_2,
		spanCreator: EmojiSpanCreator,
		glyphChecker: androidx.emoji2.text.d_2,
		exclusions: Set<IntArray>
	) {
		// secondary's d field is the root every processEmojiSequence scan starts from and tertiary
		// supplies the paint for isEmojiSupported; both are assigned before the exclusion loop
		// below because that loop already runs the matcher.
		this.kind = 9
		this.primary = spanCreator
		this.secondary = metadataRepo
		this.tertiary = glyphChecker
		// Each exclusion array is run through the matcher with a limit of one match and with
		// processAll true. Every sequence is reported regardless of font support. An empty array
		// would reach codePointAt on an empty string and throw.
		if (!exclusions.isEmpty()) {
			for (codePoints in exclusions) {
				val sequence = String(codePoints, 0, codePoints.size)
				val callback = androidx.emoji2.text.r_2(sequence, 0)
				processEmojiSequence(sequence, 0, sequence.length, 1, true, callback)
			}
		}
	}

	constructor(
		metricsRequest: com.moloco.sdk.acm.http.g_2,
		metricsDAO: com.moloco.sdk.acm.db.f_2,
		settings: MetricsSettings,
		headers: com.moloco.sdk.acm.http.a_2
	) {
		// processEvents with kind 19 reads these: secondary's database for pending events, primary
		// to send them and tertiary as the headers of that request.
		this.kind = 19
		this.primary = metricsRequest
		this.secondary = metricsDAO
		this.tertiary = headers
	}

	constructor(
		connectivityService: com.moloco.sdk.internal.services.b0_2,
		errorReportingService: com.moloco.sdk.internal.error.b_2,
		httpClient: HttpClient
	) {
		// download issues its GET through the HttpClient stored here in tertiary.
		this.kind = 26
		this.primary = connectivityService
		this.secondary = errorReportingService
		this.tertiary = httpClient
	}

	constructor(
		timeProviderService: com.moloco.sdk.internal.services.k_2,
		httpClient: com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.a_2,
		crashReportingServiceProvider: () -> Any?
	) {
		// primary is a provider rather than a service: handleCrash invokes it only when a crash is
		// being handled and gets either null or the reporting service.
		this.kind = 21
		this.secondary = timeProviderService
		this.tertiary = httpClient
		this.primary = crashReportingServiceProvider
	}

	constructor(name: String, createConfiguration: () -> Any, body: ClientPluginBuilder<Any>.() -> Unit) {
		// prepare calls primary to make a configuration, install runs the body in secondary
		// against it, and tertiary is the attribute key, named by name, under which the client
		// registers the plugin instance.
		this.kind = 0
		this.primary = createConfiguration
		this.secondary = body
		this.tertiary = AttributeKey<ClientPluginInstance<Any>>(name)
	}

	constructor(list: List<String>?) {
		this.kind = 17
		// A random UUID string is hyphenated hex without spaces, so the nonce part of the require
		// below holds; the check can only fail on the verifier test.
		val nonce = UUID.randomUUID().toString()
		val random = SecureRandom().asKotlinRandom()
		// The verifier length is drawn uniformly from 43 to 128 inclusive and each character from
		// 66 choices (26 lower, 26 upper, 10 digits and four symbols), all from SecureRandom; a
		// draw of 60 yields 60 such characters.
		val length = (43..128).random(random)
		val allowedCharacters = ('a'..'z') + ('A'..'Z') + ('0'..'9') + '-' + '.' + '_' + '~'
		val characters = ArrayList<Char>(length)
		for (i in 0 until length) {
			characters.add(allowedCharacters.random(random))
		}
		val codeVerifier = characters.joinToString("")
		// The nonce must be non-empty without spaces, and the code verifier must be valid.
		require(nonce.isNotEmpty() && nonce.indexOf(' ') < 0 && android.support.v4.media.session.b_2.x(codeVerifier))
		// A null list yields just openid; duplicates, including an openid already present,
		// collapse in the set, and the stored set cannot be modified.
		val set = if (list != null) HashSet(list) else HashSet()
		set.add("openid")
		primary = Collections.unmodifiableSet(set)
		secondary = nonce
		tertiary = codeVerifier
	}

	constructor(first: List<*>, second: List<*>) {
		this.kind = 28
		val vastTracker = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.l2_2.a()
		this.primary = first
		this.secondary = second
		this.tertiary = vastTracker
	}

	constructor(set: Set<*>, recorder: com.moloco.sdk.acm.recorder.c_2) {
		this.kind = 27
		this.primary = set
		this.secondary = recorder
		// primary and secondary are assigned before this line, so anything that reads them through
		// the instance handed to d_2 sees them set.
		this.tertiary = com.facebook.appevents.s_2.y(androidx.work.impl.d_2(this, 23))
	}

	/**
	 * Returns the array to the system pool; call it once after the last getter, since every getter
	 * reads this same array.
	 */
	fun recycleTypedArray() {
		(secondary as TypedArray).recycle()
	}

	/**
	 * For kind 7 this is the success path of a suspended load; for any other kind it hands the
	 * three slots to a coroutine on primary's scope and returns at once.
	 */
	override fun a() {
		when (kind) {
			7 -> {
				// getAndSet returns the old value, so only the first of a() and onAdError sees
				// false and resumes; a later outcome is dropped instead of resuming the
				// continuation twice, which CancellableContinuation rejects with an exception.
				if (!(primary as AtomicBoolean).getAndSet(true)) {
					(secondary as CancellableContinuation<Any>).resume(hv0(Unit))
				}
			}
			else -> {
				val host = primary as com.moloco.sdk.internal.publisher.h0_2
				val bid = tertiary as com.moloco.sdk.internal.ortb.model.y_2
				val listener = secondary as com.moloco.sdk.internal.publisher.j0_2
				// The block gets primary, secondary and tertiary and runs on primary's j_2 scope,
				// so a() returns before it completes and any failure surfaces in that scope, not
				// here.
				host.j_2.launch(
					block = com.moloco.sdk.internal.publisher.d0_2(host, listener, bid, null) as suspend CoroutineScope.() -> Unit
				)
			}
		}
	}

	/**
	 * Each task gets this instance in its a field and joins the deque; one is started only when
	 * tertiary is null. Example: enqueue A while idle and A is polled, stored in tertiary and
	 * started; enqueue B while A is in tertiary and B waits. Nothing in this method clears
	 * tertiary or polls again, so starting B depends on tertiary being reset after A.
	 */
	fun enqueueTask(task: v52) {
		task.a = this
		val queue = secondary as ArrayDeque<v52>
		queue.add(task)
		if (tertiary as v52? == null) {
			val next = queue.poll()
			tertiary = next
			if (next != null) {
				next.executeOnExecutor(primary as ThreadPoolExecutor)
			}
		}
	}

	fun attachFocusListener(view: View) {
		// The listener in secondary doubles as a guard: a second call finds it set and does
		// nothing, so one instance registers only one listener.
		if (secondary as WindowFocusListener? == null) {
			secondary = WindowFocusListener()
			view.viewTreeObserver.addOnWindowFocusChangeListener(secondary as WindowFocusListener)
			// A focus-change listener hears only later changes, so focus already held at attach
			// time is pushed through here: the value from state.a() is stored in b when it differs
			// and, if the a flag is set, reported to state and to c when present.
			if (view.hasWindowFocus()) {
				i72.a()
				val state = m6_2.d
				val focused = state.a()
				if (state.b != focused) {
					state.b = focused
					if (state.a) {
						state.a(focused)
						state.c?.a(focused)
					}
				}
			}
		}
	}

	/**
	 * Both failure callbacks end in the kind 7 handler's onAdError, so the first failure or
	 * success wins there.
	 */
	override fun onAdFailedToLoad(adapter: MediationNativeAdapter, adError: AdError) {
		(secondary as CompositeHandler).onAdError(adError)
	}

	/**
	 * An integer-only failure gets its message from the loader's tertiary and the fixed domain
	 * undefined; code 3 becomes AdError(3, tertiary.a(3), "undefined").
	 */
	override fun onAdFailedToLoad(adapter: MediationNativeAdapter, code: Int) {
		val loadHandler = secondary as CompositeHandler
		val message = (loadHandler.tertiary as cd3).a(code)
		loadHandler.onAdError(AdError(code, message, "undefined"))
	}

	/**
	 * The click, close, impression, leave-application and open callbacks only forward to tertiary
	 * and never touch the once-only flag, so they are passed on however often they arrive, before
	 * or after the load outcome.
	 */
	override fun onAdClicked(adapter: MediationNativeAdapter) {
		(tertiary as rh0).d()
	}

	override fun onAdClosed(adapter: MediationNativeAdapter) {
		(tertiary as rh0).b()
	}

	override fun onAdImpression(adapter: MediationNativeAdapter) {
		(tertiary as rh0).e()
	}

	override fun onAdLeftApplication(adapter: MediationNativeAdapter) {
		(tertiary as rh0).a()
	}

	/**
	 * onLoaded receives the mapper before the loader's a() resumes the suspended load, so the
	 * mapper has been passed along by the time the waiting coroutine is resumed.
	 */
	override fun onAdLoaded(adapter: MediationNativeAdapter, unifiedNativeAdMapper: UnifiedNativeAdMapper) {
		(primary as y_2).invoke(unifiedNativeAdMapper)
		(secondary as CompositeHandler).a()
	}

	override fun onAdOpened(adapter: MediationNativeAdapter) {
		(tertiary as rh0).c()
	}

	/**
	 * onVideoEnd and onAdLeftApplication both call tertiary's a(), so the receiver cannot tell
	 * them apart.
	 */
	override fun onVideoEnd(adapter: MediationNativeAdapter) {
		(tertiary as rh0).a()
	}

	/**
	 * Failure side of the once-only pair with a(): if a() or an earlier error already set the
	 * flag, this returns without effect; otherwise the AdError's code, message and domain are
	 * copied into an AdLoadError, wrapped by dv0 and resumed into the continuation.
	 */
	fun onAdError(adError: AdError) {
		if ((primary as AtomicBoolean).getAndSet(true)) {
			return
		}
		val failure = dv0(AdLoadError(adError.code, adError.message, adError.domain))
		(secondary as CancellableContinuation<Any>).resume(failure)
	}

	/**
	 * Both renderer error callbacks launch on primary's j_2 scope like the non-7 path of a(),
	 * passing secondary and the error to e0_2 or f0_2, and return before that work runs.
	 */
	override fun a(internalError: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.c_2) {
		val host = primary as com.moloco.sdk.internal.publisher.h0_2
		val block = com.moloco.sdk.internal.publisher.e0_2(host, secondary as com.moloco.sdk.internal.publisher.j0_2, internalError, null)
		host.j_2.launch(block = block as suspend CoroutineScope.() -> Unit)
	}

	override fun c(error: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.a_2) {
		val host = primary as com.moloco.sdk.internal.publisher.h0_2
		val block = com.moloco.sdk.internal.publisher.f0_2(host, secondary as com.moloco.sdk.internal.publisher.j0_2, error, null)
		host.j_2.launch(block = block as suspend CoroutineScope.() -> Unit)
	}

	override fun install(plugin: ClientPluginInstance<Any>, scope: HttpClient) {
		// The builder receives the plugin's key, this client and the configuration that prepare
		// made, so the body sees the same config object the caller's block set up.
		val pluginBuilder = ClientPluginBuilder(plugin.key, scope, plugin.config)
		plugin.body.invoke(pluginBuilder)
		// onClose is read only after the body ran because the body is what sets it; reading it
		// earlier would lose the close handler.
		plugin.onClose = pluginBuilder.onClose
		// Every hook the body registered is installed on the client with its handler, in the order
		// the builder lists them.
		for (hookHandler in pluginBuilder.hooks) {
			hookHandler.hook.install(scope, hookHandler.handler)
		}
	}

	override fun prepare(block: Any.() -> Unit): ClientPluginInstance<Any> {
		// primary is invoked once per prepare call and the caller's block then adjusts that object
		// before it is packed with the key and body into the returned instance.
		val config = (primary as () -> Any).invoke()
		block(config)
		return ClientPluginInstance(
			tertiary as AttributeKey<ClientPluginInstance<Any>>,
			config,
			secondary as ClientPluginBuilder<Any>.() -> Unit
		)
	}

	override val key: AttributeKey<ClientPluginInstance<Any>>
		get() = tertiary as AttributeKey<ClientPluginInstance<Any>>

	override fun onSuccess(userInfo: JSONObject?) {
		val bundle = primary as Bundle
		val handler = secondary as GetTokenLoginMethodHandler
		try {
			// A null userInfo stores a null user id instead of failing; a userInfo without id
			// makes getString throw JSONException, which becomes an error result instead of
			// completing the login.
			bundle.putString("com.facebook.platform.extra.USER_ID", userInfo?.getString("id"))
			handler.onComplete(tertiary as LoginClient.Request, bundle)
		} catch (e: JSONException) {
			// The error text joins its parts with ": ", so an exception message m gives "Caught
			// exception: m" and a null message gives just "Caught exception"; the result carries
			// the client's pending request and the ERROR code.
			val client = handler.loginClient
			val request = handler.loginClient.pendingRequest
			val message = e.message
			val list = ArrayList<String>()
			list.add("Caught exception")
			if (message != null) {
				list.add(message)
			}
			val errorMessage = TextUtils.join(": ", list)
			client.complete(LoginClient.Result(request, LoginClient.Result.Code.ERROR, null, null, errorMessage, null))
		}
	}

	/**
	 * Builds the same error result as the JSON failure in onSuccess; a null error, or one without
	 * a message, gives the bare "Caught exception" text.
	 */
	override fun onFailure(error: FacebookException?) {
		val handler = secondary as GetTokenLoginMethodHandler
		val client = handler.loginClient
		val request = handler.loginClient.pendingRequest
		val message = error?.message
		val list = ArrayList<String>()
		list.add("Caught exception")
		if (message != null) {
			list.add(message)
		}
		val errorMessage = TextUtils.join(": ", list)
		client.complete(LoginClient.Result(request, LoginClient.Result.Code.ERROR, null, null, errorMessage, null))
	}

	/**
	 * Returns NEEDS_REFRESH, EXPIRING or NO_REFRESH_NEEDED, testing in order for an empty cached
	 * token, a parse failure, l_2.d reporting the token expired at the current time, and 15
	 * minutes or less remaining.
	 */
	suspend fun checkTokenExpiry(): com.moloco.sdk.internal.services.bidtoken.b_2 {
		if ((tertiary as com.moloco.sdk.internal.services.bidtoken.s_2).a.length == 0) {
			MolocoLogger.info(
				"ServerBidTokenCache",
				"[Thread: " + Thread.currentThread().name + "] cached bidToken is empty, needs refresh"
			)
			return com.moloco.sdk.internal.services.bidtoken.b_2.NEEDS_REFRESH
		}
		val cached = (tertiary as com.moloco.sdk.internal.services.bidtoken.s_2).a
		// Parsing runs through withContext on c_2.a, so this function suspends; the result is
		// either x0_2, taken as a parse failure, or y0_2 carrying the parsed token.
		val parsed = withContext(
			com.moloco.sdk.internal.bidtoken.c_2.a,
			com.moloco.sdk.internal.bidtoken.b_2(cached, null) as suspend CoroutineScope.() -> com.moloco.sdk.internal.z0_2
		)
		val token = when (parsed) {
			is com.moloco.sdk.internal.x0_2 -> {
				MolocoLogger.info(
					"ServerBidTokenCache",
					"[Thread: " + Thread.currentThread().name + "] Failed to parse cached token for expiration, needs refresh"
				)
				return com.moloco.sdk.internal.services.bidtoken.b_2.NEEDS_REFRESH
			}
			is com.moloco.sdk.internal.y0_2 -> parsed.a as com.moloco.sdk.internal.bidtoken.a_2
		}
		val currentTimeMillis = System.currentTimeMillis()
		if (com.facebook.appevents.l_2.d(token, currentTimeMillis)) {
			MolocoLogger.info(
				"ServerBidTokenCache",
				"[Thread: " + Thread.currentThread().name + "] Bid token expired, needs refresh"
			)
			return com.moloco.sdk.internal.services.bidtoken.b_2.NEEDS_REFRESH
		}
		// token.a is in seconds and is converted to milliseconds before comparing with the wall
		// clock. Example: expiry 1_000_000 s is 1_000_000_000 ms; at now 999_400_000 ms, 600_000
		// ms remain, which is not above the 900_000 ms threshold, so the result is EXPIRING; at
		// now 999_000_000 ms, 1_000_000 ms remain and no refresh is needed.
		val expiryTimeMillis = TimeUnit.SECONDS.toMillis(token.a)
		val nearExpiryThresholdMillis = TimeUnit.MINUTES.toMillis(15L)
		// When l_2.d gives the same false answer as in the check above, expiring reduces to
		// remaining time at most the threshold, so exactly 15 minutes left counts as expiring.
		val expiring = !(com.facebook.appevents.l_2.d(token, currentTimeMillis) || expiryTimeMillis - currentTimeMillis > nearExpiryThresholdMillis)
		MolocoLogger.debugBuildLog(
			"ServerBidTokenCache",
			"[sbt] currentTimeInMillis: " + currentTimeMillis + ", expiryTimeMillis: " + expiryTimeMillis +
				", nearExpiryThresholdMillis: " + nearExpiryThresholdMillis + ", expiring: " + expiring
		)
		if (expiring) {
			MolocoLogger.info(
				"ServerBidTokenCache",
				"[Thread: " + Thread.currentThread().name + "] Bid token is near expiry. It will expire soon"
			)
			return com.moloco.sdk.internal.services.bidtoken.b_2.EXPIRING
		}
		MolocoLogger.info("ServerBidTokenCache", "[Thread: " + Thread.currentThread().name + "] Bid token has not expired")
		MolocoLogger.info("ServerBidTokenCache", "[Thread: " + Thread.currentThread().name + "] Bid token doesn't need refresh")
		return com.moloco.sdk.internal.services.bidtoken.b_2.NO_REFRESH_NEEDED
	}

	/**
	 * The caller is expected to hold the lock, as the first log line states. The cache takes
	 * candidate when it is empty, when the cached token cannot be parsed, or when candidate expires
	 * strictly later. A candidate that cannot be parsed never replaces a non-empty cache, and an
	 * equal expiry keeps the old token.
	 */
	suspend fun updateBidToken(candidate: com.moloco.sdk.internal.services.bidtoken.s_2) {
		logBidTokenDebug("[Thread: " + Thread.currentThread().name + "] Acquired lock, checking for new token expiry")
		if ((tertiary as com.moloco.sdk.internal.services.bidtoken.s_2).a == "") {
			tertiary = candidate
			logBidTokenDebug(
				"[Thread: " + Thread.currentThread().name + "] Updated cache with new bidToken as existing token was empty"
			)
			return
		}
		// The cached token is not kept in parsed form, so both tokens are parsed here, each by its
		// own switch to c_2.a; the candidate is parsed first, so a bad candidate returns after a
		// single parse.
		val newResult = withContext(
			com.moloco.sdk.internal.bidtoken.c_2.a,
			com.moloco.sdk.internal.bidtoken.b_2(candidate.a, null) as suspend CoroutineScope.() -> com.moloco.sdk.internal.z0_2
		)
		if (newResult !is com.moloco.sdk.internal.y0_2) {
			logBidTokenDebug("[Thread: " + Thread.currentThread().name + "] New token parsing failed. Cache not updated.")
			return
		}
		val newToken = newResult.a as com.moloco.sdk.internal.bidtoken.a_2
		val currentResult = withContext(
			com.moloco.sdk.internal.bidtoken.c_2.a,
			com.moloco.sdk.internal.bidtoken.b_2(
				(tertiary as com.moloco.sdk.internal.services.bidtoken.s_2).a,
				null
			) as suspend CoroutineScope.() -> com.moloco.sdk.internal.z0_2
		)
		if (currentResult is com.moloco.sdk.internal.y0_2) {
			val currentToken = currentResult.a as com.moloco.sdk.internal.bidtoken.a_2
			// The comparison uses token.a, the expiry in seconds that checkTokenExpiry also reads:
			// expiries 100 against 100 keep the cached token, while 101 against 100 replaces it.
			if (newToken.a > currentToken.a) {
				tertiary = candidate
				logBidTokenDebug("[Thread: " + Thread.currentThread().name + "] Updated cache with new bidToken")
				return
			}
			logBidTokenDebug(
				"[Thread: " + Thread.currentThread().name +
					"] New token's expiration is not greater than the existing token's expiration. Cache not updated."
			)
			return
		}
		// Reached when the cached token no longer parses; the candidate did parse above, so the
		// cache moves to a token that checkTokenExpiry can read.
		tertiary = candidate
		logBidTokenDebug(
			"[Thread: " + Thread.currentThread().name + "] Current token parsing failed. Updated cache with new bidToken"
		)
	}

	/**
	 * Two unrelated jobs chosen by kind: 19 uploads recorded metrics and returns either a fixed
	 * message or the request Result, while any other kind runs the lifecycle-observer block on the
	 * main thread and returns Unit.
	 */
	suspend fun processEvents(): Any? {
		when (kind) {
			19 -> {
				val dao = secondary as com.moloco.sdk.acm.db.k_2
				// Events are read inside a withTransaction block on the DAO's database, so
				// whatever that block reads or changes is applied as one unit.
				val list = dao.a.withTransaction(
					IndexedLambda(dao, 6) as suspend () -> List<com.moloco.sdk.acm.db.c_2>
				)
				com.moloco.sdk.acm.services.e_2.h("RequestAndPurgeDB", list.size.toString() + " events processed.")
				val list1 = ArrayList<com.moloco.sdk.w2_2>()
				val list2 = ArrayList<com.moloco.sdk.u2_2>()
				// Age is the current time minus the event's c field in milliseconds: an event
				// 719_999 ms old is sent and one 720_000 ms old is dropped without being reported
				// anywhere.
				for (event in list) {
					// Events older than 720 seconds are skipped.
					if (System.currentTimeMillis() - event.c >= 720L * 1000) {
						continue
					}
					val value = event.e
					val tags = event.f
					val name = event.b_4
					// Ordinal 0 builds a u2_2 into list2 with the value narrowed by toLong then
					// toInt, which wraps a value outside Int range; ordinal 1 builds a w2_2 into
					// list1 keeping the full Long. A null value leaves h unset, and any other
					// ordinal throws.
					when (event.d.ordinal) {
						0 -> {
							val builder = com.moloco.sdk.u2_2.k()
							builder.i(name)
							builder.g(tags)
							if (value != null) {
								builder.h(value.toLong().toInt())
							}
							list2.add(builder.build())
						}
						1 -> {
							val builder = com.moloco.sdk.w2_2.k()
							builder.i(name)
							builder.g(tags)
							if (value != null) {
								builder.h(value.toLong())
							}
							list1.add(builder.build())
						}
						else -> throw NoWhenBranchMatchedException()
					}
				}
				// The body is built first but only sent when either list is non-empty; when the
				// batch was empty or every event was too old, the fixed message is returned and no
				// request is made.
				val body = com.moloco.sdk.acm.http.d_2(list2, list1)
				if (list2.isEmpty() && list1.isEmpty()) {
					return "No metrics to process"
				}
				// The Result is returned whether it succeeded or failed; a failure is logged with
				// its message but not thrown.
				val result = (primary as com.moloco.sdk.acm.http.g_2).b(body, tertiary as com.moloco.sdk.acm.http.a_2)
				if (result.isSuccess) {
					com.moloco.sdk.acm.services.e_2.h("RequestAndPurgeDB", "Request Success")
				}
				val error = result.exceptionOrNull()
				if (error != null) {
					com.moloco.sdk.acm.services.e_2.c("RequestAndPurgeDB", "Request failure: " + error.message, null, 12)
				}
				return result
			}
			else -> {
				// Registration runs on Main.immediate, which executes at once when already on the
				// main thread and dispatches there otherwise.
				try {
					withContext(
						Dispatchers.Main.immediate,
						com.moloco.sdk.acm.services.c_2(this, null) as suspend CoroutineScope.() -> Unit
					)
				} catch (e: LinkageError) {
					// ensureActive rethrows if the coroutine was cancelled meanwhile, so
					// cancellation is not turned into a log entry; otherwise the LinkageError or
					// IllegalStateException is logged with the value of e_2.b and the function
					// still returns Unit.
					coroutineContext.ensureActive()
					com.moloco.sdk.acm.services.e_2.g(
						"ApplicationLifecycleObserver",
						8,
						"Unable to register lifecycle observer [process=" + com.moloco.sdk.acm.services.e_2.b + ']',
						e
					)
				} catch (e: IllegalStateException) {
					coroutineContext.ensureActive()
					com.moloco.sdk.acm.services.e_2.g(
						"ApplicationLifecycleObserver",
						8,
						"Unable to register lifecycle observer [process=" + com.moloco.sdk.acm.services.e_2.b + ']',
						e
					)
				}
				return Unit
			}
		}
	}

	/**
	 * The null check and the creation both run under this instance's monitor, so concurrent first
	 * calls build a0_2 once and every later call returns that same object.
	 */
	override fun get(): Any? {
		val airship: a0_2
		synchronized(this) {
			if (tertiary as a0_2? == null) {
				tertiary = a0_2.a(primary as Application, secondary as AirshipConfigOptions)
			}
			airship = tertiary as a0_2
		}
		return airship
	}

	/**
	 * Searches the throwable's cause chain for a frame whose class name n_2.a accepts; on the
	 * first such frame it records crash_detected, hands the throwable to the reporting service and
	 * returns. App Crashed is logged only when no frame matched, and an empty filter list skips
	 * the search entirely.
	 */
	fun handleCrash(throwable: Throwable) {
		for (filter in primary as List<com.moloco.sdk.internal.error.crash.filters.a_2>) {
			// Identity, not equals, decides whether a throwable was seen, so a chain that loops
			// back stops there: A caused by B caused by A is walked as A, B. The depth cap of 20
			// also ends very long chains.
			val seen = Collections.newSetFromMap(IdentityHashMap<Throwable, Boolean>())
			var cause: Throwable? = throwable
			var i = 0
			// Walks the cause chain, at most 20 levels deep and without revisiting a throwable.
			while (cause != null && i < 20 && seen.add(cause)) {
				for (element in cause.stackTrace) {
					val className = element.className
					// A matching frame ends the whole search: the block below always returns, so
					// later frames, causes and filters are not examined.
					if (com.moloco.sdk.internal.error.crash.n_2.a(className)) {
						MolocoLogger.error("MolocoSDKExceptionFilter", "SDK detected in stacktrace")
						(tertiary as com.moloco.sdk.acm.recorder.c_2).a(com.moloco.sdk.acm.h_2("crash_detected"))
						val reportingHandler = secondary as CompositeHandler
						MolocoLogger.error("ErrorReportingApi", "SDK Crashed", throwable)
						// The service is fetched only now from the provider in the kind 21
						// instance; when it is null, or its q flag is already set because another
						// report is under way, the crash is skipped and the method returns without
						// logging App Crashed.
						val service = (reportingHandler.primary as () -> Any?).invoke() as com.moloco.sdk.internal.error.crash.l_2?
						if (service != null && service.q.compareAndSet(false, true)) {
							// Within the guarded section: with no settings reporting is off; a
							// throwable for which l_2.d holds is ignored as coming from the crash
							// pipeline; otherwise the crash is counted, turned into an event with
							// the current thread and the time from m, and persisted.
							try {
								val settings = service.r
								if (settings == null) {
									MolocoLogger.debug("CrashReportingService", "onCrash ignored \u2014 reporting not enabled")
								} else if (com.moloco.sdk.internal.error.crash.l_2.d(throwable)) {
									MolocoLogger.debug(
										"CrashReportingService",
										"onCrash ignored \u2014 crash originates in the crash pipeline (self-crash guard)"
									)
								} else {
									val counters = service.k
									// Errors while counting are swallowed, so a failing counter
									// cannot stop the event from being created and stored.
									try {
										counters.a.a(com.moloco.sdk.acm.h_2("moloco_crash_detected"))
									} catch (e: Throwable) {
									}
									val thread = Thread.currentThread()
									val event = service.b.createEvent(
										throwable,
										thread,
										settings.metadata as com.moloco.sdk.internal.error.crash.model.e_2,
										(service.m.invoke() as Number).toLong()
									)
									val rowId = service.c.a(
										event,
										(settings.metadata as com.moloco.sdk.internal.error.crash.model.e_2).d,
										settings.endpoint as String,
										(service.m.invoke() as Number).toLong()
									)
									// A null row id means the event was not stored and only a
									// warning is logged. With a row id, delivery is scheduled with
									// 0 and ExistingWorkPolicy.KEEP, which leaves pending unique
									// work of the same name untouched, unless crashConfig asks to
									// skip the WorkManager enqueue.
									if (rowId != null) {
										val longValue: Long = rowId
										val configHolder = service.f
										val skipWorkManager = configHolder.crashConfig().skipWorkManagerEnqueue
										MolocoLogger.info(
											"CrashReportingService",
											"Moloco crash captured \u2014 eventId=" + event.a + ", rowId=" + longValue +
												", endpoint=" + (settings.endpoint as String) + ", wmEnqueue=" + !skipWorkManager
										)
										if (!skipWorkManager) {
											val scheduler = service.d as com.moloco.sdk.internal.error.crash.delivery.h_2
											scheduler.b(longValue, event.a, 0L, ExistingWorkPolicy.KEEP)
										}
									} else {
										MolocoLogger.warn(
											"CrashReportingService",
											"Moloco crash captured but not persisted (eventId=" + event.a + ")"
										)
									}
								}
							} catch (e: Throwable) {
								// On any failure the error is counted as on_crash and logged, and
								// the finally block resets q so later crashes can be reported; the
								// normal path resets q after the try.
								try {
									service.k.b("on_crash")
									MolocoLogger.error("CrashReportingService", "Crash reporting failed", e)
								} finally {
									service.q.set(false)
								}
								return
							}
							service.q.set(false)
						}
						return
					}
				}
				cause = cause.cause
				i++
			}
		}
		MolocoLogger.error("CrashHandlerService", "App Crashed")
	}

	@Throws(GeneralSecurityException::class)
	fun buildEcdsaKey(): EcdsaPublicKey {
		// Parameters and point are both required, and the point must lie on the parameters' curve
		// or checkPointOnCurve throws GeneralSecurityException.
		val params = primary as EcdsaParameters? ?: throw GeneralSecurityException("Cannot build without parameters")
		val point = secondary as ECPoint? ?: throw GeneralSecurityException("Cannot build without public point")
		EllipticCurvesUtil.checkPointOnCurve(point, params.curveType.toParameterSpec().curve)
		// The id must be present exactly when the parameters require one; in Tink only the
		// NO_PREFIX variant has no id requirement, so the prefix branches below that cast tertiary
		// to Int find it set.
		if ((primary as EcdsaParameters).hasIdRequirement() && tertiary as Int? == null) {
			throw GeneralSecurityException("Cannot create key without ID requirement with parameters with ID requirement")
		}
		if (!(primary as EcdsaParameters).hasIdRequirement() && tertiary as Int? != null) {
			throw GeneralSecurityException("Cannot create key with ID requirement with parameters without ID requirement")
		}
		val variant = (primary as EcdsaParameters).variant
		val prefix: Bytes
		// NO_PREFIX gives an empty prefix, LEGACY and CRUNCHY share the legacy prefix, and TINK
		// gets the Tink prefix, each built from the id; any other variant throws
		// IllegalStateException rather than GeneralSecurityException.
		if (variant == EcdsaParameters.Variant.NO_PREFIX) {
			prefix = OutputPrefixUtil.EMPTY_PREFIX
		} else if (variant != EcdsaParameters.Variant.LEGACY && variant != EcdsaParameters.Variant.CRUNCHY) {
			if (variant != EcdsaParameters.Variant.TINK) {
				throw IllegalStateException("Unknown EcdsaParameters.Variant: " + (primary as EcdsaParameters).variant)
			}
			prefix = OutputPrefixUtil.getTinkOutputPrefix(tertiary as Int)
		} else {
			prefix = OutputPrefixUtil.getLegacyOutputPrefix(tertiary as Int)
		}
		return EcdsaPublicKey(primary as EcdsaParameters, secondary as ECPoint, prefix, tertiary as Int?)
	}

	@Throws(GeneralSecurityException::class)
	fun buildRsaKey(): RsaSsaPkcs1PublicKey {
		if (primary as RsaSsaPkcs1Parameters? == null) {
			throw GeneralSecurityException("Cannot build without parameters")
		}
		val modulus = secondary as BigInteger? ?: throw GeneralSecurityException("Cannot build without modulus")
		// The modulus bit length must equal the parameters' size exactly: a 2048-bit modulus with
		// 3072-bit parameters fails with "Got modulus size 2048, but parameters requires modulus
		// size 3072", and a modulus even one bit short is rejected.
		val bitLength = modulus.bitLength()
		val params = primary as RsaSsaPkcs1Parameters
		val modulusSizeBits = params.modulusSizeBits
		if (bitLength != modulusSizeBits) {
			throw GeneralSecurityException(
				"Got modulus size " + bitLength + ", but parameters requires modulus size " + modulusSizeBits
			)
		}
		// Same id and prefix rules as buildEcdsaKey, applied to RsaSsaPkcs1Parameters.
		if (params.hasIdRequirement() && tertiary as Int? == null) {
			throw GeneralSecurityException("Cannot create key without ID requirement with parameters with ID requirement")
		}
		if (!(primary as RsaSsaPkcs1Parameters).hasIdRequirement() && tertiary as Int? != null) {
			throw GeneralSecurityException("Cannot create key with ID requirement with parameters without ID requirement")
		}
		val variant = (primary as RsaSsaPkcs1Parameters).variant
		val prefix: Bytes
		if (variant == RsaSsaPkcs1Parameters.Variant.NO_PREFIX) {
			prefix = OutputPrefixUtil.EMPTY_PREFIX
		} else if (variant != RsaSsaPkcs1Parameters.Variant.LEGACY && variant != RsaSsaPkcs1Parameters.Variant.CRUNCHY) {
			if (variant != RsaSsaPkcs1Parameters.Variant.TINK) {
				throw IllegalStateException("Unknown RsaSsaPkcs1Parameters.Variant: " + (primary as RsaSsaPkcs1Parameters).variant)
			}
			prefix = OutputPrefixUtil.getTinkOutputPrefix(tertiary as Int)
		} else {
			prefix = OutputPrefixUtil.getLegacyOutputPrefix(tertiary as Int)
		}
		return RsaSsaPkcs1PublicKey(primary as RsaSsaPkcs1Parameters, secondary as BigInteger, prefix, tertiary as Int?)
	}

	/**
	 * Identical checks to buildRsaKey, applied to RSASSA-PSS parameters; only the parameter and
	 * key types differ.
	 */
	@Throws(GeneralSecurityException::class)
	fun buildRsaPssKey(): RsaSsaPssPublicKey {
		if (primary as RsaSsaPssParameters? == null) {
			throw GeneralSecurityException("Cannot build without parameters")
		}
		val modulus = secondary as BigInteger? ?: throw GeneralSecurityException("Cannot build without modulus")
		val bitLength = modulus.bitLength()
		val params = primary as RsaSsaPssParameters
		val modulusSizeBits = params.modulusSizeBits
		if (bitLength != modulusSizeBits) {
			throw GeneralSecurityException(
				"Got modulus size " + bitLength + ", but parameters requires modulus size " + modulusSizeBits
			)
		}
		if (params.hasIdRequirement() && tertiary as Int? == null) {
			throw GeneralSecurityException("Cannot create key without ID requirement with parameters with ID requirement")
		}
		if (!(primary as RsaSsaPssParameters).hasIdRequirement() && tertiary as Int? != null) {
			throw GeneralSecurityException("Cannot create key with ID requirement with parameters without ID requirement")
		}
		val variant = (primary as RsaSsaPssParameters).variant
		val prefix: Bytes
		if (variant == RsaSsaPssParameters.Variant.NO_PREFIX) {
			prefix = OutputPrefixUtil.EMPTY_PREFIX
		} else if (variant != RsaSsaPssParameters.Variant.LEGACY && variant != RsaSsaPssParameters.Variant.CRUNCHY) {
			if (variant != RsaSsaPssParameters.Variant.TINK) {
				throw IllegalStateException("Unknown RsaSsaPssParameters.Variant: " + (primary as RsaSsaPssParameters).variant)
			}
			prefix = OutputPrefixUtil.getTinkOutputPrefix(tertiary as Int)
		} else {
			prefix = OutputPrefixUtil.getLegacyOutputPrefix(tertiary as Int)
		}
		return RsaSsaPssPublicKey(primary as RsaSsaPssParameters, secondary as BigInteger, prefix, tertiary as Int?)
	}

	/**
	 * First result wins: the latch is checked without waiting, and only while it is still closed
	 * is the result stored in secondary and the latch opened; later calls find it open and discard
	 * their result.
	 */
	@Synchronized
	fun setResult(result: Any?) {
		while (true) {
			val await: Boolean
			try {
				// await with a zero timeout never blocks; it throws InterruptedException when the
				// thread is already interrupted, and since that clears the interrupt status, the
				// retry through the loop goes through.
				await = (primary as CountDownLatch).await(0L, TimeUnit.MILLISECONDS)
			} catch (e: InterruptedException) {
				continue
			}
			if (!await) {
				// The result is written before countDown, and actions before countDown
				// happen-before a successful return from await, so released threads read it.
				secondary = result
				(primary as CountDownLatch).countDown()
				// When tertiary holds a list the result is also posted through CallbackDispatcher
				// as a ResultRunnable; with tertiary null only latch waiters see it.
				if (tertiary as LinkedList<*>? != null) {
					CallbackDispatcher.dispatch(ResultRunnable(1, this, result))
				}
			}
			return
		}
	}

	/**
	 * A stored model of another class counts as missing and is replaced under the same key; one of
	 * the right class is returned after onRequery when the factory implements OnRequeryFactory.
	 */
	fun <T : ViewModel> getOrCreateViewModel(modelClass: Class<T>, key: String): T {
		val store = primary as ViewModelStore
		val viewModel = store.get(key)
		val factory = secondary as ViewModelProvider.Factory
		if (modelClass.isInstance(viewModel)) {
			(factory as? ViewModelProvider.OnRequeryFactory)?.onRequery(viewModel!!)
			return viewModel as T
		}
		// The extras are copied from the defaults for each creation, so setting VIEW_MODEL_KEY
		// never alters the shared defaults, and the factory can read the key to tell instances
		// apart.
		val extras = MutableCreationExtras(tertiary as CreationExtras)
		extras[ViewModelProvider.NewInstanceFactory.VIEW_MODEL_KEY] = key
		// A factory built against the older interface lacks create(Class, CreationExtras) and
		// throws AbstractMethodError; the one-argument create is then used, without extras.
		val created: T = try {
			factory.create(modelClass, extras)
		} catch (e: AbstractMethodError) {
			factory.create(modelClass)
		}
		// put replaces whatever was stored under the key, including a model of another class found
		// above.
		store.put(key, created)
		return created
	}

	/**
	 * A resource reference is resolved through ContextCompat against the context; a literal such
	 * as #FF0000 has no resource id and falls back to the TypedArray, which gives a single-color
	 * list for it and null for an attribute that is not set.
	 */
	fun getColorStateListAttr(index: Int): ColorStateList? {
		val typedArray = secondary as TypedArray
		if (typedArray.hasValue(index)) {
			val resourceId = typedArray.getResourceId(index, 0)
			if (resourceId != 0) {
				val colorStateList = ContextCompat.getColorStateList(primary as Context, resourceId)
				if (colorStateList != null) {
					return colorStateList
				}
			}
		}
		return typedArray.getColorStateList(index)
	}

	fun getDrawableAttr(index: Int): Drawable? {
		val typedArray = secondary as TypedArray
		if (typedArray.hasValue(index)) {
			val resourceId = typedArray.getResourceId(index, 0)
			if (resourceId != 0) {
				// Resource references go through AppCompatResources, which also handles vector
				// drawables on older platforms; a literal color value falls through to
				// TypedArray.getDrawable.
				return AppCompatResources.getDrawable(primary as Context, resourceId)
			}
		}
		return typedArray.getDrawable(index)
	}

	fun getCachedDrawable(index: Int): Drawable? {
		// Unlike getDrawableAttr, a literal or absent value returns null here; only resource ids
		// are resolved, through the shared AppCompatDrawableManager, whose calls are serialized by
		// locking on it.
		if ((secondary as TypedArray).hasValue(index)) {
			val resourceId = (secondary as TypedArray).getResourceId(index, 0)
			if (resourceId != 0) {
				val drawableManager = AppCompatDrawableManager.get()
				val context = primary as Context
				return synchronized(drawableManager) {
					drawableManager.getDrawable(context, resourceId, true)
				}
			}
		}
		return null
	}

	fun getTypefaceAttr(index: Int, style: Int, fontCallback: androidx.appcompat.widget.e1_2?): Typeface? {
		// A zero resource id or a restricted context gives null; the TypedValue is created on
		// first need and reused across calls as scratch space for getFont.
		val resourceId = (secondary as TypedArray).getResourceId(index, 0)
		if (resourceId != 0) {
			if (tertiary == null) {
				tertiary = TypedValue()
			}
			val typedValue = tertiary as TypedValue
			val context = primary as Context
			if (!context.isRestricted) {
				return ResourcesCompat.getFont(context, resourceId, typedValue, style, fontCallback)
			}
		}
		return null
	}

	fun showNotification(): Boolean {
		// Returns false only when this process is in the foreground and the device is not in
		// keyguard-restricted input mode, leaving such messages to the app; every other case
		// returns true, including gcm.n.noui, for which nothing is shown.
		if (!(tertiary as com.google.firebase.messaging.o_2).a("gcm.n.noui")) {
			val service = secondary as FirebaseMessagingService
			// No notification is shown while the app's own process is in the foreground.
			if (!(service.getSystemService("keyguard") as KeyguardManager).inKeyguardRestrictedInputMode()) {
				// The loop stops at the first entry with this process's pid; a null process list
				// or no matching entry counts as not in the foreground.
				val myPid = android.os.Process.myPid()
				val runningAppProcesses = (service.getSystemService("activity") as ActivityManager).runningAppProcesses
				if (runningAppProcesses != null) {
					for (info in runningAppProcesses) {
						if (info.pid == myPid) {
							if (info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
								return false
							}
							break
						}
					}
				}
			}
			// The image download starts now on the executor and runs while the rest of the
			// notification is built, and it is awaited only at the end, for at most 5 seconds; a
			// malformed URL is logged and the notification goes out without an image.
			val imageUrl = (tertiary as com.google.firebase.messaging.o_2).e("gcm.n.image")
			val imageDownload: com.google.firebase.messaging.n_2? = if (!TextUtils.isEmpty(imageUrl)) {
				try {
					com.google.firebase.messaging.n_2(URL(imageUrl))
				} catch (e: MalformedURLException) {
					Log.w("FirebaseMessaging", "Not downloading image, bad URL: " + imageUrl)
					null
				}
			} else {
				null
			}
			if (imageDownload != null) {
				val executor = primary as ExecutorService
				val source = TaskCompletionSource<Bitmap>()
				// The submitted future is kept in b and the task from the completion source in c,
				// which the wait at the end reads.
				imageDownload.b = executor.submit(IndexedTask(24, imageDownload, source))
				imageDownload.c = source.task
			}
			val params = tertiary as com.google.firebase.messaging.o_2
			val packageManager = service.packageManager
			val packageName = service.packageName
			var metaData: Bundle? = null
			try {
				// Manifest metadata supplies defaults for channel, icon and color; a failed lookup
				// or absent metadata falls back to Bundle.EMPTY, so the later reads get their
				// default values instead of failing.
				val applicationInfo = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
				if (applicationInfo != null) {
					metaData = applicationInfo.metaData
				}
			} catch (e: PackageManager.NameNotFoundException) {
				Log.w("FirebaseMessaging", "Couldn't get own application info: " + e)
			}
			if (metaData == null) {
				metaData = Bundle.EMPTY
			}
			val requestedChannelId = params.e("gcm.n.android_channel_id")
			// A channel is chosen only on API 26 and up with a target of 26 or more, otherwise it
			// is null: the requested channel if created, then the manifest default if created,
			// then the fallback id. Example: requested promo not created and default general
			// created gives general.
			val channelId: String? = run channel@{
				if (Build.VERSION.SDK_INT >= 26) {
					try {
						if (service.packageManager.getApplicationInfo(service.packageName, 0).targetSdkVersion < 26) {
							return@channel null
						}
					} catch (e: PackageManager.NameNotFoundException) {
						return@channel null
					}
					val systemService = service.getSystemService(NotificationManager::class.java)!!
					if (!TextUtils.isEmpty(requestedChannelId)) {
						if (systemService.getNotificationChannel(requestedChannelId) != null) {
							return@channel requestedChannelId
						}
						Log.w(
							"FirebaseMessaging",
							"Notification Channel requested (" + requestedChannelId +
								") has not been created by the app. Manifest configuration, or default, value will be used."
						)
					}
					val defaultChannelId = metaData!!.getString("com.google.firebase.messaging.default_notification_channel_id")
					if (!TextUtils.isEmpty(defaultChannelId)) {
						if (systemService.getNotificationChannel(defaultChannelId) != null) {
							return@channel defaultChannelId
						}
						Log.w(
							"FirebaseMessaging",
							"Notification Channel set in AndroidManifest.xml has not been created by the app. Default value will be used."
						)
					} else {
						Log.w(
							"FirebaseMessaging",
							"Missing Default Notification Channel metadata in AndroidManifest. Default value will be used."
						)
					}
					// When c_2.c returns null for the manager, the fallback channel is created and
					// named by the fcm_fallback_notification_channel_label string or Misc; the
					// fallback id is returned either way.
					if (com.facebook.ads.internal.dynamicloading.c_2.c(systemService) == null) {
						val identifier = service.resources
							.getIdentifier("fcm_fallback_notification_channel_label", "string", service.packageName)
						val label: String
						if (identifier == 0) {
							Log.e(
								"FirebaseMessaging",
								"String resource \"fcm_fallback_notification_channel_label\" is not found. Using default string channel name."
							)
							label = "Misc"
						} else {
							label = service.getString(identifier)
						}
						systemService.createNotificationChannel(com.facebook.ads.internal.dynamicloading.c_2.e(label))
					}
					return@channel "fcm_fallback_notification_channel"
				}
				null
			}
			val resources = service.resources
			val builder = NotificationCompat.Builder(service, channelId.orEmpty())
			val title = params.d(resources, packageName, "gcm.n.title")
			if (!TextUtils.isEmpty(title)) {
				builder.setContentTitle(title)
			}
			// The body also gets a BigTextStyle so long text expands; a downloaded image later
			// replaces it with a BigPictureStyle.
			val body = params.d(resources, packageName, "gcm.n.body")
			if (!TextUtils.isEmpty(body)) {
				builder.setContentText(body)
				builder.setStyle(NotificationCompat.BigTextStyle().bigText(body))
			}
			val iconName = params.e("gcm.n.icon")
			var identifier = 0
			// Icon lookup order: the named drawable, the named mipmap, the manifest default, the
			// application icon, then the platform's sym_def_app_icon; each candidate must be
			// nonzero and pass e_2.a, and a named icon that is found ends the search early.
			run icon@{
				if (!TextUtils.isEmpty(iconName)) {
					identifier = resources.getIdentifier(iconName, "drawable", packageName)
					if (identifier != 0 && com.google.firebase.messaging.e_2.a(resources, identifier)) {
						return@icon
					}
					identifier = resources.getIdentifier(iconName, "mipmap", packageName)
					if (identifier != 0 && com.google.firebase.messaging.e_2.a(resources, identifier)) {
						return@icon
					}
					Log.w("FirebaseMessaging", "Icon resource " + iconName + " not found. Notification will use default icon.")
				}
				identifier = metaData!!.getInt("com.google.firebase.messaging.default_notification_icon", 0)
				if (identifier == 0 || !com.google.firebase.messaging.e_2.a(resources, identifier)) {
					try {
						identifier = packageManager.getApplicationInfo(packageName, 0).icon
					} catch (e: PackageManager.NameNotFoundException) {
						Log.w("FirebaseMessaging", "Couldn't get own application info: " + e)
					}
				}
				if (identifier == 0 || !com.google.firebase.messaging.e_2.a(resources, identifier)) {
					identifier = android.R.drawable.sym_def_app_icon
				}
			}
			builder.setSmallIcon(identifier)
			// sound2 takes precedence over sound. The value default, or a name with no raw
			// resource, selects the default notification ringtone, while a raw resource name such
			// as chime becomes an android.resource URI for raw/chime in this package.
			var sound = params.e("gcm.n.sound2")
			if (TextUtils.isEmpty(sound)) {
				sound = params.e("gcm.n.sound")
			}
			val uri: Uri? = if (TextUtils.isEmpty(sound)) {
				null
			} else if ("default" != sound && resources.getIdentifier(sound, "raw", packageName) != 0) {
				Uri.parse("android.resource://" + packageName + "/raw/" + sound)
			} else {
				RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
			}
			if (uri != null) {
				builder.setSound(uri)
			}
			val clickAction = params.e("gcm.n.click_action")
			val intent: Intent?
			if (!TextUtils.isEmpty(clickAction)) {
				// Intent choice: click_action gives that action limited to this package in a new
				// task; otherwise link_android, then link, opens as a VIEW intent in this package;
				// otherwise the launch intent is used, and without any of these no content intent
				// is set.
				intent = Intent(clickAction)
				intent.setPackage(packageName)
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
			} else {
				var link = params.e("gcm.n.link_android")
				if (TextUtils.isEmpty(link)) {
					link = params.e("gcm.n.link")
				}
				val linkUri: Uri? = if (!TextUtils.isEmpty(link)) Uri.parse(link) else null
				if (linkUri != null) {
					intent = Intent("android.intent.action.VIEW")
					intent.setPackage(packageName)
					intent.setData(linkUri)
				} else {
					intent = packageManager.getLaunchIntentForPackage(packageName)
					if (intent == null) {
						Log.w("FirebaseMessaging", "No activity found to launch app")
					}
				}
			}
			// Each PendingIntent takes a fresh request code from this shared counter, because
			// PendingIntents differing only in extras would otherwise be matched to an existing
			// one.
			val requestCodes = com.google.firebase.messaging.e_2.a
			val contentIntent: PendingIntent?
			if (intent == null) {
				contentIntent = null
			} else {
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
				val data = params.a
				// The data bundle is copied to the intent minus keys starting with google.c.,
				// gcm.n. or gcm.notification.: with keys gcm.n.title and orderId, only orderId
				// reaches the activity.
				val bundle = Bundle(data)
				// Notification-specific keys are not forwarded to the opened activity.
				for (dataKey in data.keySet()) {
					if (!dataKey.startsWith("google.c.") && !dataKey.startsWith("gcm.n.") && !dataKey.startsWith("gcm.notification.")) {
						continue
					}
					bundle.remove(dataKey)
				}
				intent.putExtras(bundle)
				// The flag google.c.a.e governs both this analytics extra and whether the delete
				// intent below is built.
				if (params.a("google.c.a.e")) {
					intent.putExtra("gcm.n.analytics_data", params.g())
				}
				contentIntent = PendingIntent.getActivity(service, requestCodes.incrementAndGet(), intent, 1140850688)
			}
			builder.setContentIntent(contentIntent)
			val deleteIntent: PendingIntent?
			if (!params.a("google.c.a.e")) {
				deleteIntent = null
			} else {
				// The dismiss intent travels as the wrapped_intent extra of a RECEIVE broadcast
				// limited to this package, with its own request code.
				val dismissIntent = Intent("com.google.firebase.messaging.NOTIFICATION_DISMISS").putExtras(params.g())
				deleteIntent = PendingIntent.getBroadcast(
					service,
					requestCodes.incrementAndGet(),
					Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(service.packageName)
						.putExtra("wrapped_intent", dismissIntent),
					1140850688
				)
			}
			if (deleteIntent != null) {
				builder.setDeleteIntent(deleteIntent)
			}
			val colorString = params.e("gcm.n.color")
			// Color order: gcm.n.color if it parses, then the manifest color resource, else none;
			// an invalid string such as notacolor is logged and falls through to the manifest
			// default instead of leaving the color unset.
			val color: Int? = run color@{
				if (!TextUtils.isEmpty(colorString)) {
					try {
						return@color Color.parseColor(colorString)
					} catch (e: IllegalArgumentException) {
						Log.w("FirebaseMessaging", "Color is invalid: " + colorString + ". Notification will use default color.")
					}
				}
				val colorResource = metaData!!.getInt("com.google.firebase.messaging.default_notification_color", 0)
				if (colorResource != 0) {
					try {
						ContextCompat.getColor(service, colorResource)
					} catch (e: Resources.NotFoundException) {
						Log.w("FirebaseMessaging", "Cannot find the color resource referenced in AndroidManifest.")
						null
					}
				} else {
					null
				}
			}
			if (color != null) {
				builder.setColor(color)
			}
			// Auto-cancel is the default; a sticky message keeps the notification after it is
			// tapped.
			builder.setAutoCancel(!params.a("gcm.n.sticky"))
			builder.setLocalOnly(params.a("gcm.n.local_only"))
			val ticker = params.e("gcm.n.ticker")
			if (ticker != null) {
				builder.setTicker(ticker)
			}
			// Out-of-range values are logged and skipped rather than clamped: priority must lie in
			// -2..2, visibility in -1..1 and the count at or above 0, so a priority of 3 or a
			// count of -1 leaves that field at the builder's default.
			var priority: Int? = params.b("gcm.n.notification_priority")
			if (priority != null) {
				if (priority < -2 || priority > 2) {
					Log.w("FirebaseMessaging", "notificationPriority is invalid " + priority + ". Skipping setting notificationPriority.")
					priority = null
				}
			}
			if (priority != null) {
				builder.setPriority(priority)
			}
			var visibility: Int? = params.b("gcm.n.visibility")
			if (visibility != null) {
				if (visibility < -1 || visibility > 1) {
					Log.w("NotificationParams", "visibility is invalid: " + visibility + ". Skipping setting visibility.")
					visibility = null
				}
			}
			if (visibility != null) {
				builder.setVisibility(visibility)
			}
			var count: Int? = params.b("gcm.n.notification_count")
			if (count != null) {
				if (count < 0) {
					Log.w("FirebaseMessaging", "notificationCount is invalid: " + count + ". Skipping setting notificationCount.")
					count = null
				}
			}
			if (count != null) {
				builder.setNumber(count)
			}
			// A non-numeric event time is logged and ignored; a parsed value also turns on
			// showWhen.
			val eventTime = params.e("gcm.n.event_time")
			val whenMillis: Long? = if (!TextUtils.isEmpty(eventTime)) {
				try {
					java.lang.Long.parseLong(eventTime)
				} catch (e: NumberFormatException) {
					Log.w(
						"NotificationParams",
						"Couldn't parse value of " + com.google.firebase.messaging.o_2.h("gcm.n.event_time") + "(" +
							eventTime + ") into a long"
					)
					null
				}
			} else {
				null
			}
			if (whenMillis != null) {
				builder.setShowWhen(true)
				builder.setWhen(whenMillis)
			}
			val vibrateTimingsJson: JSONArray? = params.c("gcm.n.vibrate_timings")
			var vibrateTimings: LongArray?
			if (vibrateTimingsJson != null) {
				try {
					// Fewer than two entries are rejected, and entries that are not numbers become
					// 0 through optLong: [100] is skipped, [0, 200, 100, 200] sets four timings.
					if (vibrateTimingsJson.length() <= 1) {
						throw JSONException("vibrateTimings have invalid length")
					}
					val length = vibrateTimingsJson.length()
					vibrateTimings = LongArray(length)
					for (i in 0 until length) {
						vibrateTimings[i] = vibrateTimingsJson.optLong(i)
					}
				} catch (e: JSONException) {
					Log.w("NotificationParams", "User defined vibrateTimings is invalid: " + vibrateTimingsJson + ". Skipping setting vibrateTimings.")
					vibrateTimings = null
				} catch (e: NumberFormatException) {
					Log.w("NotificationParams", "User defined vibrateTimings is invalid: " + vibrateTimingsJson + ". Skipping setting vibrateTimings.")
					vibrateTimings = null
				}
			} else {
				vibrateTimings = null
			}
			if (vibrateTimings != null) {
				builder.setVibrate(vibrateTimings)
			}
			val lightSettingsJson: JSONArray? = params.c("gcm.n.light_settings")
			var lights: IntArray?
			if (lightSettingsJson != null) {
				lights = IntArray(3)
				try {
					// Exactly three entries are needed, a color string and then the on and off
					// durations read by optInt; an unparsable color throws
					// IllegalArgumentException and one equal to Color.BLACK is rejected the same
					// way, while [#00FF00, 1000, 500] is accepted.
					if (lightSettingsJson.length() != 3) {
						throw JSONException("lightSettings don't have all three fields")
					}
					val parseColor = Color.parseColor(lightSettingsJson.optString(0))
					if (parseColor == Color.BLACK) {
						throw IllegalArgumentException("Transparent color is invalid")
					}
					lights[0] = parseColor
					lights[1] = lightSettingsJson.optInt(1)
					lights[2] = lightSettingsJson.optInt(2)
				} catch (e: JSONException) {
					Log.w("NotificationParams", "LightSettings is invalid: " + lightSettingsJson + ". Skipping setting LightSettings")
					lights = null
				} catch (e: IllegalArgumentException) {
					Log.w(
						"NotificationParams",
						"LightSettings is invalid: " + lightSettingsJson + ". " + e.message + ". Skipping setting LightSettings"
					)
					lights = null
				}
			} else {
				lights = null
			}
			if (lights != null) {
				builder.setLights(lights[0], lights[1], lights[2])
			}
			// The three default flags are OR-ed together; with default_sound and
			// default_light_settings set, the result is DEFAULT_SOUND or DEFAULT_LIGHTS.
			var defaults = if (params.a("gcm.n.default_sound")) NotificationCompat.DEFAULT_SOUND else 0
			if (params.a("gcm.n.default_vibrate_timings")) {
				defaults = defaults or NotificationCompat.DEFAULT_VIBRATE
			}
			builder.setDefaults(
				if (params.a("gcm.n.default_light_settings")) defaults or NotificationCompat.DEFAULT_LIGHTS else defaults
			)
			val tag = params.e("gcm.n.tag")
			// NotificationManager identifies a notification by tag and id, and the id here is
			// always 0, so messages sharing a tag replace each other, while untagged ones get a
			// tag from the uptime clock and normally show separately.
			val notificationTag = if (TextUtils.isEmpty(tag)) "FCM-Notification:" + SystemClock.uptimeMillis() else tag
			if (imageDownload != null) {
				try {
					val task = imageDownload.c
					com.google.android.gms.common.internal.e0_2.h(task)
					// Waits up to 5 seconds for the bitmap; on success it becomes the large icon
					// and a BigPictureStyle whose expanded large icon is set to null. On failure,
					// interruption or timeout the notification is shown without the image, and
					// interruption also restores the thread's interrupt flag.
					val bitmap = Tasks.await(task, 5L, TimeUnit.SECONDS) as Bitmap?
					builder.setLargeIcon(bitmap)
					builder.setStyle(NotificationCompat.BigPictureStyle().bigPicture(bitmap).bigLargeIcon(null as Bitmap?))
				} catch (e: ExecutionException) {
					Log.w("FirebaseMessaging", "Failed to download image: " + e.cause)
				} catch (e: InterruptedException) {
					Log.w("FirebaseMessaging", "Interrupted while downloading image, showing notification without it")
					imageDownload.close()
					Thread.currentThread().interrupt()
				} catch (e: TimeoutException) {
					Log.w("FirebaseMessaging", "Failed to download image in time, showing notification without it")
					imageDownload.close()
				}
			}
			if (Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
				Log.d("FirebaseMessaging", "Showing notification")
			}
			((secondary as FirebaseMessagingService).getSystemService("notification") as NotificationManager)
				.notify(notificationTag, 0, builder.build())
		}
		return true
	}

	fun isEmojiSupported(sequence: CharSequence, start: Int, end: Int, rasterizer: androidx.emoji2.text.y_2): Boolean {
		// The glyph check result is cached in the two low bits of the rasterizer's flags.
		if ((rasterizer.c and 3) == 0) {
			// In the low two bits, 0 means not checked yet, 1 no glyph and 2 glyph present, while
			// bit 4 is carried over: c = 4 with a glyph found becomes 6, and later calls return (6
			// and 3) == 2 without calling hasGlyph.
			val glyphChecker = tertiary as androidx.emoji2.text.d_2
			val metadata = rasterizer.b()
			val offset = metadata.offset(8)
			if (offset != 0) {
				(metadata.byteBuffer as ByteBuffer).getShort(offset + metadata.position)
			}
			// The builder is per thread and reused across calls, so it has to be emptied before
			// the characters of [start, end) are copied in.
			val builderHolder = androidx.emoji2.text.d_2.b as ThreadLocal<StringBuilder>
			if (builderHolder.get() == null) {
				builderHolder.set(StringBuilder())
			}
			val builder = builderHolder.get() as StringBuilder
			builder.setLength(0)
			var index = start
			while (index < end) {
				builder.append(sequence[index])
				index++
			}
			val paint = glyphChecker.a
			val text = builder.toString()
			val hasGlyph = PaintCompat.hasGlyph(paint, text)
			val keptFlags = rasterizer.c and 4
			rasterizer.c = if (hasGlyph) keptFlags or 2 else keptFlags or 1
		}
		return (rasterizer.c and 3) == 2
	}

	/**
	 * Requires start < sequence.length, because the first code point is read before any bound
	 * check.
	 * An empty sequence makes Character.codePointAt throw.
	 */
	fun processEmojiSequence(
		sequence: CharSequence,
		start: Int,
		end: Int,
		maxEmojiCount: Int,
		processAll: Boolean,
		callback: androidx.emoji2.text.q_2
	): Any? {
		// Each call builds a fresh match state from secondary's d field, so no partial match
		// carries over between calls.
		val state = androidx.emoji2.text.s_2((secondary as com.google.firebase.messaging.t_2).d as androidx.emoji2.text.v_2)
		var index = start
		var codePointAt = Character.codePointAt(sequence, index)
		var keepGoing = true
		var emojiCount = 0
		// Scans code points in [start, end) against the emoji trie, tracking the match in state.
		// The inner loop stops at end, after maxEmojiCount reported matches, or once the callback
		// returns false.
		outer@ while (true) {
			// attemptStart marks where the current attempt began; it is taken from index again
			// each time control passes through continue@outer, that is after every reset, flush or
			// skipped sequence.
			val attemptStart = index
			while (index < end && emojiCount < maxEmojiCount && keepGoing) {
				val children = (state.f as androidx.emoji2.text.v_2).a
				val next: androidx.emoji2.text.v_2? = if (children == null) {
					null
				} else {
					children.get(codePointAt) as androidx.emoji2.text.v_2?
				}
				// 1: reset, 2: keep going, 3: flush the matched emoji.
				val action: Int
				// When not already inside a match, a code point with no trie child resets the
				// state and the scan restarts one code point past attemptStart. A code point with a
				// child starts a match of length 1.
				if (state.b != 2) {
					if (next == null) {
						state.d()
						action = 1
					} else {
						state.b = 2
						state.f = next
						state.d = 1
						action = 2
					}
				} else if (next != null) {
					state.f = next
					state.d++
					action = 2
				} else if (codePointAt == 65038) {
					// Inside a match, the code point 65038 ends the attempt with a reset, while
					// 65039 falls to the final else and is consumed as part of the match without
					// moving in the trie or growing its length.
					state.d()
					action = 1
				} else if (codePointAt != 65039) {
					// Any other code point without a child ends the match, which is reported only
					// if the node reached is terminal, its b being non-null.
					val node = state.f as androidx.emoji2.text.v_2
					if (node.b != null) {
						// A match of a single code point is accepted only when state.e() holds.
						// Longer matches are accepted whenever their node is terminal.
						if (state.d == 1) {
							if (!state.e()) {
								state.d()
								action = 1
							} else {
								state.g = state.f as androidx.emoji2.text.v_2
								state.d()
								action = 3
							}
						} else {
							state.g = node
							state.d()
							action = 3
						}
					} else {
						state.d()
						action = 1
					}
				} else {
					action = 2
				}
				state.c = codePointAt
				when (action) {
					1 -> {
						// A reset always advances by exactly one code point from attemptStart, the
						// start of the failed attempt, never from the current index. A partial
						// match like A-B-X therefore retries from B, not from X.
						index = Character.charCount(Character.codePointAt(sequence, attemptStart)) + attemptStart
						if (index < end) {
							codePointAt = Character.codePointAt(sequence, index)
						}
						continue@outer
					}
					2 -> {
						// Extending advances by the code point's char count, 1 or 2 for a
						// surrogate pair; the next code point is read only while index < end, so
						// no read goes past end.
						index = Character.charCount(codePointAt) + index
						if (index < end) {
							codePointAt = Character.codePointAt(sequence, index)
						}
						continue
					}
					3 -> {
						// With processAll false, a sequence the font can already draw is skipped
						// without calling the callback, and it does not count toward maxEmojiCount.
						if (!processAll && isEmojiSupported(sequence, attemptStart, index, (state.g as androidx.emoji2.text.v_2).b)) {
							continue@outer
						}
						// A flush leaves index on the code point that ended the match, so
						// [attemptStart, index) covers exactly the matched code points and that
						// code point starts the next attempt; the callback's return decides
						// whether scanning goes on.
						keepGoing = callback.f(sequence, attemptStart, index, (state.g as androidx.emoji2.text.v_2).b)
						emojiCount++
						continue@outer
					}
					else -> continue
				}
			}
			// Once the loop ends, a match still in progress is flushed under the same rules as
			// inside the loop. These rules are a terminal node, length over one or state.e(), the
			// limit not yet reached, the callback still accepting, and the glyph check when
			// processAll is false.
			if (state.b == 2 && (state.f as androidx.emoji2.text.v_2).b != null && (state.d > 1 || state.e()) && emojiCount < maxEmojiCount && keepGoing &&
				(processAll || !isEmojiSupported(sequence, attemptStart, index, (state.f as androidx.emoji2.text.v_2).b))
			) {
				// The tail flush ignores the callback's return value, since nothing is scanned
				// after it.
				callback.f(sequence, attemptStart, index, (state.f as androidx.emoji2.text.v_2).b)
			}
			// The outer while(true) is left only here; every continue@outer re-enters it with a
			// new attemptStart.
			return callback.getResult()
		}
	}

	companion object {
		@JvmStatic
		suspend fun download(handler: CompositeHandler, url: String): HttpResponse {
			// The client comes from tertiary, as the kind 26 constructor stores it; the timeout
			// block is IndexedLambda 12 bound to the same handler, and the call suspends until the
			// response arrives or the request fails.
			return (handler.tertiary as HttpClient).get(url) {
				timeout(IndexedLambda(handler, 12) as HttpTimeoutConfig.() -> Unit)
			}
		}

		@JvmStatic
		fun logBidTokenDebug(message: String) {
			// Prefixes each bid-token message with the current thread name and the sbt tag under
			// the ServerBidTokenCache log tag.
			MolocoLogger.debugBuildLog("ServerBidTokenCache", "[Thread: " + Thread.currentThread().name + "][sbt] " + message)
		}

		/**
		 * Acts only on a collapsed selection with no modifier keys, and deletes an entire emoji
		 * span at once. With forwardDelete true the cursor must sit at the span's start, and with
		 * forwardDelete false at its end. A cursor strictly inside a span deletes it either way.
		 */
		@JvmStatic
		fun handleDeleteKey(editable: Editable, event: KeyEvent, forwardDelete: Boolean): Boolean {
			if (KeyEvent.metaStateHasNoModifiers(event.getMetaState())) {
				val selectionStart = Selection.getSelectionStart(editable)
				val selectionEnd = Selection.getSelectionEnd(editable)
				// Selection reports -1 when the editable has no selection, so that case is left
				// alone along with any non-empty range.
				if (selectionStart != -1 && selectionEnd != -1 && selectionStart == selectionEnd) {
					val spans = editable.getSpans(selectionStart, selectionEnd, EmojiSpan::class.java)
					if (spans != null && spans.isNotEmpty()) {
						for (span in spans) {
							val spanStart = editable.getSpanStart(span)
							val spanEnd = editable.getSpanEnd(span)
							// With a span over [5, 7): backspace at 7 or forward delete at 5
							// removes both chars, a cursor at 6 removes the span in either
							// direction, and a cursor at 4 does nothing. Only the first qualifying
							// span is deleted; true reports the key as handled and false leaves it
							// to the caller.
							if ((forwardDelete && spanStart == selectionStart) || (!forwardDelete && spanEnd == selectionStart) || (selectionStart > spanStart && selectionStart < spanEnd)) {
								editable.delete(spanStart, spanEnd)
								return true
							}
						}
					}
				}
			}
			return false
		}

		@JvmStatic
		fun obtainStyled(context: Context, set: AttributeSet?, attrs: IntArray, defStyleAttr: Int): CompositeHandler {
			// defStyleRes is 0, so only the attribute set and the defStyleAttr theme attribute
			// supply values; the caller owns the returned reader and must call recycleTypedArray
			// when done.
			return CompositeHandler(context, context.obtainStyledAttributes(set, attrs, defStyleAttr, 0))
		}
	}

}
