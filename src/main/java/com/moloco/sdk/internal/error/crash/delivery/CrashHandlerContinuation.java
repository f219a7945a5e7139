/*
 * Coroutine continuation for CrashHandler.handle. It records the resumed value and hands itself
 * back to handle, which can then read currentHandler, result and stateFlags to carry on after a
 * suspension.
 */
package com.moloco.sdk.internal.error.crash.delivery;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CrashHandlerContinuation extends ContinuationImpl {
    public final CrashHandler handler;
    public CrashHandler currentHandler;
    public Object result;
    public int stateFlags;

    public CrashHandlerContinuation(CrashHandler handler, ContinuationImpl completion) {
        super(completion);
        this.handler = handler;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks that the suspended call is being resumed
        this.stateFlags |= Integer.MIN_VALUE;
        return this.handler.handle(this);
    }
}
