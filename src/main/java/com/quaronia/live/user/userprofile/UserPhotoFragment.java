/*
 * Shows a user's posts as a three-column grid that pages in as the list scrolls. initViews wires
 * the adapter, grid layout and scroll listener, then reload fetches the first page. loadData asks
 * ShowDataProvider for a page, converts the results off the main thread, and either replaces the
 * list (empty start tag) or appends to it. The loading flag, mirrored into scrollListener, keeps
 * one request at a time, and nextKey carries the paging cursor from each result to the next
 * onLoadMore. Half a second after each load finishes or fails, a tip row for an empty or blocked
 * profile may be added.
 */
package com.quaronia.live.user.userprofile;

import android.content.Context;
import android.text.TextUtils;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.live.R;
import com.quaronia.live.data.adapters.ShowThumbnailListViewAdapterV2;
import com.quaronia.live.data.enumerable.Show;
import com.quaronia.live.data.enumerable.ShowThumbnailData;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.fragments.BaseFragment;
import com.quaronia.live.helpers.events.UserNotExistsEvent;
import com.quaronia.live.views.decoration.PhotoGridDecoration;
import com.quaronia.ui.helpers.EndlessRecyclerScrollListener;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

import com.facebook.device.yearclass.YearClass;
import unnamed.LoadCallback;
import unnamed.PageType;
import unnamed.Router;
import io.reactivex.Observable;
import unnamed.DensityUtils;
import unnamed.ShowDataProvider;
import unnamed.ShowListCallback;
import unnamed.ShowType;
import io.reactivex.disposables.Disposable;
import unnamed.ThumbnailQueue;
import unnamed.RxSchedulers;
import unnamed.UserInfoRefreshable;
import unnamed.WorkerPool;

/**
 * Uses the fragment_user_photo layout; user comes from the fragment arguments, and recyclerView is
 * bound before initViews runs.
 */
@EFragment(R.layout.fragment_user_photo)
public class UserPhotoFragment extends BaseFragment implements UserInfoRefreshable {
    @FragmentArg
    public User user;
    @ViewById(R.id.recycler_view)
    public RecyclerView recyclerView;
    public ShowThumbnailListViewAdapterV2 adapter;
    public List<ShowThumbnailData> thumbnailList;
    /**
     * Created and started in onAttach and released in onDetach; appendData hands each later page
     * to it.
     */
    public ThumbnailQueue tracker;
    /**
     * Paging cursor: empty on reload means the first page, and onLoadMore treats empty as nothing
     * left to fetch.
     */
    public String nextKey = "";
    /**
     * load data mutex
     */
    public boolean loading = false;

    public RecyclerView.ItemAnimator createItemAnimator() {
        return new DefaultItemAnimator();
    }

    /**
     * 私密账号且未关注时隐藏作品
     */
    public final boolean isPrivateHidden() {
        // Hidden only for another user's private account that the viewer does not follow; a null
        // user counts as not hidden.
        return user != null && !user.isMe() && !user.follow && user.privateAccount;
    }

    /**
     * 更新列表空提示
     */
    private void updateEmptyTip() {
        if (user != null && getContext() != null) {
            // Picks the tip: blocked or private-hidden gives the block hint even when items exist,
            // otherwise an empty adapter gives the own or other-user empty message, and anything
            // else gives an empty string so nothing is added.
            String tipString = user.blockMe || isPrivateHidden() ? getContext().getString(R.string.hint_block_me) : adapter != null && adapter.getItemCount() <= 0 ?
                    user.isMe() ? getContext().getString(R.string.no_completed_wallpaper) : getContext().getString(R.string.no_completed_wallpaper_other) : "";
            if (!TextUtils.isEmpty(tipString) && adapter != null) {
                // Items of type 10 are removed before the new tip item is appended.
                for (ShowThumbnailData data : adapter.getItems()) {
                    //remove old data
                    if (data != null && data.type == 10) {
                        adapter.removedData(data);
                    }
                }
                ShowThumbnailData tipItem = adapter.getTipItem(tipString);
                adapter.append(tipItem);
            }
        }
    }

    /**
     * 添加分页数据
     */
    public final void appendData(List<ShowThumbnailData> data) {
        // Keeps thumbnailList and the adapter in step for later pages; the first page goes through
        // setThumbnailList instead.
        thumbnailList.addAll(data);
        adapter.add(data);
        try {
            // Avatar choice follows user.is_thumb; any failure here, including a null user or
            // tracker, is printed and swallowed so the items already added stay.
            String avatar = user.is_thumb ? user.avatar120 : user.originAvatar;
            tracker.loadInBackground(avatar, data, isSupportHighResPic(getContext()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 生成布局参数
     */
    public final RecyclerView.LayoutManager createLayoutManager() {
        // Three columns; getSpanSize decides which rows take the full width.
        GridLayoutManager mediaLayoutManager = new GridLayoutManager(getActivity(), 3);
        mediaLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                try {
                    // View types 0, 1, 4, 5, 9, 10 and 11 take all 3 spans, others one cell, so
                    // show items of type 2 or 6 sit three to a row under a full-width type 4
                    // replay row. Any failure falls back to one cell.
                    switch (adapter.getItemViewType(position)) {
                        case 0:
                        case 1:
                        case 4:
                        case 5:
                        case 9:
                        case 10:
                        case 11:
                            return 3;
                        default:
                            return 1;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return 1;
            }
        });
        return mediaLayoutManager;
    }

    /**
     * 设置加载
     */
    public final void setLoading(boolean loading) {
        this.loading = loading;
        // Mirrors the flag into scrollListener so it matches the fragment's own state while a page
        // is in flight.
        scrollListener.setLoading(loading);
    }

    /**
     * When a show is opened, routes to a show list for those shows and that index, with the user's
     * uid and the current nextKey in the JSON and PageType.USER.
     */
    public final ShowListCallback shareListener = new ShowListCallback() {

        @Override
        public void onShowsLoaded(List<Show> shows, int index) {
            JSONObject json = new JSONObject();
            try {
                json.put("uid", user.uid);
                json.put("nextkey", nextKey);
            } catch (Exception e) {
                e.printStackTrace();
            }
            Router.routeUriWithContext(Router.buildShowListUri(shows, index, json, PageType.USER), getContext());
        }
    };

    /**
     * 设置缩略图列表
     */
    public final void setThumbnailList(List<ShowThumbnailData> thumbnailList) {
        // The old list is emptied before the reference is replaced, then the adapter gets the new
        // list.
        if (this.thumbnailList != null && this.thumbnailList.size() > 0) {
            this.thumbnailList.clear();
        }
        this.thumbnailList = thumbnailList;
        adapter.update(this.thumbnailList, false);
    }

    @AfterViews
    public void initViews() {
        // Without a user nothing is set up, so adapter stays null and no load starts.
        if (user == null) {
            return;
        }
        recyclerView.addOnScrollListener(scrollListener);
        adapter = new ShowThumbnailListViewAdapterV2(user, shareListener);
        adapter.setShowViewListener(shareListener);
        recyclerView.setLayoutManager(createLayoutManager());
        recyclerView.setItemAnimator(createItemAnimator());
        PhotoGridDecoration itemDecoration = new PhotoGridDecoration(3,
                DensityUtils.dp2px(1.5f),
                false);
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setAdapter(adapter);
        // Starts the first page load once the views are wired.
        reload();
    }

    /**
     * Cache for isSupportHighResPic: 0 means not yet decided, 1 or -1 a result kept for the
     * fragment's lifetime.
     */
    private static final int VERSION_NOT_LOCK = 0;
    private static final int VERSION_LOCK_HIGH = 1;
    private static final int VERSION_LOCK_LOW = -1;
    public int highResState = VERSION_NOT_LOCK;

    /**
     * 是否支持高清图
     */
    public boolean isSupportHighResPic(Context context) {
        if (highResState == VERSION_LOCK_HIGH)
            return true;
        if (highResState == VERSION_LOCK_LOW)
            return false;
        // A device year class of 2013 or later gets high-res images; the result is stored so later
        // calls return it without asking YearClass again.
        if (YearClass.get(context) >= 2013) {
            highResState = VERSION_LOCK_HIGH;
        } else {
            highResState = VERSION_LOCK_LOW;
        }
        return highResState == VERSION_LOCK_HIGH;
    }

    /**
     * 加载数据
     */
    public final void loadData(final String startTag) {
        // Drops the call while a request is in flight, so scrolling during a load does not start a
        // second page.
        if (loading) {
            return;
        }
        setLoading(true);
        ShowDataProvider provider = new ShowDataProvider();
        provider.setListener(new LoadCallback() {
            @Override
            public void onError(Throwable e) {
                // On failure the tip is still scheduled, so an empty profile can show its message.
                scheduleTipUpdate();
                setLoading(false);
            }

            @Override
            public void onResult(List<Object> objectList, String nextKey) {
                // Each object becomes a thumbnail: videos get type 6 and other shows type 2, while
                // non-Show objects keep a null show and are filtered out. Conversion runs on the
                // background scheduler and the list arrives on main.
                Disposable observable = Observable.fromIterable(objectList)
                        .map(o -> {
                            ShowThumbnailData data = new ShowThumbnailData();
                            if (o instanceof Show) {
                                data.show = (Show) o;
                                if (data.show.type == ShowType.VIDEO) {
                                    data.type = 6;
                                } else {
                                    data.type = 2;
                                }
                            }
                            return data;
                        })
                        .filter(data -> data.show != null)
                        .toList()
                        .subscribeOn(RxSchedulers.background())
                        .observeOn(RxSchedulers.main())
                        .subscribe(data -> appendItems(startTag, data),
                                this::onAppendError);
                addSubscription(observable);
                // nextKey is set at once, before the converted page is appended.
                UserPhotoFragment.this.nextKey = nextKey;
            }

            private void appendItems(String startTag, List<ShowThumbnailData> data) throws Exception {
                // A null user at delivery posts UserNotExistsEvent(false) and clears the loading
                // flag without touching the list.
                if (user == null) {
                    EventBus.getDefault().post(new UserNotExistsEvent(false));
                    setLoading(false);
                } else {
                    // Empty startTag marks the first page: it replaces the list, led by a type 4
                    // replay item when the user has a replay and is neither an unavailable private
                    // account nor blocking the viewer. Later pages are appended.
                    if (TextUtils.isEmpty(startTag)) {
                        /*添加直播录播*/
                        if (user.getReplayLive() != null && !user.isUnavailablePrivateAccount() && !user.blockMe) {
                            ShowThumbnailData d = new ShowThumbnailData();
                            d.type = 4;
                            d.user = user;
                            data.add(0, d);
                        }
                        setThumbnailList(data);
                    } else {
                        appendData(data);
                    }
                    setLoading(false);
                    scheduleTipUpdate();
                }
            }

            private void onAppendError(Throwable e) throws Exception {
                // Only clears the flag; no tip update is scheduled on this path.
                setLoading(false);
            }
        });
        provider.getProfileShows(user, startTag);
    }

    @Override
    public void onAttach(@NotNull Context context) {
        super.onAttach(context);
        // A new queue is made on each attach, paired with release in onDetach.
        tracker = new ThumbnailQueue("UserPhotoFragment");
        tracker.start();
    }

    @Override
    public void onDetach() {
        if (tracker != null) {
            tracker.release();
        }
        super.onDetach();
    }

    /**
     * 从第一页重新加载
     */
    public void reload() {
        // Resetting nextKey makes loadData request the first page and replace the list.
        nextKey = "";
        loadData(nextKey);
    }

    /**
     * onLoadMore requests only with a non-empty nextKey; an empty cursor after a page means no
     * further request.
     */
    public final EndlessRecyclerScrollListener scrollListener = new EndlessRecyclerScrollListener(12) {

        @Override
        public void onLoadMore(int currentPage, int totalItemsCount) {
            if (!TextUtils.isEmpty(nextKey)) {
                loadData(nextKey);
            }
        }

    };

    public final void scheduleTipUpdate() {
        // updateEmptyTip runs 500 ms later through WorkerPool.
        WorkerPool.postDelayed(this::updateEmptyTip, 500);
    }


    @Override
    public void refreshAllData() {
        reload();
    }

    @Override
    public void refreshUserInfo(User user) {
        // Only swaps the user; the list is not reloaded, so shown items change only on the next
        // load.
        this.user = user;
    }
}
