/*
 * Engine stand-in: the natives of com.lorbeza.framework.facebook.FacebookWrapper.
 */
#include "engine.h"

JNIEXPORT void JNICALL Java_com_lorbeza_framework_facebook_FacebookWrapper_onFacebookAuthorizeComplete(JNIEnv *env, jobject self, jstring permissions, jstring result)
{
    engine_call("FacebookWrapper.onFacebookAuthorizeComplete(%s, %s)", engine_str(env, permissions), engine_str(env, result));
}

JNIEXPORT void JNICALL Java_com_lorbeza_framework_facebook_FacebookWrapper_onFacebookRequestComplete(JNIEnv *env, jobject self, jint requestId, jstring response)
{
    engine_call("FacebookWrapper.onFacebookRequestComplete(%d, %s)", requestId, engine_str(env, response));
}

JNIEXPORT void JNICALL Java_com_lorbeza_framework_facebook_FacebookWrapper_onFacebookNewPermissionComplete(JNIEnv *env, jobject self, jint requestId, jobjectArray permissions)
{
    engine_call("FacebookWrapper.onFacebookNewPermissionComplete(%d, %s)", requestId, engine_strs(env, permissions));
}

/* The Graph API version path that the engine's configuration names. */
JNIEXPORT jstring JNICALL Java_com_lorbeza_framework_facebook_FacebookWrapper_getFacebookVersion(JNIEnv *env, jobject self)
{
    engine_call("FacebookWrapper.getFacebookVersion() -> /v17.0/");
    return (*env)->NewStringUTF(env, "/v17.0/");
}
