// Skeleton of a shrunk kotlinx-serialization array serializer, named by app/util/StoreIntents.
package io

import kotlin.reflect.KClass
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ArraySerializer

@OptIn(ExperimentalSerializationApi::class)
@Suppress("UNCHECKED_CAST")
class g1_2(kClass: KClass<Any>, element: KSerializer<*>) : KSerializer<Any?> by
    (ArraySerializer(kClass, element as KSerializer<Any?>) as KSerializer<Any?>)
