// Skeleton of a shrunk Moloco SDK class, only so the code that names it compiles.
package com.moloco.sdk.internal.services.bidtoken;

public class g_2 {
    public static Object a;
}
