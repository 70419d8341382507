/*
 * Pages a fixed list of MediaData through a ViewPager, building one PreviewView per page. Every
 * page shares one CheckListener that forwards errors and check changes to whatever PreviewListener
 * is set when the event fires. Because of this, setListener works whether it is called before or
 * after pages exist. The page view itself is the key object, which isViewFromObject compares by
 * identity.
 */
package com.quaronia.live.editor.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.quaronia.live.data.enumerable.MediaData;
import com.quaronia.live.editor.view.PreviewView;
import com.quaronia.live.editor.view.PreviewView_;

import java.util.ArrayList;
import java.util.List;

public class PreviewAdapter extends PagerAdapter {
    public final List<MediaData> items = new ArrayList<>();

    public PreviewListener listener;
    /**
     * Reads the listener field on each event, so with no listener set, events are dropped.
     * Exceptions thrown by onMediaData propagate back to the PreviewView that reported the change.
     */
    public final PreviewView.CheckListener previewListener =
            new PreviewView.CheckListener() {
                @Override
                public void onError(final Exception ex) {
                    if (listener != null) {
                        listener.onError(ex);
                    }
                }

                @Override
                public void onCheckChanged(final MediaData item, final boolean isChecked)
                        throws Exception {
                    if (listener != null) {
                        listener.onMediaData(item, isChecked);
                    }
                }
            };

    /**
     * Copies the given list, so later changes to it do not reach the pager; a null list throws.
     */
    public PreviewAdapter(List<MediaData> list) {
        items.clear();
        items.addAll(list);
    }

    public void setListener(PreviewListener listener) {
        this.listener = listener;
    }

    @Override
    public void destroyItem(final ViewGroup collection, final int position, @NonNull final Object view) {
        // Removes the same view that instantiateItem returned for this page.
        collection.removeView((View) view);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull final View view, @NonNull final Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public View instantiateItem(final ViewGroup collection, final int position) {
        PreviewView previewView = PreviewView_.build(collection.getContext(), null);
        // The tag records the page index the view was built for.
        previewView.setTag(position);
        previewView.setListener(previewListener);
        previewView.setData(items.get(position));
        collection.addView(previewView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return previewView;
    }

    public interface PreviewListener {
        void onMediaData(MediaData item, boolean isChecked) throws Exception;

        void onError(Exception ex);
    }
}
