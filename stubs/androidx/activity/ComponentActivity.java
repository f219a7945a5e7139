// Skeleton of AndroidX's ComponentActivity as the shrunk code names it (with its synthetic accessor).
package androidx.activity;

public class ComponentActivity extends android.app.Activity {
    public static void _access$addObserverForBackInvoker(ComponentActivity activity, Object invoker) {
    }
}
