// Stand-in for the Facebook SDK's user settings: auto-logging of app events and
// advertiser id collection, stored in the app's preferences once initialized.
package com.facebook;

import android.content.Context;

import java.util.concurrent.atomic.AtomicBoolean;

public final class l0_2 {
    public static final class Setting {
        public final String key;
        public boolean d;
        public long c;

        Setting(String key, boolean value) {
            this.key = key;
            d = value;
        }
    }

    public static final l0_2 a = new l0_2();
    public static final AtomicBoolean b = new AtomicBoolean();
    public static final Setting e = new Setting("auto_log_app_events_enabled", true);
    public static final Setting f = new Setting("advertiser_id_collection_enabled", true);

    public static boolean c() {
        return e.d;
    }

    public void e() {
        if (b.compareAndSet(false, true)) {
            m(e);
            m(f);
        }
    }

    public void m(Setting setting) {
        FacebookSdk.getApplicationContext().getSharedPreferences("com.facebook.sdk.USER_SETTINGS", Context.MODE_PRIVATE).edit()
                .putBoolean(setting.key, setting.d).putLong(setting.key + "_time", setting.c).apply();
    }
}
