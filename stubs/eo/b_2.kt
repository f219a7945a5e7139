// Skeleton of a shrunk kotlinx-serialization triple serializer, named by app/util/StoreIntents.
package eo

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.TripleSerializer

@Suppress("UNCHECKED_CAST")
class b_2(first: KSerializer<*>, second: KSerializer<*>, third: KSerializer<*>) : KSerializer<Any?> by
    (TripleSerializer(first, second, third) as KSerializer<Any?>)
