/*
 * Stand-in for the game's native engine: the natives of the engine glue in
 * com.lorbeza.engine.application and com.lorbeza.engine.os (touches on the game activity, keyboard
 * bar, video player, web browser, native streams). A native stream is a file opened by NativeStreams.open().
 */
#include "engine.h"

#include <errno.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

/* com.lorbeza.engine.application.GameActivity: a touch on the root layout */
JNIEXPORT void JNICALL Java_com_lorbeza_engine_application_GameActivity_onTouch(JNIEnv *env, jobject self, jint action, jfloat x, jfloat y)
{
    engine_call("GameActivity.onTouch(%d, %g, %g)", action, x, y);
}

/* com.lorbeza.engine.application.NativeKeyboard: the engine takes the input and the edits as they come */
JNIEXPORT void JNICALL Java_com_lorbeza_engine_application_NativeKeyboard_notifyKeyboardHeightChange(JNIEnv *env, jobject self, jfloat ratio)
{
    engine_call("NativeKeyboard.notifyKeyboardHeightChange(%g)", ratio);
}

JNIEXPORT jboolean JNICALL Java_com_lorbeza_engine_application_NativeKeyboard_notifyKeyboardInput(JNIEnv *env, jobject self, jboolean returnPressed, jstring text)
{
    engine_call("NativeKeyboard.notifyKeyboardInput(%s, %s) -> %s", returnPressed ? "true" : "false", engine_str(env, text), returnPressed ? "true" : "false");
    return returnPressed;
}

JNIEXPORT jstring JNICALL Java_com_lorbeza_engine_application_NativeKeyboard_notifyKeyboardTextChange(JNIEnv *env, jobject self, jstring text, jint start, jint end, jstring inserted)
{
    engine_call("NativeKeyboard.notifyKeyboardTextChange(%s, %d, %d, %s) -> %s", engine_str(env, text), start, end, engine_str(env, inserted), engine_str(env, inserted));
    return inserted;
}

/* com.lorbeza.engine.application.VideoPlayer */
JNIEXPORT void JNICALL Java_com_lorbeza_engine_application_VideoPlayer_onCompletion(JNIEnv *env, jclass cls, jlong nativePtr)
{
    engine_call("VideoPlayer.onCompletion(%lld)", (long long) nativePtr);
}

/* com.lorbeza.engine.application.WebBrowser */
JNIEXPORT void JNICALL Java_com_lorbeza_engine_application_WebBrowser_onClose(JNIEnv *env, jobject self)
{
    engine_call("WebBrowser.onClose()");
}

JNIEXPORT void JNICALL Java_com_lorbeza_engine_application_WebBrowser_onNavigate(JNIEnv *env, jobject self, jstring url)
{
    engine_call("WebBrowser.onNavigate(%s)", engine_str(env, url));
}

JNIEXPORT void JNICALL Java_com_lorbeza_engine_application_WebBrowser_onNavigateError(JNIEnv *env, jobject self, jint errorCode)
{
    engine_call("WebBrowser.onNavigateError(%d)", errorCode);
}

/* com.lorbeza.engine.os.NativeStream: the pointer (NativeObject.m_pointer) is the stream's FILE */
static jfieldID pointer_field(JNIEnv *env)
{
    jclass cls = (*env)->FindClass(env, "com/lorbeza/engine/os/NativeObject");
    return (*env)->GetFieldID(env, cls, "m_pointer", "J");
}

static FILE *stream_of(JNIEnv *env, jobject self)
{
    FILE *file = (FILE *) (intptr_t) (*env)->GetLongField(env, self, pointer_field(env));
    if (file == NULL)
        (*env)->ThrowNew(env, (*env)->FindClass(env, "java/io/IOException"), "stream closed");
    return file;
}

static void throw_errno(JNIEnv *env)
{
    (*env)->ThrowNew(env, (*env)->FindClass(env, "java/io/IOException"), strerror(errno));
}

JNIEXPORT jlong JNICALL Java_engine_NativeStreams_open(JNIEnv *env, jclass cls, jstring path)
{
    const char *name = engine_str(env, path);
    FILE *file = fopen(name, "rb");
    engine_call("NativeStreams.open(%s) -> %lld", name, (long long) (intptr_t) file);
    return (jlong) (intptr_t) file;
}

JNIEXPORT jlong JNICALL Java_com_lorbeza_engine_os_NativeStream_size(JNIEnv *env, jobject self)
{
    FILE *file = stream_of(env, self);
    if (file == NULL)
        return 0;
    long position = ftell(file);
    long size = -1;
    if (position >= 0 && fseek(file, 0, SEEK_END) == 0)
        size = ftell(file);
    if (size < 0 || fseek(file, position, SEEK_SET) != 0)
        throw_errno(env);
    engine_call("NativeStream.size() -> %ld", size);
    return size;
}

JNIEXPORT jlong JNICALL Java_com_lorbeza_engine_os_NativeStream_tell(JNIEnv *env, jobject self)
{
    FILE *file = stream_of(env, self);
    if (file == NULL)
        return 0;
    long position = ftell(file);
    if (position < 0)
        throw_errno(env);
    engine_call("NativeStream.tell() -> %ld", position);
    return position;
}

JNIEXPORT jint JNICALL Java_com_lorbeza_engine_os_NativeStream_read(JNIEnv *env, jobject self, jbyteArray b, jint off, jint len)
{
    FILE *file = stream_of(env, self);
    if (file == NULL || len <= 0)
        return 0;
    char *buffer = malloc(len);
    size_t count = fread(buffer, 1, len, file);
    if (count == 0 && ferror(file))
        throw_errno(env);
    else
        (*env)->SetByteArrayRegion(env, b, off, (jsize) count, (const jbyte *) buffer);
    free(buffer);
    engine_call("NativeStream.read(%d, %d) -> %d", off, len, (int) count);
    return (jint) count;
}

JNIEXPORT void JNICALL Java_com_lorbeza_engine_os_NativeStream_seek(JNIEnv *env, jobject self, jlong offset, jint origin)
{
    FILE *file = stream_of(env, self);
    if (file == NULL)
        return;
    engine_call("NativeStream.seek(%lld, %d)", (long long) offset, origin);
    if (fseek(file, (long) offset, origin == 1 ? SEEK_CUR : SEEK_SET) != 0)
        throw_errno(env);
}

/* Closes the file and clears the pointer, so a later call or the finalizer finds it closed. */
JNIEXPORT void JNICALL Java_com_lorbeza_engine_os_NativeStream_close(JNIEnv *env, jobject self)
{
    FILE *file = (FILE *) (intptr_t) (*env)->GetLongField(env, self, pointer_field(env));
    engine_call("NativeStream.close()");
    if (file != NULL)
    {
        fclose(file);
        (*env)->SetLongField(env, self, pointer_field(env), 0);
    }
}
