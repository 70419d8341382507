/*
 * Shows blocked users in pages of 20 from an Rx stream of LabeledList results, with `cursor`
 * holding the previous page's subtitle. An empty cursor replaces the list, any other appends to
 * it, and an empty subtitle ends paging. A hidden text view becomes the list's empty view. Row
 * callbacks either forward a tapped user to the host or remove an unblocked user from the adapter.
 */
package com.quaronia.live.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.views.BlacklistUserItemView;

import java.lang.ref.WeakReference;
import java.util.List;

import unnamed.BlacklistAdapter;
import io.reactivex.functions.Consumer;
import unnamed.ItemListener;
import unnamed.LabeledList;
import unnamed.UserInfoProvider;

public class ShowBlackListFragment extends PullToRefreshListFragment<BlacklistAdapter> {
    /**
     * Held weakly; onCreate and addEmptyView dereference it.
     */
    private WeakReference<Context> contextRef;
    private ItemListener listener;
    private boolean reachedEnd;
    /**
     * Holds the subtitle of the last page loaded; onRefresh sets it to "" to request the first
     * page.
     */
    private String cursor;

    public ShowBlackListFragment() {
    }

    public void onAttach(@NonNull Context from) {
        super.onAttach(from);
        try {
            this.contextRef = new WeakReference<>(from);
            // contextRef is set before this cast, so it survives a host that is not an
            // ItemListener, leaving listener null.
            this.listener = (ItemListener) from;
        } catch (ClassCastException e) {
            e.printStackTrace();
        }

    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.listAdapter = new BlacklistAdapter(this.contextRef.get());
        this.listAdapter.setItemListener(this.itemListener);
    }

    /**
     * Resets paging without loading; the next loadMore fetches the first page and replaces the
     * list.
     */
    public void onRefresh() {
        this.cursor = "";
        this.setRefreshing(false);
        this.reachedEnd = false;
    }

    private void loadBlacklistUsers() {
        UserInfoProvider.getDefriendingUsers(this.cursor, 20).subscribe(new Consumer<LabeledList<User>>() {
            public void accept(LabeledList<User> page) throws Exception {
                String subtitle = page.subtitle;
                List<User> result = page.items;
                // An empty subtitle marks the last page: paging is ended before this page's items
                // are applied.
                if (TextUtils.isEmpty(subtitle)) {
                    ShowBlackListFragment.this.reachedEnd = true;
                    ShowBlackListFragment.this.onLoadEnd();
                }

                // Tests the cursor used for this request, before it is overwritten below: "" gives
                // setItems, then subtitle "abc" is stored and the next page is appended.
                if (ShowBlackListFragment.this.cursor.isEmpty()) {
                    ShowBlackListFragment.this.listAdapter.setItems(result);
                } else {
                    ShowBlackListFragment.this.listAdapter.appendItems(result);
                }

                ShowBlackListFragment.this.updateRefreshing(false);
                ShowBlackListFragment.this.setRefreshing(false);
                ShowBlackListFragment.this.cursor = subtitle;
            }
        }, new Consumer<Throwable>() {
            // Only the indicator is stopped; cursor and reachedEnd stay as they were, so the next
            // loadMore requests the same page again.
            public void accept(Throwable e) throws Exception {
                ShowBlackListFragment.this.setRefreshing(false);
            }
        });
    }

    public boolean hasMore() {
        return !this.reachedEnd;
    }

    public void loadMore() {
        this.loadBlacklistUsers();
    }

    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.addEmptyView();
    }

    /**
     * The text view is added beside the list in its parent and starts hidden;
     * ListView.setEmptyView then shows it whenever the adapter is empty.
     */
    private void addEmptyView() {
        TextView emptyView = new TextView(this.contextRef.get());
        ViewGroup.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        emptyView.setLayoutParams(params);
        emptyView.setPadding(100, 0, 100, 0);
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setText(R.string.no_blacklist_user);
        emptyView.setVisibility(View.GONE);
        emptyView.setTextColor(this.getResources().getColor(R.color.reverse_color));
        emptyView.setTextSize(14.0F);
        // Assumes the list view's parent is a ViewGroup that can hold the extra view.
        ViewGroup vg = (ViewGroup) this.getListView().getParent();
        vg.addView(emptyView);
        this.getListView().setEmptyView(emptyView);
    }

    public void onDetach() {
        super.onDetach();
    }

    private BlacklistUserItemView.OnUserBlockListener itemListener = new BlacklistUserItemView.OnUserBlockListener() {
        public void onViewUser(User profile) {
            if (ShowBlackListFragment.this.listener != null) {
                ShowBlackListFragment.this.listener.onViewUser(profile);
            }

        }

        public void onUserBlocked(User profile) {
            // Removal is attempted only when the adapter exists and holds at least one user.
            if (ShowBlackListFragment.this.listAdapter != null && ShowBlackListFragment.this.listAdapter.getCount() > 0) {
                ShowBlackListFragment.this.listAdapter.removeUser(profile);
            }
        }
    };
}
