// Stand-in for the Facebook SDK's user settings: auto-logging of app events and
// advertiser id collection, stored in the app's preferences once initialized.
package com.facebook;

import android.content.Context;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Both settings start as true. initializeIfNotInitialized writes each one once to the
 * USER_SETTINGS preferences, as a boolean and a time entry, but stored values are never read back.
 */
public final class UserSettingsManager {
    public static final class UserSetting {
        public final String key;
        public boolean value;
        public long lastTS;

        UserSetting(String key, boolean value) {
            this.key = key;
            this.value = value;
        }
    }

    public static final UserSettingsManager INSTANCE = new UserSettingsManager();
    public static final AtomicBoolean isInitialized = new AtomicBoolean();
    public static final UserSetting autoLogAppEventsEnabled = new UserSetting("auto_log_app_events_enabled", true);
    public static final UserSetting advertiserIDCollectionEnabled = new UserSetting("advertiser_id_collection_enabled", true);

    public static boolean getAutoLogAppEventsEnabled() {
        return autoLogAppEventsEnabled.value;
    }

    public void initializeIfNotInitialized() {
        if (isInitialized.compareAndSet(false, true)) {
            writeSettingToCache(autoLogAppEventsEnabled);
            writeSettingToCache(advertiserIDCollectionEnabled);
        }
    }

    public void writeSettingToCache(UserSetting setting) {
        FacebookSdk.getApplicationContext().getSharedPreferences("com.facebook.sdk.USER_SETTINGS", Context.MODE_PRIVATE).edit()
                .putBoolean(setting.key, setting.value).putLong(setting.key + "_time", setting.lastTS).apply();
    }
}
