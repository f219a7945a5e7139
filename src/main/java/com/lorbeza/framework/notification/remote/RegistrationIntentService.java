/*
 * Handles each registration intent on the IntentService worker thread, takes the sender id from
 * the static field, stores the outcome under SENT_TOKEN_TO_SERVER, and broadcasts
 * REGISTRATION_COMPLETE whether the token request succeeded or failed.
 */
package com.lorbeza.framework.notification.remote;

import android.app.IntentService;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.iid.FirebaseInstanceId;
import com.lorbeza.engine.application.Application;

import java.io.IOException;

/**
 * Gets the push token for s_senderId from the messaging service, hands it on, records whether
 * that worked and tells RemoteNotification with a local "registrationComplete" broadcast.
 */
public class RegistrationIntentService extends IntentService
{
    /**
     * Read only when an intent is handled, so the value set before the service runs is the one
     * used.
     */
    static String s_senderId;

    public RegistrationIntentService()
    {
        super("RegistrationIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent)
    {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        boolean sent = false;
        try
        {
            String token = FirebaseInstanceId.getInstance().getToken(s_senderId, "FCM");
            Application.trace("RegistrationIntentService: registration token %s", token);
            // Reached only when getToken returns without an IOException, so the stored flag
            // records that the request succeeded.
            sent = true;
        }
        catch (IOException e)
        {
            Application.trace("RegistrationIntentService: token request failed: %s", e.getMessage());
        }
        // Written on both paths, false after an IOException; the broadcast that follows tells
        // listeners the attempt ended either way.
        sharedPreferences.edit().putBoolean(QuickstartPreferences.SENT_TOKEN_TO_SERVER, sent).apply();
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(QuickstartPreferences.REGISTRATION_COMPLETE));
    }
}
