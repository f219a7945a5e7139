// Skeleton of a shrunk AndroidX library class, only so the code that names it compiles.
package androidx.emoji2.text

interface q_2 {
    fun f(sequence: CharSequence, start: Int, end: Int, metadata: y_2): Boolean
    fun getResult(): Any?
}
