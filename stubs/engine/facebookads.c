/*
 * Stand-in for the game's native engine: the natives of com.lorbeza.framework.facebookads.
 */
#include "engine.h"

/* com.lorbeza.framework.facebookads.FacebookAdsManager */
JNIEXPORT void JNICALL Java_com_lorbeza_framework_facebookads_FacebookAdsManager_callback(JNIEnv *env, jobject self, jint status, jstring message)
{
    engine_call("FacebookAdsManager.callback(%d, %s)", status, engine_str(env, message));
}

JNIEXPORT void JNICALL Java_com_lorbeza_framework_facebookads_FacebookAdsManager_rewardValidation(JNIEnv *env, jobject self, jboolean valid)
{
    engine_call("FacebookAdsManager.rewardValidation(%s)", valid ? "true" : "false");
}

JNIEXPORT void JNICALL Java_com_lorbeza_framework_facebookads_FacebookAdsManager_nativeAdLoaded(JNIEnv *env, jobject self, jint nativeAdType, jstring adHeadline, jstring adLinkDescription, jstring adPageName, jstring adSocialContext, jstring adCallToAction, jstring adBodyText)
{
    engine_call("FacebookAdsManager.nativeAdLoaded(%d, %s, %s, %s, %s, %s, %s)", nativeAdType,
                engine_str(env, adHeadline), engine_str(env, adLinkDescription), engine_str(env, adPageName),
                engine_str(env, adSocialContext), engine_str(env, adCallToAction), engine_str(env, adBodyText));
}

JNIEXPORT void JNICALL Java_com_lorbeza_framework_facebookads_FacebookAdsManager_nativeAdError(JNIEnv *env, jobject self, jstring error)
{
    engine_call("FacebookAdsManager.nativeAdError(%s)", engine_str(env, error));
}
