/*
 * Iterates a reader line by line, reading one line ahead into a buffer so hasNext can answer
 * without consuming it; done stops further reads after end of input.
 */
package ads.callbacks

import java.io.BufferedReader

class LineIterator(private val source: LineSequence) : Iterator<String> {
    private var line: String? = null
    private var done = false

    override fun hasNext(): Boolean {
        if (line == null && !done) {
            line = (source.reader as BufferedReader).readLine()
            if (line == null) {
                done = true
            }
        }
        return line != null
    }

    override fun next(): String {
        if (!hasNext()) throw NoSuchElementException()
        val result = line
        line = null
        return result!!
    }
}
