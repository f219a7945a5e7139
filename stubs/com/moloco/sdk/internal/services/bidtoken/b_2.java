// Skeleton of a shrunk Moloco SDK class, only so the code that names it compiles.
package com.moloco.sdk.internal.services.bidtoken;

public enum b_2 {
    NEEDS_REFRESH, EXPIRING, NO_REFRESH_NEEDED
}
