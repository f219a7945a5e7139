// Stand-in for the Google Mobile Ads SDK rewarded ad: a well-formed unit id loads a placeholder
// ad, shown as a full-screen dialog that reports showed, paid, reward, then dismissed when closed.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.ResponseInfo;

import java.util.UUID;

/**
 * Loads no ad, unlike the Mobile Ads SDK, which fetches a served ad. Here, load only checks the
 * form of the unit id and yields a placeholder. Show opens a text dialog, reports a paid value of
 * 0 and grants a reward of 1 at once, whereas the SDK rewards only after the user watches the ad.
 */
public class RewardedAd {
    private final String m_adUnitId;
    private final ResponseInfo m_responseInfo;
    private FullScreenContentCallback m_contentCallback;
    private OnPaidEventListener m_paidListener;

    private RewardedAd(String adUnitId) {
        m_adUnitId = adUnitId;
        m_responseInfo = new ResponseInfo(UUID.randomUUID().toString(),
                new AdapterResponseInfo(RewardedAd.class.getName(), "Placeholder", "0"));
    }

    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId != null && adUnitId.matches("ca-app-pub-\\d+/\\d+"))
                callback.onAdLoaded(new RewardedAd(adUnitId));
            else
                callback.onAdFailedToLoad(new LoadAdError(1, "Invalid ad unit id: " + adUnitId));
        });
    }

    public String getAdUnitId() { return m_adUnitId; }

    public ResponseInfo getResponseInfo() { return m_responseInfo; }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) { m_contentCallback = callback; }

    public void setOnPaidEventListener(OnPaidEventListener listener) { m_paidListener = listener; }

    public void show(Activity activity, OnUserEarnedRewardListener rewardListener) {
        if (activity == null || activity.isFinishing()) {
            if (m_contentCallback != null)
                m_contentCallback.onAdFailedToShowFullScreenContent(new AdError(3, "The app is not in the foreground."));
            return;
        }
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        TextView placeholder = new TextView(activity);
        placeholder.setText("Rewarded ad " + m_adUnitId);
        dialog.setContentView(placeholder);
        dialog.setOnDismissListener(d -> {
            if (m_contentCallback != null)
                m_contentCallback.onAdDismissedFullScreenContent();
        });
        dialog.show();
        if (m_contentCallback != null)
            m_contentCallback.onAdShowedFullScreenContent();
        if (m_paidListener != null)
            m_paidListener.onPaidEvent(new AdValue(0, "USD", 0));
        rewardListener.onUserEarnedReward(new RewardItem("reward", 1));
    }
}
