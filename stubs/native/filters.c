/*
 * Stand-in for libnative-filters.so, Fresco's native filter library that
 * com.facebook.imagepipeline.nativecode.NativeFiltersLoader loads (NativeLoader.loadLibrary("native-filters"),
 * which Fresco.initialize points at System.loadLibrary) when NativeBlurFilter is first used, as
 * IterativeBoxBlurPostProcessor does; the Fresco AARs carry it for Android's processors only.
 * It holds only NativeBlurFilter's one function, the iterated box blur. The pixels are read and written
 * through the Bitmap's own getPixels and setPixels, as a Robolectric bitmap has no native pixel buffer.
 * The build compiles it with gcc into target/native/libnative-filters.so (pom.xml).
 */
#include <jni.h>
#include <stdint.h>
#include <stdlib.h>

/*
 * One box blur pass along a line of count pixels, step apart, starting at line: each pixel becomes the
 * mean, channel by channel (alpha, red, green, blue), of the 2 * radius + 1 pixels around it, the line's
 * end pixels standing in for those beyond its ends. out holds count pixels of scratch.
 */
static void blur_line(uint32_t *line, int count, int step, int radius, uint32_t *out) {
    long sum[4] = {0, 0, 0, 0};
    long diameter = 2L * radius + 1;
    for (long k = -radius; k <= radius; k++) {
        uint32_t pixel = line[(size_t) (k < 0 ? 0 : k >= count ? count - 1 : k) * step];
        for (int c = 0; c < 4; c++) {
            sum[c] += (pixel >> (c * 8)) & 0xFF;
        }
    }
    for (int i = 0; i < count; i++) {
        out[i] = (uint32_t) (sum[0] / diameter) | (uint32_t) (sum[1] / diameter) << 8
                 | (uint32_t) (sum[2] / diameter) << 16 | (uint32_t) (sum[3] / diameter) << 24;
        long in = (long) i + radius + 1, gone = (long) i - radius;
        uint32_t entering = line[(size_t) (in >= count ? count - 1 : in) * step];
        uint32_t leaving = line[(size_t) (gone < 0 ? 0 : gone) * step];
        for (int c = 0; c < 4; c++) {
            sum[c] += (long) ((entering >> (c * 8)) & 0xFF) - (long) ((leaving >> (c * 8)) & 0xFF);
        }
    }
    for (int i = 0; i < count; i++) {
        line[(size_t) i * step] = out[i];
    }
}

/* nativeIterativeBoxBlur(bitmap, iterations, radius): iterations times a box blur of rows, then of columns. */
JNIEXPORT void JNICALL Java_com_facebook_imagepipeline_nativecode_NativeBlurFilter_nativeIterativeBoxBlur(
        JNIEnv *env, jclass cls, jobject bitmap, jint iterations, jint radius) {
    jclass bitmap_class = (*env)->GetObjectClass(env, bitmap);
    jint width = (*env)->CallIntMethod(env, bitmap, (*env)->GetMethodID(env, bitmap_class, "getWidth", "()I"));
    jint height = (*env)->CallIntMethod(env, bitmap, (*env)->GetMethodID(env, bitmap_class, "getHeight", "()I"));
    if ((*env)->ExceptionCheck(env) || width <= 0 || height <= 0) {
        return;
    }
    size_t size = (size_t) width * (size_t) height;
    jintArray array = (*env)->NewIntArray(env, (jsize) size);
    uint32_t *pixels = malloc(size * sizeof(uint32_t));
    uint32_t *scratch = malloc((size_t) (width > height ? width : height) * sizeof(uint32_t));
    if (array == NULL || pixels == NULL || scratch == NULL) {
        free(pixels);
        free(scratch);
        if (!(*env)->ExceptionCheck(env)) {
            (*env)->ThrowNew(env, (*env)->FindClass(env, "java/lang/OutOfMemoryError"), "blurring a bitmap");
        }
        return;
    }
    (*env)->CallVoidMethod(env, bitmap, (*env)->GetMethodID(env, bitmap_class, "getPixels", "([IIIIIII)V"),
                           array, 0, width, 0, 0, width, height);
    if (!(*env)->ExceptionCheck(env)) {
        (*env)->GetIntArrayRegion(env, array, 0, (jsize) size, (jint *) pixels);
        for (int n = 0; n < iterations; n++) {
            for (int y = 0; y < height; y++) {
                blur_line(pixels + (size_t) y * width, width, 1, radius, scratch);
            }
            for (int x = 0; x < width; x++) {
                blur_line(pixels + x, height, width, radius, scratch);
            }
        }
        (*env)->SetIntArrayRegion(env, array, 0, (jsize) size, (const jint *) pixels);
        (*env)->CallVoidMethod(env, bitmap, (*env)->GetMethodID(env, bitmap_class, "setPixels", "([IIIIIII)V"),
                               array, 0, width, 0, 0, width, height);
    }
    free(pixels);
    free(scratch);
}
