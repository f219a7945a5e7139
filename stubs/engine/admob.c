/*
 * Stand-in for the game's native engine: the natives of com.lorbeza.framework.admob.AdMobManager.
 */
#include "engine.h"

static const char *string_field(JNIEnv *env, jobject object, jclass cls, const char *name)
{
    jobject value = (*env)->GetObjectField(env, object, (*env)->GetFieldID(env, cls, name, "Ljava/lang/String;"));
    return engine_str(env, value);
}

JNIEXPORT void JNICALL Java_com_lorbeza_framework_admob_AdMobManager_onInitializedCallback(JNIEnv *env, jobject self)
{
    engine_call("AdMobManager.onInitializedCallback()");
}

JNIEXPORT void JNICALL Java_com_lorbeza_framework_admob_AdMobManager_onRewardedAdStatusCallback(JNIEnv *env, jobject self, jint status, jstring responseId, jstring network)
{
    engine_call("AdMobManager.onRewardedAdStatusCallback(%d, %s, %s)", status, engine_str(env, responseId), engine_str(env, network));
}

JNIEXPORT void JNICALL Java_com_lorbeza_framework_admob_AdMobManager_onRewardedAdEventCallback(JNIEnv *env, jobject self, jobject adInfos)
{
    jclass cls = (*env)->GetObjectClass(env, adInfos);
    engine_call("AdMobManager.onRewardedAdEventCallback(%s, %lld, %d, %s, %s, %s, %s, %s, %s)",
                string_field(env, adInfos, cls, "m_adUnitId"),
                (long long) (*env)->GetLongField(env, adInfos, (*env)->GetFieldID(env, cls, "m_valueMicros", "J")),
                (*env)->GetIntField(env, adInfos, (*env)->GetFieldID(env, cls, "m_precision", "I")),
                string_field(env, adInfos, cls, "m_currencyCode"),
                string_field(env, adInfos, cls, "m_adapterClassName"),
                string_field(env, adInfos, cls, "m_adSourceName"),
                string_field(env, adInfos, cls, "m_adSourceId"),
                string_field(env, adInfos, cls, "m_adSourceInstanceName"),
                string_field(env, adInfos, cls, "m_adSourceInstanceId"));
}

JNIEXPORT void JNICALL Java_com_lorbeza_framework_admob_AdMobManager_onRewardedAdErrorCallback(JNIEnv *env, jobject self, jint status, jstring message, jint code)
{
    engine_call("AdMobManager.onRewardedAdErrorCallback(%d, %s, %d)", status, engine_str(env, message), code);
}

JNIEXPORT void JNICALL Java_com_lorbeza_framework_admob_AdMobManager_onRewardedAdRewardCallback(JNIEnv *env, jobject self, jstring type, jint amount)
{
    engine_call("AdMobManager.onRewardedAdRewardCallback(%s, %d)", engine_str(env, type), amount);
}
