/*
 * A three-column GridLayoutManager for the photo gallery that keeps a reference to its fragment
 * and reports no support for predictive item animations.
 */
package com.quaronia.live.fragments;

import android.content.Context;
import androidx.recyclerview.widget.GridLayoutManager;

final class PhotoGalleryLayoutManager extends GridLayoutManager {
        final PhotoGalleryFragment fragment;

        PhotoGalleryLayoutManager(PhotoGalleryFragment photogalleryfragment, Context context, int i) {
            super(context, 3);
            this.fragment = photogalleryfragment;
        }

    @Override
    public boolean supportsPredictiveItemAnimations()
    {
        return false;
    }
}
