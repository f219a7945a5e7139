/*
 * Serializable wrapper around the list of exception entries. Its elements are handled by
 * StackFrameSerializer, so each entry has the StackFrame shape.
 */
package com.moloco.sdk.internal.error.crash.model;

import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.PluginExceptionsKt;

import org.jetbrains.annotations.NotNull;

@Serializable
public final class ExceptionValues {
    @NotNull
    public static final ExceptionValuesCompanion Companion = new ExceptionValuesCompanion();
    public final List values;
    /**
     * This slot lines up with values and wraps StackFrameSerializer.INSTANCE in io.d_2.
     */
    public static final KSerializer[] serializers = new KSerializer[]{new io.d_2(StackFrameSerializer.INSTANCE, 0)};

    public ExceptionValues(List values) {
        this.values = values;
    }

    /**
     * Bit 0 of seen is values, and it is required. Any even seen value, such as 0, throws the
     * missing-field exception.
     */
    public ExceptionValues(int seen, List values) {
        if ((seen & 1) == 1) {
            this.values = values;
        } else {
            PluginExceptionsKt.throwMissingFieldException(seen, 1, ExceptionValuesSerializer.descriptor);
            throw null;
        }
    }
}
