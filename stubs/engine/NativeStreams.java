package engine;

/**
 * Java face of the engine stand-in's native streams (stubs/engine/glue.c): the engine opens a
 * file and hands its pointer to a com.lorbeza.engine.os.NativeStream.
 */
public final class NativeStreams {
    /** The pointer of the opened file, or 0 when it cannot be opened. */
    public static native long open(String path);
}
