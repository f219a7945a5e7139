/*
 * Exposes one static jo.o_2 value, produced by vo.d_2.b from a new
 * androidx.work.impl.utils.e_2(16).
 */
package com.moloco.sdk.internal.error.crash.model;

public abstract class CrashJsonConfig {
    public static final jo.o_2 lazySerializer = vo.d_2.b(new androidx.work.impl.utils.e_2(16));
}
