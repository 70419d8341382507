/*
 * Stand-in for libpl_droidsonroids_gif.so, the native library of android-gif-drawable that
 * pl.droidsonroids.gif.GifInfoHandle loads (LibraryLoader: System.loadLibrary("pl_droidsonroids_gif"),
 * then ReLinker); the AAR carries it for Android's processors only. It holds only the GifInfoHandle
 * functions that GifImageView.setImageURI on a file and GifDrawable's drawing call: the launch ad
 * (OneGIFADLauncherFragment) shows its saved GIF this way. Debian's giflib decodes the file; the
 * frames are composed here (with their disposal methods) and written to the Bitmap through its Java
 * setPixels, as a desktop JVM has no AndroidBitmap_lockPixels.
 * The build compiles it with gcc, linking -lgif, into target/native/libpl_droidsonroids_gif.so (pom.xml).
 */
#include <jni.h>
#include <gif_lib.h>
#include <stdint.h>
#include <stdlib.h>
#include <string.h>
#include <time.h>

/* Browsers show frames with a delay under 20 ms for 100 ms; so does the library. */
#define DEFAULT_FRAME_DURATION_MS 100

typedef struct {
    GifFileType *gif;
    jint *canvas;          /* the composed picture, ARGB, width * height */
    jint *previous;        /* the canvas before a frame disposed "to previous" */
    int *delays;           /* each frame's duration in ms */
    int *disposals;
    int *transparent;      /* each frame's transparent color index, or NO_TRANSPARENT_COLOR */
    int currentIndex;      /* the frame renderFrame draws next */
    int currentLoop;
    int loopCount;         /* 0: for ever */
    jboolean opaque;
} GifInfo;

static long long now_ms(void) {
    struct timespec ts;
    clock_gettime(CLOCK_MONOTONIC, &ts);
    return (long long) ts.tv_sec * 1000 + ts.tv_nsec / 1000000;
}

static void throw_gif_error(JNIEnv *env, int code) {
    jclass cls = (*env)->FindClass(env, "pl/droidsonroids/gif/GifIOException");
    jmethodID init = cls == NULL ? NULL : (*env)->GetMethodID(env, cls, "<init>", "(ILjava/lang/String;)V");
    if (init == NULL) {
        return;
    }
    jobject error = (*env)->NewObject(env, cls, init, (jint) code, NULL);
    if (error != NULL) {
        (*env)->Throw(env, (jthrowable) error);
    }
}

static void free_info(GifInfo *info) {
    int error;
    if (info->gif != NULL) {
        DGifCloseFile(info->gif, &error);
    }
    free(info->canvas);
    free(info->previous);
    free(info->delays);
    free(info->disposals);
    free(info->transparent);
    free(info);
}

/* The loop count of the NETSCAPE2.0 application extension; 1 when the file has none. */
static int read_loop_count(GifFileType *gif) {
    for (int i = 0; i < gif->ImageCount; i++) {
        SavedImage *image = &gif->SavedImages[i];
        for (int j = 0; j + 1 < image->ExtensionBlockCount; j++) {
            ExtensionBlock *block = &image->ExtensionBlocks[j];
            ExtensionBlock *data = &image->ExtensionBlocks[j + 1];
            if (block->Function == APPLICATION_EXT_FUNC_CODE && block->ByteCount == 11
                    && memcmp(block->Bytes, "NETSCAPE2.0", 11) == 0 && data->ByteCount >= 3 && data->Bytes[0] == 1) {
                return data->Bytes[1] | (data->Bytes[2] << 8);
            }
        }
    }
    return 1;
}

/* openFile(path): decodes the whole file and returns its handle; a GifIOException when it cannot. */
JNIEXPORT jlong JNICALL Java_pl_droidsonroids_gif_GifInfoHandle_openFile(JNIEnv *env, jclass cls, jstring jpath) {
    if (jpath == NULL) {
        throw_gif_error(env, D_GIF_ERR_OPEN_FAILED);
        return 0;
    }
    const char *path = (*env)->GetStringUTFChars(env, jpath, NULL);
    int error = 0;
    GifFileType *gif = DGifOpenFileName(path, &error);
    (*env)->ReleaseStringUTFChars(env, jpath, path);
    if (gif == NULL) {
        throw_gif_error(env, error);
        return 0;
    }
    GifInfo *info = calloc(1, sizeof(GifInfo));
    if (info == NULL) {
        DGifCloseFile(gif, &error);
        throw_gif_error(env, D_GIF_ERR_NOT_ENOUGH_MEM);
        return 0;
    }
    info->gif = gif;
    if (DGifSlurp(gif) != GIF_OK && gif->ImageCount == 0) {
        error = gif->Error;
        free_info(info);
        throw_gif_error(env, error);
        return 0;
    }
    if (gif->ImageCount == 0) {
        free_info(info);
        throw_gif_error(env, 1000); /* GifError.NO_FRAMES */
        return 0;
    }
    if (gif->SWidth <= 0 || gif->SHeight <= 0) {
        free_info(info);
        throw_gif_error(env, 1001); /* GifError.INVALID_SCR_DIMS */
        return 0;
    }
    size_t pixels = (size_t) gif->SWidth * gif->SHeight;
    int count = gif->ImageCount;
    info->canvas = calloc(pixels, sizeof(jint));
    info->previous = calloc(pixels, sizeof(jint));
    info->delays = calloc(count, sizeof(int));
    info->disposals = calloc(count, sizeof(int));
    info->transparent = calloc(count, sizeof(int));
    if (info->canvas == NULL || info->previous == NULL || info->delays == NULL || info->disposals == NULL
            || info->transparent == NULL) {
        free_info(info);
        throw_gif_error(env, D_GIF_ERR_NOT_ENOUGH_MEM);
        return 0;
    }
    info->opaque = JNI_TRUE;
    for (int i = 0; i < count; i++) {
        GraphicsControlBlock gcb = {DISPOSAL_UNSPECIFIED, false, 0, NO_TRANSPARENT_COLOR};
        DGifSavedExtensionToGCB(gif, i, &gcb);
        int delay = gcb.DelayTime * 10;
        info->delays[i] = delay < 20 ? DEFAULT_FRAME_DURATION_MS : delay;
        info->disposals[i] = gcb.DisposalMode;
        info->transparent[i] = gcb.TransparentColor;
        if (gcb.TransparentColor != NO_TRANSPARENT_COLOR) {
            info->opaque = JNI_FALSE;
        }
    }
    GifImageDesc *first = &gif->SavedImages[0].ImageDesc;
    if (first->Left != 0 || first->Top != 0 || first->Width != gif->SWidth || first->Height != gif->SHeight) {
        info->opaque = JNI_FALSE;
    }
    info->loopCount = read_loop_count(gif);
    return (jlong) (intptr_t) info;
}

/* free(handle): closes the file and gives back what the handle holds. */
JNIEXPORT void JNICALL Java_pl_droidsonroids_gif_GifInfoHandle_free(JNIEnv *env, jclass cls, jlong handle) {
    if (handle != 0) {
        free_info((GifInfo *) (intptr_t) handle);
    }
}

JNIEXPORT jint JNICALL Java_pl_droidsonroids_gif_GifInfoHandle_getWidth(JNIEnv *env, jclass cls, jlong handle) {
    return handle == 0 ? 0 : ((GifInfo *) (intptr_t) handle)->gif->SWidth;
}

JNIEXPORT jint JNICALL Java_pl_droidsonroids_gif_GifInfoHandle_getHeight(JNIEnv *env, jclass cls, jlong handle) {
    return handle == 0 ? 0 : ((GifInfo *) (intptr_t) handle)->gif->SHeight;
}

JNIEXPORT jint JNICALL Java_pl_droidsonroids_gif_GifInfoHandle_getNumberOfFrames(JNIEnv *env, jclass cls, jlong handle) {
    return handle == 0 ? 0 : ((GifInfo *) (intptr_t) handle)->gif->ImageCount;
}

/* getDuration(handle): one loop's length in ms, the sum of the frames' durations. */
JNIEXPORT jint JNICALL Java_pl_droidsonroids_gif_GifInfoHandle_getDuration(JNIEnv *env, jclass cls, jlong handle) {
    if (handle == 0) {
        return 0;
    }
    GifInfo *info = (GifInfo *) (intptr_t) handle;
    jint sum = 0;
    for (int i = 0; i < info->gif->ImageCount; i++) {
        sum += info->delays[i];
    }
    return sum;
}

/* isOpaque(handle): no frame has a transparent color and the first one covers the whole picture. */
JNIEXPORT jboolean JNICALL Java_pl_droidsonroids_gif_GifInfoHandle_isOpaque(JNIEnv *env, jclass cls, jlong handle) {
    return handle == 0 ? JNI_FALSE : ((GifInfo *) (intptr_t) handle)->opaque;
}

/* Undoes the previous frame as its disposal method asks, then draws frame index over the canvas. */
static void draw_frame(GifInfo *info, int index) {
    GifFileType *gif = info->gif;
    int width = gif->SWidth, height = gif->SHeight;
    if (index == 0) {
        memset(info->canvas, 0, (size_t) width * height * sizeof(jint));
    } else {
        GifImageDesc *last = &gif->SavedImages[index - 1].ImageDesc;
        if (info->disposals[index - 1] == DISPOSE_BACKGROUND) {
            for (int y = last->Top; y < last->Top + last->Height && y < height; y++) {
                for (int x = last->Left; x < last->Left + last->Width && x < width; x++) {
                    info->canvas[y * width + x] = 0;
                }
            }
        } else if (info->disposals[index - 1] == DISPOSE_PREVIOUS) {
            memcpy(info->canvas, info->previous, (size_t) width * height * sizeof(jint));
        }
    }
    if (info->disposals[index] == DISPOSE_PREVIOUS) {
        memcpy(info->previous, info->canvas, (size_t) width * height * sizeof(jint));
    }
    SavedImage *image = &gif->SavedImages[index];
    ColorMapObject *map = image->ImageDesc.ColorMap != NULL ? image->ImageDesc.ColorMap : gif->SColorMap;
    if (map == NULL || image->RasterBits == NULL) {
        return;
    }
    GifImageDesc *desc = &image->ImageDesc;
    for (int y = 0; y < desc->Height; y++) {
        int cy = desc->Top + y;
        if (cy >= height) {
            break;
        }
        for (int x = 0; x < desc->Width; x++) {
            int cx = desc->Left + x;
            int color = image->RasterBits[y * desc->Width + x];
            if (cx >= width || color == info->transparent[index] || color >= map->ColorCount) {
                continue;
            }
            GifColorType c = map->Colors[color];
            info->canvas[cy * width + cx] = (jint) (0xFF000000u | (c.Red << 16) | (c.Green << 8) | c.Blue);
        }
    }
}

/* Writes the canvas into the Bitmap with Bitmap.setPixels(pixels, 0, width, 0, 0, width, height). */
static void write_bitmap(JNIEnv *env, GifInfo *info, jobject bitmap) {
    int width = info->gif->SWidth, height = info->gif->SHeight;
    jintArray pixels = (*env)->NewIntArray(env, width * height);
    if (pixels == NULL) {
        return;
    }
    (*env)->SetIntArrayRegion(env, pixels, 0, width * height, info->canvas);
    jclass cls = (*env)->GetObjectClass(env, bitmap);
    jmethodID setPixels = (*env)->GetMethodID(env, cls, "setPixels", "([IIIIIII)V");
    if (setPixels != NULL) {
        (*env)->CallVoidMethod(env, bitmap, setPixels, pixels, 0, width, 0, 0, width, height);
    }
    (*env)->DeleteLocalRef(env, pixels);
    (*env)->DeleteLocalRef(env, cls);
}

/*
 * renderFrame(handle, bitmap): draws the next frame into the bitmap and returns the ms until the one
 * after it is due, or -1 once the last loop has ended (the last frame then stays).
 */
JNIEXPORT jlong JNICALL Java_pl_droidsonroids_gif_GifInfoHandle_renderFrame(JNIEnv *env, jclass cls, jlong handle, jobject bitmap) {
    if (handle == 0 || bitmap == NULL) {
        return -1;
    }
    GifInfo *info = (GifInfo *) (intptr_t) handle;
    long long start = now_ms();
    if (info->loopCount > 0 && info->currentLoop >= info->loopCount) {
        return -1;
    }
    draw_frame(info, info->currentIndex);
    write_bitmap(env, info, bitmap);
    if ((*env)->ExceptionCheck(env)) {
        return -1;
    }
    long long duration = info->delays[info->currentIndex];
    if (++info->currentIndex >= info->gif->ImageCount) {
        if (info->loopCount == 0 || info->currentLoop + 1 < info->loopCount) {
            if (info->loopCount > 0) {
                info->currentLoop++;
            }
            info->currentIndex = 0;
        } else {
            info->currentLoop++;
            info->currentIndex--;
            duration = 0;
        }
    }
    if (duration == 0) {
        return -1;
    }
    long long delay = duration - (now_ms() - start);
    return delay < 0 ? 0 : delay;
}
