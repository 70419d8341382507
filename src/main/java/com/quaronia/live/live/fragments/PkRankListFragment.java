/*
 * Loads the PK contribution ranking for one channel and user in a single request, then shows
 * either a placeholder or a ranked list. loadMore is the only place that fetches, and the loading
 * and exhausted flags decide whether it may run. onRefresh clears both flags but issues no request
 * itself. The doFinally step marks the data exhausted after every attempt, so hasMore turns false
 * once a load ends, whether it succeeded or failed. A successful response either fills the
 * container with a not-open or empty-contribution layout, or hides it and hands the adapter a
 * header row followed by one row per gift.
 */
package com.quaronia.live.live.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.live.R;
import com.quaronia.live.fragments.PullToRefreshRecyclerFragment;
import com.quaronia.live.live.data.GiftBillItem;
import com.quaronia.live.live.data.PkRankListData;
import com.quaronia.live.live.data.providable.LiveRepository;
import com.quaronia.live.live.view.adapter.PkRankListAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.ApiCallback;
import unnamed.AdapterItem;
import unnamed.RxTransformers;

public class PkRankListFragment extends PullToRefreshRecyclerFragment<PkRankListAdapter> {
    /**
     * Chooses the empty-contribution wording and is passed to the adapter constructor, so it must
     * be set before onCreate builds the adapter.
     */
    public boolean anchor = false;
    public String channelId;
    public String uid;
    public boolean exhausted;
    /**
     * True while a request is in flight, so overlapping loadMore calls are ignored.
     */
    public boolean loading = false;

    // The rank list is loaded in a single request, so no further pages follow.
    private void onLoadFinished() throws Exception {
        this.loading = false;
        this.exhausted = true;
        // Runs from doFinally, so the refresh indicator stops after success and after error alike.
        setRefreshing(false);
    }

    public static PkRankListFragment newInstance(@NonNull String channelId2, @NonNull String uid2, boolean anchor2) {
        PkRankListFragment fragment = new PkRankListFragment();
        Bundle args = new Bundle();
        // These keys must match the ones onCreate reads back.
        args.putString("channel_id", channelId2);
        args.putString("uid", uid2);
        args.putBoolean("anchor", anchor2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * true shows the not-open layout, false shows the empty-contribution layout.
     */
    public final void renderPlaceholder(boolean unopened) {
        View view;
        // Clearing first keeps repeated calls from stacking placeholders on top of each other.
        this.container.removeAllViews();
        if (unopened) {
            view = LayoutInflater.from(this.activityRef.get()).inflate(R.layout.live_pk_not_open, null);
        } else {
            view = LayoutInflater.from(this.activityRef.get()).inflate(R.layout.live_pk_contribute, null);
            TextView tvContributeSummary = (AppCompatTextView) view.findViewById(R.id.tv_contribute_summary);
            // The anchor sees the empty text about the other party's contribution, and others see
            // the text about their own.
            if (this.anchor) {
                tvContributeSummary.setText(R.string.live_pk_his_contribution_empty);
            } else {
                tvContributeSummary.setText(R.string.live_pk_my_contribution_empty);
            }
        }
        // The placeholder fills the container.
        this.container.addView(view, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        this.container.setVisibility(View.VISIBLE);
    }

    public final void hideContainer() {
        this.container.setVisibility(View.GONE);
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    public RecyclerView.ItemAnimator createItemAnimator() {
        // Returning null turns off change animations for the list.
        return null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            this.channelId = getArguments().getString("channel_id");
            this.uid = getArguments().getString("uid");
            this.anchor = getArguments().getBoolean("anchor");
        }
        // If there are no arguments, anchor keeps its default false and the adapter is built with
        // that.
        this.adapter = new PkRankListAdapter(this.anchor);
    }

    @Override
    public void onRefresh() {
        // Only resets the guards so the next loadMore may fetch again.
        this.exhausted = false;
        this.loading = false;
    }

    @Override
    public void loadMore() {
        // Skips the call when a request is pending or a load has already finished since the last
        // refresh.
        if (!this.loading && !this.exhausted) {
            this.loading = true;
            LiveRepository.getInstance().getPkRankList(this.channelId, this.uid).compose(RxTransformers.transformer()).doFinally(
                    () -> onLoadFinished())
                    .as(RxTransformers.bindLifecycle(this))
                    .subscribe(new ApiCallback<PkRankListData>() {

                        @Override
                        public void onSuccess(PkRankListData data) {
                            // The hidden flag is checked first, so a hidden result shows the
                            // not-open placeholder even if it carries gifts.
                            if (data.hidden) {
                                PkRankListFragment.this.renderPlaceholder(true);
                            } else if (data.getGiftList() == null || data.getGiftList().isEmpty()) {
                                PkRankListFragment.this.renderPlaceholder(false);
                            } else {
                                PkRankListFragment.this.hideContainer();
                                List<AdapterItem> rankList = new ArrayList<>();
                                // View type 0 is a header holding the live income, and each gift
                                // follows as type 1. For example, 3 gifts give 4 rows.
                                rankList.add(new AdapterItem(0, data.getLiveIncome()));
                                Iterator<GiftBillItem> it = data.getGiftList().iterator();
                                while (it.hasNext()) {
                                    rankList.add(new AdapterItem(1, it.next()));
                                }
                                PkRankListFragment.this.adapter.update(rankList);
                            }
                        }
                    });
        }
    }

    @Override
    public boolean hasMore() {
        // After the first finished load this is false until onRefresh clears exhausted.
        return !this.exhausted;
    }
}
