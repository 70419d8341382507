package com.quaronia.live.fragments;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.live.data.adapters.FriendsDynamicAdapter;

import java.util.List;

import org.androidannotations.annotations.EFragment;

import io.reactivex.functions.Consumer;
import unnamed.AdapterItem;
import unnamed.LabeledList;
import unnamed.UserInfoProvider;

/**
 * Paged feed of what the viewer's friends did lately (likes and follows), fetched by next key.
 * Each row's view is chosen by the dynamic's type code.
 */
@EFragment
public class FriendsDynamicFragment extends PullToRefreshRecyclerFragment<FriendsDynamicAdapter> {
    /**
     * An empty key means "first page". loadMore replaces the adapter contents in that case and
     * appends otherwise.
     */
    public String nextKey = "";
    public boolean noMore = false;
    /**
     * Blocks overlapping loadMore calls. Both callbacks clear it.
     */
    public boolean loading = false;

    @Override
    public boolean hasMore() {
        return !noMore;
    }

    @Override
    public void onRefresh() {
        nextKey = "";
        noMore = false;
        loading = false;
    }

    @Override
    public void loadMore() {
        if (loading) {
            return;
        }

        loading = true;

        UserInfoProvider.getFriendsDynamics(nextKey).subscribe(new Consumer<LabeledList<AdapterItem>>() {
            @Override
            public void accept(LabeledList<AdapterItem> result) {
                List<AdapterItem> data = result.items;

                // Reads the key the request was sent with, before it is advanced below.
                if (TextUtils.isEmpty(nextKey)) {
                    adapter.update(data);
                } else {
                    adapter.append(data);
                }
                // An empty next key ends paging until the next refresh.
                if (TextUtils.isEmpty(result.subtitle)) {
                    noMore = true;
                }
                nextKey = result.subtitle;

                loading = false;
                setRefreshing(false);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                loading = false;
                setRefreshing(false);
            }
        });
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(contextRef.get());
    }

    @Override
    public RecyclerView.ItemAnimator createItemAnimator() {
        return null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new FriendsDynamicAdapter(getActivity());
    }
}
