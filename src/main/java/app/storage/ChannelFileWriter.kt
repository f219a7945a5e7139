/*
 * Copies a channel's bytes into a file and trims the file to the copied length.
 */
package app.storage

import io.ktor.utils.io.ReaderScope
import io.ktor.utils.io.copyTo
import java.io.File
import java.io.RandomAccessFile

/**
 * Write a file from a bytes read channel.
 */
class ChannelFileWriter(private val file: File) {

    /**
     * setLength cuts off any bytes left over from an older, longer file, because the copy
     * overwrites from the start.
     */
    suspend fun write(output: ReaderScope) {
        val input = output.channel
        RandomAccessFile(file, "rw").use {
            it.setLength(
                input.copyTo(it.channel, limit = Long.MAX_VALUE)
            )
        }
    }
}
