/*
 * Serializable operating-system description with name, version, kernel version and API level. The
 * code constructor fixes name to "Android" and reads version from the running device's
 * Build.VERSION.RELEASE.
 */
package com.moloco.sdk.internal.error.crash.model;

import android.os.Build;

import kotlinx.serialization.Serializable;

import org.jetbrains.annotations.NotNull;

@Serializable
public final class OsInfo {
    @NotNull
    public static final OsInfoCompanion Companion = new OsInfoCompanion();
    public final String name;
    public final String version;
    public final String kernelVersion;
    public final Integer apiLevel;

    /**
     * Only kernelVersion and apiLevel come from the caller; name and version are filled in here.
     */
    public OsInfo(String kernelVersion, Integer apiLevel) {
        this.name = "Android";
        this.version = Build.VERSION.RELEASE;
        this.kernelVersion = kernelVersion;
        this.apiLevel = apiLevel;
    }

    /**
     * An absent name defaults to "Android", but an absent version becomes null rather than
     * Build.VERSION.RELEASE. A decoded instance therefore does not pick up the decoding device's
     * release. Example: seen = 12 gives name "Android", version null, and the passed kernelVersion
     * and apiLevel.
     */
    public OsInfo(int seen, String name, String version, String kernelVersion, Integer apiLevel) {
        if ((seen & 1) == 0) {
            this.name = "Android";
        } else {
            this.name = name;
        }

        if ((seen & 2) == 0) {
            this.version = null;
        } else {
            this.version = version;
        }

        if ((seen & 4) == 0) {
            this.kernelVersion = null;
        } else {
            this.kernelVersion = kernelVersion;
        }

        if ((seen & 8) == 0) {
            this.apiLevel = null;
        } else {
            this.apiLevel = apiLevel;
        }

    }
}
