// Stand-in for the Facebook SDK's callback manager: hands each activity result to
// the handler registered for its request code.
package com.facebook.internal;

import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

public final class j implements com.facebook.j {
    public final Map<Integer, h_2> a = new HashMap<>();

    @Override
    public boolean a(int requestCode, int resultCode, Intent data) {
        h_2 handler = a.get(requestCode);
        return handler != null && handler.a(data, resultCode);
    }
}
