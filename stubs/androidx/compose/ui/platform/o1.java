// Stand-in for the Facebook SDK's dialog result processor, under the shrunk name
// the code uses: cancel and error go to the callback; success is the subclass's.
package androidx.compose.ui.platform;

import android.os.Bundle;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.internal.AppCall;

public abstract class o1 {
    public final FacebookCallback a;

    public o1(FacebookCallback callback) {
        a = callback;
    }

    public void L(AppCall appCall) {
        if (a != null)
            a.onCancel();
    }

    public void O(AppCall appCall, FacebookException error) {
        if (a != null)
            a.onError(error);
    }

    public abstract void P(AppCall appCall, Bundle results);
}
