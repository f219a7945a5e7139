// Stand-in for the Facebook SDK's app events logger: its app activation, logged as an event.
package com.facebook.appevents;

import android.app.Application;
import android.os.Bundle;

public final class AppEventsLogger {
    public static void activateApp(Application application, String applicationId) {
        new q_2(application, applicationId, null).h(new Bundle(), "fb_mobile_activate_app");
    }
}
