/*
 * Error callback for file operations that ignores the file and rethrows the IOException.
 */
package ads.callbacks

import java.io.File
import java.io.IOException

@Suppress("UNUSED_PARAMETER")
object RethrowingErrorHandler : (File, IOException) -> Nothing {
    override fun invoke(f: File, e: IOException): Nothing {
        throw e
    }
}
