/*
 * Stand-in for libimagepipeline.so, Fresco's native image-pipeline library that
 * com.facebook.imagepipeline.memory.NativeMemoryChunk loads (NativeLoader.loadLibrary("imagepipeline"),
 * which Fresco.initialize points at System.loadLibrary); the Fresco AARs carry it for Android's
 * processors only. It holds only the chunk's six functions, over plain heap memory: the pipeline
 * keeps fetched picture bytes in such chunks before they are decoded; and
 * com.facebook.imagepipeline.nativecode.Bitmaps' nativeCopyBitmap, with which a postprocessor
 * (BasePostprocessor, as IterativeBoxBlurPostProcessor) copies a decoded bitmap into its own before
 * working on it, through the Bitmaps' getPixels and setPixels, as a Robolectric bitmap has no native
 * pixel buffer.
 * The build compiles it with gcc into target/native/libimagepipeline.so (pom.xml).
 */
#include <jni.h>
#include <stdint.h>
#include <stdlib.h>
#include <string.h>

/* nativeAllocate(size): the address of a new block of size bytes (0 when none is left). */
JNIEXPORT jlong JNICALL Java_com_facebook_imagepipeline_memory_NativeMemoryChunk_nativeAllocate(
        JNIEnv *env, jclass cls, jint size) {
    return (jlong) (intptr_t) malloc((size_t) size);
}

/* nativeFree(address): gives the block back. */
JNIEXPORT void JNICALL Java_com_facebook_imagepipeline_memory_NativeMemoryChunk_nativeFree(
        JNIEnv *env, jclass cls, jlong address) {
    free((void *) (intptr_t) address);
}

/* nativeCopyToByteArray(address, array, offset, count): count bytes from address into array at offset. */
JNIEXPORT void JNICALL Java_com_facebook_imagepipeline_memory_NativeMemoryChunk_nativeCopyToByteArray(
        JNIEnv *env, jclass cls, jlong address, jbyteArray array, jint offset, jint count) {
    (*env)->SetByteArrayRegion(env, array, offset, count, (const jbyte *) (intptr_t) address);
}

/* nativeCopyFromByteArray(address, array, offset, count): count bytes of array from offset to address. */
JNIEXPORT void JNICALL Java_com_facebook_imagepipeline_memory_NativeMemoryChunk_nativeCopyFromByteArray(
        JNIEnv *env, jclass cls, jlong address, jbyteArray array, jint offset, jint count) {
    (*env)->GetByteArrayRegion(env, array, offset, count, (jbyte *) (intptr_t) address);
}

/* nativeMemcpy(to, from, count): count bytes between two blocks. */
JNIEXPORT void JNICALL Java_com_facebook_imagepipeline_memory_NativeMemoryChunk_nativeMemcpy(
        JNIEnv *env, jclass cls, jlong to, jlong from, jint count) {
    memmove((void *) (intptr_t) to, (const void *) (intptr_t) from, (size_t) count);
}

/* nativeReadByte(address): the byte at address. */
JNIEXPORT jbyte JNICALL Java_com_facebook_imagepipeline_memory_NativeMemoryChunk_nativeReadByte(
        JNIEnv *env, jclass cls, jlong address) {
    return *(jbyte *) (intptr_t) address;
}

/* Bitmaps.nativeCopyBitmap(dest, destStride, src, srcStride, rows): the first rows rows of src's pixels into
 * dest (of the same size and config, Bitmaps.copyBitmap checks). */
JNIEXPORT void JNICALL Java_com_facebook_imagepipeline_nativecode_Bitmaps_nativeCopyBitmap(
        JNIEnv *env, jclass cls, jobject dest, jint destStride, jobject src, jint srcStride, jint rows) {
    jclass bitmap_class = (*env)->GetObjectClass(env, src);
    jint width = (*env)->CallIntMethod(env, src, (*env)->GetMethodID(env, bitmap_class, "getWidth", "()I"));
    if ((*env)->ExceptionCheck(env) || width <= 0 || rows <= 0) {
        return;
    }
    jintArray pixels = (*env)->NewIntArray(env, width * rows);
    if (pixels == NULL) {
        return;
    }
    (*env)->CallVoidMethod(env, src, (*env)->GetMethodID(env, bitmap_class, "getPixels", "([IIIIIII)V"),
                           pixels, 0, width, 0, 0, width, rows);
    if (!(*env)->ExceptionCheck(env)) {
        (*env)->CallVoidMethod(env, dest, (*env)->GetMethodID(env, bitmap_class, "setPixels", "([IIIIIII)V"),
                               pixels, 0, width, 0, 0, width, rows);
    }
    (*env)->DeleteLocalRef(env, pixels);
}
