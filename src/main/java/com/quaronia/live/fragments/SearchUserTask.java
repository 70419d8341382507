/*
 * Runs on a WorkerPool thread. It matches each followed user whose name contains the fragment's
 * keyword field, comparing both in lower case under US locale rules, then posts the matches
 * through a SearchUserPoster.
 */
package com.quaronia.live.fragments;

import com.quaronia.live.data.enumerable.User;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.SearchItem;
import unnamed.UserManager;
import unnamed.WorkerPool;

// Filters the followed users by the fragment's current keyword.
public class SearchUserTask implements Runnable {

    public SearchUserTask(SearchFragment fragment, String string) {
        searchFragment = fragment;
        keyword = string;
    }

    @Override
    public void run() {
        List<User> followUsers = UserManager.getInstance().getFollowUsers();
        List<SearchItem> items = new ArrayList<>();
        for (User user : followUsers) {
            // For example, the keyword "An" matches "Joanna" and "ANDY"; each match becomes a
            // SearchItem with showNum 0.
            if (user.name.toLowerCase(Locale.US).contains
                    (searchFragment.keyword.toLowerCase(Locale.US))) {
                SearchItem item = new SearchItem();
                item.item = user;
                item.showNum = 0;
                items.add(item);
            }
        }
        WorkerPool.post(new SearchUserPoster(this, items));
    }

    public final SearchFragment searchFragment;
    public final String keyword;
}
