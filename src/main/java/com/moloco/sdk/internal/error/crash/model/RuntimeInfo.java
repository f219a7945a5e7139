/*
 * Serializable runtime description. Instances built in code always have the name "ART" and take
 * only the version from the caller.
 */
package com.moloco.sdk.internal.error.crash.model;

import kotlinx.serialization.Serializable;

import org.jetbrains.annotations.NotNull;

@Serializable
public final class RuntimeInfo {
    @NotNull
    public static final RuntimeInfoCompanion Companion = new RuntimeInfoCompanion();
    public final String name;
    public final String version;

    public RuntimeInfo(String version) {
        this.name = "ART";
        this.version = version;
    }

    /**
     * An absent name (bit 0 clear) defaults to "ART", while an absent version (bit 1 clear)
     * becomes null. Neither case throws.
     */
    public RuntimeInfo(int seen, String name, String version) {
        if ((seen & 1) == 0) {
            this.name = "ART";
        } else {
            this.name = name;
        }

        if ((seen & 2) == 0) {
            this.version = null;
        } else {
            this.version = version;
        }

    }
}
