package com.lorbeza.engine.os;

/**
 * Wrapper around a native object that is released when closed.
 */
public class NativeObject implements AutoCloseable {
  /** The pointer to the native object. */
  private long m_pointer;

  /**
   * Constructs a {@code NativeObject} from the specified {@code pointer}. The {@code pointer} must
   * ensure the ownership; i.e. the passed native object will be destroyed when this object is
   * closed.
   *
   * @param pointer the pointer to the native object.
   */
  public NativeObject(long pointer) {
    m_pointer = pointer;
  }

  /**
   * Destroys the native object.
   */
  @Override
  public native void close();

  /**
   * Destroys the native object if the pointer is set.
   */
  @Override
  public void finalize() {
    // A zero pointer owns nothing, so finalization only calls the native close when a pointer is
    // held.
    if (m_pointer != 0) {
      close();
    }
  }

  @Override
  public native String toString();
}
