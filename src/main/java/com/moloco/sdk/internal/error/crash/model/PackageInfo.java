/*
 * Serializable package description with a name and a version. Both fields must be present when
 * decoding.
 */
package com.moloco.sdk.internal.error.crash.model;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.PluginExceptionsKt;

import org.jetbrains.annotations.NotNull;

@Serializable
public final class PackageInfo {
    @NotNull
    public static final PackageInfoCompanion Companion = new PackageInfoCompanion();
    public final String name;
    public final String version;

    public PackageInfo(String name, String version) {
        this.name = name;
        this.version = version;
    }

    /**
     * Bit 0 is name and bit 1 is version. seen must include both (3). Example: seen = 2 is missing
     * name and throws the missing-field exception.
     */
    public PackageInfo(int seen, String name, String version) {
        if ((seen & 3) == 3) {
            this.name = name;
            this.version = version;
        } else {
            PluginExceptionsKt.throwMissingFieldException(seen, 3, PackageInfoSerializer.descriptor);
            throw null;
        }
    }
}
