// Skeleton of a shrunk Moloco SDK class, only so the code that names it compiles.
package com.moloco.sdk.internal.bidtoken;

public class c_2 {
    public static kotlin.coroutines.CoroutineContext a = kotlinx.coroutines.Dispatchers.getIO();
}
