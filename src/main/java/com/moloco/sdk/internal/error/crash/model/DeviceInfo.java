/*
 * Serializable device description in which all seven fields are nullable and optional. The code
 * constructor stores its arguments as given. The seen-mask constructor keeps each argument only
 * when its bit is set and stores null otherwise, so it has no failing path.
 */
package com.moloco.sdk.internal.error.crash.model;

import kotlinx.serialization.Serializable;

import org.jetbrains.annotations.NotNull;

@Serializable
public final class DeviceInfo {
    @NotNull
    public static final DeviceInfoCompanion Companion = new DeviceInfoCompanion();
    public final String name;
    public final String family;
    public final String model;
    public final String arch;
    /**
     * The boxed Integer and Boolean types allow the memory figures and the low-memory flag to be
     * null.
     */
    public final Integer memorySize;
    public final Integer freeMemory;
    public final Boolean lowMemory;

    public DeviceInfo(String name, String family, String model, String arch, Integer memorySize, Integer freeMemory, Boolean lowMemory) {
        this.name = name;
        this.family = family;
        this.model = model;
        this.arch = arch;
        this.memorySize = memorySize;
        this.freeMemory = freeMemory;
        this.lowMemory = lowMemory;
    }

    /**
     * Bits follow field order: name 1, family 2, model 4, arch 8, memorySize 16, freeMemory 32,
     * lowMemory 64. Example: seen = 20 (4 + 16) keeps model and memorySize and sets the other five
     * fields to null, whatever values were passed for them.
     */
    public DeviceInfo(int seen, String name, String family, String model, String arch, Integer memorySize, Integer freeMemory, Boolean lowMemory) {
        if ((seen & 1) == 0) {
            this.name = null;
        } else {
            this.name = name;
        }

        if ((seen & 2) == 0) {
            this.family = null;
        } else {
            this.family = family;
        }

        if ((seen & 4) == 0) {
            this.model = null;
        } else {
            this.model = model;
        }

        if ((seen & 8) == 0) {
            this.arch = null;
        } else {
            this.arch = arch;
        }

        if ((seen & 16) == 0) {
            this.memorySize = null;
        } else {
            this.memorySize = memorySize;
        }

        if ((seen & 32) == 0) {
            this.freeMemory = null;
        } else {
            this.freeMemory = freeMemory;
        }

        if ((seen & 64) == 0) {
            this.lowMemory = null;
        } else {
            this.lowMemory = lowMemory;
        }

    }
}
