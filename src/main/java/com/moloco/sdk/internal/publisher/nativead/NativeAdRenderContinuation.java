/*
 * Carries the state of a suspended NativeAdImpl.render call with two spilled values; invokeSuspend
 * stores the resumed value, sets the sign bit of label and re-enters render with null arguments
 * and this object.
 */
package com.moloco.sdk.internal.publisher.nativead;

public final class NativeAdRenderContinuation extends vm.c_2 {

    public Object spilledFirst;

    public Object spilledSecond;

    public Object result;

    public int label;

    public final NativeAdImpl owner;

    public NativeAdRenderContinuation(NativeAdImpl owner, vm.c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object rendered = NativeAdImpl.render(this.owner, null, null, null, this);
        if (rendered == um.a_2.COROUTINE_SUSPENDED) {
            return rendered;
        }
        return new om.k_2(rendered);
    }
}
