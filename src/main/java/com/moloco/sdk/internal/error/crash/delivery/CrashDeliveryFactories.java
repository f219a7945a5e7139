/*
 * Holds two replaceable dn.e_2 factories in volatile fields, so a value swapped in on one thread
 * is seen by readers on other threads.
 */
package com.moloco.sdk.internal.error.crash.delivery;

public abstract class CrashDeliveryFactories {
    public static volatile dn.e_2 primaryFactory = new androidx.work.impl.utils.e_2(14);
    public static volatile dn.e_2 secondaryFactory = new androidx.work.impl.utils.e_2(15);
}
