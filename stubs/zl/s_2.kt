// Skeleton of a shrunk ktor HTTP method, named by app/util/StoreIntents.
package zl

class s_2 {
    companion object {
        @JvmField
        val d = s_2()
    }
}
