/*
 * Serializable exception description with type, value, module, thread name and file, all optional
 * strings. Decoding never throws for a missing field. Each absent field becomes null.
 */
package com.moloco.sdk.internal.error.crash.model;

import kotlinx.serialization.Serializable;

import org.jetbrains.annotations.NotNull;

@Serializable
public final class ExceptionInfo {
    @NotNull
    public static final ExceptionInfoCompanion Companion = new ExceptionInfoCompanion();
    public final String type;
    public final String value;
    public final String module;
    public final String threadName;
    public final String file;

    public ExceptionInfo(String type, String value, String module, String threadName, String file) {
        this.type = type;
        this.value = value;
        this.module = module;
        this.threadName = threadName;
        this.file = file;
    }

    /**
     * Bits 0 to 4 map to type, value, module, threadName and file in that order. Example: seen = 5
     * (1 + 4) keeps type and module and nulls the other three.
     */
    public ExceptionInfo(int seen, String type, String value, String module, String threadName, String file) {
        if ((seen & 1) == 0) {
            this.type = null;
        } else {
            this.type = type;
        }

        if ((seen & 2) == 0) {
            this.value = null;
        } else {
            this.value = value;
        }

        if ((seen & 4) == 0) {
            this.module = null;
        } else {
            this.module = module;
        }

        if ((seen & 8) == 0) {
            this.threadName = null;
        } else {
            this.threadName = threadName;
        }

        if ((seen & 16) == 0) {
            this.file = null;
        } else {
            this.file = file;
        }

    }
}
