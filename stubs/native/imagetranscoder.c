/*
 * Stand-in for libnative-imagetranscoder.so, Fresco's native JPEG transcoder library that
 * com.facebook.imagepipeline.nativecode.NativeJpegTranscoderSoLoader loads (NativeLoader.loadLibrary(
 * "native-imagetranscoder"), which Fresco.initialize points at System.loadLibrary) before the pipeline's
 * ResizeAndRotateProducer hands it any JPEG; the Fresco AARs carry it for Android's processors only.
 * It holds only NativeJpegTranscoder's two functions: each reads a JPEG from an InputStream, scales it by
 * scaleNumerator/8 while decoding, turns it as asked and writes it as a JPEG of the given quality to an
 * OutputStream. libjpeg-turbo (Debian's libjpeg62-turbo-dev) does the decoding and encoding.
 * The build compiles it with gcc into target/native/libnative-imagetranscoder.so (pom.xml).
 */
#include <jni.h>
#include <jpeglib.h>
#include <setjmp.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

#define CHUNK 8192

/* libjpeg's errors come back here and jump out of the coding, with libjpeg's own message. */
struct error_mgr {
    struct jpeg_error_mgr pub;
    jmp_buf jump;
    char message[JMSG_LENGTH_MAX];
};

static void on_error(j_common_ptr cinfo) {
    struct error_mgr *err = (struct error_mgr *) cinfo->err;
    (*cinfo->err->format_message)(cinfo, err->message);
    longjmp(err->jump, 1);
}

static void throw_io(JNIEnv *env, const char *message) {
    if ((*env)->ExceptionCheck(env)) {
        return; /* the stream's own exception goes on */
    }
    jclass cls = (*env)->FindClass(env, "java/io/IOException");
    if (cls != NULL) {
        (*env)->ThrowNew(env, cls, message);
    }
}

/* The whole stream, read through InputStream.read(byte[]); NULL with an exception pending on failure. */
static unsigned char *read_stream(JNIEnv *env, jobject in, size_t *size) {
    jmethodID read = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, in), "read", "([B)I");
    jbyteArray chunk = (*env)->NewByteArray(env, CHUNK);
    if (read == NULL || chunk == NULL) {
        return NULL;
    }
    unsigned char *data = NULL;
    size_t length = 0;
    for (;;) {
        jint count = (*env)->CallIntMethod(env, in, read, chunk);
        if ((*env)->ExceptionCheck(env)) {
            free(data);
            return NULL;
        }
        if (count < 0) {
            break;
        }
        unsigned char *grown = realloc(data, length + (size_t) count + 1);
        if (grown == NULL) {
            free(data);
            throw_io(env, "out of memory reading the JPEG");
            return NULL;
        }
        data = grown;
        (*env)->GetByteArrayRegion(env, chunk, 0, count, (jbyte *) data + length);
        length += (size_t) count;
    }
    (*env)->DeleteLocalRef(env, chunk);
    if (length == 0) {
        free(data);
        throw_io(env, "empty JPEG stream");
        return NULL;
    }
    *size = length;
    return data;
}

/* Writes size bytes through OutputStream.write(byte[], int, int); false with an exception pending. */
static int write_stream(JNIEnv *env, jobject out, const unsigned char *data, size_t size) {
    jmethodID write = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, out), "write", "([BII)V");
    jbyteArray chunk = (*env)->NewByteArray(env, CHUNK);
    if (write == NULL || chunk == NULL) {
        return 0;
    }
    for (size_t done = 0; done < size;) {
        jint count = (jint) (size - done < CHUNK ? size - done : CHUNK);
        (*env)->SetByteArrayRegion(env, chunk, 0, count, (const jbyte *) data + done);
        (*env)->CallVoidMethod(env, out, write, chunk, 0, count);
        if ((*env)->ExceptionCheck(env)) {
            return 0;
        }
        done += (size_t) count;
    }
    (*env)->DeleteLocalRef(env, chunk);
    return 1;
}

/* What one transcoding holds, so that a jump out of libjpeg can free it all. */
struct job {
    unsigned char *input;
    unsigned char *pixels;
    unsigned char *turned;
    unsigned char *output;
    unsigned long output_size;
};

/*
 * Turns width x height RGB pixels as the EXIF orientation says, into dst (whose width and height are
 * swapped for 5 to 8): 1 as is, 2 mirrored left to right, 3 turned 180 degrees, 4 mirrored top to
 * bottom, 5 mirrored along the top-left to bottom-right diagonal, 6 turned 90 degrees clockwise,
 * 7 mirrored along the other diagonal, 8 turned 270 degrees clockwise.
 */
static void turn(const unsigned char *src, unsigned char *dst, int width, int height, int orientation) {
    int swapped = orientation >= 5;
    int out_width = swapped ? height : width;
    for (int y = 0; y < height; y++) {
        for (int x = 0; x < width; x++) {
            int dx, dy;
            switch (orientation) {
                case 2: dx = width - 1 - x; dy = y; break;
                case 3: dx = width - 1 - x; dy = height - 1 - y; break;
                case 4: dx = x; dy = height - 1 - y; break;
                case 5: dx = y; dy = x; break;
                case 6: dx = height - 1 - y; dy = x; break;
                case 7: dx = height - 1 - y; dy = width - 1 - x; break;
                case 8: dx = y; dy = width - 1 - x; break;
                default: dx = x; dy = y; break;
            }
            memcpy(dst + ((size_t) dy * out_width + dx) * 3, src + ((size_t) y * width + x) * 3, 3);
        }
    }
}

/* Decodes the JPEG at scale/8, turns it by the EXIF orientation, encodes it at quality; 0 on success. */
static int transcode(struct job *job, size_t input_size, int orientation, int scale, int quality,
                     char *message) {
    struct jpeg_decompress_struct in;
    struct jpeg_compress_struct out;
    struct error_mgr err;
    in.err = out.err = jpeg_std_error(&err.pub);
    err.pub.error_exit = on_error;
    jpeg_create_decompress(&in);
    jpeg_create_compress(&out);
    if (setjmp(err.jump)) {
        strcpy(message, err.message);
        jpeg_destroy_decompress(&in);
        jpeg_destroy_compress(&out);
        return -1;
    }

    jpeg_mem_src(&in, job->input, (unsigned long) input_size);
    jpeg_read_header(&in, TRUE);
    in.scale_num = (unsigned int) scale;
    in.scale_denom = 8;
    in.out_color_space = JCS_RGB;
    jpeg_start_decompress(&in);
    int width = (int) in.output_width, height = (int) in.output_height;
    size_t row = (size_t) width * 3;
    job->pixels = malloc(row * (size_t) height);
    job->turned = malloc(row * (size_t) height);
    if (job->pixels == NULL || job->turned == NULL) {
        strcpy(message, "out of memory decoding the JPEG");
        jpeg_destroy_decompress(&in);
        jpeg_destroy_compress(&out);
        return -1;
    }
    while (in.output_scanline < in.output_height) {
        JSAMPROW line = job->pixels + row * in.output_scanline;
        jpeg_read_scanlines(&in, &line, 1);
    }
    jpeg_finish_decompress(&in);
    turn(job->pixels, job->turned, width, height, orientation);

    jpeg_mem_dest(&out, &job->output, &job->output_size);
    out.image_width = (JDIMENSION) (orientation >= 5 ? height : width);
    out.image_height = (JDIMENSION) (orientation >= 5 ? width : height);
    out.input_components = 3;
    out.in_color_space = JCS_RGB;
    jpeg_set_defaults(&out);
    jpeg_set_quality(&out, quality, TRUE);
    jpeg_start_compress(&out, TRUE);
    size_t out_row = (size_t) out.image_width * 3;
    while (out.next_scanline < out.image_height) {
        JSAMPROW line = job->turned + out_row * out.next_scanline;
        jpeg_write_scanlines(&out, &line, 1);
    }
    jpeg_finish_compress(&out);
    jpeg_destroy_decompress(&in);
    jpeg_destroy_compress(&out);
    return 0;
}

static void run(JNIEnv *env, jobject in, jobject out, int orientation, int scale, int quality) {
    struct job job = {0};
    char message[JMSG_LENGTH_MAX + 32];
    size_t input_size = 0;
    job.input = read_stream(env, in, &input_size);
    if (job.input == NULL) {
        return;
    }
    if (transcode(&job, input_size, orientation, scale, quality, message) != 0) {
        throw_io(env, message);
    } else {
        write_stream(env, out, job.output, job.output_size);
    }
    free(job.input);
    free(job.pixels);
    free(job.turned);
    free(job.output);
}

/* nativeTranscodeJpeg(in, out, rotationAngle, scaleNumerator, quality): the angle is clockwise, 0, 90, 180 or 270. */
JNIEXPORT void JNICALL Java_com_facebook_imagepipeline_nativecode_NativeJpegTranscoder_nativeTranscodeJpeg(
        JNIEnv *env, jclass cls, jobject in, jobject out, jint rotationAngle, jint scaleNumerator, jint quality) {
    int orientation = rotationAngle == 90 ? 6 : rotationAngle == 180 ? 3 : rotationAngle == 270 ? 8 : 1;
    run(env, in, out, orientation, scaleNumerator, quality);
}

/* nativeTranscodeJpegWithExifOrientation(in, out, exifOrientation, scaleNumerator, quality): orientation 1 to 8. */
JNIEXPORT void JNICALL Java_com_facebook_imagepipeline_nativecode_NativeJpegTranscoder_nativeTranscodeJpegWithExifOrientation(
        JNIEnv *env, jclass cls, jobject in, jobject out, jint exifOrientation, jint scaleNumerator, jint quality) {
    run(env, in, out, exifOrientation, scaleNumerator, quality);
}
