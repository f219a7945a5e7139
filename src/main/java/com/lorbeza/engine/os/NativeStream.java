package com.lorbeza.engine.os;

import java.io.IOException;

/**
 * A stream object of the native engine (a file or an asset it opened), read through
 * NativeInputStream. Closing it releases the native stream.
 */
public class NativeStream extends NativeObject {
  public NativeStream(long pointer) {
    super(pointer);
  }

  /** The size of the stream in bytes. */
  public native long size() throws IOException;

  /** The current position in bytes from the start. */
  public native long tell() throws IOException;

  /** Reads up to len bytes into b at off; returns the count read, 0 at the end. */
  public native int read(byte[] b, int off, int len) throws IOException;

  /** Moves the position by offset: origin 0 from the start, 1 from the current position. */
  public native void seek(long offset, int origin) throws IOException;

  @Override
  public native void close();
}
