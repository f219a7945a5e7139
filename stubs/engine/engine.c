/*
 * Stand-in for the game's native engine: the call log and the natives of the classes that
 * com.lorbeza.engine.os and com.lorbeza.framework.china declare.
 */
#include "engine.h"

#include <pthread.h>
#include <stdarg.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

static pthread_mutex_t s_lock = PTHREAD_MUTEX_INITIALIZER;
static char *s_calls;
static size_t s_length;

void engine_call(const char *format, ...)
{
    char line[8192];
    va_list args;
    va_start(args, format);
    vsnprintf(line, sizeof line, format, args);
    va_end(args);

    pthread_mutex_lock(&s_lock);
    printf("engine: %s\n", line);
    fflush(stdout);
    size_t n = strlen(line);
    s_calls = realloc(s_calls, s_length + n + 2);
    memcpy(s_calls + s_length, line, n);
    s_length += n;
    s_calls[s_length++] = '\n';
    s_calls[s_length] = 0;
    pthread_mutex_unlock(&s_lock);
}

#define BUFFERS 16
static __thread char s_buffers[BUFFERS][4096];
static __thread int s_next;

static char *next_buffer(void)
{
    s_next = (s_next + 1) % BUFFERS;
    return s_buffers[s_next];
}

const char *engine_str(JNIEnv *env, jstring value)
{
    if (value == NULL)
        return "null";
    char *buffer = next_buffer();
    const char *chars = (*env)->GetStringUTFChars(env, value, NULL);
    snprintf(buffer, 4096, "%s", chars);
    (*env)->ReleaseStringUTFChars(env, value, chars);
    return buffer;
}

const char *engine_strs(JNIEnv *env, jobjectArray values)
{
    if (values == NULL)
        return "null";
    char *buffer = next_buffer();
    size_t used = snprintf(buffer, 4096, "[");
    jsize count = (*env)->GetArrayLength(env, values);
    for (jsize i = 0; i < count && used < 4096; i++)
    {
        jstring item = (*env)->GetObjectArrayElement(env, values, i);
        const char *chars = item ? (*env)->GetStringUTFChars(env, item, NULL) : "null";
        used += snprintf(buffer + used, 4096 - used, "%s%s", i ? ", " : "", chars);
        if (item)
            (*env)->ReleaseStringUTFChars(env, item, chars);
    }
    if (used < 4096)
        snprintf(buffer + used, 4096 - used, "]");
    return buffer;
}

/* engine.Engine: the stand-in's Java face */
JNIEXPORT jstring JNICALL Java_engine_Engine_calls(JNIEnv *env, jclass cls)
{
    pthread_mutex_lock(&s_lock);
    jstring calls = (*env)->NewStringUTF(env, s_calls ? s_calls : "");
    pthread_mutex_unlock(&s_lock);
    return calls;
}

JNIEXPORT void JNICALL Java_engine_Engine_clearCalls(JNIEnv *env, jclass cls)
{
    pthread_mutex_lock(&s_lock);
    s_length = 0;
    if (s_calls)
        s_calls[0] = 0;
    pthread_mutex_unlock(&s_lock);
}

/* com.lorbeza.engine.os.NativeObject */
static jfieldID pointer_id(JNIEnv *env)
{
    jclass cls = (*env)->FindClass(env, "com/lorbeza/engine/os/NativeObject");
    return (*env)->GetFieldID(env, cls, "m_pointer", "J");
}

static jlong pointer_of(JNIEnv *env, jobject object)
{
    return (*env)->GetLongField(env, object, pointer_id(env));
}

/* The object is released and its pointer cleared, so finalize() closes nothing more. */
JNIEXPORT void JNICALL Java_com_lorbeza_engine_os_NativeObject_close(JNIEnv *env, jobject self)
{
    engine_call("NativeObject.close(%lld)", (long long) pointer_of(env, self));
    (*env)->SetLongField(env, self, pointer_id(env), 0);
}

JNIEXPORT jstring JNICALL Java_com_lorbeza_engine_os_NativeObject_toString(JNIEnv *env, jobject self)
{
    char text[64];
    snprintf(text, sizeof text, "NativeObject(%lld)", (long long) pointer_of(env, self));
    engine_call("NativeObject.toString() -> %s", text);
    return (*env)->NewStringUTF(env, text);
}

/* com.lorbeza.framework.china.BaseChinaWrapper */
JNIEXPORT void JNICALL Java_com_lorbeza_framework_china_BaseChinaWrapper_onBuyProduct(JNIEnv *env, jobject self, jstring productId, jint productIdSize, jobjectArray goodsIds)
{
    engine_call("BaseChinaWrapper.onBuyProduct(%s, %d, %s)", engine_str(env, productId), productIdSize, engine_strs(env, goodsIds));
}

JNIEXPORT void JNICALL Java_com_lorbeza_framework_china_BaseChinaWrapper_onChangeAccountComplete(JNIEnv *env, jobject self)
{
    engine_call("BaseChinaWrapper.onChangeAccountComplete()");
}

JNIEXPORT jstring JNICALL Java_com_lorbeza_framework_china_BaseChinaWrapper_getValueFromNetworkConfig(JNIEnv *env, jobject self, jstring configKey)
{
    engine_call("BaseChinaWrapper.getValueFromNetworkConfig(%s) -> null", engine_str(env, configKey));
    return NULL;
}

JNIEXPORT jstring JNICALL Java_com_lorbeza_framework_china_BaseChinaWrapper_getProductTitle(JNIEnv *env, jobject self)
{
    engine_call("BaseChinaWrapper.getProductTitle() -> \"\"");
    return (*env)->NewStringUTF(env, "");
}
