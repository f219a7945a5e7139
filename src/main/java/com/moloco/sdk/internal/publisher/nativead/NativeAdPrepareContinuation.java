/*
 * Carries the state of a suspended NativeAdImpl.prepare call, including a spilled MetricEvent and
 * AdLoadListener; invokeSuspend stores the resumed value, sets the sign bit of label and re-enters
 * prepare with null arguments and this object.
 */
package com.moloco.sdk.internal.publisher.nativead;

import com.moloco.sdk.acm.MetricEvent;
import com.moloco.sdk.internal.publisher.AdLoadListener;

public final class NativeAdPrepareContinuation extends vm.c_2 {

    public Object spilledValue;

    public MetricEvent spilledEvent;

    public AdLoadListener spilledListener;

    public Object result;

    public int label;

    public final NativeAdImpl owner;

    public NativeAdPrepareContinuation(NativeAdImpl owner, vm.c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object prepared = NativeAdImpl.prepare(this.owner, null, null, null, this);
        um.a_2 suspended = um.a_2.COROUTINE_SUSPENDED;
        if (prepared == suspended) {
            return suspended;
        }
        return new om.k_2(prepared);
    }
}
