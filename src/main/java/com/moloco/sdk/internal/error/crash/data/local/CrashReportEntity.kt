package com.moloco.sdk.internal.error.crash.data.local

import androidx.room.Entity
import androidx.room.PrimaryKey

/* A serialized crash report stamped with its delivery metadata. */
@Entity(tableName = "crash_reports")
internal class CrashReportEntity(
    /** Crash capture time in epoch milliseconds. */
    val timestampMillis: Long,
    /** The crash's stable identity. */
    @PrimaryKey val eventId: String,
    /** The serialized crash report. */
    val reportJson: String,
    /** App version recorded at capture time. */
    val crashAppVersion: String,
    /** Endpoint captured at save time. */
    val reportingUrl: String,
    /** Process uptime at capture. */
    val uptimeMillis: Long,
    /** Number of retries made */
    val attempt: Int,
    /** Size used to enforce the on-disk storage cap */
    val sizeBytes: Long,
    val id: Long,
)
