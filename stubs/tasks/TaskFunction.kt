// Skeleton of a shrunk third-party SDK class, only so the code that names it compiles.
package tasks

interface TaskFunction {
    fun apply(input: Any?): Any?
}
