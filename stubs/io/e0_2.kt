// Skeleton of a shrunk kotlinx-serialization map serializer, named by app/util/StoreIntents.
package io

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.MapSerializer

@Suppress("UNCHECKED_CAST")
class e0_2(key: KSerializer<*>, value: KSerializer<*>, kind: Int) : KSerializer<Any?> by
    (MapSerializer(key, value) as KSerializer<Any?>)
