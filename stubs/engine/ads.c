/*
 * Stand-in for the game's native engine: the natives of com.lorbeza.framework.applovin
 * .AppLovinManager and com.lorbeza.framework.tapjoy.TapjoyManager.
 */
#include "engine.h"

JNIEXPORT void JNICALL Java_com_lorbeza_framework_applovin_AppLovinManager_onInterstitialStateChanged(JNIEnv *env, jobject self, jint state, jint errorType)
{
    engine_call("AppLovinManager.onInterstitialStateChanged(%d, %d)", state, errorType);
}

JNIEXPORT void JNICALL Java_com_lorbeza_framework_applovin_AppLovinManager_onRewardedVideoStatusChanged(JNIEnv *env, jobject self, jint state, jint errorType)
{
    engine_call("AppLovinManager.onRewardedVideoStatusChanged(%d, %d)", state, errorType);
}

JNIEXPORT void JNICALL Java_com_lorbeza_framework_tapjoy_TapjoyManager_onConnection(JNIEnv *env, jclass cls, jboolean connected)
{
    engine_call("TapjoyManager.onConnection(%s)", connected ? "true" : "false");
}

JNIEXPORT void JNICALL Java_com_lorbeza_framework_tapjoy_TapjoyManager_onPlacementCached(JNIEnv *env, jclass cls, jstring placement, jboolean state)
{
    engine_call("TapjoyManager.onPlacementCached(%s, %s)", engine_str(env, placement), state ? "true" : "false");
}

JNIEXPORT void JNICALL Java_com_lorbeza_framework_tapjoy_TapjoyManager_onPlacementClosed(JNIEnv *env, jclass cls, jboolean placementOpened)
{
    engine_call("TapjoyManager.onPlacementClosed(%s)", placementOpened ? "true" : "false");
}

JNIEXPORT void JNICALL Java_com_lorbeza_framework_tapjoy_TapjoyManager_onPlacementError(JNIEnv *env, jclass cls)
{
    engine_call("TapjoyManager.onPlacementError()");
}

JNIEXPORT void JNICALL Java_com_lorbeza_framework_tapjoy_TapjoyManager_onPlacementWillShow(JNIEnv *env, jclass cls)
{
    engine_call("TapjoyManager.onPlacementWillShow()");
}
