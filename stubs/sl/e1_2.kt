// Skeleton of a shrunk ktor plugin configuration (a timeout), named by app/util/StoreIntents.
package sl

class e1_2 {
    @JvmField
    var a: Long? = null

    companion object {
        @JvmStatic
        fun a(timeout: Long) {}
    }
}
