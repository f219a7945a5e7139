/*
 * Returns the crash-report database, building it once: the unlocked read of CrashReportDb.instance
 * serves later calls, and the re-check under the lock keeps two racing first callers from each
 * building one.
 */
package com.moloco.sdk.internal.error.crash.data.local

import android.content.Context
import com.facebook.appevents.l_2

/* Builds the shared [CrashReportDb] once and reuses it afterwards. */
internal class CrashReportDatabaseProvider {

    fun getDatabase(context: Context): CrashReportDb =
        CrashReportDb.instance ?: synchronized(this) {
            // The application context is passed so the database does not hold on to an activity or
            // other short-lived context.
            CrashReportDb.instance ?: l_2.l(context.applicationContext, CrashReportDb::class.java, "moloco-crash-reports-db")
                .allowMainThreadQueries()
                .build()
                .also { CrashReportDb.instance = it }
        }
}
