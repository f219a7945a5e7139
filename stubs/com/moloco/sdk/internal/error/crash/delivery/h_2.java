// Skeleton of a shrunk Moloco SDK class, only so the code that names it compiles.
package com.moloco.sdk.internal.error.crash.delivery;

public class h_2 {
    public void b(long rowId, String eventId, long delay, androidx.work.ExistingWorkPolicy policy) {
    }
}
