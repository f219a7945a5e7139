// Stand-in for the Facebook SDK's app activation: logs the activation event.
package k6;

import android.app.Application;
import android.os.Bundle;

import com.facebook.appevents.q_2;

public final class c_2 {
    public static void c(Application application, String applicationId) {
        new q_2(application, applicationId, null).h(new Bundle(), "fb_mobile_activate_app");
    }
}
