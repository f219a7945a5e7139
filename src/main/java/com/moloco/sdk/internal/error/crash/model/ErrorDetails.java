/*
 * Serializable group of the exception, device, OS, runtime and package details for one crash.
 * Every part is optional. The code constructor stores the five parts as given, while the seen-mask
 * constructor sets any part whose bit is clear to null instead of failing.
 */
package com.moloco.sdk.internal.error.crash.model;

import kotlinx.serialization.Serializable;

import org.jetbrains.annotations.NotNull;

@Serializable
public final class ErrorDetails {
    @NotNull
    public static final ErrorDetailsCompanion Companion = new ErrorDetailsCompanion();
    public final ExceptionInfo exception;
    public final DeviceInfo device;
    public final OsInfo os;
    public final RuntimeInfo runtime;
    public final PackageInfo packageInfo;

    public ErrorDetails(ExceptionInfo exception, DeviceInfo device, OsInfo os, RuntimeInfo runtime, PackageInfo packageInfo) {
        this.exception = exception;
        this.device = device;
        this.os = os;
        this.runtime = runtime;
        this.packageInfo = packageInfo;
    }

    /**
     * Bits 0 to 4 stand for exception, device, os, runtime and packageInfo in that order. Example:
     * seen = 3 keeps exception and device and leaves os, runtime and packageInfo null.
     */
    public ErrorDetails(int seen, ExceptionInfo exception, DeviceInfo device, OsInfo os, RuntimeInfo runtime, PackageInfo packageInfo) {
        if ((seen & 1) == 0) {
            this.exception = null;
        } else {
            this.exception = exception;
        }

        if ((seen & 2) == 0) {
            this.device = null;
        } else {
            this.device = device;
        }

        if ((seen & 4) == 0) {
            this.os = null;
        } else {
            this.os = os;
        }

        if ((seen & 8) == 0) {
            this.runtime = null;
        } else {
            this.runtime = runtime;
        }

        if ((seen & 16) == 0) {
            this.packageInfo = null;
        } else {
            this.packageInfo = packageInfo;
        }

    }
}
