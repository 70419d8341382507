/*
 * Refreshes the app config, then replaces the fragment's publishRequests with the given items and
 * clears originalCovers, but only when publishRequests exists. It then passes the show to
 * access$5700 if a show was given and outer.hasMore is false; otherwise it reloads the fragment.
 */
package com.quaronia.live.fragments;

import com.quaronia.live.data.enumerable.Show;

import java.util.List;

import unnamed.AppConfig;

final class FeedLoadRunnable
        implements Runnable {

    final ShowFeedFragmentV2 outer;

    final List items;

    final Show show;

    FeedLoadRunnable(ShowFeedFragmentV2 outer, List items, Show show) {
        this.outer = outer;
        this.items = items;
        this.show = show;
    }

    @Override
    public void run() {
        AppConfig.holder.get().refresh();
        if (outer.publishRequests != null) {
            outer.originalCovers.clear();
            outer.publishRequests.clear();
            outer.publishRequests.addAll(this.items);
        }

        if (this.show != null && !outer.hasMore) {
            ShowFeedFragmentV2.access$5700(outer, this.show);
        } else {
            outer.reload();
        }
    }


}
