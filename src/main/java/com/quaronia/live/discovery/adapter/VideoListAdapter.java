/*
 * Binds Show items to VideoItemView rows in a full-width list. Each bind hands the row its
 * position, its Show and both click listeners, then sizes it. An item whose id is -1 takes the
 * width and height of its shortVideo resolution, and any other item fills the screen width with a
 * height taken from its first image's ratio. Recycled rows finish playback, and getItem narrows
 * the base items to Show.
 */
package com.quaronia.live.discovery.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.live.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.live.data.enumerable.Show;
import com.quaronia.live.discovery.views.VideoItemView;
import com.quaronia.live.discovery.views.VideoItemView_;

import java.lang.ref.WeakReference;

import unnamed.DensityUtils;
import com.quaronia.live.views.ViewWrapper;

public class VideoListAdapter extends RecyclerViewAdapterBase {

    /**
     * These are read at bind time, so setting them after rows are bound affects only rows bound
     * later.
     */
    private VideoItemView.VideoClickListener onVideoClickListener;
    private VideoItemView.FakeViewClickListener onFakeViewClickListener;
    private WeakReference<Context> contextRef;

    public VideoListAdapter(Context context) {
        contextRef = new WeakReference(context);
    }

    public void setOnVideoClickListener( VideoItemView.VideoClickListener onVideoClickListener) {
        this.onVideoClickListener = onVideoClickListener;
    }

    public void setOnFakeViewClickListener( VideoItemView.FakeViewClickListener onFakeViewClickListener) {
        this.onFakeViewClickListener = onFakeViewClickListener;
    }

    @Override
    public final View onCreateItemView(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        return VideoItemView_.create(context);
    }

    /**
     * getItem returns null out of range.
     */
    @Override
    public void onBindViewHolder(ViewWrapper binder, int position) {
        ((VideoItemView)binder.view).position = position;
        ((VideoItemView) binder.view).currentShow = getItem(position);
        ((VideoItemView) binder.view).setOnVideoClickListener(onVideoClickListener);
        ((VideoItemView) binder.view).setOnFakeViewClickListener(onFakeViewClickListener);

        if (getItem(position).id == -1) {
            //fake view
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(
                    getItem(position).shortVideo.resolutionWidth,
                    getItem(position).shortVideo.resolutionHeight);
            ((VideoItemView) binder.view).setLayoutParams(layoutParams);
        } else {
            //normal view
            int width = DensityUtils.getScreenWidth();
            // Height is the screen width divided by the first image's ratio, rounded up. For
            // example, width 1080 and ratio 0.5625 give ceil(1920.0) = 1920; a normal item needs
            // at least one image.
            int height = (int) Math.ceil(width * 1.0f / getItem(position).images.get(0).imageRatio);
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(width, height);
            ((VideoItemView) binder.view).setLayoutParams(layoutParams);
        }
        super.onBindViewHolder( binder, position);
    }

    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        // Any exception from finishPlayback is printed so recycling carries on.
        ViewWrapper binder = (ViewWrapper) holder;
        try {
            if (binder.view != null) {
                ((VideoItemView) binder.view).finishPlayback();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Show getItem(int position) {
        // An out-of-range position returns null instead of throwing.
        if (position >= 0 && position < getItemCount()) {
            // Every item is assumed to be a Show; an item of any other type fails this cast.
            return (Show) super.getItem(position);
        }
        return null;
    }
}
