/*
 * Serializable crash event. It holds an id, a time, fixed metadata strings, SDK and transaction
 * info, exception, thread and debug-image lists, error details, and two maps. The first
 * constructor builds a report in code. The second follows the kotlinx.serialization pattern: a
 * seen bit mask records which fields were present. Optional fields that are absent get the same
 * defaults the first constructor uses. The exceptions are threads and debug images, which become
 * null, and tags and extra, which fall back to pm.u_2.a.
 */
package com.moloco.sdk.internal.error.crash.model;

import io.m1_2;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.PluginExceptionsKt;

import org.jetbrains.annotations.NotNull;

@Serializable
public final class CrashReport {
    @NotNull
    public static final CrashReportCompanion Companion = new CrashReportCompanion();
    public final String eventId;
    public final long timestamp;
    public final String platform;
    public final String level;
    public final String environment;
    public final String release;
    public final SdkInfo sdk;
    public final TransactionInfo transactionInfo;
    public final ExceptionValues exceptions;
    public final ThreadList threads;
    public final DebugImageList debugImages;
    public final ErrorDetails exception;
    public final Map tags;
    public final Map extra;
    /**
     * Entries line up by position with the fields in declaration order. Only tags and extra, at
     * indexes 12 and 13, carry an explicit io.e0_2 serializer; all other slots are null.
     */
    public static final KSerializer[] serializers = new KSerializer[]{
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            new io.e0_2(m1_2.a, m1_2.a, 1),
            new io.e0_2(m1_2.a, m1_2.a, 1)
    };

    /**
     * tags arrives as a LinkedHashMap and extra as a qm.e_2. Both are stored as given in Map-typed
     * fields.
     */
    public CrashReport(
            String eventId,
            long timestamp,
            SdkInfo sdk,
            ExceptionValues exceptions,
            ThreadList threads,
            DebugImageList debugImages,
            ErrorDetails exception,
            LinkedHashMap tags,
            qm.e_2 extra
    ) {
        this.eventId = eventId;
        this.timestamp = timestamp;
        // platform, level, environment and release are not parameters here; they are always set to
        // these constants. transactionInfo is always a new TransactionInfo.
        this.platform = "java";
        this.level = "fatal";
        this.environment = "production";
        this.release = "4.13.0";
        this.sdk = sdk;
        this.transactionInfo = new TransactionInfo();
        this.exceptions = exceptions;
        this.threads = threads;
        this.debugImages = debugImages;
        this.exception = exception;
        this.tags = tags;
        this.extra = extra;
    }

    /**
     * Bit n of seen stands for the nth field in declaration order. It runs from eventId at bit 0
     * (value 1) to extra at bit 13 (value 8192).
     */
    public CrashReport(int seen, String eventId, long timestamp, String platform, String level, String environment, String release, SdkInfo sdk, TransactionInfo transactionInfo, ExceptionValues exceptions, ThreadList threads, DebugImageList debugImages, ErrorDetails exception, Map tags, Map extra) {
        // 2403 marks the required fields: eventId, timestamp, release, sdk, exceptions and exception
        if ((seen & 2403) == 2403) {
            this.eventId = eventId;
            this.timestamp = timestamp;
            if ((seen & 4) == 0) {
                this.platform = "java";
            } else {
                this.platform = platform;
            }

            if ((seen & 8) == 0) {
                this.level = "fatal";
            } else {
                this.level = level;
            }

            if ((seen & 16) == 0) {
                this.environment = "production";
            } else {
                this.environment = environment;
            }

            this.release = release;
            this.sdk = sdk;
            // transactionInfo is optional. When bit 7 (value 128) is clear, a fresh
            // TransactionInfo is built, just as in the code constructor.
            if ((seen & 128) == 0) {
                this.transactionInfo = new TransactionInfo();
            } else {
                this.transactionInfo = transactionInfo;
            }

            this.exceptions = exceptions;
            // threads and debugImages have no default object, so a report decoded without them
            // holds null in those fields.
            if ((seen & 512) == 0) {
                this.threads = null;
            } else {
                this.threads = threads;
            }

            if ((seen & 1024) == 0) {
                this.debugImages = null;
            } else {
                this.debugImages = debugImages;
            }

            this.exception = exception;
            // When tags or extra are absent, each falls back to this same static pm.u_2.a instance
            // rather than to a new map per report.
            Map emptyMap = pm.u_2.a;
            if ((seen & 4096) == 0) {
                this.tags = emptyMap;
            } else {
                this.tags = tags;
            }

            if ((seen & 8192) == 0) {
                this.extra = emptyMap;
            } else {
                this.extra = extra;
            }

        } else {
            // Example: seen = 2407 (2403 plus 4) passes the check, and only platform among the
            // optional fields comes from the input. seen = 2402 lacks eventId's bit 0 and reaches
            // this call, which always throws.
            PluginExceptionsKt.throwMissingFieldException(seen, 2403, CrashReportSerializer.descriptor);
            throw null;
        }
    }
}
