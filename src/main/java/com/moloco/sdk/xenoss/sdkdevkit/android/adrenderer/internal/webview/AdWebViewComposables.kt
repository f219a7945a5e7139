/*
 * Builds the full-screen ad layouts. createAdWebViewScreen chooses the content for an
 * AdWebViewScreen. renderWebViewAd and renderMraidAdContainer each lay out a box over a y0.r_2.b
 * background. renderWebViewContent places the web view, an optional countdown close button and a
 * policy button. Each render function ORs a bit pair per argument into dirty and skips its body
 * when the skip test passes; otherwise it rebuilds a cached object only when a check on one of its
 * inputs returns true or the slot holds the empty sentinel i0.i_2.a. Each function ends by storing
 * a recompose object with its arguments in the restart scope.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview

import android.app.Activity
import android.webkit.WebView

import androidx.compose.ui.platform.a1_2
import androidx.compose.ui.platform.b2_2
import androidx.compose.ui.platform.g2_2

import com.moloco.sdk.internal.DispatchingAction
import com.moloco.sdk.service_locator.ExternalLinkLocator
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdWebViewClient
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.MraidWebView
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.OpenLinkAction
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.PolicyButtonContent
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.CountdownTimer
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.AdController
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.AdState
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.ComposeModifiers

import i0.g1_2
import i0.u0_2
import i0.v_2
import i0.w_2
import i0.x0_2

import y0.a0_2

import z.j0_2

@JvmField
val DefaultPadding: Float = 12f

/**
 * Creates an [AdWebViewScreen] with a black background; bit 2 of [mask] selects the default content.
 */
internal fun createAdWebViewScreen(content: dn.g_2?, mask: Int): AdWebViewScreen {
    // y0.r_2.b is the same colour value that renderWebViewAd and renderMraidAdContainer use for
    // their box background.
    val backgroundColor = y0.r_2.b
    // Only bit 2 of mask matters here: mask 3 gives 3 and 2 = 2, so the singleton default replaces
    // content; mask 1 gives 0, so the passed content is kept even when it is null.
    val resolvedContent = if ((mask and 2) != 0) AdWebViewComposableSingletons.defaultContent else content
    return AdWebViewScreen(backgroundColor, resolvedContent)
}

/**
 * This is a helper function for rendering a WebView ad.
 */
internal fun renderWebViewAd(
    activity: Activity?,
    webView: WebView,
    variant: Int,
    onButtonRendered: dn.e_2,
    onClose: dn.a_2,
    adWebViewRenderer: dn.b_2,
    textHelper: androidx.emoji2.text.r_2?,
    onCloseOrSkipButtonShown: dn.a_2,
    composer: v_2,
    changed: Int,
) {
    composer.R(-204806360)
    // Each argument owns its own bit pair: activity sets 4 or 2, webView 32 or 16, variant 256 or
    // 128, and so on, taking the higher bit when composer.e or composer.c returns true for that
    // argument, ORed over the caller's changed bits.
    val dirty = changed or
        (if (composer.e(activity)) 4 else 2) or
        (if (composer.e(webView)) 32 else 16) or
        (if (composer.c(variant)) 256 else 128) or
        (if (composer.e(onButtonRendered)) 2048 else 1024) or
        (if (composer.e(onClose)) 16384 else 8192) or
        (if (composer.e(adWebViewRenderer)) 131072 else 65536) or
        (if (composer.e(textHelper)) 1048576 else 524288)
    // The body is skipped only when the masked dirty bits equal this exact constant and
    // composer.w() returns true; composer.K() is then called, and the restart scope below is still
    // installed on both paths.
    if ((0x492493 and dirty) == 4793490 && composer.w()) {
        composer.K()
    } else {
        // This is the same modifier chain renderMraidAdContainer starts from before it adds its
        // tag, so both screens get the same y0.r_2.b background.
        val modifier: t0.j = hp.b_2.h(j0_2.a(t0.h_2.a), y0.r_2.b, a0_2.a)
        composer.Q(733328855)
        val measurePolicy: l1.n_2 = z.p_2.c(t0.a_2.a, false, composer)
        composer.Q(-1323940314)
        // The three values read through composer.i are cast to these types and then handed to
        // w_2.G and l_2.e, so each cast fails if its key returns another type.
        val density = composer.i(a1_2.e) as e2.b_2
        val layoutDirection = composer.i(a1_2.k) as e2.i_2
        val viewConfiguration = composer.i(a1_2.o) as g2_2
        val constructor: n1.d_2 = n1.b_2.b
        val skippableUpdate: p0.d_2 = ej.c_2.B(modifier)
        composer.S()
        // When composer.K is true, the node is created from constructor n1.b_2.b; otherwise
        // composer.d0() is called, and the w_2.G calls below run on either path.
        if (composer.K) {
            composer.j(constructor)
        } else {
            composer.d0()
        }
        composer.x = false
        w_2.G(n1.b_2.e, composer, measurePolicy)
        w_2.G(n1.b_2.d, composer, density)
        w_2.G(n1.b_2.f, composer, layoutDirection)
        kotlin.jvm.internal.l_2.p(
            0,
            skippableUpdate,
            kotlin.jvm.internal.l_2.e(composer, viewConfiguration, n1.b_2.g, composer),
            composer,
            2058660585,
        )
        composer.Q(-2137368960)

        composer.Q(1610057283)
        // The slot is rebuilt only on a variant change or an empty slot: variant 0 gives
        // sn.m_2.c(true), variant 5 gives sn.m_2.c(false), and an unchanged variant reuses the
        // stored object.
        val variantChanged = composer.c(variant)
        var cachedFlow = composer.y()
        val empty: u0_2 = i0.i_2.a
        if (variantChanged || cachedFlow === empty) {
            cachedFlow = sn.m_2.c(variant == 0)
            composer.b0(cachedFlow)
        }
        // closeEnabled must be built here first, because both the factory and the back action
        // below capture it.
        val closeEnabled = cachedFlow as sn.a1_2
        composer.p(false)

        composer.Q(1610064872)
        // Kotlin's Boolean or does not short-circuit, so all eight checks run on every pass even
        // after one returns true; any single true rebuilds the factory.
        val factoryInputsChanged = composer.e(adWebViewRenderer) or composer.e(webView) or
            composer.c(variant) or composer.e(closeEnabled) or composer.e(onButtonRendered) or
            composer.e(onClose) or composer.e(onCloseOrSkipButtonShown) or composer.e(textHelper)
        var cachedFactory = composer.y()
        if (factoryInputsChanged || cachedFactory === empty) {
            // A new closeEnabled object after a variant change counts as a changed input here, so
            // the factory is rebuilt along with it.
            val created = WebViewFactory(
                adWebViewRenderer,
                webView,
                variant,
                closeEnabled,
                onButtonRendered,
                onCloseOrSkipButtonShown,
                textHelper,
                onClose,
            )
            composer.b0(created)
            cachedFactory = created
        }
        val factory = cachedFactory as dn.e_2
        composer.p(false)
        // The cached factory, whether new or reused, is handed to vo.d_2.a together with two null
        // arguments.
        vo.d_2.a(factory, null, null, composer, 0, 6)

        composer.Q(1610078840)
        // Only closeEnabled and onClose feed the back action, so a change to any other argument
        // keeps the same BackPressAction instance.
        val backInputsChanged = composer.e(closeEnabled) or composer.e(onClose)
        var cachedBack = composer.y()
        if (backInputsChanged || cachedBack === empty) {
            // The trailing selector is 2 here, while renderMraidAdContainer passes 1 with the same
            // two inputs.
            cachedBack = BackPressAction(closeEnabled, onClose, 2)
            composer.b0(cachedBack)
        }
        val onBack = cachedBack as dn.a_2
        composer.p(false)
        a.a_2.a(false, onBack, composer, 0)
        // dirty and 0xe keeps only bits 2, 4 and 8, which is the field where activity's pair sits,
        // and passes them to hk.m_2.d.
        hk.m_2.d(activity, composer, dirty and 0xe)
        composer.p(false)
        composer.p(false)
        composer.p(true)
        composer.p(false)
        composer.p(false)
    }
    // WebViewAdRecompose holds every argument plus the caller's changed value rather than dirty;
    // nothing is stored when composer.r() returns null.
    val restartScope: g1_2? = composer.r()
    if (restartScope != null) {
        restartScope.d = WebViewAdRecompose(
            activity,
            webView,
            variant,
            onButtonRendered,
            onClose,
            adWebViewRenderer,
            textHelper,
            onCloseOrSkipButtonShown,
            changed,
        )
    }
}

/**
 * This is a helper function for rendering an MRAID ad.
 */
internal fun renderMraidAdContainer(
    activity: Activity?,
    vastAd: AdController,
    webView: MraidWebView,
    variant: Int,
    onButtonRendered: dn.e_2,
    onClose: dn.a_2,
    adWebViewRenderer: dn.b_2,
    textHelper: androidx.emoji2.text.r_2?,
    dispatcher: dn.c_2?,
    executor: p0.d_2?,
    onCloseOrSkipButtonShown: dn.a_2,
    composer: v_2,
    changed: Int,
) {
    composer.R(772404782)
    // Same bit pairs as in renderWebViewAd, except that onButtonRendered and
    // onCloseOrSkipButtonShown get no pair, so their slots carry only what changed brings.
    val dirty = changed or
        (if (composer.e(activity)) 4 else 2) or
        (if (composer.e(vastAd)) 32 else 16) or
        (if (composer.e(webView)) 256 else 128) or
        (if (composer.c(variant)) 2048 else 1024) or
        (if (composer.e(onClose)) 131072 else 65536) or
        (if (composer.e(adWebViewRenderer)) 1048576 else 524288) or
        (if (composer.e(textHelper)) 8388608 else 4194304) or
        (if (composer.e(dispatcher)) 67108864 else 33554432) or
        (if (composer.e(executor)) 536870912 else 268435456)
    // The skip rule matches renderWebViewAd, but uses a different mask and constant for this
    // function's longer argument list.
    if ((0x12492493 and dirty) == 306783378 && composer.w()) {
        composer.K()
    } else {
        // The string given to b2_2 is the same text MraidAdContainerView uses for its tag and
        // content description.
        val modifier: t0.j = vo.l_2.x(
            hp.b_2.h(j0_2.a(t0.h_2.a), y0.r_2.b, a0_2.a),
            false,
            b2_2("MraidAdContainerScreen", 0),
        )
        composer.Q(733328855)
        val measurePolicy: l1.n_2 = z.p_2.c(t0.a_2.a, false, composer)
        composer.Q(-1323940314)
        val density = composer.i(a1_2.e) as e2.b_2
        val layoutDirection = composer.i(a1_2.k) as e2.i_2
        val viewConfiguration = composer.i(a1_2.o) as g2_2
        val constructor: n1.d_2 = n1.b_2.b
        val skippableUpdate: p0.d_2 = ej.c_2.B(modifier)
        composer.S()
        if (composer.K) {
            composer.j(constructor)
        } else {
            composer.d0()
        }
        composer.x = false
        w_2.G(n1.b_2.e, composer, measurePolicy)
        w_2.G(n1.b_2.d, composer, density)
        w_2.G(n1.b_2.f, composer, layoutDirection)
        kotlin.jvm.internal.l_2.p(
            0,
            skippableUpdate,
            kotlin.jvm.internal.l_2.e(composer, viewConfiguration, n1.b_2.g, composer),
            composer,
            2058660585,
        )
        composer.Q(-2137368960)

        composer.Q(1204690202)
        val variantChanged = composer.c(variant)
        var cachedFlow = composer.y()
        val empty: u0_2 = i0.i_2.a
        if (variantChanged || cachedFlow === empty) {
            // Built exactly as in renderWebViewAd: variant == 0 decides the boolean handed to
            // sn.m_2.c, and later code captures the result.
            cachedFlow = sn.m_2.c(variant == 0)
            composer.b0(cachedFlow)
        }
        val closeEnabled = cachedFlow as sn.a1_2
        composer.p(false)

        // adState is read once, and its value is cast to AdState for both s_2.a and vo.d_2.e, so
        // both calls see the same state in this pass.
        val adState: i0.g2_2 = w_2.s(vastAd.state, composer)
        // MraidAdContent captures closeEnabled, so the flow block above has to run before this
        // call.
        com.facebook.appevents.s_2.a(
            adState.value as AdState,
            null,
            null,
            da.b_2.i(
                composer,
                -448887432,
                MraidAdContent(
                    variant,
                    textHelper,
                    webView,
                    onClose,
                    onCloseOrSkipButtonShown,
                    adWebViewRenderer,
                    onButtonRendered,
                    closeEnabled,
                ),
            ),
            composer,
            3072,
            6,
        )
        // The flag word keeps vastAd's field (dirty and 0x70) and ORs in 6. Executor's bits are
        // shifted right by 18 (268435456 and 536870912 become 1024 and 2048), and dispatcher's
        // bits by 12 (33554432 and 67108864 become 8192 and 16384).
        vo.d_2.e(
            vastAd,
            adState.value as AdState,
            executor,
            dispatcher,
            null,
            composer,
            (dirty and 0x70) or 6 or ((dirty shr 18) and 0x1c00) or ((dirty shr 12) and 0xe000),
            16,
        )

        composer.Q(1204755663)
        val backInputsChanged = composer.e(closeEnabled) or composer.e(onClose)
        var cachedBack = composer.y()
        if (backInputsChanged || cachedBack === empty) {
            // The back action is the same as in renderWebViewAd, but with selector 1 instead of 2.
            cachedBack = BackPressAction(closeEnabled, onClose, 1)
            composer.b0(cachedBack)
        }
        val onBack = cachedBack as dn.a_2
        composer.p(false)
        a.a_2.a(false, onBack, composer, 0)
        hk.m_2.d(activity, composer, dirty and 0xe)
        composer.p(false)
        composer.p(false)
        composer.p(true)
        composer.p(false)
        composer.p(false)
    }
    val restartScope: g1_2? = composer.r()
    if (restartScope != null) {
        // The stored object captures all arguments, including dispatcher and executor, together
        // with the original changed value.
        restartScope.d = MraidAdContainerRecompose(
            activity,
            vastAd,
            webView,
            variant,
            onButtonRendered,
            onClose,
            adWebViewRenderer,
            textHelper,
            dispatcher,
            executor,
            onCloseOrSkipButtonShown,
            changed,
        )
    }
}

/**
 * This is a helper function for rendering WebView content.
 */
internal fun renderWebViewContent(
    view: WebView,
    variant: Int,
    visibleState: x0_2,
    onButtonRendered: dn.e_2,
    onClick: dn.a_2,
    onSkip: dn.a_2,
    modifier: t0.j,
    backgroundColor: Long,
    closeButton: dn.c_2?,
    webViewClient: AdWebViewClient,
    buttonPadding: Float,
    enabled: Boolean,
    buttonEvents: sn.k_2,
    composer: v_2,
    changed: Int,
) {
    composer.R(-1361070397)
    // visibleState gets no bit pair, and 0x180000 fills modifier's slot without any comparison
    // call.
    val dirty = changed or
        (if (composer.e(view)) 4 else 2) or
        (if (composer.c(variant)) 32 else 16) or
        (if (composer.e(onButtonRendered)) 2048 else 1024) or
        (if (composer.e(onClick)) 16384 else 8192) or
        (if (composer.e(onSkip)) 131072 else 65536) or
        0x180000 or
        (if (composer.d(backgroundColor)) 8388608 else 4194304) or
        (if (composer.e(closeButton)) 67108864 else 33554432) or
        (if (composer.e(webViewClient)) 536870912 else 268435456)
    // The last three arguments start over in a second word: buttonPadding sets 4 or 2, enabled 32
    // or 16, and buttonEvents 256 or 128.
    val dirtyExtra = (if (composer.b(buttonPadding)) 4 else 2) or
        (if (composer.f(enabled)) 32 else 16) or
        (if (composer.e(buttonEvents)) 256 else 128)
    val resolvedModifier: t0.j
    // Skipping needs both words to equal their constants and composer.w() to return true; the
    // passed modifier is then kept for the restart scope.
    if ((dirty and 0x12492493) == 306783378 && (dirtyExtra and 0x93) == 146 && composer.w()) {
        composer.K()
        resolvedModifier = modifier
    } else {
        composer.M()
        val companion = t0.h_2.a
        // The passed modifier is kept only when bit 1 of changed is set and composer.v() returns
        // false; with changed = 0, the body uses the plain t0.h_2.a instead.
        if ((changed and 1) != 0 && !composer.v()) {
            composer.K()
            resolvedModifier = modifier
        } else {
            resolvedModifier = companion
        }
        composer.q()
        // The background here comes from the backgroundColor argument, while the two screens above
        // use the fixed y0.r_2.b.
        val boxModifier: t0.j = hp.b_2.h(j0_2.a(resolvedModifier), backgroundColor, a0_2.a)
        composer.Q(733328855)
        val measurePolicy: l1.n_2 = z.p_2.c(t0.a_2.a, false, composer)
        composer.Q(-1323940314)
        val density = composer.i(a1_2.e) as e2.b_2
        val layoutDirection = composer.i(a1_2.k) as e2.i_2
        val viewConfiguration = composer.i(a1_2.o) as g2_2
        val constructor: n1.d_2 = n1.b_2.b
        val skippableUpdate: p0.d_2 = ej.c_2.B(boxModifier)
        composer.S()
        if (composer.K) {
            composer.j(constructor)
        } else {
            composer.d0()
        }
        composer.x = false
        w_2.G(n1.b_2.e, composer, measurePolicy)
        w_2.G(n1.b_2.d, composer, density)
        w_2.G(n1.b_2.f, composer, layoutDirection)
        kotlin.jvm.internal.l_2.p(
            0,
            skippableUpdate,
            kotlin.jvm.internal.l_2.e(composer, viewConfiguration, n1.b_2.g, composer),
            composer,
            2058660585,
        )
        composer.Q(-2137368960)
        val boxScope = z.q_2.a

        // The web view gets the plain companion modifier, not resolvedModifier. Its flags keep
        // view's field, add 0x30 and shift webViewClient's bits right by 21, so 268435456 becomes
        // 128 and 536870912 becomes 256.
        ga.e_2.N(
            view,
            j0_2.a(companion),
            webViewClient,
            composer,
            (dirty and 0xe) or 0x30 or ((dirty shr 21) and 0x380),
        )

        composer.Q(-1422909397)
        val empty: u0_2 = i0.i_2.a
        // The timer block runs only when closeButton is non-null; with null it is skipped, but the
        // policy button below is still added.
        if (closeButton != null) {
            composer.Q(1485650709)
            val variantChanged = composer.c(variant)
            var cachedTimer = composer.y()
            if (variantChanged || cachedTimer === empty) {
                // Negative variants are clamped, so variant -3 gives 0 seconds and variant 5 gives
                // 5; only a variant change rebuilds the CountdownTimer.
                val seconds = if (variant < 0) 0 else variant
                cachedTimer = CountdownTimer(om.q_2(seconds))
                composer.b0(cachedTimer)
            }
            val timer = cachedTimer as CountdownTimer
            composer.p(false)

            // visible is read again on every pass, while the action built below keeps the
            // visibleState object itself.
            val visible = visibleState.value as Boolean
            composer.Q(1485663628)
            val actionInputsChanged = composer.e(visibleState) or composer.e(onSkip)
            var cachedAction = composer.y()
            if (actionInputsChanged || cachedAction === empty) {
                // Replacing either visibleState or onSkip builds a new DispatchingAction; the 8 is
                // passed through unchanged as its first argument.
                cachedAction = DispatchingAction(8, visibleState, onSkip)
                composer.b0(cachedAction)
            }
            val timerAction = cachedAction as dn.a_2
            composer.p(false)

            val shiftedExtra = dirtyExtra shl 21
            // (dirty shl 3) and 0x70000 carries onClick's pair, and (dirty shl 9) and 0x380000
            // carries onButtonRendered's pair. Of shiftedExtra, only enabled (32 becomes 67108864)
            // and buttonEvents (256 becomes 536870912) survive the masks. buttonPadding's 4
            // becomes 8388608, which both masks drop.
            hp.b_2.c(
                timer,
                visible,
                timerAction,
                onClick,
                onButtonRendered,
                closeButton,
                enabled,
                buttonEvents,
                composer,
                ((dirty shl 3) and 0x70000) or 0x186 or ((dirty shl 9) and 0x380000) or
                    (shiftedExtra and 0xe000000) or (shiftedExtra and 0x70000000),
            )
        }
        composer.p(false)

        // The policy button is placed through boxScope.a with t0.a_2.g, and buttonPadding is then
        // applied by ComposeModifiers.withPadding.
        val buttonModifier: t0.j = ComposeModifiers.withPadding(boxScope.a(companion, t0.a_2.g), buttonPadding)
        composer.Q(-1806921710)
        val linkHandler: androidx.emoji2.text.n_2 = ExternalLinkLocator.getLinkHandler()
        composer.Q(-763794906)
        // The check covers linkHandler and a constant string, but the action itself is built only
        // from linkHandler and selector 1.
        val linkInputsChanged = composer.e(linkHandler) or
            composer.e("https://cdn.example/ad-cdn/advertising-policy.html")
        var cachedLinkAction = composer.y()
        if (linkInputsChanged || cachedLinkAction === empty) {
            cachedLinkAction = OpenLinkAction(linkHandler, 1)
            composer.b0(cachedLinkAction)
        }
        val onLinkClick = cachedLinkAction as dn.e_2
        composer.p(false)
        val policyButton: p0.d_2 = da.b_2.i(composer, -652534615, PolicyButtonContent(buttonModifier, onLinkClick))
        composer.p(false)
        // (dirty shr 6) and 0x70 moves onButtonRendered's pair (2048 or 1024) down to 32 or 16 for
        // the policy button call.
        policyButton.invoke(boxScope, onButtonRendered, composer, ((dirty shr 6) and 0x70) or 6)
        kotlin.jvm.internal.l_2.q(composer, false, false, true, false)
        composer.p(false)
    }
    val restartScope: g1_2? = composer.r()
    if (restartScope != null) {
        // resolvedModifier is stored rather than modifier, so the stored value is t0.h_2.a
        // whenever the body replaced the argument.
        restartScope.d = WebViewContentRecompose(
            view,
            variant,
            visibleState,
            onButtonRendered,
            onClick,
            onSkip,
            resolvedModifier,
            backgroundColor,
            closeButton,
            webViewClient,
            buttonPadding,
            enabled,
            buttonEvents,
            changed,
        )
    }
}
