/*
 * Starts push-notification registration for a game activity. It stores the sender id in a static
 * field of RegistrationIntentService, then starts that service if Google Play services report
 * success. It also builds a receiver for the local REGISTRATION_COMPLETE broadcast. As an activity
 * state listener, it attaches that receiver in onResume and detaches it in onPause. On each
 * broadcast the receiver only traces whether the stored sent-token flag is set.
 */
package com.lorbeza.framework.notification.remote;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.lorbeza.engine.application.Application;
import com.lorbeza.engine.application.GameActivity;
import com.lorbeza.engine.application.IActivityStateListener;

public class RemoteNotification extends RemoteNotificationBase implements IActivityStateListener
{
    protected GameActivity m_activity;
    /**
     * Request code passed with the Play services error dialog so the activity can tell that
     * dialog's result apart.
     */
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
    private BroadcastReceiver m_registrationBroadcastReceiver;

    @Override
    public void initialize(final GameActivity activity, final String i_senderId)
    {
        Application.trace("Initializing Postal");
        m_activity = activity;
        // Once added, onResume and onPause below run with the activity, and both use m_activity
        // and the receiver built in this method, so initialize has to run before them.
        m_activity.addActivityStateListener(this);
        // Assigned before the service is started at the end of this method, so the id is already
        // set when the service intent is sent.
        RegistrationIntentService.s_senderId = i_senderId;
        m_registrationBroadcastReceiver = new BroadcastReceiver()
        {
            @Override
            public void onReceive (final Context context, final Intent intent) {
                final SharedPreferences sharedPreferences =
                        PreferenceManager.getDefaultSharedPreferences(context);

                // A missing key reads as false, so the trace reports the token as not sent until
                // the flag has been stored as true.
                final  boolean sentToken = sharedPreferences.getBoolean(QuickstartPreferences.SENT_TOKEN_TO_SERVER, false);
                if (sentToken) {
                    Application.trace("%s: %s", "BroadcastReceiver", "Token is sent succes.");
                } else {
                    Application.trace("%s: %s", "BroadcastReceiver", "Token not sent.");
                }
            }
        };

        if (checkPlayServices())
        {
            Application.trace("%s: %s", "BroadcastReceiver", "StartService");
            Intent intent = new Intent(m_activity, RegistrationIntentService.class);
            m_activity.startService(intent);
        }
    }

    /**
     * Returns true only for ConnectionResult.SUCCESS; any other code returns false, so initialize
     * skips starting the service. A user-resolvable code also shows Google's error dialog, and any
     * other code is only traced.
     */
    private boolean checkPlayServices() {

        boolean check = false;
        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        int resultCode = apiAvailability.isGooglePlayServicesAvailable(m_activity);
        if (resultCode != ConnectionResult.SUCCESS) {
            if (apiAvailability.isUserResolvableError(resultCode)) {
                apiAvailability.getErrorDialog(m_activity, resultCode, PLAY_SERVICES_RESOLUTION_REQUEST).show();
            } else {
                Application.trace("%s: %s", "checkPlayServices", "This device is not supported.");
            }
        }
        else
        {
            check = true;
        }
        return check;
    }

    @Override
    public void onStart()
    {

    }
    @Override
    public void onResume()
    {
        // Only local broadcasts with the REGISTRATION_COMPLETE action reach the receiver.
        LocalBroadcastManager.getInstance(m_activity)
                             .registerReceiver(m_registrationBroadcastReceiver,
                                               new IntentFilter(QuickstartPreferences.REGISTRATION_COMPLETE));
    }
    @Override
    public void onPause()
    {
        // Pairs with the registration in onResume, so the receiver only gets broadcasts while the
        // activity is resumed.
        LocalBroadcastManager.getInstance(m_activity).unregisterReceiver(m_registrationBroadcastReceiver);
    }
    @Override
    public void onDestroy()
    {

    }
    @Override
    public void onRestart()
    {

    }
    @Override
    public void onStop()
    {

    }
}
