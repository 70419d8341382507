/*
 * Applies a finished SearchUserTask to its SearchFragment: the filtered items become searchResults
 * and the adapter data in new mode, the spinner is hidden, and the header shows the highlight for
 * the fragment's current pageType and keyword.
 */
package com.quaronia.live.fragments;

import android.view.View;

import java.util.List;

import unnamed.SearchItem;

// Delivers the filtered users back to the fragment on the main thread.
public class SearchUserPoster implements Runnable {
    public SearchUserPoster(SearchUserTask searchUserTask, List<SearchItem> searchItems) {
        this.searchUserTask = searchUserTask;
        items = searchItems;
    }

    @Override
    public void run() {
        // A fragment that is no longer attached to an activity gets no update, and the result is
        // dropped.
        if (searchUserTask.searchFragment.getActivity() == null) {
            return;
        }

        searchUserTask.searchFragment.searchResults = items;
        searchUserTask.searchFragment.searchAdapter.setData(items, searchUserTask.searchFragment.pageType, false, SearchFragment.SEARCH_TYPE_NEW, searchUserTask.keyword, searchUserTask.searchFragment.extras);
        if (searchUserTask.searchFragment.progressBar != null) {
            searchUserTask.searchFragment.progressBar.setVisibility(View.GONE);
        }
        this.searchUserTask.searchFragment.showSearchHeader(this.searchUserTask.searchFragment.pageType, this.searchUserTask.searchFragment.keyword);
    }

    public final SearchUserTask searchUserTask;
    public final List<SearchItem> items;
}
