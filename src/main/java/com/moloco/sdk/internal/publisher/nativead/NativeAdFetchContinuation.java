/*
 * Carries the state of a suspended NativeAdImpl.fetch call in its spilled fields, result and
 * label; invokeSuspend re-enters fetch with this object.
 */
package com.moloco.sdk.internal.publisher.nativead;

import com.moloco.sdk.internal.ortb.model.AdTrackingEvents;
import com.moloco.sdk.internal.publisher.AdLoadListener;

public final class NativeAdFetchContinuation extends vm.c_2 {

    public Object spilledValue;

    public AdTrackingEvents spilledEvents;

    public AdLoadListener spilledListener;

    public Object result;

    public int label;

    public final NativeAdImpl owner;

    public NativeAdFetchContinuation(NativeAdImpl owner, vm.c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Passes null and 0L for every ordinary argument, so the original arguments are not
        // supplied again here.
        Object fetched = this.owner.fetch(null, null, null, 0L, this);
        um.a_2 suspended = um.a_2.COROUTINE_SUSPENDED;
        if (fetched == suspended) {
            return suspended;
        }
        // A value that is not the suspension marker is wrapped in a new om.k_2; the marker itself
        // passes through unwrapped.
        return new om.k_2(fetched);
    }
}
