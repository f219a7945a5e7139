// Skeleton of a shrunk media byte reader, named by app/util/StoreIntents.
package b9

class e_2 {
    @JvmField
    var b_4 = 0

    fun H(position: Int) {}
    fun I(count: Int) {}
    fun e(): Int = 0
    fun h(offset: Int, length: Int, target: ByteArray) {}
    fun i(): Int = 0
    fun p(): Long = 0
    fun v(): Int = 0
    fun x(): Int = 0
}
