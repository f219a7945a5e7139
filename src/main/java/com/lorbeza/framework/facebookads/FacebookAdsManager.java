/*
 * Bridges the Facebook Audience Network SDK to native code for banner, interstitial, rewarded
 * video and native ads. Native code calls configure once, then the prepare, load and show methods;
 * each one keeps one ad of its kind in a field and destroys the previous ad first. The SDK reports
 * back through the listener methods, which identify the ad by reference comparison with those
 * fields and forward a status ordinal and message through the native callback. The banner sits in
 * a RelativeLayout container added to the activity; configure creates that container, so
 * prepareBanner needs configure to have run first. onDestroy detaches the container and destroys
 * every ad.
 */
package com.lorbeza.framework.facebookads;

import android.content.Intent;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.RewardData;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.S2SRewardedVideoAdListener;
import com.lorbeza.engine.application.ActivityManager;
import com.lorbeza.engine.application.Application;
import com.lorbeza.engine.application.IActivityStateListener;

public class FacebookAdsManager implements InterstitialAdListener, NativeAdListener, S2SRewardedVideoAdListener, IActivityStateListener
{
	// Constant mirrored in C++
	public enum FACEBOOK_ADS_STATUS
	{
		/**
		 * Each status reaches callback as its ordinal(), so BANNER_LOADED is 0 and the rest follow
		 * in declaration order; reordering or inserting constants changes the integers the native
		 * side receives.
		 */
		FACEBOOK_ADS_BANNER_LOADED,
		FACEBOOK_ADS_BANNER_ERROR,
		FACEBOOK_ADS_INTERSTITIAL_LOADED,
		FACEBOOK_ADS_INTERSTITIAL_DISPLAYED,
		FACEBOOK_ADS_INTERSTITIAL_DISMISSED,
		FACEBOOK_ADS_INTERSTITIAL_CLICKED,
		FACEBOOK_ADS_INTERSTITIAL_ERROR,
		FACEBOOK_ADS_REWARDED_VIDEO_LOADED,
		FACEBOOK_ADS_REWARDED_VIDEO_CLOSED,
		FACEBOOK_ADS_REWARDED_VIDEO_COMPLETED,
		FACEBOOK_ADS_REWARDED_VIDEO_ERROR
	}

	/**
	 * Bit tested in configure: a respectLimitedDataUse of 0x9 has it set and enables limited data
	 * use, while 0x1 leaves it off.
	 */
	private static final int ENABLE_LIMITED_DATA_USAGE = 0x8;

	// Constant mirrored in C++
	public enum FACEBOOK_NATIVE_AD_TYPE {
		/**
		 * Names must match NativeAd.AdCreativeType constants, because onAdLoaded looks each one up
		 * with valueOf; values are sent to native code as ordinals.
		 */
		UNKNOWN,
		IMAGE,
		VIDEO,
		CAROUSEL
	}

	/**
	 * Holds only the banner; null after onDestroy, when hideBanner and showBanner do nothing.
	 */
	private RelativeLayout m_container;
	private AdView m_adView;
	private boolean m_alignBannerBottom;
	private InterstitialAd m_interstitialAd;
	private RewardedVideoAd m_rewardedVideoAd;
	private NativeAd m_nativeAd;

	/**
	 * status is a FACEBOOK_ADS_STATUS ordinal; message is empty on success and carries the SDK or
	 * exception text on errors.
	 */
	public native void callback(int status, String message);
	public native void rewardValidation(boolean valid);
	public native void nativeAdLoaded(int nativeAdType,
									  String adHeadline,
									  String adLinkDescription,
									  String adPageName,
									  String adSocialContext,
									  String adCallToAction,
									  String adBodyText);
	public native void nativeAdError(String error);

	public FacebookAdsManager()
	{
		// The SDK is initialized and the listener registered once per manager instance.
		AudienceNetworkAds.initialize(ActivityManager.getActivity());

		ActivityManager.addActivityStateListener(this);
	}

	public void configure(boolean alignBannerBottom, int respectLimitedDataUse, String testDeviceId)
	{
		// An empty id adds no test device; a null id would throw here.
		if (!testDeviceId.isEmpty())
			AdSettings.addTestDevice(testDeviceId);

		m_alignBannerBottom = alignBannerBottom;
		// Country and state are passed as 0.
		setLimitedDataUseEnabled((respectLimitedDataUse & ENABLE_LIMITED_DATA_USAGE) != 0, 0, 0);
		// Creates the container that prepareBanner dereferences.
		onRecreate();
	}

	@Override
	public void onRecreate()
	{
		// Replaces the container with an empty one for the current activity; a banner must be
		// prepared again to appear in it.
		m_container = new RelativeLayout(ActivityManager.getActivity());
	}

	@Override
	public void onStart()
	{
	}

	@Override
	public void onResume()
	{
	}

	@Override
	public void onPause()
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

	@Override
	public void onDestroy()
	{
		// Fields are nulled so that later SDK callbacks from these ads match no field and are
		// dropped, and show calls do nothing.
		if (m_container != null)
		{
			ActivityManager.getActivity().removeView(m_container);
			m_container.removeAllViews();
			m_container = null;
		}

		if (m_adView != null)
		{
			m_adView.destroy();
			m_adView = null;
		}
		if (m_interstitialAd != null)
		{
			m_interstitialAd.destroy();
			m_interstitialAd = null;
		}
		if (m_nativeAd != null)
		{
			m_nativeAd.destroy();

			m_nativeAd = null;
		}
		if (m_rewardedVideoAd != null)
		{
			m_rewardedVideoAd.destroy();
			m_rewardedVideoAd = null;
		}
	}

	public void prepareBanner(String placementID)
	{
		// Clears the old banner and detaches the container, so the add below attaches it to the
		// activity only once.
		if (m_container.getChildCount() != 0)
		{
			m_container.removeAllViews();
			ActivityManager.getActivity().removeView(m_container);
		}

		// Destroy the previous banner.
		if (m_adView != null)
			m_adView.destroy();

		// Instantiate an AdView object.
		AdSize adSize = AdSize.BANNER_HEIGHT_50;
		m_adView = new AdView(ActivityManager.getActivity(), placementID, adSize);

		// Convert the banner height from dp to pixels.
		Resources systemResources = ActivityManager.getActivity().getResources();
		// Converts dp to pixels with the display density; a 50 dp banner at density 2.0 gives 100
		// px, then truncated by the int cast.
		float heightPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				adSize.getHeight(),
				systemResources.getDisplayMetrics());
		// Add the adView to the m_container.
		RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, (int)heightPx);
		if (m_alignBannerBottom)
			adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		else
			adParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		m_container.addView(m_adView, adParams);

		// Add the m_container to the activity.
		ActivityManager.getActivity().addView(m_container);

		// Now we are ready to load the attributed banner ad for display
		try
		{
			// The outcome arrives later through onAdLoaded or onError.
			m_adView.loadAd(m_adView.buildLoadAdConfig().withAdListener(this).build());
		}
		catch (Exception e)
		{
			callback(FACEBOOK_ADS_STATUS.FACEBOOK_ADS_BANNER_ERROR.ordinal(), e.getMessage());
		}

		// Hide the m_container until we know it is ready
		m_container.setVisibility(View.GONE);
	}

	public void hideBanner()
	{
		if (m_container != null)
		{
			Application.trace("FacebookAdsManager remove banner");
			m_container.setVisibility(View.GONE);
		}
	}

	public void showBanner()
	{
		if (m_container != null)
			m_container.setVisibility(View.VISIBLE);
	}

	public void prepareInterstitial(String placementID)
	{
		// Any earlier interstitial is destroyed and replaced. Its callbacks then no longer match
		// the field in onError or onAdLoaded.
		if (m_interstitialAd != null)
			m_interstitialAd.destroy();
		m_interstitialAd = new InterstitialAd(ActivityManager.getActivity(), placementID);

		try
		{
			m_interstitialAd.loadAd(m_interstitialAd.buildLoadAdConfig().withAdListener(this).build());
		}
		catch (Exception e)
		{
			callback(FACEBOOK_ADS_STATUS.FACEBOOK_ADS_INTERSTITIAL_ERROR.ordinal(), e.getMessage());
		}
	}

	public void showInterstitial()
	{
		if (m_interstitialAd != null)
		{
			// The field is read when the runnable runs on the UI thread, so a prepareInterstitial
			// call in between changes which ad is shown.
			Application.runInUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					m_interstitialAd.show();
				}
			});
		}
	}

	public void loadRewardedVideo(String placementID, String userId, String currency)
	{
		// Destroy previous RewardedVideo Ad.
		if (m_rewardedVideoAd != null)
		{
			m_rewardedVideoAd.destroy();
			m_rewardedVideoAd = null;
		}


		m_rewardedVideoAd = new RewardedVideoAd(ActivityManager.getActivity(), placementID);

		try
		{
			// Load a new rewarded video ad.
			if (!userId.isEmpty() && !currency.isEmpty())
			{
				m_rewardedVideoAd.loadAd(m_rewardedVideoAd.buildLoadAdConfig()
						.withAdListener(this)
						.withRewardData(new RewardData(userId, currency))
						.build());
			}
			else
			{
				m_rewardedVideoAd.loadAd(m_rewardedVideoAd.buildLoadAdConfig().withAdListener(this).build());
			}
		}
		catch (Exception e)
		{
			callback(FACEBOOK_ADS_STATUS.FACEBOOK_ADS_REWARDED_VIDEO_ERROR.ordinal(), e.getMessage());
		}
	}

	public void showRewardedVideo()
	{
		// Make sure rewarded video ad is loaded and not invalidated.
		if (m_rewardedVideoAd != null && m_rewardedVideoAd.isAdLoaded() && !m_rewardedVideoAd.isAdInvalidated())
		{
			Application.runInUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					m_rewardedVideoAd.show();
				}
			});
		}
		else
		{
			Application.trace("FacebookAds rewarded video hasn't been loaded or is no longer valid.");
		}
	}

	public void loadNativeAd(String placementID)
	{
		// Destroy the previous native ad.
		if (m_nativeAd != null)
			m_nativeAd.destroy();

		// Instantiate a NativeAd object.
		m_nativeAd = new NativeAd(ActivityManager.getActivity(), placementID);

		// Load the Ad
		m_nativeAd.loadAd(m_nativeAd.buildLoadAdConfig().withAdListener(this).build());
	}

	public void showNativeAd()
	{
		if (m_nativeAd != null)
		{
			// Fire ad impression broadcast explicitly
			Intent adImpressionIntent =
					new Intent("com.facebook.ads.native.impression:" + m_nativeAd.getId());
			LocalBroadcastManager.getInstance(ActivityManager.getActivity()).sendBroadcast(adImpressionIntent);
		}
		else
		{
			Application.trace("Facebook native ad hasn't been loaded");
		}
	}

	public void clickNativeAd()
	{
		if (m_nativeAd != null)
		{
			// Fire ad clicked broadcast explicitly
			Intent adClickIntent =
					new Intent("com.facebook.ads.native.click:" + m_nativeAd.getId());
			LocalBroadcastManager.getInstance(ActivityManager.getActivity()).sendBroadcast(adClickIntent);
		}
		else
		{
			Application.trace("Facebook native ad hasn't been loaded");
		}
	}

	public void setLimitedDataUseEnabled(boolean enabled, int country, int state)
	{
		if (enabled)
		{
			// Enabling sends the "LDU" option with the given country and state; disabling sends an
			// empty option list.
			AdSettings.setDataProcessingOptions(new String[]{"LDU"}, country, state);
		}
		else
		{
			AdSettings.setDataProcessingOptions(new String[]{});
		}
	}

	@Override
	public void onError(Ad ad, AdError adError)
	{
		// Reference comparison means an error from an ad that has since been replaced or destroyed
		// matches no branch and is ignored.
		if (ad == m_adView)
		{
			callback(FACEBOOK_ADS_STATUS.FACEBOOK_ADS_BANNER_ERROR.ordinal(), adError.getErrorMessage());
			Application.trace("FacebookAds banner error : " + adError.getErrorMessage());
		}
		else if (ad == m_interstitialAd)
		{
			callback(FACEBOOK_ADS_STATUS.FACEBOOK_ADS_INTERSTITIAL_ERROR.ordinal(), adError.getErrorMessage());
			Application.trace("FacebookAds interstitial error : " + adError.getErrorMessage());
		}
		else if (ad == m_nativeAd)
		{
			nativeAdError(adError.getErrorMessage());
			Application.trace("FacebookAds native error : " + adError.getErrorMessage());
		}
		else if (ad == m_rewardedVideoAd)
		{
			callback(FACEBOOK_ADS_STATUS.FACEBOOK_ADS_REWARDED_VIDEO_ERROR.ordinal(), adError.getErrorMessage());
			Application.trace("FacebookAds rewarded video error : " + adError.getErrorMessage());
		}
	}

	@Override
	public void onAdLoaded(Ad ad)
	{
		if (ad == m_adView)
		{
			callback(FACEBOOK_ADS_STATUS.FACEBOOK_ADS_BANNER_LOADED.ordinal(), "");
			Application.trace("FacebookAds banner loaded");
		}
		else if (ad == m_interstitialAd)
		{
			callback(FACEBOOK_ADS_STATUS.FACEBOOK_ADS_INTERSTITIAL_LOADED.ordinal(), "");
			Application.trace("FacebookAds interstitial loaded");
		}
		else if (ad == m_nativeAd)
		{
			// Starts at UNKNOWN and takes the first enum whose name matches the ad's creative
			// type; valueOf throws IllegalArgumentException for any name AdCreativeType lacks.
			int adType = FACEBOOK_NATIVE_AD_TYPE.UNKNOWN.ordinal();
			for (FACEBOOK_NATIVE_AD_TYPE nativeAdType : FACEBOOK_NATIVE_AD_TYPE.values())
			{
				String nativeAdTypeName = nativeAdType.name();
				// If creative type/ad format found, set it then break
				if (NativeAd.AdCreativeType.valueOf(nativeAdTypeName) == m_nativeAd.getAdCreativeType())
				{
					Application.trace("FacebookAds native ad creative/format type : " + nativeAdTypeName);
					adType = nativeAdType.ordinal();
					break;
				}
			}

			// Null fields become empty strings, so the native side never receives null; the
			// advertiser name fills the adPageName slot.
			nativeAdLoaded(adType,
					m_nativeAd.getAdHeadline() == null ? "" : m_nativeAd.getAdHeadline(),
					m_nativeAd.getAdLinkDescription() == null ? "" : m_nativeAd.getAdLinkDescription(),
					m_nativeAd.getAdvertiserName() == null ? "" : m_nativeAd.getAdvertiserName(),
					m_nativeAd.getAdSocialContext() == null ? "" : m_nativeAd.getAdSocialContext(),
					m_nativeAd.getAdCallToAction() == null ? "" : m_nativeAd.getAdCallToAction(),
					m_nativeAd.getAdBodyText() == null ? "" : m_nativeAd.getAdBodyText());
		}
		else if (ad == m_rewardedVideoAd)
		{
			callback(FACEBOOK_ADS_STATUS.FACEBOOK_ADS_REWARDED_VIDEO_LOADED.ordinal(), "");
			Application.trace("FacebookAds rewarded video loaded");
		}
	}

	@Override
	public void onAdClicked(Ad ad)
	{
		// Reported as an interstitial click whatever kind of ad was clicked, since the ad argument
		// is not checked.
		callback(FACEBOOK_ADS_STATUS.FACEBOOK_ADS_INTERSTITIAL_CLICKED.ordinal(), "");
		Application.trace("FacebookAds clicked");
	}

	@Override
	public void onLoggingImpression(Ad ad)
	{

	}

	@Override
	public void onInterstitialDisplayed(Ad ad)
	{
		callback(FACEBOOK_ADS_STATUS.FACEBOOK_ADS_INTERSTITIAL_DISPLAYED.ordinal(), "");
		Application.trace("FacebookAds interstitial displayed");
	}

	@Override
	public void onInterstitialDismissed(Ad ad)
	{
		callback(FACEBOOK_ADS_STATUS.FACEBOOK_ADS_INTERSTITIAL_DISMISSED.ordinal(), "");
		Application.trace("FacebookAds interstitial dismissed");
	}

	@Override
	public void onRewardedVideoCompleted()
	{
		callback(FACEBOOK_ADS_STATUS.FACEBOOK_ADS_REWARDED_VIDEO_COMPLETED.ordinal(), "");
		Application.trace("FacebookAds rewarded video completed");
	}

	@Override
	public void onMediaDownloaded(Ad ad)
	{
	}

	// This callback is fired as the video is closed.
	@Override
	public void onRewardedVideoClosed()
	{
		callback(FACEBOOK_ADS_STATUS.FACEBOOK_ADS_REWARDED_VIDEO_CLOSED.ordinal(), "");
		Application.trace("FacebookAds rewarded video closed");
	}

	// S2SRewardedVideoAdListener callback if RewardData is specified.
	@Override
	public void onRewardServerSuccess()
	{
		rewardValidation(true);
		Application.trace("FacebookAds rewarded video ad validated");
	}

	// S2SRewardedVideoAdListener callback if RewardData is specified.
	@Override
	public void onRewardServerFailed()
	{
		rewardValidation(false);
		Application.trace("FacebookAds rewarded video ad not validated or no response from server");
	}
}
