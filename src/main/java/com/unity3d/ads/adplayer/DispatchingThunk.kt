/*
 * Holds one target object and an index, so that a single invoke implementation can stand in for
 * many different zero-argument bodies. The index picks which helper receives the target, cast to
 * the type that branch expects. A target of the wrong type for its index therefore fails with
 * ClassCastException only when invoke runs, not at construction. Most branches delegate to a
 * static helper on the owning class. Indexes 11, 13, 14 and 16 compute their result in place, and
 * 15 returns the target itself.
 */
package com.unity3d.ads.adplayer

import com.tapjoy.TapjoyCache
import com.unity3d.ads.core.data.datasource.AndroidAdQualityVersionDataSource
import com.unity3d.ads.core.data.datasource.AndroidGoogleAppIdDataSource
import com.unity3d.ads.core.data.datasource.UniversalRequestDataStoreProvider
import com.unity3d.ads.core.data.repository.AndroidDiagnosticEventRepository
import com.unity3d.ads.core.data.repository.AndroidMediationRepository
import com.unity3d.ads.core.domain.adquality.AndroidInitializeAdQuality
import com.unity3d.services.ads.offerwall.OfferwallEvent
import dn.a_2
import app.serialization.f_2
import go.b_2
import go.c_2
import go.g_2
import go.k_2
import ids.UuidSource
import io.x0_2
import io.z0_2
import kotlin.reflect.KClass
import kotlinx.serialization.descriptors.SerialDescriptor
import app.serialization.FunctionAdapter
import pc.y_2
import java.util.UUID

// Runs one of several captured zero-argument bodies, selected by index
class DispatchingThunk(@JvmField val target: Any?, @JvmField val index: Int) : a_2 {
    /**
     * Indexes 0 through 16 have their own branches; any other index treats the target as an array
     * and returns an iterator over it.
     */
    override fun invoke(): Any? =
        when (index) {
            0 -> AndroidFullscreenWebViewAdPlayer.playerLambda(target as AndroidFullscreenWebViewAdPlayer)
            1 -> WebViewAdPlayer.offerwallEventLambda(target as OfferwallEvent)
            2 -> AndroidAdQualityVersionDataSource.noClassDefFoundLambda(target as NoClassDefFoundError)
            3 -> AndroidAdQualityVersionDataSource.classNotFoundLambda(target as ClassNotFoundException)
            4 -> AndroidAdQualityVersionDataSource.noSuchMethodLambda(target as NoSuchMethodError)
            5 -> AndroidAdQualityVersionDataSource.dataSourceLambda(target as AndroidAdQualityVersionDataSource)
            6 -> AndroidGoogleAppIdDataSource.dataSourceLambda(target as AndroidGoogleAppIdDataSource)
            7 -> UniversalRequestDataStoreProvider.providerLambda(target as UniversalRequestDataStoreProvider)
            8 -> AndroidDiagnosticEventRepository.repositoryLambda(target as AndroidDiagnosticEventRepository)
            9 -> AndroidMediationRepository.repositoryLambda(target as AndroidMediationRepository)
            10 -> AndroidInitializeAdQuality.throwableLambda(target as Throwable)
            // Builds a descriptor named "kotlinx.serialization.Polymorphic" with no element
            // descriptors, passing the serializer wrapped in a FunctionAdapter with selector 1. It
            // then combines that descriptor with the serializer's base class.
            11 -> {
                val serializer = target as f_2
                val descriptor = y_2.n(
                    "kotlinx.serialization.Polymorphic", c_2.e, emptyArray<SerialDescriptor>(),
                    FunctionAdapter(serializer, 1)
                )
                val baseClass: KClass<*> = serializer.a
                b_2(descriptor, baseClass)
            }
            12 -> TapjoyCache.cacheLambda(target as TapjoyCache)
            13 -> {
                val descriptor = target as g_2
                // Passes the descriptor together with its own k field, so both arguments come from
                // the same target.
                z0_2.f(descriptor, descriptor.k)
            }
            // Same construction as index 11 but named "kotlin.Unit", with the target wrapped under
            // selector 3.
            14 -> y_2.n("kotlin.Unit", k_2.h, emptyArray<SerialDescriptor>(), FunctionAdapter(target as x0_2, 3))
            15 -> target
            16 -> {
                // The target is only type-checked; the result is a fresh random UUID string that
                // does not depend on it.
                target as UuidSource
                UUID.randomUUID().toString()
            }
            else -> (target as Array<Any?>).iterator()
        }
}
