/*
 * Serializable thread record with an id, a crashed flag, an optional name and an optional
 * Stacktrace. When decoding, id and crashed are required and the other two default to null.
 */
package com.moloco.sdk.internal.error.crash.model;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.PluginExceptionsKt;

import org.jetbrains.annotations.NotNull;

@Serializable
public final class ThreadInfo {
    @NotNull
    public static final ThreadInfoCompanion Companion = new ThreadInfoCompanion();
    public final long id;
    public final boolean crashed;
    public final String name;
    public final Stacktrace stacktrace;

    public ThreadInfo(long id, boolean crashed, String name, Stacktrace stacktrace) {
        this.id = id;
        this.crashed = crashed;
        this.name = name;
        this.stacktrace = stacktrace;
    }

    /**
     * Bit 0 is id, bit 1 crashed, bit 2 name and bit 3 stacktrace. Example: seen = 3 keeps id and
     * crashed with name and stacktrace null.
     */
    public ThreadInfo(int seen, long id, boolean crashed, String name, Stacktrace stacktrace) {
        if ((seen & 3) == 3) {
            this.id = id;
            this.crashed = crashed;
            if ((seen & 4) == 0) {
                this.name = null;
            } else {
                this.name = name;
            }

            if ((seen & 8) == 0) {
                this.stacktrace = null;
            } else {
                this.stacktrace = stacktrace;
            }

        } else {
            // Reached whenever id or crashed is absent. For example, seen = 13 (1 + 4 + 8) lacks
            // crashed's bit 1 and throws.
            PluginExceptionsKt.throwMissingFieldException(seen, 3, ThreadInfoSerializer.descriptor);
            throw null;
        }
    }
}
