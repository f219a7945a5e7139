// Skeleton of a shrunk third-party SDK class, only so the code that names it compiles.
package androidx.compose.ui.platform;

public class v2 implements kotlinx.coroutines.flow.FlowCollector<Boolean> {
    public v2(Object... args) {
    }
    public Object emit(Boolean value, kotlin.coroutines.Continuation<? super kotlin.Unit> c) {
        return null;
    }
}
