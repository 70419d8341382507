/*
 * Callback for saving a processed cover image. On either outcome it recycles both source bitmaps,
 * releases the processor and requests garbage collection, then posts UI work that clears the
 * control view's processing state. On success that UI work first sets the saved file as the cover,
 * along with the captured uri and filename, and hands the same file URI to the share helper.
 */
package com.quaronia.live.live.fragments;

import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;

import unnamed.CrashReporter;
import unnamed.ImageProcessor;
import unnamed.ImageSaver;
import unnamed.ShareUtils;
import unnamed.WorkerPool;

public final class CreateFmFragment$18 implements ImageSaver.Callback {

    final CreateFmFragment this$0;
    /**
     * Captured values: both bitmaps and the processor are freed here, while the uri and filename
     * go to setCover.
     */
    final Bitmap val$bitmap1;
    final Bitmap val$bitmap2;
    final ImageProcessor val$processor;
    final Uri val$uri;
    final String val$filename;

    public CreateFmFragment$18(CreateFmFragment this$0,
                        Bitmap bitmap1,
                        Bitmap bitmap2,
                        ImageProcessor processor,
                        Uri uri,
                        String filename) {
        this.this$0 = this$0;
        this.val$bitmap1 = bitmap1;
        this.val$bitmap2 = bitmap2;
        this.val$processor = processor;
        this.val$uri = uri;
        this.val$filename = filename;
    }

    @Override
    public final void onSuccess(File file) {
        try {
            this.val$bitmap1.recycle();
            this.val$bitmap2.recycle();
            this.val$processor.release();
            System.gc();
            // The lambda runs later on the UI thread, so the catch below covers only the cleanup
            // and the posting, not setCover or the share update.
            WorkerPool.runOnUiThread(() -> {
                    this$0.createView.setCover(val$uri, "file://" + file.getAbsolutePath(),
                            CreateFmFragment$18.this.val$filename);
                    ShareUtils.fillShowUriForShare(Uri.parse("file://" + file.getAbsolutePath()));
                    this$0.controlView.setProcessing(false);
                });
        } catch (Exception e) {
            // A failed cleanup still ends processing, so the control view is not left busy.
            CrashReporter.log(e);
            CrashReporter.report(e);
            WorkerPool.runOnUiThread(() -> this$0.controlView.setProcessing(false));
        }

    }

    @Override
    public final void onFailure(Exception e) {
        try {
            this.val$bitmap1.recycle();
            this.val$bitmap2.recycle();
            this.val$processor.release();
            System.gc();
        } catch (Exception ex) {
            CrashReporter.log(ex);
        } finally {
            // In finally, so processing is cleared whether or not cleanup throws.
            WorkerPool.runOnUiThread(() -> this$0.controlView.setProcessing(false));
        }

    }
}
