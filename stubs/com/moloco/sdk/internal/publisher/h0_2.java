// Skeleton of a shrunk Moloco SDK class, only so the code that names it compiles.
package com.moloco.sdk.internal.publisher;

public class h0_2 {
    public kotlinx.coroutines.CoroutineScope j_2;
}
