/*
 * Continuation for CrashReportStore.load. It keeps a timestamp, a cached state object and the
 * StoredCrashReport across a suspension. invokeSuspend records the resumed result and calls load
 * again with this continuation.
 */
package com.moloco.sdk.internal.error.crash.delivery;

import com.moloco.sdk.internal.error.crash.model.StoredCrashReport;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReportStoreLoadContinuation extends ContinuationImpl {
    public final CrashReportStore store;
    public ReportStoreLoadContinuation(CrashReportStore store, ContinuationImpl completion) {
        super(completion);
        this.store = store;
    }

    public long timestamp;
    public Object cachedState;
    public StoredCrashReport report;
    public Object result;
    public int stateFlags;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks that the suspended call is being resumed
        this.stateFlags |= Integer.MIN_VALUE;
        return this.store.load(0, this);
    }
}
