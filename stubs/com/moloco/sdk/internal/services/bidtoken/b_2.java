// Skeleton of a shrunk Moloco SDK class, only so the code that names it compiles.
package com.moloco.sdk.internal.services.bidtoken;

public class b_2 {
    public static Object NEEDS_REFRESH;
    public static Object EXPIRING;
    public static Object NO_REFRESH_NEEDED;
}
