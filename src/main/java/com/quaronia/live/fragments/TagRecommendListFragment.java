/*
 * Shows a pull-to-refresh list of recommended items for a tag, fetched page by page with a token.
 * loadMore asks TagDataProvider for the page after pageToken using tagName and tagSense. The
 * callback replaces the list when pageToken is empty and appends otherwise, then stores the next
 * token. An empty next token marks the end, so hasMore turns false. onRefresh resets the token and
 * end flag and empties the footer. Each non-empty page posts a TagRecommendListEvent with the tag
 * name and takes tagSense from the data.
 */
package com.quaronia.live.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quaronia.live.R;
import com.quaronia.live.discovery.data.TagRecommendListEvent;
import com.quaronia.live.tagdetail.pojo.TagRecommendListPojo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.greenrobot.eventbus.EventBus;

import unnamed.HotUsersCallback;
import unnamed.TagDataProvider;
import unnamed.TagRecommendAdapter;

@EFragment
public class TagRecommendListFragment extends PullToRefreshListFragment<TagRecommendAdapter> {
    @FragmentArg
    String tagName = "";
    @FragmentArg
    String tagSense = "";
    /**
     * Held weakly; onCreate reads it and relies on onAttach having run first.
     */
    private WeakReference<Context> contextRef;
    private TagDataProvider presenter = new TagDataProvider();
    private List<TagRecommendListPojo.RecommendListItem> recommendItems = new ArrayList<TagRecommendListPojo.RecommendListItem>();
    private boolean endReached;
    private String pageToken = "";
    private LinearLayout footerView;

    private HotUsersCallback recommendListener = new HotUsersCallback() {

        @Override
        public void onError(Throwable e) {
            setRefreshing(false);
            updateRefreshing(false);
        }

        @Override
        public void onRecommendListLoaded(String nextPageToken, TagRecommendListPojo data) {
            // An empty or null next token ends paging and calls onLoadEnd, but this page's data is
            // still applied below.
            if (TextUtils.isEmpty(nextPageToken)) {
                endReached = true;
                onLoadEnd();
            }
            if (data != null && data.recommendItems.size() > 0) {
                EventBus.getDefault().post(new TagRecommendListEvent(data.tagName));
                // pageToken still holds the token of this request, so empty means the first page
                // and the items are replaced. Example: the first load has token "" and replaces;
                // it returns "p2", so the next load sends "p2" and appends.
                if (TextUtils.isEmpty(pageToken) && data.recommendItems.size() > 0) {
                    listAdapter.replaceItems(data);
                } else {
                    listAdapter.appendItems(data);
                }

                // The sense from the response replaces the argument value and is sent with the
                // next loadMore.
                tagSense = data.sense;
            }
            updateRefreshing(false);
            setRefreshing(false);
            pageToken = nextPageToken;
        }
    };

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.contextRef = new WeakReference<Context>(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listAdapter = new TagRecommendAdapter(contextRef.get(), getFragmentManager(), recommendItems);
        presenter.setCallback(recommendListener);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        ListView listView = getListView();
        if (listView != null) {
            // The footer is inflated without a parent and added before super.onActivityCreated
            // runs.
            footerView = (LinearLayout) LayoutInflater.from(getActivity()).inflate(
                    R.layout.fragment_tag_detail_list_footer, null);
            listView.addFooterView(footerView);
        }
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onRefresh() {
        // 重置分页信息
        pageToken = "";
        // Resetting the token makes the next page replace the list rather than append to it.
        setRefreshing(false);
        endReached = false;
        try {
            if (footerView != null) {
                // Only the footer's children are removed; the footer view itself stays attached to
                // the list.
                footerView.removeAllViews();
            }
        } catch (Exception expection) {
            expection.printStackTrace();
        }
    }

    @Override
    public void loadMore() {
        // Sends the saved token with the current tag name and sense; results come back through
        // recommendListener.
        presenter.loadRecommendList(pageToken, tagName, tagSense);
    }

    @Override
    public boolean hasMore() {
        return !endReached;
    }
}
