// Skeleton of shrunk kotlinx-serialization lookups, named by app/util/StoreIntents.
package io

import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlinx.serialization.KSerializer

object z0_2 {
    @JvmStatic
    fun d(kClass: KClass<*>, vararg typeArgumentSerializers: KSerializer<*>): KSerializer<*>? = null

    @JvmStatic
    fun i(type: KType): KClass<*> = type.classifier as KClass<*>

    @JvmStatic
    fun j(kClass: KClass<*>) {}
}
