/*
 * Checks NativeInputStream, which reads an engine NativeStream opened on a temporary file, against
 * the contract of InputStream. open sets up a GameActivity, writes the given bytes to a temp file
 * and wraps the handle that NativeStreams returns. One test checks which engine calls a full read
 * makes; the other checks results at the edges of the stream.
 */
package com.lorbeza.engine.os;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lorbeza.engine.application.GameActivity;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import engine.Engine;
import engine.NativeStreams;

@RunWith(RobolectricTestRunner.class)
public class NativeInputStreamTest {
    private static NativeInputStream open(byte[] content) throws IOException {
        Robolectric.buildActivity(GameActivity.class).setup();
        File file = File.createTempFile("stream", ".bin");
        file.deleteOnExit();
        Files.write(file.toPath(), content);
        return new NativeInputStream(new NativeStream(NativeStreams.open(file.getPath())));
    }

    @Test
    public void readsTheEngineStreamToItsEnd() throws IOException {
        NativeInputStream stream = open("level data".getBytes());
        // Cleared after opening, so the log holds only the reads and the close made below.
        Engine.clearCalls();
        assertArrayEquals("level data".getBytes(), stream.readAllBytes());
        stream.close();
        // readAllBytes asks for 8192 bytes at offset 0, and the engine returns all 10 bytes of
        // "level data" in that single call.
        assertTrue(Engine.calls(), Engine.calls().contains("NativeStream.read(0, 8192) -> 10\n"));
        assertTrue(Engine.calls(), Engine.calls().contains("NativeStream.close()\n"));
    }

    @Test
    public void edgesOfTheStream() throws IOException {
        NativeInputStream stream = open(new byte[]{1, 2, (byte) 0xff, 4});
        assertEquals(4, stream.available());
        assertEquals(1, stream.read());
        assertEquals(1, stream.skip(1));
        assertEquals(255, stream.read()); // a 0xff byte is no end
        // A zero-length read returns 0 rather than -1, even though a byte is still left.
        assertEquals(0, stream.read(new byte[4], 0, 0));
        // Three of the four bytes have been read or skipped, so a request to skip 10 skips only
        // the 1 byte left.
        assertEquals(1, stream.skip(10)); // clamped at the end
        assertEquals(-1, stream.read());
        assertEquals(-1, stream.read(new byte[4], 0, 4));
        // reset goes back to the first byte, so the next read returns 1 again.
        stream.reset();
        assertEquals(1, stream.read());
        stream.close();
        assertEquals(0, stream.available()); // a closed stream has nothing left
    }
}
