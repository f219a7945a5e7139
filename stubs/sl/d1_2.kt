// Skeleton of a shrunk ktor plugin (request timeout) and its key, named by app/util/StoreIntents.
package sl

class d1_2 {
    companion object {
        @JvmField
        val a = d1_2()
    }
}
