package engine;

/**
 * Java face of the engine stand-in (stubs/engine/*.c): the calls that the Java layer made into
 * the native engine, one line each, as the stand-in printed them.
 */
public final class Engine {
    public static native String calls();

    public static native void clearCalls();
}
