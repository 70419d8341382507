/*
 * Shows a paged list of friends that pull-to-refresh cannot reload, and reports the current
 * selection to a SelectFriendsListener. loadMore asks FollowActionHelper for one page, starting
 * from the saved cursor. When that cursor is empty, the page replaces the adapter's contents with
 * every user preselected; otherwise non-empty pages are appended. The returned cursor is saved for
 * the next call. The loading flag keeps a second request from starting until finishLoading clears
 * it. A row toggle, select-all or a loaded page each hand the adapter's full item list to the
 * listener.
 */
package com.quaronia.live.register.fragments;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.quaronia.live.data.enumerable.UserWithRelation;
import com.quaronia.live.fragments.PullToRefreshRecyclerFragment;
import com.quaronia.live.register.adapters.PhoneFriendsAdapter;

import java.util.List;

import org.androidannotations.annotations.EFragment;

import unnamed.FollowActionHelper;
import unnamed.FollowCallback;

@EFragment
public class PhoneFriendsFragment extends PullToRefreshRecyclerFragment<PhoneFriendsAdapter> {
    private final static String TAG = "PhoneFriendsFragment";

    /**
     * Paging token from the last reply. While it is null or empty, the next successful load
     * replaces the list instead of appending.
     */
    String cursor;
    boolean allLoaded = false;
    private boolean loading = false;
    SelectFriendsListener selectFriendsListener;

    /**
     * Passed to the adapter and from there to every row. A row toggle is reported as the whole
     * item list, so the listener gets all items, not only the selected ones.
     */
    private ItemSelectListener itemSelectListener = new ItemSelectListener() {
        @Override
        public void onSelectChanged() {
            if (selectFriendsListener != null) {
                selectFriendsListener.onSelectFriendsChanged(adapter.getItems());
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new PhoneFriendsAdapter();
        // Set right after the adapter is built, so every row it creates later receives this
        // listener.
        adapter.setItemSelectListener(itemSelectListener);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        swipeRefreshLayout.setEnabled(false); // disable pull-to-refresh
    }

    @Override
    public void onRefresh() {
        // Resets paging without loading anything. The next loadMore then asks from an empty cursor
        // and replaces the list; clearing loading here also lets that call start while an earlier
        // request is still pending.
        cursor = "";
        allLoaded = false;
        loading = false;
    }

    @Override
    public final boolean hasMore() {
        return !allLoaded;
    }

    @Override
    public final void loadMore() {
        // Ignores calls while a request is pending. Only finishLoading clears the flag, on
        // success, on failure or when everything is already loaded.
        if (loading) {
            return;
        }
        loading = true;
        // Once the last page is in, still goes through finishLoading so the refresh indicator and
        // the flag are cleared.
        if (allLoaded) {
            finishLoading();
            return;
        }
        FollowActionHelper followActionHelper = new FollowActionHelper();
        followActionHelper.callback = new FollowCallback() {

            @Override
            public void onSuccess(List<UserWithRelation> items, String cursor) {
                // An empty cursor in the reply marks the last page, which makes hasMore return
                // false from now on.
                if (TextUtils.isEmpty(cursor)) {
                    allLoaded = true;
                }
                // Tests the fragment's cursor, the one this request used, not the reply's. That is
                // how a first page is told apart from a later one.
                if (TextUtils.isEmpty(PhoneFriendsFragment.this.cursor)) {
                    for (UserWithRelation userWithRelation : items) { // 默认全选
                        userWithRelation.selected = true;
                    }
                    adapter.update(items);
                } else {
                    if (items != null && items.size() != 0) {
                        adapter.append(items);
                    }
                }
                // Saved only after the page is applied, because the branch above depends on the
                // old value.
                PhoneFriendsFragment.this.cursor = cursor;
                finishLoading();
                if (selectFriendsListener != null) {
                    selectFriendsListener.onSelectFriendsChanged(adapter.getItems());
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                // Cursor and allLoaded stay unchanged, so the next loadMore asks for the same page
                // again.
                super.onFailure(throwable);
                finishLoading();
            }
        };
        followActionHelper.loadPhoneFriends(cursor);
    }

    final void finishLoading() {
        setRefreshing(false);
        loading = false;
    }

    @Override
    public final RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    public final RecyclerView.ItemAnimator createItemAnimator() {
        // No item animator, so row changes are shown without animations.
        return null;
    }

    public void selectAllFriends(boolean selected) {
        // Reports through the fragment's listener itself, because the adapter method only changes
        // the flags.
        adapter.selectAllFriends(selected);
        if (selectFriendsListener != null) {
            selectFriendsListener.onSelectFriendsChanged(adapter.getItems());
        }
    }

    public void setSelectFriendListener(SelectFriendsListener listener) {
        this.selectFriendsListener = listener;
    }

    public interface SelectFriendsListener {
        void onSelectFriendsChanged(List<UserWithRelation> selectUsers);
    }

    public interface ItemSelectListener {
        void onSelectChanged();
    }
}
