/*
 * Serializable frame record with a required function name and optional module, filename, line
 * number, a CrashFlagInfo and a nested Stacktrace. The code constructor stores all six arguments
 * as given. The seen-mask constructor requires only function and sets every other absent field to
 * null.
 */
package com.moloco.sdk.internal.error.crash.model;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.PluginExceptionsKt;

import org.jetbrains.annotations.NotNull;

@Serializable
public final class StackFrame {
    @NotNull
    public static final StackFrameCompanion Companion = new StackFrameCompanion();
    public final String function;
    public final String module;
    public final String filename;
    /**
     * A boxed Long, so the line number can be null when the frame has none.
     */
    public final Long lineNumber;
    public final CrashFlagInfo sourceInfo;
    /**
     * A frame can hold its own Stacktrace, which lets frames nest.
     */
    public final Stacktrace stacktrace;

    public StackFrame(String function, String module, String filename, Long lineNumber, CrashFlagInfo sourceInfo, Stacktrace stacktrace) {
        this.function = function;
        this.module = module;
        this.filename = filename;
        this.lineNumber = lineNumber;
        this.sourceInfo = sourceInfo;
        this.stacktrace = stacktrace;
    }

    /**
     * Bits 0 to 5 map to function, module, filename, lineNumber, sourceInfo and stacktrace.
     * Example: seen = 9 (1 + 8) keeps function and lineNumber and nulls module, filename,
     * sourceInfo and stacktrace.
     */
    public StackFrame(int seen, String function, String module, String filename, Long lineNumber, CrashFlagInfo sourceInfo, Stacktrace stacktrace) {
        if ((seen & 1) == 1) {
            this.function = function;
            if ((seen & 2) == 0) {
                this.module = null;
            } else {
                this.module = module;
            }

            if ((seen & 4) == 0) {
                this.filename = null;
            } else {
                this.filename = filename;
            }

            if ((seen & 8) == 0) {
                this.lineNumber = null;
            } else {
                this.lineNumber = lineNumber;
            }

            if ((seen & 16) == 0) {
                this.sourceInfo = null;
            } else {
                this.sourceInfo = sourceInfo;
            }

            if ((seen & 32) == 0) {
                this.stacktrace = null;
            } else {
                this.stacktrace = stacktrace;
            }

        } else {
            // Reached when bit 0 is clear, for example seen = 8. A frame without function is
            // rejected even if the other fields are present.
            PluginExceptionsKt.throwMissingFieldException(seen, 1, StackFrameSerializer.descriptor);
            throw null;
        }
    }
}
