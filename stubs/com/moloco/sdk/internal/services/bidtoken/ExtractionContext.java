// Skeleton of a shrunk Moloco SDK class, only so the code that names it compiles.
package com.moloco.sdk.internal.services.bidtoken;

public class ExtractionContext {
    public ExtractionContext(Object... args) {
    }
    public kotlinx.coroutines.CoroutineDispatcher dispatcher;
}
