// Skeleton of a shrunk ktor request builder and its attributes, named by app/util/StoreIntents.
package vl

class c_2 {
    @JvmField
    val f = Attributes()

    class Attributes {
        private val values = HashMap<Any, Any>()

        fun a(key: Any, factory: () -> Any): Any = values.getOrPut(key, factory)
    }
}
