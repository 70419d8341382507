/*
 * Stand-in for libimagepipeline.so, Fresco's native image-pipeline library that
 * com.facebook.imagepipeline.memory.NativeMemoryChunk loads (NativeLoader.loadLibrary("imagepipeline"),
 * which Fresco.initialize points at System.loadLibrary); the Fresco AARs carry it for Android's
 * processors only. It holds only the chunk's six functions, over plain heap memory: the pipeline
 * keeps fetched picture bytes in such chunks before they are decoded.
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
