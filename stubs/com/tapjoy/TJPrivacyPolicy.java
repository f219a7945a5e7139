/* Stand-in for the Tapjoy SDK's privacy policy: it logs what its requests would carry. */
package com.tapjoy;

import android.util.Log;

public class TJPrivacyPolicy
{
    public void setBelowConsentAge(TJStatus status)
    {
        Log.i(Tapjoy.TAG, "setBelowConsentAge " + status);
    }

    public void setSubjectToGDPR(TJStatus status)
    {
        Log.i(Tapjoy.TAG, "setSubjectToGDPR " + status);
    }

    public void setUserConsent(TJStatus status)
    {
        Log.i(Tapjoy.TAG, "setUserConsent " + status);
    }

    public void setUSPrivacy(String usPrivacy)
    {
        Log.i(Tapjoy.TAG, "setUSPrivacy " + usPrivacy);
    }
}
