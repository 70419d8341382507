/*
 * Shows a user's posts as a three-column paged grid and opens the show list when an item is
 * tapped. initViews sets up the RecyclerView and requests the first page. The scroll listener asks
 * for more pages with nextKey for as long as the returned key is non-empty. Each page is mapped on
 * a background scheduler into thumbnail items, and live entries are posted as an event and then
 * dropped. On the main thread the result either replaces or extends the items. The loading flag,
 * shared with the scroll listener, keeps one request in flight. A delayed tip row appears when the
 * grid is empty or the account is hidden or blocked.
 */
package com.quaronia.live.userprofile;

import android.content.Context;
import android.text.TextUtils;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.live.data.adapters.ShowThumbnailListViewAdapterV2;
import com.quaronia.live.data.enumerable.Show;
import com.quaronia.live.data.enumerable.ShowThumbnailData;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.fragments.BaseFragment;
import com.quaronia.live.helpers.events.UserNotExistsEvent;
import com.quaronia.live.live.data.Live;
import com.quaronia.live.userprofile.event.ProfileLiveBtnShowEvent;
import com.quaronia.live.views.decoration.PhotoGridDecoration;
import com.quaronia.ui.helpers.EndlessRecyclerScrollListener;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;
import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

import unnamed.DensityUtils;
import org.greenrobot.eventbus.EventBus;
import unnamed.Router;
import unnamed.ThumbnailQueue;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.functions.Predicate;
import unnamed.UserInfoRefreshable;
import io.reactivex.disposables.Disposable;
import unnamed.RxSchedulers;
import unnamed.ShowListCallback;
import unnamed.LoadCallback;
import unnamed.PageType;
import unnamed.ShowType;
import unnamed.ShowDataProvider;
import unnamed.WorkerPool;
import com.facebook.device.yearclass.YearClass;

@EFragment
public class UserPhotoFragment extends BaseFragment implements UserInfoRefreshable {

    @ViewById
    public RecyclerView recyclerView;

    /**
     * Injected argument that refreshUserInfo may replace. A null user stops initViews, and
     * onLoaded then posts UserNotExistsEvent instead of showing data.
     */
    @FragmentArg
    public User user;

    public ShowThumbnailListViewAdapterV2 adapter;

    /**
     * Created and started in onAttach and released in onDetach. appendData hands it each later
     * page for background thumbnail loading.
     */
    public ThumbnailQueue logger;

    /**
     * Null until the first page reaches setData; appendData adds to it from then on.
     */
    public List<ShowThumbnailData> items;

    /**
     * Paging key from the last result. Passed to loadData, an empty key asks for the first page;
     * for onLoadMore an empty key means there are no further pages.
     */
    public String nextKey = "";

    public boolean loading = false;

    /**
     * Keeps this flag and the scroll listener's own flag in step.
     */
    public final void setLoading(boolean isLoading) {
        loading = isLoading;
        scrollListener.setLoading(loading);
    }

    /**
     * Routes to the show list at the tapped position, with uid and the current nextKey as JSON
     * extras. A JSON error only prints its trace.
     */
    public final ShowListCallback showClickListener = new ShowListCallback() {
        @Override
        public void onShowsLoaded(List<Show> shows, int position) {
            JSONObject extras = new JSONObject();
            try {
                extras.put("uid", user.uid);
                extras.put("nextKey", nextKey);
            } catch (Exception e) {
                e.printStackTrace();
            }
            Router.routeUri(Router.buildShowListUri(shows, position,
                    extras, PageType.USER),
                    getContext());
        }
    };

    /**
     * Returns at once while a request is running. Otherwise it sets loading and asks
     * ShowDataProvider for the page after nextKey. The null-user, success, mapping-error and
     * provider-error paths each clear loading again.
     */
    public final void loadData(final String nextKey) {
        if (this.loading) {
            return;
        }
        setLoading(true);
        // The key this page is asked with; an empty one asks for the first page.
        final String requestKey = nextKey;
        final ShowDataProvider reporter = new ShowDataProvider();
        reporter.setListener(new LoadCallback() {
            @Override
            public void onResult(List<Object> shows, final String nextKey) {
                // A VIDEO show becomes type 6, any other show type 2 and a Live type 3. Objects of
                // neither class keep the default type.
                Disposable disposable = Observable.fromIterable(shows).map(obj -> {
                    ShowThumbnailData data = new ShowThumbnailData();
                    if (obj instanceof Show) {
                        data.show = (Show) obj;
                        if (data.show.type == ShowType.VIDEO) {
                            data.type = 6;
                        } else {
                            data.type = 2;
                        }
                    }
                    if (obj instanceof Live) {
                        data.type = 3;
                        data.live = (Live) obj;
                        // The live entry is announced by event before the filter drops type 3 from
                        // the grid.
                        EventBus.getDefault().post(new ProfileLiveBtnShowEvent(data));
                    }
                    return data;
                }).filter(new Predicate<ShowThumbnailData>() {
                    @Override
                    public boolean test(@NotNull ShowThumbnailData data) throws Exception {
                        return data.type != 3;
                    }
                }).toList().subscribeOn(RxSchedulers.background())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(list -> onLoaded(nextKey, requestKey, list), this::onLoadError);
                addSubscription(disposable);
                // nextKey changes right away, before the mapped list arrives. onLoaded therefore
                // gets the new key as an argument and uses requestKey to tell which page this was.
                UserPhotoFragment.this.nextKey = nextKey;
            }

            // For the owner, an empty next key marks the last page, so the post guide item goes at
            // its end. A first page replaces the data, and later pages are appended.
            private void onLoaded(String nextKey, String requestKey, List list) throws Exception {
                if (UserPhotoFragment.this.user == null) {
                    EventBus.getDefault().post(new UserNotExistsEvent(false));
                    setLoading(false);
                    return;
                }
                if (UserPhotoFragment.this.user.isMe() && TextUtils.isEmpty(nextKey)) {
                    ShowThumbnailData guide = UserPhotoFragment.this.adapter.getPostGuideItem();
                    // list.add needs a mutable list; RxJava's toList collects into an ArrayList.
                    list.add(guide);
                }

                if (TextUtils.isEmpty(requestKey)) {
                    // 是第一页
                    if (UserPhotoFragment.this.user.getReplayLive() != null && !UserPhotoFragment.this.user.isUnavailablePrivateAccount() && !UserPhotoFragment.this.user.blockMe) {
                        ShowThumbnailData liveItem = new ShowThumbnailData();
                        liveItem.type = 4;
                        liveItem.user = UserPhotoFragment.this.user;
                        list.add(0, liveItem);
                    }
                    setData(list);
                } else {
                    appendData(list);
                }
                setLoading(false);
                scheduleTipUpdate();
            }

            private void onLoadError(Throwable th) throws Exception {
                setLoading(false);
            }

            @Override
            public void onError(Throwable cause) {
                // The tip is still scheduled on failure, so an empty grid can show its message.
                scheduleTipUpdate();
                setLoading(false);
            }
        });
        reporter.getProfileShows(user, nextKey);
    }

    public final void setData(List<ShowThumbnailData> items) {
        if (this.items != null && this.items.size() > 0) {
            this.items.clear();
        }
        this.items = items;
        adapter.update(items, false);
    }

    /**
     * Only appended pages go to the thumbnail queue, with avatar120 for thumb users and
     * originAvatar otherwise. Any exception from the queue is printed and ignored.
     */
    public final void appendData(List<ShowThumbnailData> items) {
        this.items.addAll(items);
        adapter.add(items);
        try {
            String logoUrl = user.is_thumb ? user.avatar120 : user.originAvatar;
            logger.loadInBackground(logoUrl, items, isSupportHighResPic(getContext()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAttach(@NotNull Context context) {
        super.onAttach(context);
        logger = new ThumbnailQueue("UserPhotoFragment");
        logger.start();
    }

    @Override
    public void onDetach() {
        if (logger != null) {
            logger.release();
        }
        super.onDetach();
    }

    /**
     * Without a user nothing is set up or loaded. The listener, adapter, grid and decoration are
     * installed before loadData, and nextKey is still empty here, so the first page is requested.
     */
    @AfterViews
    public void initViews() {
        if (user == null) {
            return;
        }
        recyclerView.addOnScrollListener(scrollListener);
        adapter = new ShowThumbnailListViewAdapterV2(user, showClickListener);
        adapter.setShowViewListener(showClickListener);
        recyclerView.setLayoutManager(createLayoutManager());
        recyclerView.setItemAnimator(createItemAnimator());
        recyclerView.addItemDecoration(new PhotoGridDecoration(3, DensityUtils.dp2px(1.5f), false));
        recyclerView.setAdapter(adapter);
        loadData(nextKey);
    }

    /**
     * True only for another person's private account that the viewer does not follow.
     */
    public final boolean isHiddenAccount() {
        return user != null && !user.isMe() && !user.follow && user.privateAccount;
    }

    /**
     * Blocked or hidden accounts take priority; otherwise an empty adapter gets the owner's or the
     * visitor's message. With no message nothing changes. Otherwise existing type 10 rows are
     * removed before the new tip is appended.
     */
    private void updateTipItem() {
        if (user == null || getContext() == null) {
            return;
        }
        String tipText = "";
        if (user.blockMe || isHiddenAccount()) {
            tipText = getContext().getString(2131822011);
        } else if (adapter != null && adapter.getItemCount() <= 0) {
            if (user.isMe()) {
                tipText = getContext().getString(2131822086);
            } else {
                tipText = getContext().getString(2131821854);
            }
        }
        if (tipText.isEmpty() || adapter == null) {
            return;
        }
        for (ShowThumbnailData item : adapter.getItems()) {
            if (item != null && item.type == 10) {
                adapter.removedData(item);
            }
        }
        ShowThumbnailData tipItem = adapter.getTipItem(tipText);
        adapter.append(tipItem);
    }

    public RecyclerView.ItemAnimator createItemAnimator() {
        return new DefaultItemAnimator();
    }

    /**
     * View types 0, 1, 4, 5, 9, 10 and 11 span all three columns. Every other type, for example 6,
     * takes one cell, and so does any position whose lookup throws.
     */
    public final RecyclerView.LayoutManager createLayoutManager() {
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int spanSize = 1;
                int itemViewType;
                try {
                    itemViewType = adapter.getItemViewType(position);
                } catch (Exception e) {
                    e.printStackTrace();
                    return spanSize;
                }
                if (itemViewType != 0 && itemViewType != 1 && itemViewType != 4 && itemViewType != 5) {
                    switch (itemViewType) {
                        case 9:
                        case 10:
                        case 11:
                            return 3;
                        default:
                            return spanSize;
                    }
                }
                return 3;
            }
        });
        return layoutManager;
    }

    /**
     * The page request starts only while nextKey is non-empty.
     */
    public final EndlessRecyclerScrollListener scrollListener = new EndlessRecyclerScrollListener(12) {
        @Override
        public void onLoadMore(int currentPage, int totalItemsCount) {
            if (!TextUtils.isEmpty(nextKey)) {
                loadData(nextKey);
            }
        }
    };

    /**
     * Cached answer of isSupportHighResPic: 0 means not yet checked, 1 means yes, -1 means no.
     */
    public int highResState = 0;

    /**
     * Computed once and then read from highResState. YearClass 2013 or later counts as high-res,
     * so 2014 gives true and 2012 false.
     */
    public boolean isSupportHighResPic(Context context) {
        if (highResState != 0) {
            return highResState == 1;
        }
        if (YearClass.get(context) >= 2013) {
            highResState = 1;
        } else {
            highResState = -1;
        }
        return highResState == 1;
    }

    /**
     * updateTipItem runs 500 ms later and returns early if the user or the context is gone by
     * then.
     */
    public final void scheduleTipUpdate() {
        WorkerPool.postDelayed(this::updateTipItem, 500);
    }

    /**
     * Resets paging and asks for the first page. If a request is already running, loadData returns
     * and nothing is reloaded.
     */
    public void reload() {
        nextKey = "";
        loadData("");
    }

    /**
     * Only swaps the user. Nothing is reloaded until refreshAllData or reload runs.
     */
    @Override
    public void refreshUserInfo(User targetUser) {
        this.user = targetUser;
    }

    @Override
    public void refreshAllData() {
        reload();
    }
}
