/*
 * Records a do-not-sell choice by writing 1 or 0 under "gad_rdp" in the app preferences for the
 * current activity; apply() saves it in the background.
 */
package com.lorbeza.framework.admob;

import com.lorbeza.engine.application.ActivityManager;
import com.lorbeza.engine.application.Application;

import app.util.StoreIntents;

public class AdMobAdapter
{
    
    public AdMobAdapter() {
        Application.trace("AdMobAdapter.<init>()");
    }

    public void setDoNotSell(boolean doNotSell) {
        android.content.SharedPreferences prefs = StoreIntents.getAppPreferences(ActivityManager.getActivity());
        int gadRdp = doNotSell ? 1 : 0;
        prefs.edit().putInt("gad_rdp", gadRdp).apply();
    }

}
