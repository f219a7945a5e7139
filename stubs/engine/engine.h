/*
 * Stand-in for the game's native engine (the C++ host that cannot be had here).
 * Each JNI method of the Java classes prints its call with its arguments on one line to stdout,
 * keeps that line in memory for engine.Engine.calls(), and answers in the plainest way.
 */
#ifndef ENGINE_H
#define ENGINE_H

#include <jni.h>

/* Prints one call line (printf format) and keeps it. */
void engine_call(const char *format, ...);

/* The UTF-8 text of a Java string, or "null"; valid until a few more calls on this thread. */
const char *engine_str(JNIEnv *env, jstring value);

/* A Java string array as "[a, b]". */
const char *engine_strs(JNIEnv *env, jobjectArray values);

#endif
