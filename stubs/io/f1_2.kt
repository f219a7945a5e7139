// Skeleton of a shrunk kotlinx-serialization table of built-in serializers, named by app/util/StoreIntents.
package io

import kotlin.reflect.KClass
import kotlinx.serialization.KSerializer

object f1_2 {
    @JvmField
    val a: Map<KClass<*>, KSerializer<*>> = emptyMap()
}
