/*
 * Stand-in for the game's native engine: the natives of com.lorbeza.framework.appcenter.
 */
#include "engine.h"

/* com.lorbeza.framework.appcenter.AppCenterManager */
JNIEXPORT void JNICALL Java_com_lorbeza_framework_appcenter_AppCenterManager_setupNativeCrashHandler(JNIEnv *env, jobject self, jstring crashesDir)
{
    engine_call("AppCenterManager.setupNativeCrashHandler(%s)", engine_str(env, crashesDir));
}
