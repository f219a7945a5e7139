/*
 * Serializable wrapper around a list of frames whose elements go through FrameSerializer. The
 * frames list must be present when decoding.
 */
package com.moloco.sdk.internal.error.crash.model;

import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.PluginExceptionsKt;

import org.jetbrains.annotations.NotNull;

@Serializable
public final class Stacktrace {
    @NotNull
    public static final StacktraceCompanion Companion = new StacktraceCompanion();
    public final List frames;
    /**
     * This slot lines up with frames and wraps FrameSerializer.INSTANCE in io.d_2.
     */
    public static final KSerializer[] serializers = new KSerializer[]{new io.d_2(FrameSerializer.INSTANCE, 0)};

    public Stacktrace(List frames) {
        this.frames = frames;
    }

    /**
     * Bit 0 of seen marks frames. seen = 0 ends in the missing-field exception.
     */
    public Stacktrace(int seen, List frames) {
        if ((seen & 1) == 1) {
            this.frames = frames;
        } else {
            PluginExceptionsKt.throwMissingFieldException(seen, 1, StacktraceSerializer.descriptor);
            throw null;
        }
    }
}
