/*
 * Serializable wrapper around the list of ThreadInfo records. The list must be present when
 * decoding.
 */
package com.moloco.sdk.internal.error.crash.model;

import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.PluginExceptionsKt;

import org.jetbrains.annotations.NotNull;

@Serializable
public final class ThreadList {
    @NotNull
    public static final ThreadListCompanion Companion = new ThreadListCompanion();
    public final List values;
    /**
     * This slot lines up with values and wraps ThreadInfoSerializer.INSTANCE in io.d_2.
     */
    public static final KSerializer[] serializers = new KSerializer[]{new io.d_2(ThreadInfoSerializer.INSTANCE, 0)};

    public ThreadList(List values) {
        this.values = values;
    }

    /**
     * Bit 0 of seen marks values. seen = 0 throws, so a decoded ThreadList always had its list in
     * the input.
     */
    public ThreadList(int seen, List values) {
        if ((seen & 1) == 1) {
            this.values = values;
        } else {
            PluginExceptionsKt.throwMissingFieldException(seen, 1, ThreadListSerializer.descriptor);
            throw null;
        }
    }
}
