/*
 * Writes images as JPEG files or streams through the native JpegTranscoder and JpegFileTranscoder,
 * from a Bitmap, a JniBitmapHolder's byte buffer or a raw buffer. Instance methods come in three
 * shapes: synchronous calls on the caller's thread, Future-returning calls run on WorkerPool's
 * executor, and a listener-based call that runs SaveJpegToFileTask on that executor and reports
 * through onSuccess or onFailure. The single instance is obtained with getInstance.
 */
package com.quaronia.imageprocessor;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.quaronia.imageprocessor.nativecode.JpegFileTranscoder;
import com.quaronia.imageprocessor.nativecode.JpegTranscoder;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;

import unnamed.WorkerPool;

public class JpegProducer {
    public interface OnSaveJpegListener {
        void onSuccess(File file);

        void onFailure(Exception e);
    }

    private JpegProducer() {
    }

    /**
     * Holder idiom: instance is built when this class is first initialised, which the first
     * getInstance call triggers.
     */
    public static class JpegProducerLoader {
        private static final JpegProducer instance = new JpegProducer();

        private JpegProducerLoader() {
        }
    }

    public static JpegProducer getInstance() {
        return JpegProducerLoader.instance;
    }

    /**
     * Static and synchronous; an IOException from the transcoder propagates to the caller.
     */
    public static void transcodeJpeg
            (InputStream inputStream, OutputStream outputStream, int quality, int width, int height)
            throws IOException {
        JpegTranscoder.transcodeJpeg(inputStream, outputStream, quality, width, height);
    }

    /**
     * The background step returns its exception instead of throwing it, so onPostExecute, which
     * AsyncTask runs on the main thread, can pick onSuccess or onFailure; being an inner class, it
     * needs a JpegProducer instance to create.
     */
    public class SaveJpegToFileTask extends AsyncTask<Void, Void, Exception> {
        public JniBitmapHolder jniBitmapHolder;
        public int quality;
        public OnSaveJpegListener onSaveJpegListener;
        public File file;

        public SaveJpegToFileTask(JniBitmapHolder jniBitmapHolder,
                                  File file, int quality, OnSaveJpegListener onSaveJpegListener) {
            this.jniBitmapHolder = jniBitmapHolder;
            this.file = file;
            this.quality = quality;
            this.onSaveJpegListener = onSaveJpegListener;
        }

        @Override
        public Exception doInBackground(Void... params) {
            // A missing holder or buffer becomes a failure result, so it still reaches onFailure.
            if (this.jniBitmapHolder == null || this.jniBitmapHolder.byteBuffer == null) {
                return new NullPointerException("Image is null");
            }

            try {
                JpegFileTranscoder.transcodeJpeg(this.jniBitmapHolder.getByteBuffer(), this.file.getAbsolutePath(), this.quality);
            } catch (Exception e) {
                return e;
            }
            // null marks success for onPostExecute.
            return null;
        }

        @Override
        public void onPostExecute(Exception e) {
            if (e == null) {
                this.onSaveJpegListener.onSuccess(file);
            } else {
                this.onSaveJpegListener.onFailure(e);
            }
        }
    }

    /**
     * A null bitmap or any transcoder error surfaces from Future.get as an ExecutionException
     * wrapping it; on success the Future yields the File for outputPath.
     */
    public Future<File> transcodeJpeg(Bitmap bitmap, String outputPath, int quality) {
        final Bitmap bitmap1 = bitmap;
        final String path = outputPath;
        final int quality1 = quality;
        return WorkerPool.getExecutor().submit(new Callable<File>() {
            @Override
            public File call() throws Exception {
                if (bitmap1 == null) {
                    throw new NullPointerException("Image is null");
                }
                File file = new File(path);
                transcodeJpeg(bitmap1, file, quality1);
                return file;
            }
        });
    }

    public void transcodeJpeg(Bitmap bitmap, File outputFile, int quality) {
        JpegFileTranscoder.transcodeJpeg(bitmap, outputFile.getAbsolutePath(), quality);
    }

    /**
     * Same contract as the Bitmap variant, but reads the holder's byte buffer; a null holder or
     * buffer fails the Future with a NullPointerException.
     */
    public Future<File> transcodeJpeg(JniBitmapHolder jniBitmapHolder, String outputPath, int quality) {
        final JniBitmapHolder jniBitmapHolder1 = jniBitmapHolder;
        final String outputPath1 = outputPath;
        final int quality1 = quality;
        return WorkerPool.getExecutor().submit(new Callable<File>() {
            @Override
            public File call() throws Exception {
                if (jniBitmapHolder1 == null || jniBitmapHolder1.byteBuffer == null) {
                    throw new NullPointerException("Image is null");
                }
                JpegFileTranscoder.transcodeJpeg(jniBitmapHolder1.getByteBuffer(),
                        outputPath1, quality1);
                return new File(outputPath1);
            }
        });
    }

    public void transcodeJpeg(byte[] buffer, int xComponents, int yComponents, File outputFile, int quality) {
        JpegFileTranscoder.transcodeJpeg(buffer, xComponents, yComponents,
                outputFile.getAbsolutePath(), quality);
    }

    /**
     * executeOnExecutor uses WorkerPool's executor instead of AsyncTask's default serial one.
     */
    public void transcodeJpeg(JniBitmapHolder jniBitmapHolder, File outputFile,
                              int quality, OnSaveJpegListener onSaveJpegListener) {
        new SaveJpegToFileTask(jniBitmapHolder, outputFile, quality, onSaveJpegListener)
                .executeOnExecutor(WorkerPool.getExecutor());
    }
}
