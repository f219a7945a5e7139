/*
 * Reports a successful native ad load as a suspendable block. invokeSuspend builds ad info from
 * the ad unit id and the bid's price and source, then hands it, together with the load duration
 * and the bid's tracking events, to the TrackedAdLoadListener.
 */
package com.moloco.sdk.internal.publisher.nativead;

import com.moloco.sdk.internal.ortb.model.Bid;
import com.moloco.sdk.internal.publisher.ResultUtils;
import com.moloco.sdk.internal.publisher.TrackedAdLoadListener;
import com.moloco.sdk.publisher.MolocoAdKt;

import kotlin.Unit;

public final class NativeAdInfoLambda extends vm.j implements dn.g_2 {

    public final TrackedAdLoadListener listener;

    public final NativeAdImpl ad;

    public final Bid bid;

    public final long duration;

    public NativeAdInfoLambda(TrackedAdLoadListener listener, NativeAdImpl ad, Bid bid, long duration, tm.d_2 continuation) {
        super(2, continuation);
        this.listener = listener;
        this.ad = ad;
        this.bid = bid;
        this.duration = duration;
    }

    @Override
    public final tm.d_2 create(Object obj, tm.d_2 continuation) {
        return new NativeAdInfoLambda(this.listener, this.ad, this.bid, this.duration, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        NativeAdInfoLambda nativeAdInfoLambda = (NativeAdInfoLambda) create(obj, (tm.d_2) obj2);
        Unit unit = Unit.INSTANCE;
        // invoke always returns Unit, whatever invokeSuspend yields.
        nativeAdInfoLambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultUtils.throwOnFailure(obj);
        // bid.price is boxed into a Float for createAdInfo; bid.ext must be non-null, or this line
        // throws NullPointerException.
        this.listener.onSuccess(MolocoAdKt.createAdInfo(this.ad.adUnitId, new Float(this.bid.price), this.bid.source), this.duration, this.bid.ext.events);
        return Unit.INSTANCE;
    }
}
