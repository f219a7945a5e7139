// Skeleton of a shrunk third-party SDK class, only so the code that names it compiles.
package core

interface MacFunction {
    fun compute(outputLength: Int, input: ByteArray): ByteArray
}
