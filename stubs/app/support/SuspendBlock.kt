// Skeleton of a shrunk third-party SDK class, only so the code that names it compiles.
package app.support

interface SuspendBlock {
    fun run(callback: resume.Resumable): Any?
}
