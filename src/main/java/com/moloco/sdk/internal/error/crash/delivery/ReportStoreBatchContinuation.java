/*
 * Continuation for CrashReportStore.processBatch. Its fields keep the working state processBatch
 * carries across suspensions: two lists, a key, a count, an index and an iterator. invokeSuspend
 * saves the resumed value and re-enters processBatch with this object.
 */
package com.moloco.sdk.internal.error.crash.delivery;

import java.util.Iterator;
import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReportStoreBatchContinuation extends ContinuationImpl {
    public final CrashReportStore store;
    public CrashReportStore currentStore;
    public List items;
    public String key;
    public List pending;
    public int count;
    public int index;
    /**
     * Keeping the iterator here, not in a local variable, lets the traversal continue from the
     * same position after a resume.
     */
    public Iterator iterator;
    public Object result;
    public int stateFlags;

    public ReportStoreBatchContinuation(CrashReportStore store, ContinuationImpl completion) {
        super(completion);
        this.store = store;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks that the suspended call is being resumed
        this.stateFlags |= Integer.MIN_VALUE;
        return this.store.processBatch(null, this);
    }
}
