package com.lorbeza.framework.admob;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.preference.PreferenceManager;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.lorbeza.engine.application.ActivityManager;
import com.lorbeza.engine.application.Application;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;

// AdMobManager class.
//--------------------
public class AdMobManager {

	// Constants.
	//-----------

	// REWARDED_ADS_TEST_AD_UNIT_ID.
    private static final String REWARDED_ADS_TEST_AD_UNIT_ID = "ca-app-pub-3940256099942544/5224354917";

	// Attributes.
	//------------

	// Thread for asynchronous ads initialization.
	private Thread m_adsInitializer;

	// mVerbose.
    private boolean mVerbose = false;

	// mRewardedAd.
	private RewardedAd mRewardedAd = null;

	// mRewardedAdMap.
	private Map<String, Queue<RewardedAd>> mRewardedAdMap = new HashMap<String, Queue<RewardedAd>>();

	// Methods.
	//---------

	// popRewardedAd (AdUnitId).
	private boolean popRewardedAd(String AdUnitId) {

		if ((mRewardedAdMap.containsKey(AdUnitId)) && (!mRewardedAdMap.get(AdUnitId).isEmpty()))
		{
			// The oldest loaded ad for this unit leaves the cache and becomes the current ad. The
			// emptied queue stays in the map.
			mRewardedAd = mRewardedAdMap.get(AdUnitId).remove();
			return true;
		}

		return false;
	}

	// pushRewardedAd (RewardedAd).
	private void pushRewardedAd(RewardedAd rewardedAd) {

		// Ads are keyed by their own unit id, so ads requested with an empty id are stored under
		// the test unit id that the lookups fall back to.
		String	AdUnitId = rewardedAd.getAdUnitId();

		// A fresh list is built on every call but is kept only when the unit has no queue yet. The
		// put below is needed for that first case.
		Queue<RewardedAd>   rewardedAdQueue = mRewardedAdMap.getOrDefault(AdUnitId, new LinkedList<RewardedAd>());

		rewardedAdQueue.add(rewardedAd);

		mRewardedAdMap.put(AdUnitId, rewardedAdQueue);
	}

	// configure (verbose, testDeviceId).
    public void configure(boolean verbose, String testDeviceId)
	{
		// Set verbose to the local the attribute.
		mVerbose = verbose;

        // Set test devices from this device id.
        if (!testDeviceId.isEmpty()) {

            // An empty id leaves the SDK configuration untouched. A null id throws before this
            // point.
            if (mVerbose) {
                Application.trace("AdMob configure - testDeviceId : "+testDeviceId);
            }

            List<String> testDeviceIds = Arrays.asList(testDeviceId);
            RequestConfiguration configuration = new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
            // A new builder starts from default values, so this replaces any tags set earlier by
            // setUnderAge. Call configure before setUnderAge.
            MobileAds.setRequestConfiguration(configuration);
        }
	}

	// getRewardedAdQuantity ().
	public int getRewardedAdQuantity(String AdUnitId) {

		// An empty id means the test unit id, the same fallback loadRewardedAd uses, so counts and
		// loads refer to the same queue. A null id throws.
		if (AdUnitId.isEmpty()) {
			AdUnitId = REWARDED_ADS_TEST_AD_UNIT_ID;
		}

		// Returns zero for a unit that has never loaded an ad.
		return mRewardedAdMap.containsKey(AdUnitId) ? mRewardedAdMap.get(AdUnitId).size() : 0;
	}

	// init ().
	public void init() {

		// Instantiate a thread for asynchronous ads services initialization.
		InitializeRunnable initializeRunnable = new InitializeRunnable();
		// MobileAds.initialize runs off the calling thread. Completion is reported through
		// mOnInitializationCompleteListener, not by this thread ending.
		m_adsInitializer = new Thread(initializeRunnable);
		m_adsInitializer.start(); // Start asynchronous thread ads services initialization.
	}

	// isRewardedAdLoaded ().
	public boolean isRewardedAdLoaded(String AdUnitId) {

		if (AdUnitId.isEmpty()) {
			AdUnitId = REWARDED_ADS_TEST_AD_UNIT_ID;
		}

		// Uses the same test as popRewardedAd but leaves the cache unchanged.
		return (mRewardedAdMap.containsKey(AdUnitId)) && (!mRewardedAdMap.get(AdUnitId).isEmpty());
	}

	// loadRewardedAd ().
	public void loadRewardedAd(String AdUnitId) {

		if (AdUnitId.isEmpty()) {
			AdUnitId = REWARDED_ADS_TEST_AD_UNIT_ID;
		}

		if (mVerbose) {
			Application.trace("AdMob load rewarded ad - adUnitId : "+AdUnitId);
		}

		AdRequest adRequest = new AdRequest.Builder().build();
		// Loading is asynchronous: the ad reaches the cache later through mRewardedAdLoadCallback.
		// Each call adds at most one ad, so repeated calls queue several.
		RewardedAd.load(ActivityManager.getActivity(), AdUnitId, adRequest, mRewardedAdLoadCallback);
	}

	// setDoNotSell (donotsell).
    public void setDoNotSell(boolean donotsell)
	{
		// Get shared preferences.
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(ActivityManager.getActivity());

		// Set "do not sell" value in the default shared preferences read by the Google sdk.
		sharedPreferences.edit()
				.putInt("gad_rdp", donotsell ? 1 : 0)
				.apply();
	}

    // setUnderAge (underage).
    public void setUnderAge(boolean underage)
	{
		// Set "under age" value in the configuration of the Google sdk.
		MobileAds.setRequestConfiguration(
				MobileAds.getRequestConfiguration()
				.toBuilder()
				.setTagForChildDirectedTreatment(underage ? RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE : RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_FALSE)
				.setTagForUnderAgeOfConsent(underage ? RequestConfiguration.TAG_FOR_UNDER_AGE_OF_CONSENT_TRUE : RequestConfiguration.TAG_FOR_UNDER_AGE_OF_CONSENT_FALSE)
				.build());
	}

	// showRewardedAd ().
	public void showRewardedAd(String AdUnitId) {

		// Only one ad is shown at a time. While mRewardedAd holds an ad, further calls do nothing
		// and report no error; the ad is held until it is dismissed or fails to show.
		if (mRewardedAd == null)
		{
			if (AdUnitId.isEmpty()) {
				AdUnitId = REWARDED_ADS_TEST_AD_UNIT_ID;
			}

			if (mVerbose) {
				Application.trace("AdMob show rewarded ad - adUnitId : "+AdUnitId);
			}

			if (popRewardedAd(AdUnitId))
			{
				// The reward arrives through mOnUserEarnedRewardListener, separately from the
				// dismissed status.
				mRewardedAd.show(ActivityManager.getActivity(), mOnUserEarnedRewardListener);
			}
			else
			{
				// The code -1 marks an error raised here rather than by the SDK.
				onRewardedAdErrorCallback(ADMOB_REWARDED_AD_STATUS.ADMOB_REWARDED_AD_ERROR_SHOW.ordinal(), "The rewarded ads cache is empty.", -1);

				Application.trace("AdMob rewarded ad - show - not loaded");
			}
		}
	}

	// InitializeRunnable class.
	//--------------------------

	// Thread class for asynchronous initialization of ads services.
	private class InitializeRunnable implements Runnable {

		// run ().
		public void run() {

		    Application.trace("AdMobManager - MobileAds.initialize");

			// Initialize the ads services.
			MobileAds.initialize(ActivityManager.getActivity(), mOnInitializationCompleteListener);
		}
	}

	// ADMOB_REWARDED_AD_STATUS enum.
	//-------------------------------

	// ADMOB_REWARDED_AD_STATUS enum.
	enum ADMOB_REWARDED_AD_STATUS {
		/**
		 * Native code receives these values as ordinals, so the order of the constants must not
		 * change. For example, ADMOB_REWARDED_AD_ERROR_SHOW is 6.
		 */
		ADMOB_REWARDED_AD_EMPTY,			// Rewarded ad current instance is empty or has been cleared or consumed.
		ADMOB_REWARDED_AD_LOADED,			// Rewarded ad has been loaded by the sdk and is ready to be shown.
		ADMOB_REWARDED_AD_SHOWED,			// Rewarded ad has been shown to user.
		ADMOB_REWARDED_AD_DISMISSED,		// Rewarded ad has been dismissed by the user.
		ADMOB_REWARDED_AD_COMPLETED,		// Rewarded ad has been watched by the user successfully.
		ADMOB_REWARDED_AD_ERROR_LOAD,		// Rewarded ad has failed to be loaded by the sdk.
		ADMOB_REWARDED_AD_ERROR_SHOW		// Rewarded ad has failed to be shown by the sdk.
	};

	// Callbacks.
	//-----------

	// onInitializedCallback ().
	public native void onInitializedCallback();

	// onRewardedAdStatusCallback (status, responseId, network).
	public native void onRewardedAdStatusCallback(int status, @Nullable String responseId, @Nullable String network);

	// onRewardedAdEventCallback (adInfos).
	public native void onRewardedAdEventCallback(AdMobAdInfos adInfos);

	// onRewardedAdErrorCallback (status, message, code).
	public native void onRewardedAdErrorCallback(int status, String message, int code);

	// onRewardedAdRewardCallback (type, amount).
	public native void onRewardedAdRewardCallback(String type, int amount);

	// Google Sdk Callbacks.
	//----------------------

	// mOnInitializationCompleteListener.
	OnInitializationCompleteListener	mOnInitializationCompleteListener = new OnInitializationCompleteListener() {

		// onInitializationComplete (initializationStatus).
		@Override
		public void onInitializationComplete( InitializationStatus initializationStatus) {

			// Native notification.
			onInitializedCallback();

			// Native code is notified before the adapter statuses are logged.
			Application.trace("AdMob initialization - completed");

			// Check verbose mode.
			if (mVerbose) {

				Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();

				for (String adapterClass : statusMap.keySet()) {

					AdapterStatus status = statusMap.get(adapterClass);

					Application.trace("AdMob initialization - adapter: " + adapterClass + " - state: " + status.getInitializationState().name() + " - description: " + status.getDescription());
				}
			}
		}
	};

	// mRewardedAdLoadCallback.
	RewardedAdLoadCallback mRewardedAdLoadCallback = new RewardedAdLoadCallback() {

		// onAdFailedToLoad (loadAdError).
		@Override
		public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
			// Native notification.
			onRewardedAdErrorCallback(ADMOB_REWARDED_AD_STATUS.ADMOB_REWARDED_AD_ERROR_LOAD.ordinal(), loadAdError.getMessage(), loadAdError.getCode());
			// Log.
			Application.trace("AdMob rewarded ad - load - failed with error: "+loadAdError.getMessage()+" - code: "+loadAdError.getCode());
		}

		// onAdLoaded (rewardedAd).
		@Override
		public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
			// Native notification.
			onRewardedAdStatusCallback(ADMOB_REWARDED_AD_STATUS.ADMOB_REWARDED_AD_LOADED.ordinal(), rewardedAd.getResponseInfo().getResponseId(), rewardedAd.getResponseInfo().getMediationAdapterClassName());
			// Log.
			Application.trace("AdMob rewarded ad - loaded");
			// Affect content and paid event callbacks to the current rewarded ad.
			rewardedAd.setFullScreenContentCallback(mFullScreenContentCallback);
			// Callbacks are attached before the ad enters the cache, so an ad shown later always
			// reports its full-screen and paid events.
			rewardedAd.setOnPaidEventListener(mOnPaidEventListener);
			// Push the loaded rewarded ad in the cache.
			pushRewardedAd(rewardedAd);
		}
	};

	// mFullScreenContentCallback.
	FullScreenContentCallback mFullScreenContentCallback = new FullScreenContentCallback() {

		// onAdDismissedFullScreenContent ().
		@Override
		public void onAdDismissedFullScreenContent() {
			// Native notification.
			onRewardedAdStatusCallback(ADMOB_REWARDED_AD_STATUS.ADMOB_REWARDED_AD_DISMISSED.ordinal(), mRewardedAd.getResponseInfo().getResponseId(), mRewardedAd.getResponseInfo().getMediationAdapterClassName());
			// Log.
			Application.trace("AdMob rewarded ad - dismissed");
			// Release the reference to the current rewarded ad.
			mRewardedAd = null;
		}

		// onAdFailedToShowFullScreenContent (adError).
		@Override
		public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
			// Native notification.
			onRewardedAdErrorCallback(ADMOB_REWARDED_AD_STATUS.ADMOB_REWARDED_AD_ERROR_SHOW.ordinal(), adError.getMessage(), adError.getCode());
			// Log.
			Application.trace("AdMob rewarded ad - show - failed with error: "+adError.getMessage()+" - code: "+adError.getCode());
			// Release the reference to the current rewarded ad.
			mRewardedAd = null;
		}

		// onAdShowedFullScreenContent ().
		@Override
		public void onAdShowedFullScreenContent() {
			// Native notification.
			onRewardedAdStatusCallback(ADMOB_REWARDED_AD_STATUS.ADMOB_REWARDED_AD_SHOWED.ordinal(), mRewardedAd.getResponseInfo().getResponseId(), mRewardedAd.getResponseInfo().getMediationAdapterClassName());
			// Log.
			Application.trace("AdMob rewarded ad - showed");
		}
	};

	// mOnPaidEventListener.
	OnPaidEventListener mOnPaidEventListener = new OnPaidEventListener() {

		@Override
		public void onPaidEvent(@NonNull AdValue adValue) {

			AdMobAdInfos	adInfos = new AdMobAdInfos();

			// The unit id and adapter details are read from mRewardedAd, the ad being shown, not
			// from the event.
			adInfos.m_adUnitId = mRewardedAd.getAdUnitId();
			// The value is in millionths of the currency unit; for example, 2500 micros in USD is
			// 0.0025 dollars.
			adInfos.m_valueMicros = adValue.getValueMicros();
			adInfos.m_precision = adValue.getPrecisionType();
			adInfos.m_currencyCode = adValue.getCurrencyCode();

			AdapterResponseInfo adapterResponseInfo = mRewardedAd.getResponseInfo().getLoadedAdapterResponseInfo();

			adInfos.m_adapterClassName = adapterResponseInfo.getAdapterClassName();
			adInfos.m_adSourceName = adapterResponseInfo.getAdSourceName();
			adInfos.m_adSourceId = adapterResponseInfo.getAdSourceId();
			adInfos.m_adSourceInstanceName = adapterResponseInfo.getAdSourceInstanceName();
			adInfos.m_adSourceInstanceId = adapterResponseInfo.getAdSourceInstanceId();

			onRewardedAdEventCallback(adInfos);

			Application.trace("AdMob rewarded ad - paid event received");

			// Traces for debugging.
			if (mVerbose) {
				Application.trace("AdMob rewarded ad - adapter response info: " + adapterResponseInfo.toString());
			}
		}
	};

	// mOnUserEarnedRewardListener.
	OnUserEarnedRewardListener mOnUserEarnedRewardListener = new OnUserEarnedRewardListener() {

		// OnUserEarnedReward (item).
		@Override
		public void onUserEarnedReward(@NonNull RewardItem item) {
			// Native notification.
			onRewardedAdRewardCallback(item.getType(), item.getAmount());
			// Log.
			Application.trace("AdMob rewarded ad - reward granted: " + item.getType() + " - amount: " + item.getAmount());
		}
	};

	// Constructor.
	//-------------

	// Constructor.
	public AdMobManager() {

		// Trace.
		Application.trace("AdMobManager.<init>()");
	}
}
