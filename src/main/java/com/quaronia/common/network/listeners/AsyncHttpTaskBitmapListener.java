package com.quaronia.common.network.listeners;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.quaronia.common.data.listeners.AsyncHttpTaskListener;

import java.io.InputStream;

/**
 * Decodes the response into a Bitmap; a stream that is not an image gives null. Results are
 * not cached.
 */
public class AsyncHttpTaskBitmapListener implements AsyncHttpTaskListener<Bitmap> {
    @Override
    public Bitmap onStream(String url, InputStream stream) {
        return BitmapFactory.decodeStream(stream);
    }

    @Override
    public void onError(Throwable t) {

    }

    @Override
    public void onComplete(String url, Bitmap bitmap) {

    }

    @Override
    public boolean shouldCache() {
        return false;
    }
}
