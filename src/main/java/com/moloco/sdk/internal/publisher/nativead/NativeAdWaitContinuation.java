/*
 * Carries the state of a suspended NativeAdImpl.waitForLoad call; invokeSuspend stores the resumed
 * value, sets the sign bit of label and returns waitForLoad's result unchanged.
 */
package com.moloco.sdk.internal.publisher.nativead;

public final class NativeAdWaitContinuation extends vm.c_2 {

    public Object result;

    public int label;

    public final NativeAdImpl owner;

    public NativeAdWaitContinuation(NativeAdImpl owner, vm.c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.waitForLoad(null, 0L, this);
    }
}
