/*
 * Carries the state of a suspended refresh call on NativeAdImpl, holding only result and label;
 * invokeSuspend re-enters refresh with null arguments and this object.
 */
package com.moloco.sdk.internal.publisher.nativead;

public final class NativeAdRefreshContinuation extends vm.c_2 {

    public Object result;

    public int label;

    public final NativeAdImpl owner;

    public NativeAdRefreshContinuation(NativeAdImpl owner, vm.c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object refreshed = this.owner.refresh(null, null, null, this);
        if (refreshed == um.a_2.COROUTINE_SUSPENDED) {
            return refreshed;
        }
        // Wrapped in om.k_2 only when refresh did not suspend.
        return new om.k_2(refreshed);
    }
}
