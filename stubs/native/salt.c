/*
 * Stand-in for libsalt.so, the native request-signing library that
 * com.quaronia.live.helpers.utils.NiceSignUtils loads (System.loadLibrary("salt")); the app's own
 * library is in no file. It signs with a plain keyed digest written out here: 64-bit FNV-1a over
 * the key bytes, the salt and the request, given as 16 hex digits. It decodes nothing and holds no
 * secret of the app; the server stand-in does not check the signature.
 * The build compiles it with gcc into target/native/libsalt.so (pom.xml).
 */
#include <jni.h>
#include <stdint.h>
#include <stdio.h>

static uint64_t fnv1a(JNIEnv *env, uint64_t hash, jbyteArray bytes) {
    jsize length = (*env)->GetArrayLength(env, bytes);
    jbyte *data = (*env)->GetByteArrayElements(env, bytes, NULL);
    for (jsize i = 0; i < length; i++) {
        hash ^= (uint8_t) data[i];
        hash *= 0x100000001b3ULL;
    }
    (*env)->ReleaseByteArrayElements(env, bytes, data, JNI_ABORT);
    return hash;
}

/* The digest of key, then salt, then request, as hex into out. */
static void sign(JNIEnv *env, jbyteArray request, jbyteArray key, jbyteArray salt, char out[17]) {
    uint64_t hash = 0xcbf29ce484222325ULL;
    hash = fnv1a(env, hash, key);
    hash = fnv1a(env, hash, salt);
    hash = fnv1a(env, hash, request);
    snprintf(out, 17, "%016llx", (unsigned long long) hash);
}

/* getSignCode(request bytes, key, salt): the request's sign. */
JNIEXPORT jstring JNICALL Java_com_quaronia_live_helpers_utils_NiceSignUtils_getSignCode(
        JNIEnv *env, jclass cls, jbyteArray request, jbyteArray key, jbyteArray salt) {
    char hex[17];
    sign(env, request, key, salt, hex);
    return (*env)->NewStringUTF(env, hex);
}

/*
 * getSignRequest(request, its bytes, key, salt): {the request, its sign, the signed request}, the
 * last being the request followed by "&sign=" and the sign; the caller reads element 2.
 */
JNIEXPORT jobjectArray JNICALL Java_com_quaronia_live_helpers_utils_NiceSignUtils_getSignRequest(
        JNIEnv *env, jclass cls, jstring request, jbyteArray bytes, jbyteArray key, jbyteArray salt) {
    char hex[17];
    char param[23];
    sign(env, bytes, key, salt, hex);
    snprintf(param, sizeof param, "&sign=%s", hex);
    jclass string = (*env)->FindClass(env, "java/lang/String");
    jmethodID concat = (*env)->GetMethodID(env, string, "concat", "(Ljava/lang/String;)Ljava/lang/String;");
    jobjectArray result = (*env)->NewObjectArray(env, 3, string, NULL);
    (*env)->SetObjectArrayElement(env, result, 0, request);
    (*env)->SetObjectArrayElement(env, result, 1, (*env)->NewStringUTF(env, hex));
    (*env)->SetObjectArrayElement(env, result, 2,
            (*env)->CallObjectMethod(env, request, concat, (*env)->NewStringUTF(env, param)));
    return result;
}
