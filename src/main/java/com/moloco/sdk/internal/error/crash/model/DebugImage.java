/*
 * Serializable debug image made of a type and a uuid. Instances built in code always get the type
 * "proguard"; decoding takes the type from input when it is present.
 */
package com.moloco.sdk.internal.error.crash.model;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.PluginExceptionsKt;

import org.jetbrains.annotations.NotNull;

@Serializable
public final class DebugImage {
    @NotNull
    public static final DebugImageCompanion Companion = new DebugImageCompanion();
    public final String type;
    public final String uuid;

    public DebugImage(String uuid) {
        this.type = "proguard";
        this.uuid = uuid;
    }

    /**
     * Bit 0 of seen is type and bit 1 is uuid, and only uuid is required. seen = 2 gives type
     * "proguard" with the decoded uuid. seen = 1 ends in the missing-field exception.
     */
    public DebugImage(int seen, String type, String uuid) {
        if ((seen & 2) == 2) {
            if ((seen & 1) == 0) {
                this.type = "proguard";
            } else {
                this.type = type;
            }

            this.uuid = uuid;
        } else {
            PluginExceptionsKt.throwMissingFieldException(seen, 2, DebugImageSerializer.descriptor);
            throw null;
        }
    }
}
