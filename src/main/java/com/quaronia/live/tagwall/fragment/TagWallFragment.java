/*
 * Lists a user's tag albums in a vertical list and pages them through a TagDataProvider, using the
 * same cursor, loading and endReached handling as the album detail screen. On the user's own
 * profile, a long press opens a dialog to pin or unpin that album. Confirming calls setPersonalTag
 * or unsetPersonalTag, and on success an Action flips isOnline, records the album through
 * TagHistoryRepository and redraws that row. selectedItem and selectedPosition carry the pressed
 * row from the long click through to these actions.
 */
package com.quaronia.live.tagwall.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.toast.Toaster;
import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.common.helpers.CustomRecyclerViewItemDecoration;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.fragments.PullToRefreshRecyclerFragment;
import com.quaronia.live.tagwall.adapter.TagWallAdapter;
import com.quaronia.live.tagwall.bean.TagAlbumV2;
import com.quaronia.live.views.DynamicScrollLinearLayoutManager;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;

import unnamed.AdapterItem;
import io.reactivex.functions.Consumer;
import unnamed.CommonDialog;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import unnamed.NetworkUtils;
import unnamed.DensityUtils;
import unnamed.HotUsersCallback;
import unnamed.TagDataProvider;
import unnamed.TagHistoryRepository;

@EFragment
public class TagWallFragment extends PullToRefreshRecyclerFragment<TagWallAdapter> {
    public static final String TAG = TagWallFragment.class.getSimpleName();
    @FragmentArg
    public User user;
    public TagDataProvider feedRequester;
    public DynamicScrollLinearLayoutManager layoutManager;
    public String cursor = "";
    public boolean loading = false;
    public boolean endReached = false;
    /**
     * Set by the long-click listener just before showAlbumMenu. The actions read it later, when
     * the request completes, so they update whatever row was pressed last.
     */
    public AdapterItem selectedItem;
    public int selectedPosition;
    /**
     * Runs when an unpin request succeeds. It marks the album offline, saves it and redraws the
     * row at selectedPosition.
     */
    public Action unpinAction = new Action() {
        @Override
        public void run() {
            TagAlbumV2 album = (TagAlbumV2) TagWallFragment.this.selectedItem.getData();
            album.isOnline = false;
            TagWallFragment.pushAlbumUpdate(album);
            TagWallFragment.this.adapter.update(TagWallFragment.this.selectedPosition, TagWallFragment.this.selectedItem);
        }
    };
    public Action pinAction = new Action() {
        @Override
        public void run() {
            TagAlbumV2 album = (TagAlbumV2) TagWallFragment.this.selectedItem.getData();
            album.isOnline = true;
            TagWallFragment.pushAlbumUpdate(album);
            TagWallFragment.this.adapter.update(TagWallFragment.this.selectedPosition, TagWallFragment.this.selectedItem);
        }
    };
    /**
     * Passed as the error handler for pin requests and shows a one-button dialog.
     */
    public Consumer<Throwable> errorHandler = new Consumer<Throwable>() {
        @Override
        public void accept(Throwable t) {
            CommonDialog.builder(TagWallFragment.this.getFragmentManager()).setTitle(TagWallFragment.this.getString(2131821890)).setPositiveText(TagWallFragment.this.getString(2131821840)).setOnPositiveClickListener(new CommonDialog.DialogCallback()).show();
        }
    };
    public HotUsersCallback listener = new HotUsersCallback() {
        @Override
        public void onError(Throwable throwable) {
            TagWallFragment.this.finishLoading();
            if (TagWallFragment.this.activityRef != null && TagWallFragment.this.activityRef.get() != null && !NetworkUtils.isConnected(TagWallFragment.this.activityRef.get())) {
                Toaster.show(TagWallFragment.this.getString(2131821792));
            }
        }

        @Override
        public void onTagAlbumsLoaded(int profileGuide, String cursor, List<AdapterItem> data) {
            TagWallFragment.this.finishLoading();
            // An empty cursor from the server ends paging, so hasMore turns false.
            if (TextUtils.isEmpty(cursor)) {
                TagWallFragment.this.endReached = true;
            }
            // This reads the previous cursor before it is overwritten below, so it still tells
            // whether this is the first page.
            if (TextUtils.isEmpty(TagWallFragment.this.cursor)) {
                // The owner sees a guide item on top of the first page
                if (TagWallFragment.this.isOwnProfile() && data != null && !data.isEmpty()) {
                    data.add(0, new AdapterItem(3, "personal_tag_guide"));
                }
                TagWallFragment.this.adapter.update(data);
            } else {
                TagWallFragment.this.adapter.append(data);
            }
            TagWallFragment.this.cursor = cursor;
        }
    };

    public final boolean isOwnProfile() {
        return this.user != null && this.user.isMe();
    }

    /**
     * Saves the album as a Brand whose personal flag mirrors isOnline and whose type comes from
     * album.link. Exceptions are caught, so the caller still redraws the row.
     */
    public static void pushAlbumUpdate(TagAlbumV2 album) {
        try {
            Brand brandData = new Brand();
            brandData.title = album.title;
            brandData.sense = album.subtitle;
            brandData.personal = album.isOnline;
            brandData.type = Brand.PoiType.fromRaw(album.link);
            TagHistoryRepository.save(brandData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void finishLoading() {
        setRefreshing(false);
        this.loading = false;
    }

    public final void showAlbumMenu() {
        final TagAlbumV2 albumUnPinData = (TagAlbumV2) this.selectedItem.getData();
        // The dialog message depends on whether the album is currently online. The same state
        // decides below which request is sent.
        CommonDialog.builder(getFragmentManager()).setMessage(getString(albumUnPinData.isOnline ? 2131820861 : 2131822247)).setPositiveText(getString(2131821840)).setNegativeText(getString(2131820859)).setOnPositiveClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Disposable disposable;
                TagAlbumV2 albumPinData = albumUnPinData;
                // An offline album is pinned and an online album is unpinned. Each Disposable is
                // handed to addSubscription.
                if (!albumPinData.isOnline) {
                    disposable = TagDataProvider.setPersonalTag(albumPinData.title, albumPinData.subtitle, String.valueOf(albumPinData.updateTime)).subscribe(TagWallFragment.this.pinAction, TagWallFragment.this.errorHandler);
                    TagWallFragment.this.addSubscription(disposable);
                    return;
                }
                disposable = TagDataProvider.unsetPersonalTag(albumUnPinData.title, albumPinData.subtitle, String.valueOf(albumPinData.updateTime)).subscribe(TagWallFragment.this.unpinAction);
                TagWallFragment.this.addSubscription(disposable);
            }
        }).setOnNegativeClickListener(new CommonDialog.DialogCallback()).setOnDismissListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-enables the scrolling that is turned off once the dialog is shown.
                TagWallFragment.this.layoutManager.setScrollEnabled(true);
            }
        }).setCancelable(true).setCanceledOnTouchOutside(true).show();
        // Keep the list still while the menu is open
        this.layoutManager.setScrollEnabled(false);
    }

    @Override
    public boolean hasMore() {
        return !this.endReached;
    }

    @AfterViews
    public void initViews() {
        this.recyclerView.setPadding(0, 0, 0, 0);
        // A null user already makes isOwnProfile false, so non-owners and missing users share the
        // first decoration.
        if (this.user == null || !isOwnProfile()) {
            this.recyclerView.addItemDecoration(new CustomRecyclerViewItemDecoration(this.contextRef.get(), 0, DensityUtils.toPx(16.0f)));
        } else {
            this.recyclerView.addItemDecoration(new CustomRecyclerViewItemDecoration(this.contextRef.get(), 1, DensityUtils.toPx(16.0f)));
        }
        this.recyclerView.setAdapter(this.adapter);
    }

    @Override
    public void loadMore() {
        // Only one request runs at a time. When paging has ended, or the request throws (for
        // example, when user is null), finishLoading releases the guard and the spinner.
        if (this.loading) {
            return;
        }
        this.loading = true;
        if (!this.endReached) {
            try {
                this.feedRequester.loadTagAlbums(this.cursor, this.user.uid);
                return;
            } catch (Exception e) {
                e.printStackTrace();
                finishLoading();
                return;
            }
        }
        finishLoading();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter is built here, and whether long press is enabled is decided once, from the
        // user argument already loaded.
        this.adapter = new TagWallAdapter(this.contextRef.get());
        if (isOwnProfile()) {
            this.adapter.setOnItemLongClickListener(new TagWallAdapter.OnItemLongClickListener() {
                @Override
                public void onItemLongClick(int position, AdapterItem item, View view) {
                    TagWallFragment.this.selectedItem = item;
                    TagWallFragment.this.selectedPosition = position;
                    TagWallFragment.this.showAlbumMenu();
                }
            });
        }
        this.feedRequester = new TagDataProvider();
        this.feedRequester.setCallback(this.listener);
    }

    @Override
    public void onRefresh() {
        this.cursor = "";
        this.endReached = false;
        this.loading = false;
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        // The layout manager is kept so showAlbumMenu can lock and unlock scrolling.
        this.layoutManager = new DynamicScrollLinearLayoutManager(this.activityRef.get());
        return this.layoutManager;
    }

    @Override
    public RecyclerView.ItemAnimator createItemAnimator() {
        // With no item animator, single-row updates after pin or unpin redraw without animation.
        return null;
    }
}
