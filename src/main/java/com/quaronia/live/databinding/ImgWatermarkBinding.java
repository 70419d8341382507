/*
 * Wraps the ImageView that forms the whole img_watermark layout, exposing it as the root and only
 * view, and is created through inflate or bind.
 */
package com.quaronia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quaronia.live.R;

public final class ImgWatermarkBinding implements ViewBinding {
    @NonNull
    public final ImageView rootImage;

    /**
     * Private, so bind is the sole constructor path.
     */
    private ImgWatermarkBinding(@NonNull ImageView rootImage) {
        this.rootImage = rootImage;
    }

    @NonNull
    @Override
    public ImageView getRoot() {
        return rootImage;
    }

    @NonNull
    public static ImgWatermarkBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImgWatermarkBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false returns the ImageView itself rather than the parent. A non-null
        // parent still provides its layout params before any addView.
        View root = inflater.inflate(R.layout.img_watermark, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImgWatermarkBinding bind(@NonNull View rootView) {
        // Null throws NullPointerException. The cast below throws ClassCastException if the layout
        // root is not an ImageView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ImgWatermarkBinding((ImageView) rootView);
    }
}
