/*
 * Keeps a local table of recommended friends and hands them out one at a time in rotation.
 * getOneRecommendFriend runs on a worker thread, reads the table through getLocalList (which keeps
 * the rows in cachedFriends and deletes expired ones), picks the entry at the static localIndex
 * and answers the listener on the UI thread. When the table is empty or holds fewer than 3 usable
 * rows, it fetches 3 more through EventTracker, and replaceLocalTable inserts them stamped with
 * the current time, resets the index to 0 and clears cachedFriends. localIndex lives in memory and
 * is written to preferences only when saveLocalIndex is called.
 */
package com.quaronia.live.data.managers;

import android.content.ContentValues;
import android.database.Cursor;

import com.quaronia.live.data.enumerable.RecommendFriend;
import com.quaronia.live.data.enumerable.User;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.SqliteManager;
import unnamed.EventTracker;
import unnamed.Logger;
import unnamed.PagedUserList;
import unnamed.PreferenceUtils;
import unnamed.WorkerPool;

public class RecommendFriendsManagerV3 {
    private static final String TAG = "RecFriendsManagerV3";
    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static RecommendFriendsManagerV3 instance;
    /**
     * Position of the next friend to hand out. -1 means it has not been read from preferences yet,
     * so the first getOneRecommendFriend call loads the saved value. It is static, so all callers
     * share it.
     */
    private static int localIndex = -1;
    /**
     * The rows last read by getLocalList. Null means the table must be read again; deleteFriend
     * and replaceLocalTable set it to null.
     */
    private List<RecommendFriend> cachedFriends = null;

    private RecommendFriendsManagerV3() {
    }

    public static RecommendFriendsManagerV3 getInstance() {
        if (instance == null) {
            instance = new RecommendFriendsManagerV3();
        }
        return instance;
    }

    /**
     * Stores the current time in milliseconds as a string under add_time, which isRecentlyAdded
     * parses back.
     */
    private static JSONObject buildAddTimeJson() {
        JSONObject ret = new JSONObject();
        try {
            ret.put("add_time", String.valueOf(System.currentTimeMillis()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ret;
    }

    // A cached friend stays valid for 12 hours after it was added.
    private static boolean isRecentlyAdded(RecommendFriend friend) {
        try {
            if (friend != null && friend.extra != null) {
                // A missing add_time becomes 0, which fails the check below. Example: a friend
                // added at T and checked at T + 43,200,001 ms gives false, since 43,200,000 ms is
                // 12 × 3,600,000. A non-numeric value throws and also gives false.
                long time = Long.parseLong(friend.extra.optString("add_time", "0"));
                return (time != 0) && (System.currentTimeMillis() - time <= 43200000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Writes the in-memory position so that a later first call resumes from it.
     * getOneRecommendFriend itself only reads this key.
     */
    public static void saveLocalIndex() {
        Logger.debug(TAG, "save index is local: " + localIndex);
        PreferenceUtils.putString("current_recommend_friends_index_v2", String.valueOf(localIndex));
    }

    /**
     * Removes every row with the user's uid, then drops cachedFriends so the next read sees the
     * change. A null user does nothing at all, not even a cache clear.
     */
    public final void deleteFriend(final User user, String info) {
        if (user == null) {
            return;
        }
        try {
            String where = "uid = ?";
            String[] args = {String.valueOf(user.uid)};
            SqliteManager.getInstance().delete("recommend_friends_v2", where, args);
            Logger.debug(TAG, " delete recommend friend :" + user.name + ";\tfrom=" + info);
        } catch (Exception e) {
            e.printStackTrace();
        }
        clearMemoryCache();
    }

    public final void getOneRecommendFriend(OnLoadedListener listener) {
        WorkerPool.execute(() -> {
            List<RecommendFriend> recommendFriends = getLocalList();
            if (recommendFriends != null && recommendFriends.size() > 0) {
                // Read once per process. After that, the in-memory value wins over the stored one.
                if (localIndex == -1) {
                    localIndex = Integer.valueOf(PreferenceUtils.getString("current_recommend_friends_index_v2", "0"));
                }

                // Wraps around past the end. Example: with 3 cached rows and a stored index of 3,
                // the index becomes 0, the first row is returned, and localIndex is left at 1.
                if (localIndex > recommendFriends.size() - 1) {
                    localIndex = 0;
                }

                // Raises a negative stored value to 0.
                localIndex = Math.max(localIndex, 0);
                RecommendFriend recommendFriend = null;
                try {
                    recommendFriend = recommendFriends.get(localIndex++);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                RecommendFriend selected = recommendFriend;
                WorkerPool.runOnUiThread(() -> notifyLoaded(listener, selected));
            }

            // The listener has already been answered from the cache, so a refill of under 3
            // entries only logs. With an empty cache, the listener is answered after the fetch
            // instead, with null when the fetch fails.
            if (recommendFriends != null && !recommendFriends.isEmpty()) {
                if (recommendFriends.size() < 3) {
                    EventTracker.loadRecommendFriends(3)
                            .subscribe(
                                    pagedList -> {
                                        RecommendFriendsManagerV3.this
                                                .replaceLocalTable(
                                                        friend -> logInitDone(friend), pagedList);
                                    });
                }
            } else {
                EventTracker.loadRecommendFriends(3)
                        .subscribe(
                                pagedList -> {
                                    RecommendFriendsManagerV3.this.replaceLocalTable(listener, pagedList);
                                },
                                throwable -> WorkerPool.runOnUiThread(() -> notifyLoaded(listener, null)));
            }
        });
    }

    private static void notifyLoaded(OnLoadedListener listener, RecommendFriend friend) {
        if (listener != null) {
            listener.onLoaded(friend);
        }
    }

    private static void logInitDone(RecommendFriend friend) {
        Logger.debug(TAG, "== init refresh recommend friend table successful  === getOneRecommendFriend >");
    }

    /**
     * Runs on a worker thread. The fetched rows are added to the existing table, not put in place
     * of it.
     */
    private void replaceLocalTable(OnLoadedListener listener, PagedUserList pagedList) throws Exception {
        WorkerPool.execute(() -> {
            List<RecommendFriend> list = pagedList.items;
            List<ContentValues> valuesList = new ArrayList();

            RecommendFriend friend;
            // The loop's update clause runs after the body, so each row's content values already
            // carry the fresh add_time stamp.
            for (Iterator iterator = list.iterator(); iterator.hasNext(); valuesList.add(friend.toContentValueV2())) {
                friend = (RecommendFriend) iterator.next();
                friend.extra = buildAddTimeJson();
            }

            SqliteManager.getInstance()
                    .bulkInsert("recommend_friends_v2", valuesList.toArray(new ContentValues[valuesList.size()]));
            // New rows restart the rotation at the first entry, both in memory and in preferences.
            localIndex = 0;
            PreferenceUtils.putString("current_recommend_friends_index_v2", "0");
            // Makes the next getLocalList call read the table again, so it picks up the inserted
            // rows.
            clearMemoryCache();
            WorkerPool.runOnUiThread(new Runnable() {
                public void run() {
                    if (listener != null) {
                        // Answers with the first fetched friend, or with null when the fetch
                        // returned no items.
                        listener.onLoaded(list.size() > 0 ? list.get(0) : null);
                    }

                }
            });
        });
    }

    private List<RecommendFriend> getLocalList() {
        if (cachedFriends != null) {
            return cachedFriends;
        } else {
            List<RecommendFriend> list = new ArrayList();
            Cursor cursor = null;

            try {
                String quoteString = String.format("SELECT * FROM %s", "recommend_friends_v2");
                cursor = SqliteManager.getInstance().rawQuery(quoteString, new String[0]);

                while (cursor.moveToNext()) {
                    RecommendFriend recommendFriend = RecommendFriend.valueOf(cursor);
                    // Rows without a user, or older than 12 hours, are dropped from the table as
                    // they are read. A row with a null user is skipped but stays in the table,
                    // because deleteFriend returns early on null. deleteFriend sets cachedFriends
                    // to null, but the field is assigned only after the loop, so the new list is
                    // kept.
                    if (recommendFriend.user != null && isRecentlyAdded(recommendFriend)) {
                        list.add(recommendFriend);
                    } else {
                        try {
                            deleteFriend(recommendFriend.user, "delete urser from getLocalList");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } catch (Exception e) {
                // On a query error, the rows read so far are still cached and returned.
                e.printStackTrace();
            } finally {
                try {
                    if (cursor != null) {
                        cursor.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            cachedFriends = list;
            return cachedFriends;
        }
    }

    private void clearMemoryCache() {
        cachedFriends = null;
    }

    /**
     * Callback for getOneRecommendFriend. Every path shown calls it on the UI thread, and the
     * friend passed may be null.
     */
    public interface OnLoadedListener {
        void onLoaded(RecommendFriend friend);
    }
}
