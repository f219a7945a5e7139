// Skeleton of a shrunk serializer lookup, named by app/util/StoreIntents.
package gn

import com.google.android.gms.common.api.internal.i0_2
import kotlin.reflect.KType
import kotlinx.serialization.KSerializer

object a_2 {
    @JvmStatic
    fun q(module: i0_2, type: KType, failOnMissing: Boolean): KSerializer<*>? = null
}
