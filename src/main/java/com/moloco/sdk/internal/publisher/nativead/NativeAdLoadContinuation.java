/*
 * Carries the state of a suspended NativeAdImpl.load call; invokeSuspend stores the resumed value,
 * sets the sign bit of label and re-enters load with this object.
 */
package com.moloco.sdk.internal.publisher.nativead;

import com.moloco.sdk.acm.MetricEvent;

public final class NativeAdLoadContinuation extends vm.c_2 {

    public NativeAdImpl spilledAd;

    public String spilledString;

    public MetricEvent spilledEvent;

    public Object result;

    public int label;

    public final NativeAdImpl owner;

    public NativeAdLoadContinuation(NativeAdImpl owner, vm.c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // load's result is returned as is, without the om.k_2 wrapping that the fetch continuation
        // applies.
        return NativeAdImpl.load(this.owner, null, 0L, this);
    }
}
