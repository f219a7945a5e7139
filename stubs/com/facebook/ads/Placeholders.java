// Part of the Audience Network stand-in: answers ad requests on the main thread (a placement id
// that is not "<app id>_<placement number>" fails) and makes the placeholder ads shown.
package com.facebook.ads;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

final class Placeholders
{
    static void load(Ad ad, String placementId, AdListener listener, Runnable loaded)
    {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!AudienceNetworkAds.isInitialized())
                listener.onError(ad, new AdError("Audience Network is not initialized"));
            else if (placementId == null || !placementId.matches("\\d+_\\d+"))
                listener.onError(ad, new AdError("Invalid placement id: " + placementId));
            else
            {
                loaded.run();
                listener.onAdLoaded(ad);
            }
        });
    }

    // A placeholder that reports its clicks.
    static TextView view(Context context, String text, Ad ad, AdListener listener)
    {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.LTGRAY);
        view.setOnClickListener(v -> listener.onAdClicked(ad));
        return view;
    }

    static Dialog fullScreen(Context context, String text, Ad ad, AdListener listener)
    {
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(view(context, text, ad, listener));
        return dialog;
    }
}
