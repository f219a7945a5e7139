// Skeleton of a shrunk kotlinx-serialization collection serializer (kind 0 list, else set), named by app/util/StoreIntents.
package io

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.SetSerializer

@Suppress("UNCHECKED_CAST")
class d_2(element: KSerializer<*>, kind: Int) : KSerializer<Any?> by
    ((if (kind == 0) ListSerializer(element) else SetSerializer(element)) as KSerializer<Any?>)
