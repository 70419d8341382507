package com.quaronia.live.databinding;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * getRoot returns the public, assignable rootImage field exactly as it stands.
 */
public final class ImgWatermarkBinding implements ViewBinding {
    @NonNull
    public ImageView rootImage;

    @Override
    @NonNull
    public ImageView getRoot() {
        return rootImage;
    }
}
