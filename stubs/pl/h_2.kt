// Skeleton of a shrunk ktor attribute key, named by app/util/StoreIntents.
package pl

class h_2 {
    companion object {
        @JvmField
        val a = h_2()
    }
}
