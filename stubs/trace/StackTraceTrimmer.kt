// Skeleton of a shrunk third-party SDK class, only so the code that names it compiles.
package trace

interface StackTraceTrimmer {
    fun trim(elements: Array<StackTraceElement>): Array<StackTraceElement>
}
