/*
 * Bridges AppLovin MAX interstitial and rewarded ads to native code. cacheInterstitial and
 * cacheRewardedVideo create each ad object on first use, attach a listener and load it, and every
 * load, display, click, hide, reward or failure is reported through the two native callbacks as
 * enum ordinals. The cached flags turn true only in onAdLoaded, and false on a load failure or a
 * refused request. The show methods check those flags together with the SDK's own isReady. init
 * must finish before caching succeeds. An age-restricted flag stops init if set before it, and
 * refuses every cache request made while it is set.
 */
package com.lorbeza.framework.applovin;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.applovin.sdk.AppLovinSdkInitializationConfiguration;
import com.lorbeza.engine.application.ActivityManager;
import com.lorbeza.engine.application.Application;
import com.lorbeza.engine.application.HconfHelper;

public class AppLovinManager
{

    private MaxInterstitialAd mInterstitialAd = null;
    private MaxRewardedAd mRewardedAd = null;

    private boolean mIsAgeRestrictedUser = false;
    private boolean mInterstitialCached = false;
    private boolean mRewardedVideoCached = false;

    /**
     * The native side receives only ordinals, so reordering or inserting constants changes the
     * numbers it sees; for example, PreloadError is 1 and Dismissed is 4.
     */
    public enum InterstitialState
    {
        PreloadSuccess, PreloadError, ShowError, Showing, Dismissed, Clicked, Uninitialized
    }
    
    /**
     * Same order as InterstitialState with Rewarded inserted as 6, which moves Uninitialized to 7.
     */
    public enum ShowVideoState
    {
        PreloadSuccess, PreloadError, ShowError, Showing, Dismissed, Clicked, Rewarded, Uninitialized
    }
    
    /**
     * Ordinals run from None at 0 to Unknown at 10. getMaxErrorType produces them from MAX codes,
     * and the cache and show guards pick InvalidAdUnitId, NoAdsAvailable or AdNotReady directly.
     */
    public enum ErrorType
    {
        None, NoAdsAvailable, InvalidAdUnitId, AdAlreadyShowing, AdNotReady, AdRequestLoadFailed, AdRequestNetworkError, AdRequestNetworkTimeout, NotConnectedToInternet, AdRequestUnspecifiedError, Unknown
    }

    /**
     * Implemented in native code through JNI. Each call passes a state ordinal and an ErrorType
     * ordinal, with None for events that carry no error.
     */
    private final native void onInterstitialStateChanged(int state, int error_type);
    private final native void onRewardedVideoStatusChanged(int state, int error_type);
    
    public AppLovinManager() {
        Application.trace("AppLovinManager.<init>()");
    }

    /**
     * A null ad_uid throws at isEmpty. Only the unit ID from the first call that passes both
     * guards is used; later calls reuse that ad object and just load it again. Guard failures are
     * reported at once as PreloadError, inside this call.
     */
    public final void cacheInterstitial(final String ad_uid) {
        if (ad_uid.isEmpty()) {
            Application.trace("AppLovinManager - Empty ad unit ID specified");
            mInterstitialCached = false;
            onInterstitialStateChanged(InterstitialState.PreloadError.ordinal(), ErrorType.InvalidAdUnitId.ordinal());
            return;
        }
        // SDK readiness is checked live, so a call made before initialization completes is refused
        // as NoAdsAvailable rather than queued.
        if (mIsAgeRestrictedUser || !isInitialized()) {
            Application.trace("AppLovinManager - Interstitial Unavailable");
            mInterstitialCached = false;
            onInterstitialStateChanged(InterstitialState.PreloadError.ordinal(), ErrorType.NoAdsAvailable.ordinal());
            return;
        }
        Application.trace("AppLovinManager - cacheInterstitial");
        if (mInterstitialAd == null) {
            mInterstitialAd = new MaxInterstitialAd(ad_uid); mInterstitialAd.setListener(new MaxAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {
                mInterstitialCached = true;
                onInterstitialStateChanged( InterstitialState.PreloadSuccess.ordinal(), ErrorType.None.ordinal());
            }
            @Override
            public void onAdDisplayed(MaxAd ad) {
                onInterstitialStateChanged(InterstitialState.Showing.ordinal(), ErrorType.None.ordinal());
            }
            @Override
            public void onAdHidden(MaxAd ad) {
                onInterstitialStateChanged(InterstitialState.Dismissed.ordinal(), ErrorType.None.ordinal());
            }
            @Override
            public void onAdClicked(MaxAd ad) {
                onInterstitialStateChanged(InterstitialState.Clicked.ordinal(), ErrorType.None.ordinal());
            }
            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                // Clearing the flag makes isInterstitialCached report false even if an earlier
                // load had succeeded.
                mInterstitialCached = false;
                
                ErrorType ErrorCode = getMaxErrorType(error);
                onInterstitialStateChanged(InterstitialState.PreloadError.ordinal(), ErrorCode.ordinal());
            }
            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                // A display failure leaves mInterstitialCached as it was, so only isReady then
                // decides whether a later show goes ahead.
                ErrorType ErrorCode = getMaxErrorType(error);
                onInterstitialStateChanged(InterstitialState.ShowError.ordinal(), ErrorCode.ordinal());
            }});
        }
        mInterstitialAd.loadAd();
    }


    public final void cacheRewardedVideo(final String ad_uid) {
        if (ad_uid.isEmpty()) {
            Application.trace("AppLovinManager - Empty ad unit ID specified");
            mRewardedVideoCached = false;
            onRewardedVideoStatusChanged(ShowVideoState.PreloadError.ordinal(), ErrorType.InvalidAdUnitId.ordinal());
            return;
        }
        if (mIsAgeRestrictedUser || !isInitialized()) {
            Application.trace("AppLovinManager - RewardedVideo Unavailable");
            mRewardedVideoCached = false;
            onRewardedVideoStatusChanged(ShowVideoState.PreloadError.ordinal(), ErrorType.NoAdsAvailable.ordinal());
            return;
        }
        Application.trace("AppLovinManager - cacheRewardedVideo");
        if (mRewardedAd == null) {
            // Obtained through the SDK's getInstance factory for the unit ID, while the
            // interstitial is constructed directly.
            mRewardedAd = MaxRewardedAd.getInstance(ad_uid);
            mRewardedAd.setListener(new MaxRewardedAdListener() {
                @Override
                public void onUserRewarded(MaxAd ad, MaxReward reward) {
                    // The reward is reported as its own event, state 6, separate from Dismissed.
                    onRewardedVideoStatusChanged(ShowVideoState.Rewarded.ordinal(), ErrorType.None.ordinal());
                }
                @Override
                public void onAdLoaded(MaxAd ad) {
                    mRewardedVideoCached = true;
                    onRewardedVideoStatusChanged(ShowVideoState.PreloadSuccess.ordinal(), ErrorType.None.ordinal());
                }
                @Override
                public void onAdDisplayed(MaxAd ad) {
                    onRewardedVideoStatusChanged(ShowVideoState.Showing.ordinal(), ErrorType.None.ordinal());
                }
                @Override
                public void onAdHidden(MaxAd ad) {
                    onRewardedVideoStatusChanged(ShowVideoState.Dismissed.ordinal(), ErrorType.None.ordinal());
                }
                @Override
                public void onAdClicked(MaxAd ad) {
                    onRewardedVideoStatusChanged(ShowVideoState.Clicked.ordinal(), ErrorType.None.ordinal());
                }
                @Override
                public void onAdLoadFailed(String adUnitId, MaxError error) {
                    mRewardedVideoCached = false;
                    ErrorType ErrorCode = getMaxErrorType(error);
                    onRewardedVideoStatusChanged(ShowVideoState.PreloadError.ordinal(), ErrorCode.ordinal());
                }
                @Override
                public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                    ErrorType ErrorCode = getMaxErrorType(error);
                    onRewardedVideoStatusChanged(ShowVideoState.ShowError.ordinal(), ErrorCode.ordinal());
                }
            }
            );
        }

        mRewardedAd.loadAd();
    }


    public final void init() {
        if (mIsAgeRestrictedUser) {
            Application.trace("AppLovinManager - Initialization aborted: Age Restricted User");
            return;
        }
        // The SDK key comes from the network config, and "max" is set as the mediation provider.
        // Completion is only traced, so readiness is learned through isInitialized inside the
        // cache methods.
        String sdk_key = HconfHelper.readNetwork("applovin sdk key");
        AppLovinSdkInitializationConfiguration initConfig = AppLovinSdkInitializationConfiguration.builder(sdk_key).setMediationProvider("max").build();
        AppLovinSdk.getInstance( ActivityManager.getActivity()).initialize(initConfig, new AppLovinSdk.SdkInitializationListener () {
            @Override
            public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {
                Application.trace("AppLovinManager - SDK initialized successfully");
            }
        });
    }

    public final boolean isInterstitialCached() {
        // All three must hold: a load the listener recorded, an ad object, and the SDK reporting
        // the ad ready. The flag is not cleared after showing, so after a show it is isReady that
        // decides.
        if (mInterstitialCached && (mInterstitialAd != null) && mInterstitialAd.isReady()) { return true; }
        return false;
    }

    public final boolean isRewardedVideoCached() {
        if (mRewardedVideoCached && (mRewardedAd != null) && mRewardedAd.isReady()) { return true; }
        return false;
    }

    public final void setDoNotSell(boolean do_not_sell) {
        AppLovinPrivacySettings.setDoNotSell(do_not_sell);
    }
    
    public final void setHasUserConsent(boolean has_user_consent) {
        AppLovinPrivacySettings.setHasUserConsent(has_user_consent);
    }

    public final void setIsAgeRestrictedUser(boolean age_restricted) {
        // Only stored here; it takes effect at the next init or cache call.
        mIsAgeRestrictedUser = age_restricted;
    }

    public final void showInterstitial() {
        if ( isInterstitialCached() ) {
            Application.trace("AppLovinManager - showInterstitial");
            mInterstitialAd.showAd( ActivityManager.getActivity());
            return;
        }
        Application.trace("AppLovinManager - Interstitial NotReady");
        onInterstitialStateChanged(InterstitialState.ShowError.ordinal(), ErrorType.AdNotReady.ordinal());
    }

    public final void showRewardedVideo(long ldiid_long) {
        if ( isRewardedVideoCached() ) {
            Application.trace("AppLovinManager - showRewardedVideo");
            // The long becomes its decimal string, for example 1234 becomes "1234". It is set as
            // the SDK user identifier before showAd, so it is in place for this impression.
            String add_ldiid = Long.toString(ldiid_long);
            AppLovinSdk.getInstance( ActivityManager.getActivity() ).getSettings().setUserIdentifier(add_ldiid);
            mRewardedAd.showAd( ActivityManager.getActivity() );
            return;
        }
        Application.trace("AppLovinManager - RewardedVideo NotReady");
        onRewardedVideoStatusChanged(ShowVideoState.ShowError.ordinal(), ErrorType.AdNotReady.ordinal());
    }

    /**
     * A null error, or any code not listed, maps to Unknown. For example, 204 gives NoAdsAvailable
     * and -1001 gives AdRequestNetworkTimeout.
     */
    private ErrorType getMaxErrorType(MaxError maxError) {
        if (maxError == null) {
            return ErrorType.Unknown;
        }
        switch (maxError.getCode()) {
            case 204:
                return ErrorType.NoAdsAvailable;
            case -5603:
                return ErrorType.InvalidAdUnitId;
            case -23:
                return ErrorType.AdAlreadyShowing;
            case -24:
                return ErrorType.AdNotReady;
            case -5001:
                return ErrorType.AdRequestLoadFailed;
            case -1009:
                return ErrorType.NotConnectedToInternet;
            case -1000:
                return ErrorType.AdRequestNetworkError;
            case -1001:
                return ErrorType.AdRequestNetworkTimeout;
            case -1:
                return ErrorType.AdRequestUnspecifiedError;
            default:
                return ErrorType.Unknown;
        }
    }

    /**
     * Asks the SDK instance for the current activity on each call, so the result reflects whether
     * initialization has completed at that moment.
     */
    private boolean isInitialized() {
        return AppLovinSdk.getInstance( ActivityManager.getActivity() ).isInitialized();
    }
    
}
