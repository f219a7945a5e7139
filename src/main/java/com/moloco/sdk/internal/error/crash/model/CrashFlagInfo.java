/*
 * Serializable pair of a name and an enabled flag.
 */
package com.moloco.sdk.internal.error.crash.model;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.PluginExceptionsKt;

import org.jetbrains.annotations.NotNull;

@Serializable
public final class CrashFlagInfo {
    @NotNull
    public static final CrashFlagInfoCompanion Companion = new CrashFlagInfoCompanion();
    public final String name;
    public final boolean enabled;

    /**
     * The one-argument constructor always sets enabled to false.
     */
    public CrashFlagInfo(String name) {
        this.enabled = false;
        this.name = name;
    }

    public CrashFlagInfo(int seen, String name, boolean enabled) {
        // Each bit of seen marks a decoded field; both fields are required
        if ((seen & 3) == 3) {
            this.name = name;
            this.enabled = enabled;
        } else {
            // Bit 0 of seen is name and bit 1 is enabled. For example, seen = 1 fails the check
            // and arrives here. throwMissingFieldException always throws, so the throw null after
            // it only satisfies the compiler.
            PluginExceptionsKt.throwMissingFieldException(seen, 3, CrashFlagInfoSerializer.descriptor);
            throw null;
        }
    }
}
