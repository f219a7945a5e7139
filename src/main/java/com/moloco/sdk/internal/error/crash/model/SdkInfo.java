/*
 * Serializable SDK identity with a name and a version. The no-argument constructor fixes both to
 * constants.
 */
package com.moloco.sdk.internal.error.crash.model;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.PluginExceptionsKt;

import org.jetbrains.annotations.NotNull;

@Serializable
public final class SdkInfo {
    @NotNull
    public static final SdkInfoCompanion Companion = new SdkInfoCompanion();
    public final String name;
    public final String version;

    /**
     * Neither value is a parameter; every code-built SdkInfo carries these same two strings.
     */
    public SdkInfo() {
        this.name = "moloco.sentry.android";
        this.version = "4.13.0";
    }

    /**
     * Bit 1 (version) is required and bit 0 (name) is optional. seen = 2 gives name
     * "moloco.sentry.android" and the decoded version. seen = 1 throws.
     */
    public SdkInfo(int seen, String name, String version) {
        if ((seen & 2) == 2) {
            if ((seen & 1) == 0) {
                this.name = "moloco.sentry.android";
            } else {
                this.name = name;
            }

            this.version = version;
        } else {
            PluginExceptionsKt.throwMissingFieldException(seen, 2, SdkInfoSerializer.descriptor);
            throw null;
        }
    }
}
