package com.moloco.sdk.internal.error.crash.data

import com.moloco.sdk.internal.error.crash.model.CrashJsonConfig
import com.moloco.sdk.internal.error.crash.model.CrashReport
import com.moloco.sdk.service_locator.StorageLimitsProvider
import crashstore.CrashReportDao

/** Single mediator over a [CrashReportDao]: typed [insert], and eviction that enforces the bounds. */
internal class CrashReportRepository(
    private val dao: CrashReportDao,
    private val tunables: StorageLimitsProvider,
) {

    /* Serialize, enforce the count bound, persist [report] stamped with its delivery metadata. Returns null on failure. */
    fun insert(report: CrashReport, crashAppVersion: String?, reportingUrl: String, uptimeMillis: Long): Long? {
        // Any exception from serialization or the dao is caught here and turned into a null
        // result, so insert never throws.
        return runCatching {
            val reportJson = CrashJsonConfig.lazySerializer.encodeToString(CrashReport.serializer(), report)
            // Enforce the count bound before the new row lands so we never exceed trimToCount.
            val overflow = dao.getCount() - tunables().trimToCount + 1
            if (overflow > 0) {
                dao.deleteOldest(overflow)
            }
            // report.timestamp is multiplied by 1000 before storage, so 5 is stored as 5000.
            dao.insert(
                report.eventId,
                reportJson,
                crashAppVersion,
                reportingUrl,
                1000 * report.timestamp,
                uptimeMillis,
            )
        }.getOrNull()
    }

    suspend fun deleteBefore(id: Long) {
        dao.roomDao.deleteBefore(id)
    }

    /* Drop rows older than the ttl cutoff and enforce bounds.maxStorageSizeBytes, then return the store's result. */
    suspend fun trimExpired(now: Long): Any? {
        val bounds = tunables()
        // With now 10000 and trimToTtl 3000, the cutoff is 7000.
        val cutoff = now - bounds.trimToTtl
        dao.roomDao.deleteExpiredAndSizeCap(cutoff, bounds.maxStorageSizeBytes)
        return dao.loadRemaining()
    }
}
