/*
 * Holds two om.m_2 holders built by s_2.y from InternalLazyFactory selectors 26 and 27, with no
 * getters.
 */
package com.moloco.sdk.service_locator;

import com.facebook.appevents.s_2;
import com.moloco.sdk.internal.InternalLazyFactory;

public abstract class SecondaryServiceLocator {
    public static final om.m_2 lazyService26 = s_2.y(
        new InternalLazyFactory(26));
    public static final om.m_2 lazyService27 = s_2.y(
        new InternalLazyFactory(27));
}
