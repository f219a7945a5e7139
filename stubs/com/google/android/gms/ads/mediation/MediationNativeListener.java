// Skeleton of a shrunk Google Play services class, only so the code that names it compiles.
package com.google.android.gms.ads.mediation;

public interface MediationNativeListener {
    void onAdFailedToLoad(MediationNativeAdapter adapter, com.google.android.gms.ads.AdError adError);

    void onAdFailedToLoad(MediationNativeAdapter adapter, int code);

    void onAdClicked(MediationNativeAdapter adapter);

    void onAdClosed(MediationNativeAdapter adapter);

    void onAdImpression(MediationNativeAdapter adapter);

    void onAdLeftApplication(MediationNativeAdapter adapter);

    void onAdLoaded(MediationNativeAdapter adapter, UnifiedNativeAdMapper mapper);

    void onAdOpened(MediationNativeAdapter adapter);

    void onVideoEnd(MediationNativeAdapter adapter);
}
