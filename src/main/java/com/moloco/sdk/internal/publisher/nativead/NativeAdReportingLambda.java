/*
 * Reports a failed native ad load as a suspendable block: invokeSuspend passes the stored SdkError
 * and AdTrackingEvents to the listener's onFailure. create and invoke build a fresh copy for each
 * run, and invoke returns Unit whatever the block yields.
 */
package com.moloco.sdk.internal.publisher.nativead;

import com.moloco.sdk.internal.SdkError;
import com.moloco.sdk.internal.ortb.model.AdTrackingEvents;
import com.moloco.sdk.internal.publisher.AdLoadListener;
import com.moloco.sdk.internal.publisher.ResultUtils;
import com.moloco.sdk.internal.publisher.TrackedAdLoadListener;

import kotlin.Unit;

public final class NativeAdReportingLambda extends vm.j implements dn.g_2 {

    /**
     * Typed as AdLoadListener, but it must be a TrackedAdLoadListener at run time, or the cast in
     * invokeSuspend throws ClassCastException.
     */
    public final AdLoadListener listener;

    public final SdkError error;

    public final AdTrackingEvents events;

    public NativeAdReportingLambda(AdLoadListener listener, SdkError error, AdTrackingEvents events, tm.d_2 continuation) {
        super(2, continuation);
        this.listener = listener;
        this.error = error;
        this.events = events;
    }

    @Override
    public final tm.d_2 create(Object obj, tm.d_2 continuation) {
        return new NativeAdReportingLambda(this.listener, this.error, this.events, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        NativeAdReportingLambda nativeAdReportingLambda = (NativeAdReportingLambda) create(obj, (tm.d_2) obj2);
        Unit unit = Unit.INSTANCE;
        nativeAdReportingLambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultUtils.throwOnFailure(obj);
        ((TrackedAdLoadListener) this.listener).onFailure(this.error, this.events);
        return Unit.INSTANCE;
    }
}
