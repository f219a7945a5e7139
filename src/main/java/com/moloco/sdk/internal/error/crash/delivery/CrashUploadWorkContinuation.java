/*
 * Continuation for CrashReportUploadWorker.doWork. The fields filePath, currentWorker and
 * timestamp keep the values doWork needs across a suspension. invokeSuspend stores the resumed
 * result and calls doWork again, passing this object so it continues from that saved state.
 */
package com.moloco.sdk.internal.error.crash.delivery;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CrashUploadWorkContinuation extends ContinuationImpl {
    public final CrashReportUploadWorker worker;
    public String filePath;
    public CrashReportUploadWorker currentWorker;
    public long timestamp;
    public Object result;
    public int stateFlags;

    public CrashUploadWorkContinuation(CrashReportUploadWorker worker, Continuation completion) {
        super(completion);
        this.worker = worker;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks that the suspended call is being resumed
        this.stateFlags |= Integer.MIN_VALUE;
        return this.worker.doWork(this);
    }
}
