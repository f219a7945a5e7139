/*
 * Names a local broadcast action and a shared-preferences key used by notification registration.
 */
package com.lorbeza.framework.notification.remote;

public class QuickstartPreferences
{
    public static final String REGISTRATION_COMPLETE = "registrationComplete";
    public static final String SENT_TOKEN_TO_SERVER = "sentTokenToServer";
}
