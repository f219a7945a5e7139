// Skeleton of a shrunk third-party SDK class, only so the code that names it compiles.
package property

import kotlin.reflect.KProperty

interface ValueProperty {
    fun getValue(thisRef: Any, property: KProperty<*>): Any?
    fun setValue(thisRef: Any, property: KProperty<*>, value: Any?)
}
