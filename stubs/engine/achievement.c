/*
 * Engine stand-in: the natives of com.lorbeza.framework.achievement (Achievement, AchievementBase).
 */
#include "engine.h"

/* The engine's Google client: one for each Achievement object that asks for it. */
static jobject s_owner;
static jobject s_client;

JNIEXPORT jobject JNICALL Java_com_lorbeza_framework_achievement_Achievement_getGoogleClient(JNIEnv *env, jobject self)
{
    if (s_owner == NULL || !(*env)->IsSameObject(env, s_owner, self))
    {
        jclass cls = (*env)->FindClass(env, "com/lorbeza/framework/googleplayservices/GoogleClient");
        jobject client = (*env)->NewObject(env, cls, (*env)->GetMethodID(env, cls, "<init>", "()V"));
        if (s_owner != NULL)
        {
            (*env)->DeleteWeakGlobalRef(env, s_owner);
            (*env)->DeleteGlobalRef(env, s_client);
        }
        s_owner = (*env)->NewWeakGlobalRef(env, self);
        s_client = (*env)->NewGlobalRef(env, client);
    }
    engine_call("Achievement.getGoogleClient()");
    return (*env)->NewLocalRef(env, s_client);
}

JNIEXPORT void JNICALL Java_com_lorbeza_framework_achievement_AchievementBase_onAuthentificationComplete(JNIEnv *env, jobject self, jboolean success, jstring message)
{
    engine_call("AchievementBase.onAuthentificationComplete(%s, %s)", success ? "true" : "false", engine_str(env, message));
}

JNIEXPORT void JNICALL Java_com_lorbeza_framework_achievement_AchievementBase_onAchievementLoaded(JNIEnv *env, jobject self, jboolean success, jstring json)
{
    engine_call("AchievementBase.onAchievementLoaded(%s, %s)", success ? "true" : "false", engine_str(env, json));
}
