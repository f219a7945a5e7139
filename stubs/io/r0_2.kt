// Skeleton of a shrunk kotlinx-serialization pair serializer (kind 0 map entry, else pair), named by app/util/StoreIntents.
package io

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.MapEntrySerializer
import kotlinx.serialization.builtins.PairSerializer

@Suppress("UNCHECKED_CAST")
class r0_2(first: KSerializer<*>, second: KSerializer<*>, kind: Int) : KSerializer<Any?> by
    ((if (kind == 0) MapEntrySerializer(first, second) else PairSerializer(first, second)) as KSerializer<Any?>)
