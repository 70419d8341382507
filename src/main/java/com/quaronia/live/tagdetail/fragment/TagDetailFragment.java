/*
 * Shows a tag's detail page as a pull-to-refresh, two-column staggered list. The first loadMore
 * requests the tag detail, and its header items are kept in items. Three tabs follow: hot (0),
 * newest (1) and talent (2), each with its own cursor and in-flight flag. Every TagDataProvider
 * result arrives in requestCallback, which builds the adapter list from the header items plus the
 * tab's shows or an empty-content item. The fragment also wires the share dialog, brand follow,
 * hiding a card, forwarding a touch after a long press, and the title shown on scroll.
 */
package com.quaronia.live.tagdetail.fragment;

import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.hjq.toast.Toaster;
import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.share.enumerable.ShareRequest;
import com.quaronia.live.R;
import com.quaronia.live.activities.BaseActivity;
import com.quaronia.live.data.enumerable.Show;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.discovery.views.DiscoverShowView;
import com.quaronia.live.discovery.views.TagDetailRecommendView;
import com.quaronia.live.fragments.PullToRefreshRecyclerFragment;
import com.quaronia.live.helpers.popups.dialogfragments.DialogTagShareFragment;
import com.quaronia.live.helpers.popups.dialogfragments.DialogTagShareFragment_;
import com.quaronia.live.tagdetail.activity.TagDetailActivity;
import com.quaronia.live.tagdetail.activity.TagRecommendListActivity_;
import com.quaronia.live.tagdetail.adapter.TagDetailAdapter;
import com.quaronia.live.tagdetail.bean.TagDetail;
import com.quaronia.live.tagdetail.view.TagDetailBrandView;
import com.quaronia.live.tagdetail.view.TagDetailEmptyContentView;
import com.quaronia.live.tagdetail.view.TagDetailHeaderView;
import com.quaronia.live.tagdetail.view.TagDetailTabBarView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;

import unnamed.AdapterItem;
import unnamed.BlockHelper;
import unnamed.BrandInfo;
import unnamed.CommonDialog;
import unnamed.DiscoverShowViewListener;
import unnamed.EmptyContentInfo;
import unnamed.FollowCallback;
import unnamed.HotUsersCallback;
import unnamed.OnViewClickListener;
import unnamed.PageType;
import unnamed.Router;
import unnamed.DensityUtils;
import unnamed.ShareChannel;
import unnamed.ShareScene;
import unnamed.ActivityEventListener;
import com.quaronia.live.share.utils.ShareHelper;
import unnamed.ShowDataProvider;
import unnamed.ShowTouchHelper;
import unnamed.TabInfo;
import unnamed.TagDataProvider;
import unnamed.UserInfoProvider;
import unnamed.WorkerPool;

@EFragment
public class TagDetailFragment extends PullToRefreshRecyclerFragment<TagDetailAdapter> {
    public static final String TAG = TagDetailFragment.class.getSimpleName();
    public WeakReference<ActivityEventListener> shareListenerRef;
    public TagDataProvider presenter;
    public UserInfoProvider followHelper;
    public boolean initialized = false;
    @FragmentArg
    public long tagId;
    @FragmentArg
    public String tagName;
    @FragmentArg
    public String tagTypeName;
    @FragmentArg
    public String tagSource;
    @FragmentArg
    public String tagIcon;
    @FragmentArg
    public String tagExtra;
    /**
     * Sent only with the detail request in loadNextPage.
     */
    @FragmentArg
    public long cursorId;
    @FragmentArg
    public long cursorTime;
    /**
     * Pixels (64dp, set in initViews) the header view must scroll above the list top before the
     * activity title is shown.
     */
    public int headerOffset;
    /**
     * Selected tab: 0 hot, 1 newest, 2 talent. It chooses the loader in loadData and which result
     * callback keeps its data.
     */
    public int tabType = 0;
    public boolean titleVisible = false;

    /**
     * Built from the fragment arguments in createTagDetail and replaced by the server's detail in
     * onTagDetailLoaded.
     */
    public TagDetail tagDetail;
    /**
     * True until the detail arrives; loadMore uses it to fetch the detail first and tab pages
     * after that.
     */
    public boolean hasMore = true;
    /**
     * Paging cursors, one per tab. When a tab's cursor is empty, its next response counts as a
     * first page and rebuilds the list instead of appending.
     */
    public String hotCursor = "";
    public String newestCursor = "";
    public String talentCursor = "";
    /**
     * Set true when a response carries no cursor, meaning there are no more pages; hasMore() then
     * reports false.
     */
    public boolean loading = false;
    /**
     * Blocks repeated loadMore calls until hideLoading or onRefresh clears it.
     */
    public boolean loadingMore = false;

    @Override
    public boolean hasMore() {
        return !this.loading;
    }

    @Override
    public void loadMore() {
        // Example: the first scroll to the end, with hasMore true, calls loadNextPage for the
        // detail. After onTagDetailLoaded sets hasMore false, later calls load the current tab's
        // next page. When loading is true, nothing is requested, but loadingMore stays set.
        if (this.loadingMore) {
            return;
        }
        this.loadingMore = true;
        if (!this.loading) {
            if (hasMore) {
                loadNextPage();
            } else {
                loadData();
            }
        }
    }

    /**
     * Passed through to every TagDataProvider request; never changed in this class.
     */
    public String sourceTag = "";
    public String extraParam = "";

    /**
     * Gives loaders and share actions an id, name and type before the server detail arrives.
     * tagSource goes into shareTitle, and tagTypeName goes into shareUrl and, parsed, into
     * locationType.
     */
    public final void createTagDetail() {
        try {
            tagDetail = new TagDetail();
            tagDetail.tagId = this.tagId;
            tagDetail.tagName = this.tagName;
            tagDetail.shareTitle = this.tagSource;
            tagDetail.shareUrl = this.tagTypeName;
            tagDetail.locationType = TagDetail.TagLocationType.fromRaw(this.tagTypeName);
            // The host activity is cast to ActivityEventListener. If it doesn't implement it, the
            // catch prints the error and shareListenerRef stays null.
            shareListenerRef = new WeakReference<>((ActivityEventListener)activityRef.get());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * In-flight flags, one per tab. Each loader returns early while its flag is set, and the
     * matching result callback or onError clears it.
     */
    public boolean talentRequested = false;
    public boolean hotRequested = false;
    public boolean newestRequested = false;
    public final void loadHotPage() {
        if (hotRequested) {
            return;
        }
        hotRequested = true;
        // The fourth argument is tagDetail.shareTitle, which holds tagSource until the server
        // detail replaces tagDetail.
        presenter.loadShows(String.valueOf(tagDetail.tagId), tagDetail.locationType.raw, tagDetail.tagName, tagDetail.shareTitle, hotCursor,sourceTag, extraParam);
    }

    public final void loadTalentPage() {
        if (talentRequested) {
            return;
        }
        talentRequested = true;
        presenter.loadHotUsersPaged(String.valueOf(tagDetail.tagId), tagDetail.locationType.raw, tagDetail.tagName, tagDetail.shareTitle, talentCursor,sourceTag, extraParam);
    }

    public final void loadNewestPage() {
        if (newestRequested) {
            return;
        }
        newestRequested = true;
        presenter.loadNewestShows(String.valueOf(tagDetail.tagId), tagDetail.locationType.raw,  tagDetail.tagName, tagDetail.shareTitle,newestCursor, sourceTag, extraParam);
    }

    /**
     * Reads the fragment arguments rather than tagDetail; the result arrives in onTagDetailLoaded.
     */
    public final void loadNextPage() {
        presenter.loadTagDetail(
                cursorId,
                cursorTime,
                String.valueOf(tagId),
                tagName,
                tagTypeName,
                tagSource,
                sourceTag,
                extraParam
        );
    }

    public final void logTabTapped(int index) {
        if (tagDetail == null || activityRef == null || activityRef.get() == null) {
            return;
        }
        final Map<String, String> analysisData = new HashMap<>();
        analysisData.put("tag_id", String.valueOf(tagDetail.tagId));
        analysisData.put("tag_type", tagDetail.locationType.raw);
        analysisData.put("tag_name", tagDetail.tagName);
        // Indices outside 0 to 2 are logged without a function_tapped entry.
        switch (index) {
            case 0:
                analysisData.put("function_tapped", "tab_hot");
                break;
            case 1:
                analysisData.put("function_tapped", "tab_newest");
                break;
            case 2:
                analysisData.put("function_tapped", "tab_talent");
                break;
        }
        NiceLogAgent.onActionDelayEventByWorker(activityRef.get(), "new_tag_detail_tapped", analysisData);

    }

    /**
     * Clears only the cursor of the tab held in tabType when called.
     */
    public final void resetTabCursor() {
        switch (tabType) {
            case 0:
                hotCursor = "";
                break;
            case 1:
                newestCursor = "";
                break;
            case 2:
                talentCursor = "";
                break;
        }
    }

    public final void resetTabState() {
        resetTabCursor();
        loading = false;
        // loadingMore is set so loadMore stays blocked until the next response calls hideLoading.
        loadingMore = true;
    }

    public final void hideLoading() {
        setRefreshing(false);
        loadingMore = false;
    }

    public TagDetailTabBarView.OnTabClickListener tabClickListener = new TagDetailTabBarView.OnTabClickListener() {
        @Override
        public void onTabClick(int index) {
            logTabTapped(index);
            // Tapping the current tab again only logs. resetTabState runs before tabType changes,
            // so it clears the previous tab's cursor.
            if (index != tabType) {
                resetTabState();
                tabType = index;
                List<AdapterItem> items = new ArrayList<>();
                // The last header item is treated as the tab bar and replaced by a type 3 item for
                // the new index. The adapter then shows the header plus a type 7 item carrying
                // headerCount until the tab's data arrives.
                TagDetailFragment.this.items.remove(TagDetailFragment.this.items.size() - 1);
                TagDetailFragment.this.items.add(new AdapterItem(3, new TabInfo(index, tagDetail.rankText)));
                items.addAll(TagDetailFragment.this.items);
                items.add(new AdapterItem(7, headerCount));
                adapter.update(items);
                loadData();
            }
        }
    };

    public TagDetailEmptyContentView.OnEmptyBtnClickListener emptyContentListener = new TagDetailEmptyContentView.OnEmptyBtnClickListener() {
        @Override
        public void onClick() {
            if (getListView() == null) {
                return;
            }
            // Only children 1 to 3 are searched for the tab bar, and if one is on screen, tab 1 is
            // selected. Example: with 6 visible children, indices 1, 2 and 3 are checked.
            int count = getListView().getChildCount();
            if(count > 4) {
                count = 4;
            }
            for (int i = 1; i < count; i++) {
                if (getListView().getChildAt(i) instanceof TagDetailTabBarView) {
                    ((TagDetailTabBarView) getListView().getChildAt(i)).selectTab(1);
                    break;
                }
            }
        }
    };

    /**
     * Starts the current tab's request from its stored cursor; the tab's in-flight flag makes a
     * second call before the response do nothing.
     */
    public final void loadData() {
        switch (tabType) {
            case 0:
                loadHotPage();
                break;
            case 1:
                loadNewestPage();
                break;
            case 2:
                loadTalentPage();
                break;
        }
    }

    public void showPhotoDetailView(Show show) {
        Uri uri = Router.buildShowUri(show);

        Router.routeUriWithContext(uri, getContext());
    }

    public DiscoverShowViewListener showClickListener = new DiscoverShowViewListener() {
        @Override
        public void onShowClick(Show show) {
            showPhotoDetailView(show);
        }

        @Override
        public void onShowLongClick(Show show) {
            // Remembered for handleTouchEvent, which forwards the next touch-down to this card.
            touchedShowId = show.id;
        }

        @Override
        public void onHideClick(Show show) {
            removeShowItem(show);
        }
    };

    public FollowCallback loadStateListener = new FollowCallback() {
        @Override
        public void onFollowSuccess() {
            // The follow state lives in the BrandInfo at header position 1; it is flipped there
            // and only that row is rebound.
            AdapterItem item = items.get(1);
            BrandInfo brandInfo = (BrandInfo) item.getData();

            brandInfo.setFollowed(true);
            adapter.update(1, items.get(1));
        }

        @Override
        public void onUnfollowSuccess() {
            AdapterItem item = items.get(1);
            BrandInfo brandInfo = (BrandInfo) item.getData();

            brandInfo.setFollowed(false);
            adapter.update(1, items.get(1));
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
        }
    };

    public TagDetailBrandView.OnBrandFollowClickListener brandFollowListener = new TagDetailBrandView.OnBrandFollowClickListener() {
        @Override
        public void onBrandFollow(final User user) {
            // Blocked users get a dialog instead. Unfollowing asks for confirmation and following
            // does not; both results come back through loadStateListener.
            if (BlockHelper.shouldBlock()) {
                BlockHelper.showBlockDialog(getActivity());
                return;
            }
            if (user.follow) {
                new CommonDialog.ConfirmDialogBuilder(getChildFragmentManager())
                        .setTitle(getResources().getString(R.string.cancel_follow))
                        .setMessage(getContext().getString(R.string.sure_cancel_follow))
                        .setPositiveText(getContext().getString(R.string.text_confirm))
                        .setOnPositiveClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                followHelper.unfollow(user);
                            }
                        })
                        .setOnNegativeClickListener(new CommonDialog.DialogCallback())
                        .setCancelable(false)
                        .show();
            } else {
                followHelper.follow(user);
            }
        }
    };

    public TagDetailRecommendView.TagRecommendClickListener recommendClickListener = new TagDetailRecommendView.TagRecommendClickListener() {
        @Override
        public void onRecommendClick() {
            // Opens the recommend list with the tag name and shareTitle from tagDetail.
            Intent intent = TagRecommendListActivity_.intent(contextRef.get())
                    .setTagName(tagDetail.tagName)
                    .setTagSense(tagDetail.shareTitle)
                    .get();
            contextRef.get().startActivity(intent);
        }
    };

    public HotUsersCallback requestCallback = new HotUsersCallback() {
        @Override
        public void onError(Throwable e) {
            // Any failed request clears all three in-flight flags, so the current tab can request
            // again.
            if (activityRef != null && activityRef.get() != null) {
                Toaster.show(activityRef.get().getString(2131822372));
            }
            hideLoading();
            talentRequested = false;
            hotRequested = false;
            newestRequested = false;
        }

        @Override
        public void onHotUserItemsLoaded(String cursor, List<AdapterItem> shows) {
            // A result for a tab that is no longer selected is dropped; only its flag and the
            // loading state are cleared.
            if (tabType != 2) {
                hideLoading();
                talentRequested = false;
                return;
            }
            if (shows != null && shows.size() > 0) {
                // An empty stored cursor means a first page. The list is rebuilt from the header
                // items, then a type 8 label with the formatted showTotal, then the users. Later
                // pages are appended.
                if (TextUtils.isEmpty(talentCursor)) {
                    List<AdapterItem> items = new ArrayList<>(TagDetailFragment.this.items);
                    String text = String.format(getString(R.string.discovery_brand_show_list), tagDetail.showTotal);
                    items.add(new AdapterItem(8, text));
                    items.addAll(shows);
                    adapter.update(items);
                } else {
                    adapter.append(shows);
                }
            } else {
                // An empty first page shows a type 6 empty item for tab 2; an empty later page
                // changes nothing.
                if (TextUtils.isEmpty(talentCursor)) {
                    List<AdapterItem> items = new ArrayList<>(TagDetailFragment.this.items);
                    EmptyContentInfo emptyContentInfo =new EmptyContentInfo(2, headerCount);
                    items.add(new AdapterItem(6, emptyContentInfo));
                    adapter.update(items);
                }
            }
            // No returned cursor means the last page, so loading becomes true; otherwise the
            // cursor is kept for the next request.
            if (TextUtils.isEmpty(cursor)) {
                loading = true;
            } else {
                talentCursor = cursor;
            }
            hideLoading();
            talentRequested = false;
        }

        @Override
        public void onNewestShowsLoaded(String cursor, List<AdapterItem> shows) {
            // Same flow as the talent result, without the label row; the empty item uses tab code
            // 1.
            if (tabType != 1) {
                hideLoading();
                newestRequested = false;
                return;
            }
            if (shows != null && shows.size() > 0) {
                if (TextUtils.isEmpty(newestCursor)) {
                    List<AdapterItem> items = new ArrayList<>();
                    items.addAll(TagDetailFragment.this.items);
                    items.addAll(shows);
                    adapter.update(items);
                } else {
                    adapter.append(shows);
                }
            } else {
                if (TextUtils.isEmpty(newestCursor)) {
                    List<AdapterItem> items = new ArrayList<>(TagDetailFragment.this.items);
                    EmptyContentInfo emptyContentInfo =new EmptyContentInfo(1, headerCount);
                    items.add(new AdapterItem(6, emptyContentInfo));
                    adapter.update(items);
                }
            }
            if (TextUtils.isEmpty(cursor)) {
                loading = true;
            } else {
                newestCursor = cursor;
            }
            hideLoading();
            newestRequested = false;
        }

        @Override
        public void onTagDetailLoaded(List<AdapterItem> items, List<AdapterItem> shows, TagDetail tagDetail, String cursor) {
            // From now on loadMore pages the tabs instead of the detail.
            hasMore = false;
            for (AdapterItem item : items) {
                // item type 9 is only sent for material tags
                if (item.getType() == 9) {
                    logMaterialTagTapped(tagDetail.tagName, String.valueOf(tagDetail.tagId));
                    break;
                }
            }
            // Only the header items are kept in the fragment's list. The shows are added to the
            // parameter list sent to the adapter, so later tab switches rebuild from the header
            // alone.
            TagDetailFragment.this.items.addAll(items);
            updateHeaderOffset();

            // The detail response also carries the first hot page, so its cursor becomes
            // hotCursor.
            if (TextUtils.isEmpty(cursor)) {
                loading = true;
            } else {
                hotCursor = cursor;
            }
            TagDetailFragment.this.tagDetail = tagDetail;
            adapter.setEnableShowViewHideMode(true);
            adapter.setTagDetail(TagDetailFragment.this.tagDetail);
            // The log header count is the header size, taken before any show is added.
            adapter.setLogHeaderCount(TagDetailFragment.this.items.size());
            if (shows != null && shows.size() > 0) {
                items.addAll(shows);
            } else {
                // No shows gives the empty item with tab code 0, matching the hot page this
                // response carries.
                EmptyContentInfo emptyContentInfo =new EmptyContentInfo(0, headerCount);
                items.add(new AdapterItem(6, emptyContentInfo));
            }
            adapter.update(items);
            hideLoading();

        }

        @Override
        public void onShowsLoaded(String cursor, List<AdapterItem> shows) {
            // Same flow as the newest result, for tab 0 and hotCursor.
            if (tabType != 0) {
                hideLoading();
                hotRequested = false;
                return;
            }
            if (shows != null && shows.size() > 0) {
                if (TextUtils.isEmpty(hotCursor)) {
                    List<AdapterItem> items = new ArrayList<>();
                    items.addAll(TagDetailFragment.this.items);
                    items.addAll(shows);
                    adapter.update(items);
                } else {
                    adapter.append(shows);
                }
            } else {
                if (TextUtils.isEmpty(hotCursor)) {
                    List<AdapterItem> items = new ArrayList<>(TagDetailFragment.this.items);
                    EmptyContentInfo emptyContentInfo =new EmptyContentInfo(0, headerCount);
                    items.add(new AdapterItem(6, emptyContentInfo));
                    adapter.update(items);
                }
            }
            if (TextUtils.isEmpty(cursor)) {
                loading = true;
            } else {
                hotCursor = cursor;
            }
            hideLoading();
            hotRequested = false;
        }
    };
    /**
     * Header items only, from onTagDetailLoaded; the last one is the tab bar that onTabClick
     * replaces.
     */
    public List<AdapterItem> items = new ArrayList<>();

    /**
     * After 500 ms, sums the heights of the on-screen children whose index is below the header
     * size, adding 12dp each. It then subtracts 12dp, or 24dp with two items or fewer, and stores
     * screen height minus the total in headerCount. Example at 3 px per dp: heights 300, 100 and
     * 50 give 336+136+86 = 558, minus 36 is 522, and a 2340 px screen gives 1818.
     */
    public final void updateHeaderOffset() {
        WorkerPool.postDelayed(new Runnable() {
            @Override
            public void run() {
                int offset = 0;
                for (int i = 0; i < items.size(); i++) {
                    if (recyclerView.getChildAt(i) != null) {
                        offset += recyclerView.getChildAt(i).getHeight() + DensityUtils.dp2px(12);
                    }
                }
                offset -= (items.size() > 2 ? DensityUtils.dp2px(12) : DensityUtils.dp2px(12) * 2);
                headerCount = DensityUtils.getScreenHeight() - offset;
            }
        }, 500);


    }

    /**
     * Passed to the type 7 item and to every EmptyContentInfo; it stays 0 until updateHeaderOffset
     * has run.
     */
    public int headerCount = 0;
    public long touchedShowId;

    public void removeShowItem(final Show show) {
        if (show == null || adapter == null || adapter.getItemCount() <= 0) {
            return;
        }
        final List<AdapterItem> AdapterItems = adapter.getItems();
        if (AdapterItems != null && AdapterItems.size() > 0) {
            // Type 4 items are show cards, and startIndex is the first one, so the position
            // reported counts cards only. Example: cards start at index 5 and the hidden card is
            // at 8, so position 3 is reported.
            int startIndex = -1;
            for (int i = 0; i < AdapterItems.size(); i++) {
                final AdapterItem item = AdapterItems.get(i);
                if (item != null && item.getType() == 4) {
                    if (startIndex == -1) {
                        startIndex = i;
                    }
                    if (show.id == ((Show) item.getData()).id) {
                        //获取卡片在当前模块所有的卡片中展示的位置
                        final int position = i - startIndex;
                        // The hide report runs on WorkerPool and needs a BaseActivity host for the
                        // page id; the card is removed from the adapter at once either way.
                        WorkerPool.execute(new Runnable() {
                            @Override
                            public void run() {
                                if (tagDetail != null && contextRef != null && contextRef.get() != null && contextRef.get() instanceof BaseActivity) {
                                    String currentPageId = ((BaseActivity) contextRef.get()).getCurrentPageId();
                                    ShowDataProvider.hideCard(position, currentPageId, tagDetail.tagName, tagDetail.tagId, tagDetail.subtitle, show);
                                }
                            }
                        });
                        adapter.remove(i);
                        break;
                    }
                }
            }
        }
    }

    @AfterViews
    public void initViews() {
        headerOffset = DensityUtils.dp2px(64);
        recyclerView.addItemDecoration(new TagInfoSpacesItemDecoration());
        // createTagDetail fills tagDetail and shareListenerRef, which the share click wired next
        // reads.
        createTagDetail();
        setShareClickListener();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);


                // The title shows once the header's top is more than headerOffset above the list
                // top, and hides when it comes back. It also shows whenever the first child is not
                // the header. titleVisible keeps each switch from repeating, and the host must be
                // a TagDetailActivity.
                if (recyclerView.getChildAt(0) instanceof TagDetailHeaderView) {
                    if (recyclerView.getChildAt(0).getTop() < -headerOffset && !titleVisible) {
                        titleVisible = true;
                        ((TagDetailActivity) activityRef.get()).showTitleText();
                    } else if (recyclerView.getChildAt(0).getTop() >= -headerOffset && titleVisible) {
                        titleVisible = false;
                        ((TagDetailActivity) activityRef.get()).hideTitleText();
                    }
                } else {
                    if (!titleVisible) {
                        titleVisible = true;
                        ((TagDetailActivity) activityRef.get()).showTitleText();
                    }
                }

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }
        });
    }

    /**
     * The dialog is shown first and then given the tag name and uri, each only when non-empty;
     * confirming hands off to ShareClickListener for userId.
     */
    public void showShareDialog(final String userId) {

        if (tagDetail == null) {
            return;
        }

        final DialogTagShareFragment dialog = DialogTagShareFragment_.builder()
                .build();
        dialog.show(getFragmentManager(), "");
        if (!TextUtils.isEmpty(tagDetail.tagName)) {
            dialog.setTagName(tagDetail.tagName);
        }
        if (!TextUtils.isEmpty(tagDetail.shareText)) {
            dialog.setTagUri(tagDetail.shareText);
        }
        dialog.setPositiveListener(new ShareClickListener(this, userId, dialog));
        dialog.setNegativeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Both getters return an empty string before tagDetail exists.
     */
    public String getTagId() {
        if (tagDetail != null) {
            return String.valueOf(tagDetail.tagId);
        }
        return "";
    }

    public String getTagName() {
        if (tagDetail != null) {
            return tagDetail.tagName;
        }
        return "";
    }

    public boolean handleTouchEvent(MotionEvent event) {
        boolean isHandleTouch = false;
        // Only the first touch-down after a long press is handled; touchedShowId is reset to -1
        // whether or not the card is still listed.
        if (touchedShowId > 0 && event.getAction() == MotionEvent.ACTION_DOWN) {
            if (adapter != null) {
                List<AdapterItem> items = adapter.getItems();
                int foundPosition = -1;
                if (items != null && items.size() > 0) {
                    // The loop does not stop at a match, so the last card with that id is used.
                    for (int i = 0; i < items.size(); i++) {
                        AdapterItem item = items.get(i);
                        if (item != null && item.getType() == 4 && touchedShowId == ((Show) item.getData()).id) {
                            foundPosition = i;
                        }
                    }
                }
                if (foundPosition >= 0) {
                    ShowTouchHelper helper = new ShowTouchHelper();
                    helper.handleTouch(foundPosition, touchedShowId, event, recyclerView.getLayoutManager(), showClickListener);
                    isHandleTouch = true;
                }
            }
            touchedShowId = -1;
        }

        return isHandleTouch;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // All TagDataProvider results go to requestCallback, and follow results from
        // UserInfoProvider go to loadStateListener. The adapter gets every click listener before
        // any data arrives.
        presenter = new TagDataProvider();
        presenter.setCallback(requestCallback);

        adapter = new TagDetailAdapter(showClickListener);

        adapter.setOnTabClickListener(tabClickListener);
        adapter.setOnEmptyBtnClickListener(emptyContentListener);
        adapter.setOnBrandFollowClickListenerWeakReference(brandFollowListener);
        adapter.setOnTagRecommendClickListenerWeakReference(recommendClickListener);
        followHelper = new UserInfoProvider();
        followHelper.setListener(loadStateListener);
    }

    @Override
    public RecyclerView.ItemAnimator createItemAnimator() {
        return new DefaultItemAnimator();
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        // Two columns; their span indices 0 and 1 set the card margins in
        // TagInfoSpacesItemDecoration.
        return new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
    }

    @Override
    public void onRefresh() {
        // Reopens paging for the current tab by clearing its cursor and both flags; no request is
        // made here.
        resetTabCursor();
        loading = false;
        loadingMore = false;
    }

    public final void setShareClickListener(){
        // The share button is wired only when the host is a TagDetailActivity.
        if (activityRef.get() == null || !(activityRef.get() instanceof TagDetailActivity)){
            return;
        }
        ((TagDetailActivity) activityRef.get()).setSharedClickListener(new OnViewClickListener() {
            @Override
            public void onClick(@NonNull View v) {
                try {
                    // Each non-null share request gets channel info for the OFFICIAL_TAG scene and
                    // its own channel before the share panel opens. Any exception, such as
                    // shareListenerRef never having been set, is printed and the panel is not
                    // opened.
                    for (Map.Entry<ShareChannel, ShareRequest> x : tagDetail.getShareRequests().entrySet()) {
                        if (x.getValue() == null) {
                            continue;
                        }
                        x.getValue().setChannel(
                                ShareHelper.createChannelInfo(ShareScene.OFFICIAL_TAG, x.getKey()));
                    }
                    shareListenerRef.get().onShareShow(tagDetail, PageType.BRAND);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The tab bar gets 24dp above it. Show cards get 12dp above, 16dp at the outer edge and 6dp
     * toward the other column, so the gap between columns is 12dp. Other views get no offset, and
     * the parent's top padding is reset to 0 on every call.
     */
    public static class TagInfoSpacesItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            parent.setPadding(parent.getPaddingLeft(), 0, parent.getPaddingRight(), parent.getPaddingBottom());
            int position = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
            int offsetLeft = 0;
            int offsetRight = 0;
            int offsetTop = 0;
            if (view instanceof TagDetailTabBarView) {
                offsetTop = DensityUtils.dp2px(24);
            }
            if (view instanceof DiscoverShowView) {
                offsetTop = DensityUtils.dp2px(12);
                if (position == 0) {
                    offsetLeft = DensityUtils.dp2px(16);
                    offsetRight = DensityUtils.dp2px(6);
                } else if (position == 1) {
                    offsetLeft = DensityUtils.dp2px(6);
                    offsetRight = DensityUtils.dp2px(16);
                }
            }


            outRect.left = offsetLeft;
            outRect.right = offsetRight;
            outRect.top = offsetTop;
            outRect.bottom = 0;
        }
    }

    /**
     * Logs only while attached to an activity and prints any exception instead of throwing.
     */
    public final void logMaterialTagTapped(String tagName, String tagId) {
        try {
            final Map<String, String> analysisData = new HashMap<>();
            analysisData.put("function_tapped", "display_tag_with_talent");
            analysisData.put("tag_name", tagName);
            analysisData.put("tag_id", tagId);
            if (getActivity() != null) {
                NiceLogAgent.onActionDelayEventByWorker(getActivity(), "material_tag_tapped", analysisData);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called from ShareResultCallback after a chat share succeeds; like the logger above, it sends
     * only while attached and prints any exception.
     */
    public void logShareTagToUserTapped(final String shareFrom, final String shareToUid) {
        try {
            final Map<String, String> analysisData = new HashMap<>();
            analysisData.put("share_from", shareFrom);
            analysisData.put("share_to_uid", shareToUid);
            if (getActivity() != null) {
                NiceLogAgent.onActionDelayEventByWorker(getActivity(), "chat_share_tapped", analysisData);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
