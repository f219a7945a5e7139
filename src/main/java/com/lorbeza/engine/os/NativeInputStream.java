/*
 * Adapts a NativeStream to java.io.InputStream by passing reads, close and seeks to it. A native
 * read that returns 0 bytes is taken as end of stream. available and skip work out the bytes left
 * as size minus tell.
 */
package com.lorbeza.engine.os;

import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;

public class NativeInputStream extends InputStream {
  private final NativeStream m_stream;

  public NativeInputStream(NativeStream stream) {
    super();
    Objects.requireNonNull(stream, "stream");
    m_stream = stream;
  }

  @Override
  public int available() throws IOException {
    try {
      // Worked example: size 10 and tell 4 leave 6 bytes. Counts above Integer.MAX_VALUE are
      // capped, and an IOException reports 0.
      long size = m_stream.size();
      long tell = m_stream.tell();
      if (tell >= size) {
        return 0;
      }
      long available = size - tell;
      if (available > Integer.MAX_VALUE) {
        return Integer.MAX_VALUE;
      }
      return (int) available;
    } catch (IOException ex) {
      return 0;
    }
  }

  @Override
  public void close() throws IOException {
    m_stream.close();
  }

  @Override
  public int read() throws IOException {
    byte[] buffer = new byte[1];
    int read = m_stream.read(buffer, 0, 1);
    // The byte is masked to 0..255 so that a negative byte is not taken for the -1 end marker.
    return (read == 0) ? -1 : (buffer[0] & 0xff);
  }

  @Override
  public int read(byte[] b, int off, int len) throws IOException {
    int read = m_stream.read(b, off, len);
    // A read with len 0 returns 0 as the InputStream contract requires, so 0 means end of stream
    // only when bytes were requested.
    return (read == 0 && len != 0) ? -1 : read;
  }

  @Override
  public void reset() throws IOException {
    // Seek back to the start of the stream.
    m_stream.seek(0, 0);
  }

  @Override
  public long skip(long n) throws IOException {
    if (n < 0) {
      return 0;
    }
    long size;
    long tell;
    try {
      size = m_stream.size();
      tell = m_stream.tell();
    } catch (IOException ex) {
      // If size or position can't be queried, the base skip reads and discards the bytes instead.
      return super.skip(n);
    }
    if (tell >= size) {
      return 0;
    }
    long available = size - tell;
    // Capping keeps the seek inside the stream: with size 10, tell 8 and n 5, only 2 bytes are
    // skipped.
    if (n > available) {
      n = available;
    }
    // Seek forward from the current position.
    m_stream.seek(n, 1);
    return n;
  }
}
