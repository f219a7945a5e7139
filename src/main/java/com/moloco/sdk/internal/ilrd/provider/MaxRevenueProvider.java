/*
 * Tracks whether MAX revenue events can be received. subscribeToRevenueEvents obtains the
 * AppLovinCommunicator, subscribes a MaxRevenueSubscriber to the "max_revenue_events" topic, and
 * moves stateFlow from IlrdProviderIdle to IlrdProviderError or IlrdProviderReady. getState and
 * getEvents return the objects that MaxProviderSupplier builds around stateFlow and eventFlow.
 */
package com.moloco.sdk.internal.ilrd.provider;

import android.content.Context;

import com.applovin.communicator.AppLovinCommunicator;
import com.applovin.communicator.AppLovinCommunicatorMessage;
import com.facebook.appevents.s_2;
import com.moloco.sdk.internal.ilrd.IlrdProvider;
import com.moloco.sdk.internal.ilrd.IlrdProviderError;
import com.moloco.sdk.internal.ilrd.IlrdProviderIdle;
import com.moloco.sdk.internal.ilrd.IlrdProviderReady;
import com.moloco.sdk.internal.ilrd.model.MediationPlatform;
import com.moloco.sdk.internal.publisher.ResultUtils;

import om.j;
import om.k_2;
import om.m_2;
import kotlin.Unit;

import sn.e1_2;
import sn.h1_2;
import sn.s1_2;
import sn.u1;

public final class MaxRevenueProvider implements IlrdProvider {

    /**
     * Used only as the argument of the fallback getInstance(context) lookup.
     */
    public final Context context;

    public final am.a_2 config;

    public final MediationPlatform platform;

    public final m_2 lazyState;

    public final m_2 lazyEvents;

    public final u1 stateFlow;

    public final h1_2 eventFlow;

    public MaxRevenueProvider(Context context, am.a_2 config) {
        this.context = context;
        this.config = config;
        this.platform = MediationPlatform.MAX;
        // The same constructor-order rule applies: the suppliers are made before stateFlow and
        // eventFlow are assigned, so they must not be invoked until construction ends.
        this.lazyState = s_2.y(new MaxProviderSupplier(this, 0));
        this.lazyEvents = s_2.y(new MaxProviderSupplier(this, 1));
        this.stateFlow = sn.m_2.c(IlrdProviderIdle.INSTANCE);
        this.eventFlow = sn.m_2.b(0, 0, 7);
    }

    @Override
    public final MediationPlatform getRevenueModel() {
        return this.platform;
    }

    @Override
    public final synchronized Object subscribeToRevenueEvents() {
        Object instance;
        Object result;
        try {
            // Touches an AppLovin class first so that a missing SDK fails here.
            int probe = AppLovinCommunicatorMessage.b;
            try {
                // The no-argument lookup is tried first; if it throws, getInstance(context) is
                // tried, and a throw from that reaches the outer catch.
                instance = AppLovinCommunicator.getInstance();
            } catch (Throwable e) {
                instance = AppLovinCommunicator.getInstance(this.context);
            }
        } catch (Throwable e) {
            instance = ResultUtils.createFailure(e);
        }
        Throwable error = k_2.b(instance);
        // Subscribing happens only when no failure was recorded; subscribe itself sits outside any
        // try, so an exception from it leaves the method with stateFlow unchanged.
        if (error == null) {
            ((AppLovinCommunicator) instance).subscribe(new MaxRevenueSubscriber(this), "max_revenue_events");
            result = Unit.INSTANCE;
        } else {
            result = ResultUtils.createFailure(error);
        }
        Throwable failure = k_2.b(result);
        if (failure != null) {
            this.stateFlow.k(null, new IlrdProviderError(failure.toString()));
        }
        if (!(result instanceof j)) {
            this.stateFlow.k(null, IlrdProviderReady.INSTANCE);
        }
        return result;
    }

    @Override
    public final e1_2 getEvents() {
        return (e1_2) this.lazyEvents.getValue();
    }

    @Override
    public final s1_2 getState() {
        return (s1_2) this.lazyState.getValue();
    }
}
