// Stand-in for the Facebook SDK's callback manager: hands each activity result to
// the handler registered for its request code; the request codes of its activities.
package com.facebook.internal;

import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

public final class CallbackManagerImpl implements com.facebook.CallbackManager {
    public final Map<Integer, Callback> callbacks = new HashMap<>();

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        Callback handler = callbacks.get(requestCode);
        return handler != null && handler.onActivityResult(resultCode, data);
    }

    // Stand-in for the Facebook SDK's handler of an activity result.
    public interface Callback {
        boolean onActivityResult(int resultCode, Intent data);
    }

    public enum RequestCodeOffset {
        Login(0),
        Share(1),
        GameRequest(4);

        private final int m_offset;

        RequestCodeOffset(int offset) {
            m_offset = offset;
        }

        public int toRequestCode() {
            return 64206 + m_offset;
        }
    }
}
