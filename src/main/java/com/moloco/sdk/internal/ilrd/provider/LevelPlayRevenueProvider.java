/*
 * Tracks whether LevelPlay impression data can be received. subscribeToRevenueEvents registers a
 * LevelPlayImpressionListener and moves stateFlow from IlrdProviderIdle to IlrdProviderError or
 * IlrdProviderReady. getState and getEvents return the objects that LevelPlayProviderSupplier
 * builds around stateFlow and eventFlow, held in lazyState and lazyEvents.
 */
package com.moloco.sdk.internal.ilrd.provider;

import android.content.Context;

import com.facebook.appevents.s_2;
import com.moloco.sdk.internal.ilrd.IlrdProvider;
import com.moloco.sdk.internal.ilrd.IlrdProviderError;
import com.moloco.sdk.internal.ilrd.IlrdProviderIdle;
import com.moloco.sdk.internal.ilrd.IlrdProviderReady;
import com.moloco.sdk.internal.ilrd.model.MediationPlatform;
import com.moloco.sdk.internal.publisher.ResultUtils;
import com.unity3d.mediation.LevelPlay;
import com.unity3d.mediation.impression.LevelPlayImpressionData;

import om.j;
import om.k_2;
import om.m_2;
import kotlin.Unit;

import sn.e1_2;
import sn.h1_2;
import sn.s1_2;
import sn.u1;

public final class LevelPlayRevenueProvider implements IlrdProvider {

    public final am.a_2 config;

    public final MediationPlatform platform;

    public final m_2 lazyState;

    public final m_2 lazyEvents;

    public final u1 stateFlow;

    public final h1_2 eventFlow;

    public LevelPlayRevenueProvider(Context context, am.a_2 config) {
        this.config = config;
        this.platform = MediationPlatform.LEVELPLAY;
        // The suppliers are created before stateFlow and eventFlow are assigned, so their invoke
        // must not run before the constructor finishes, or it would wrap null.
        this.lazyState = s_2.y(new LevelPlayProviderSupplier(this, 0));
        this.lazyEvents = s_2.y(new LevelPlayProviderSupplier(this, 1));
        this.stateFlow = sn.m_2.c(IlrdProviderIdle.INSTANCE);
        this.eventFlow = sn.m_2.b(0, 0, 7);
    }

    @Override
    public final MediationPlatform getRevenueModel() {
        return this.platform;
    }

    @Override
    public final synchronized Object subscribeToRevenueEvents() {
        Object result;
        try {
            // Touches the LevelPlay classes first so that a missing SDK fails here.
            LevelPlay play = LevelPlay.INSTANCE;
            Object companion = LevelPlayImpressionData.Companion;
            LevelPlay.addImpressionDataListener(new LevelPlayImpressionListener(this));
            result = Unit.INSTANCE;
        } catch (Throwable e) {
            result = ResultUtils.createFailure(e);
        }
        Throwable error = k_2.b(result);
        if (error != null) {
            result = ResultUtils.createFailure(error);
        }
        Throwable failure = k_2.b(result);
        if (failure != null) {
            // For example, a missing LevelPlay class sets an IlrdProviderError whose text is that
            // throwable's toString; the ready state below is set only when result is not an om.j
            // instance.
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
