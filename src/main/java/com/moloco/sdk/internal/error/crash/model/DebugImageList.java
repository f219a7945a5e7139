/*
 * Serializable wrapper around a list of DebugImage entries, decoded with an io.d_2 element
 * serializer.
 */
package com.moloco.sdk.internal.error.crash.model;

import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.PluginExceptionsKt;

import org.jetbrains.annotations.NotNull;

@Serializable
public final class DebugImageList {
    @NotNull
    public static final DebugImageListCompanion Companion = new DebugImageListCompanion();
    public final List images;
    /**
     * The single slot matches the images field and wraps DebugImageSerializer.INSTANCE in io.d_2.
     */
    public static final KSerializer[] serializers = new KSerializer[]{new io.d_2(DebugImageSerializer.INSTANCE, 0)};

    public DebugImageList(List images) {
        this.images = images;
    }

    /**
     * Bit 0 of seen marks images. With seen = 0 the missing-field exception is thrown, so a
     * decoded instance always had images present in its input.
     */
    public DebugImageList(int seen, List images) {
        if ((seen & 1) == 1) {
            this.images = images;
        } else {
            PluginExceptionsKt.throwMissingFieldException(seen, 1, DebugImageListSerializer.descriptor);
            throw null;
        }
    }
}
