// Stand-in for the Facebook SDK's app events logger: keeps the events logged.
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;

import com.facebook.AccessToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class q_2 {
    public static final List<String> events = Collections.synchronizedList(new ArrayList<String>());

    public q_2(Context context, String applicationId, AccessToken accessToken) {
    }

    public void h(Bundle parameters, String eventName) {
        events.add(eventName + " " + parameters);
    }
}
