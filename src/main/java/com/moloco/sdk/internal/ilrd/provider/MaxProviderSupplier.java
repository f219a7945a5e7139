/*
 * Builds, on demand, the objects a MaxRevenueProvider hands out: index 0 yields a c1_2 around the
 * owner's stateFlow, and any other index yields a b1_2 around its eventFlow.
 */
package com.moloco.sdk.internal.ilrd.provider;

import sn.b1_2;
import sn.c1_2;

public final class MaxProviderSupplier implements dn.a_2 {
    public final int index;
    public final MaxRevenueProvider owner;

    public MaxProviderSupplier(MaxRevenueProvider maxRevenueProvider, int index) {
        this.index = index;
        this.owner = maxRevenueProvider;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return new c1_2(this.owner.stateFlow);
            default:
                return new b1_2(this.owner.eventFlow);
        }
    }
}
