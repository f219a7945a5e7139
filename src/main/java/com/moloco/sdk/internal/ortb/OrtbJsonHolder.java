/*
 * Holds a single static json value, set once at class initialization.
 */
package com.moloco.sdk.internal.ortb;

import com.facebook.appevents.s_2;
import com.ironsource.hi_2;

import om.m_2;

public abstract class OrtbJsonHolder {
    public static final m_2 json = s_2.y(new hi_2(26));
}
