// Skeleton of a shrunk packed size (two floats in one long), named by app/util/StoreIntents.
package x0

object c_2 {
    @JvmField
    val e = 0L

    @JvmStatic
    fun b(value: Long): Float = Float.fromBits((value shr 32).toInt())

    @JvmStatic
    fun c(value: Long): Float = Float.fromBits(value.toInt())
}
