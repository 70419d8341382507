/*
 * Shows up to three show thumbnails in a single row. The constructor inflates a layout, sizes its
 * container and adds three ThumbnailItemView children, which are kept in itemViews by weak
 * reference. setData stores the show list and binds the first three shows, reporting each
 * displayed one to AdLogAgent. A tap on a thumbnail reports a click and passes that single show to
 * the ShowListCallback set through setListener.
 */
package com.quaronia.live.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.mobile.auth.R;
import com.quaronia.common.analytics.extensions.ad.AdLogAgent;
import com.quaronia.live.data.enumerable.Show;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.DensityUtils;
import unnamed.ShowListCallback;

public class ShowThumbnailView extends LinearLayout {
    public LinearLayout container;
    public WeakReference<ShowListCallback> listenerRef;
    /**
     * Index i matches shows.get(i); bindItems skips any slot whose reference has been cleared.
     */
    public List<WeakReference<ThumbnailItemView>> itemViews = new ArrayList<>();
    /**
     * Static, so the size is computed by the first instance and reused by every later one.
     */
    public static int itemSize = 0;
    public static int itemMargin;

    public ShowThumbnailView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(2131559074, this);
        container = (LinearLayout) findViewById(R.id.container);

        if (itemSize == 0) {
            itemSize = DensityUtils.dp2px((DensityUtils.getScreenWidth(DensityUtils.getDisplayMetrics()) - 3) / 3);
            itemMargin = 3;
        }

        // The container height is one item side, with itemMargin below it.
        LayoutParams containerParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemSize);
        containerParams.setMargins(0, 0, 0, itemMargin);
        container.setLayoutParams(containerParams);

        for (int i = 0; i < 3; ++i) {
            LinearLayout.LayoutParams params = new LayoutParams(itemSize, itemSize);
            // Right margins separate the items; the third item gets none, so the row ends flush.
            params.setMargins(0, 0, i == 2 ? 0 : itemMargin, 0);

            // Created without attributes and added in order, so the child index and the itemViews
            // index agree.
            ThumbnailItemView itemView = ThumbnailItemView_.create(getContext(), null);
            itemView.setLayoutParams(params);
            container.addView(itemView);
            itemView.setOnClickListener(itemClickListener);
            itemView.setVisibility(View.VISIBLE);
            itemViews.add(new WeakReference<ThumbnailItemView>(itemView));
        }
    }

    public View.OnClickListener itemClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            try {
                ShowListCallback callback = listenerRef.get();
                // Only the first three shows have views, so the search is bounded by both three
                // and the list size: with two shows, a tap on the third slot matches nothing.
                int size = Math.min(3, shows.size());
                for (int i = 0; i < size; ++i) {
                    // The tapped view is matched by identity against each weak reference.
                    if (view == itemViews.get(i).get()) {
                        AdLogAgent.getInstance().reportClick(shows.get(i), AdLogAgent.ClickType.ITEM);
                        // The callback receives a one-element list with start index 0.
                        callback.onShowsLoaded(Collections.singletonList(shows.get(i)), 0);
                        return;
                    }
                }
            } catch (Exception e) {
                // Any failure, such as a missing listener or no data yet, is logged and the tap is
                // dropped.
                e.printStackTrace();
            }
        }
    };

    public List<Show> shows;

    public final void bindItems() {
        try {
            // Nothing is bound until a non-null list has been set.
            if (itemViews.size() > 0 && this.shows != null) {
                int count = itemViews.size();
                int size = shows.size();
                for (int i = 0; i < count; i++) {
                    ThumbnailItemView itemView = itemViews.get(i).get();
                    if(itemView != null){
                        if(i<size) {
                            itemView.setData(shows.get(i));
                        }
                        // Slots past the end of the list are made INVISIBLE rather than GONE, so
                        // they keep their space and the row layout stays fixed.
                        if (i < size) {
                            itemView.setVisibility(View.VISIBLE);
                            itemView.setBackgroundColor(Color.parseColor("#fafafa"));
                            //埋点
                            AdLogAgent.getInstance().reportDisplay(shows.get(i));
                        } else {
                            itemView.setVisibility(View.INVISIBLE);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public List<Show> getData() {
        return this.shows;
    }

    public void setData(List<Show> shows) {
        // Each call rebinds the items and reports every displayed item to AdLogAgent again.
        this.shows = shows;
        bindItems();
    }

    public void setListener(ShowListCallback callback) {
        this.listenerRef = new WeakReference<ShowListCallback>(callback);
    }
}
