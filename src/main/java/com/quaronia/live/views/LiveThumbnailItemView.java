/*
 * Shows one live-show thumbnail and passes taps on the whole item to a ShowThumbnailListener along
 * with the item's Live. setData loads data.live.pic into the thumbnail, and setupClick runs once
 * the views are bound.
 */
package com.quaronia.live.views;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.data.adapters.ShowThumbnailListViewAdapterV2;
import com.quaronia.live.data.enumerable.ShowThumbnailData;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup
public class LiveThumbnailItemView extends RelativeLayout {
    /**
     * Needs thumbnail already bound and changed.live non-null.
     */
    public void setData(ShowThumbnailData changed) {
        this.data = changed;
        thumbnail.setUri(Uri.parse(data.live.pic));
    }

    public LiveThumbnailItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @ViewById
    public RemoteDraweeView thumbnail;

    @AfterViews
    public void setupClick() {
        // data and listener are read when the tap happens, so both may be set after this runs but
        // must be non-null by the first tap.
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onLiveClick(data.live, getContext());
            }
        });
    }

    public ShowThumbnailData data;
    public ShowThumbnailListViewAdapterV2.ShowThumbnailListener listener;

    public void setShowThumbnailListener(ShowThumbnailListViewAdapterV2.ShowThumbnailListener listener) {
        this.listener = listener;
    }
}
