/*
 * Continuation for CrashReportStore.save. It keeps the store reference and a key across a
 * suspension. invokeSuspend stores the resumed value and re-enters save with this object, so the
 * call continues from that saved state.
 */
package com.moloco.sdk.internal.error.crash.delivery;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReportStoreSaveContinuation extends ContinuationImpl {
    public final CrashReportStore store;
    public CrashReportStore currentStore;

    public ReportStoreSaveContinuation(CrashReportStore store, ContinuationImpl completion) {
        super(completion);
        this.store = store;
    }

    public String key;
    public Object result;
    public int stateFlags;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks that the suspended call is being resumed
        this.stateFlags |= Integer.MIN_VALUE;
        return this.store.save(0L, null, this);
    }
}
