/*
 * Stand-in for the game's native engine: the natives of com.lorbeza.framework.store.StoreBase.
 */
#include "engine.h"

#include <stdio.h>

static const char *field(JNIEnv *env, jobject object, jclass cls, const char *name)
{
    return engine_str(env, (*env)->GetObjectField(env, object, (*env)->GetFieldID(env, cls, name, "Ljava/lang/String;")));
}

JNIEXPORT void JNICALL Java_com_lorbeza_framework_store_StoreBase_onAddProductData(JNIEnv *env, jobject self, jobjectArray productInfos)
{
    char text[8000];
    size_t used = snprintf(text, sizeof text, "[");
    jsize count = productInfos ? (*env)->GetArrayLength(env, productInfos) : 0;
    for (jsize i = 0; i < count && used < sizeof text; i++)
    {
        jobject info = (*env)->GetObjectArrayElement(env, productInfos, i);
        jclass cls = (*env)->GetObjectClass(env, info);
        long long micros = (*env)->GetLongField(env, info, (*env)->GetFieldID(env, cls, "priceMicros", "J"));
        used += snprintf(text + used, sizeof text - used, "%s%s|%s|%s|%s|%s|%lld", i ? ", " : "",
            field(env, info, cls, "productId"), field(env, info, cls, "title"), field(env, info, cls, "description"),
            field(env, info, cls, "price"), field(env, info, cls, "currencyCode"), micros);
        (*env)->DeleteLocalRef(env, cls);
        (*env)->DeleteLocalRef(env, info);
    }
    if (used < sizeof text)
        snprintf(text + used, sizeof text - used, "]");
    engine_call("StoreBase.onAddProductData(%s)", text);
}

JNIEXPORT void JNICALL Java_com_lorbeza_framework_store_StoreBase_onBuyProduct(JNIEnv *env, jobject self, jstring productId, jint transactionOutcome, jobjectArray signatures)
{
    engine_call("StoreBase.onBuyProduct(%s, %d, %s)", engine_str(env, productId), transactionOutcome, engine_strs(env, signatures));
}

JNIEXPORT void JNICALL Java_com_lorbeza_framework_store_StoreBase_onGetOwnedProducts(JNIEnv *env, jobject self, jobjectArray ownedProducts)
{
    engine_call("StoreBase.onGetOwnedProducts(%s)", engine_strs(env, ownedProducts));
}

JNIEXPORT void JNICALL Java_com_lorbeza_framework_store_StoreBase_onRefreshProduct(JNIEnv *env, jobject self)
{
    engine_call("StoreBase.onRefreshProduct()");
}

JNIEXPORT void JNICALL Java_com_lorbeza_framework_store_StoreBase_onRestoreTransactions(JNIEnv *env, jobject self, jint transactionOutcome)
{
    engine_call("StoreBase.onRestoreTransactions(%d)", transactionOutcome);
}
