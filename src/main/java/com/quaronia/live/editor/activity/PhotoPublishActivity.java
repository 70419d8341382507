/*
 * Drives the screen where the user writes a caption for the selected photos and publishes them.
 * The photos come from the shared MediaSelectManager. With compression enabled they show as a
 * draggable strip that can be reordered or trimmed, otherwise as one cover image. A caption editor
 * accepts #topics and @mentions and is backed by a topic search list that appears above the
 * keyboard. A city can come from a cached location, a fresh GPS fix resolved on the server, or a
 * manual pick from a city list, all funnelled through setCityInfo and refreshLocationView.
 * publish() builds a JSON payload from the caption, mentions, city and coordinates and hands the
 * upload to PhotoPublishHelper.
 */
package com.quaronia.live.editor.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.Toaster;
import com.quaronia.live.NiceApplication;
import com.quaronia.live.activities.CityListActivity;
import com.quaronia.live.activities.CommentConnectUserActivity_;
import com.quaronia.live.base.activity.KtBaseVBActivity;
import com.quaronia.live.data.enumerable.LocationCity;
import com.quaronia.live.data.enumerable.LocationCityList;
import com.quaronia.live.data.enumerable.MediaData;
import com.quaronia.live.data.enumerable.TopicSearchList;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.data.jsonmodels.ShowPublishPojo;
import com.quaronia.live.databinding.ActivityPhotoPublishBinding;
import com.quaronia.live.editor.adapter.PhotoPublishAdapter;
import com.quaronia.live.editor.adapter.TopicPublishAdapter;
import com.quaronia.live.editor.event.PhotoDeleteEvent;
import com.quaronia.live.editor.event.PhotoSwapEvent;
import com.quaronia.live.editor.event.PublishSuccessEvent;
import com.quaronia.live.editor.event.SyncSelectChangeEvent;
import com.quaronia.live.editor.utils.PhotoPublishHelper;
import com.quaronia.live.editor.view.drag.DragHelperCallback;
import com.quaronia.live.helpers.popups.dialogfragments.PermissionRationaleDialog;
import com.quaronia.live.settings.activities.BindWeiboAccountActivity;
import com.quaronia.live.views.dialog.NiceAlertDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AitItem;
import unnamed.ApiCallback;
import unnamed.DensityUtils;
import unnamed.LocationCache;
import unnamed.LocationHelper;
import unnamed.Logger;
import unnamed.MediaItem;
import unnamed.MediaJsonHelper;
import unnamed.MediaSelectManager;
import unnamed.NetworkUtils;
import unnamed.OnViewClickListener;
import unnamed.PermissionHelper;
import unnamed.PhotoItem;
import unnamed.PlaybackCallback;
import unnamed.PreferenceUtils;
import unnamed.RemoteConfigManager;
import unnamed.Router;
import unnamed.RxTransformers;
import unnamed.ShowHttpClient;
import unnamed.TopicItem;
import unnamed.UserItem;
import unnamed.UserRepository;
import unnamed.VibratorHelper;
import unnamed.ViewExtensionsKt;
import io.reactivex.disposables.Disposable;
import com.effective.android.panel.PanelSwitchHelper;
import kotlin.Unit;
import com.effective.android.panel.interfaces.listener.OnKeyboardStateListener;
import kotlin.collections.CollectionsKt;
import com.effective.android.panel.interfaces.ContentScrollMeasurer;

/**
 * Caption, topics and mentions typed here are parked in MediaSelectManager on pause unless
 * publishing succeeded, and restored in initViews, so leaving and returning keeps the draft.
 */
public final class PhotoPublishActivity extends KtBaseVBActivity<ActivityPhotoPublishBinding> {

    @NotNull
    public static final Companion Companion = new Companion();

    @NotNull
    public final PhotoPublishAdapter picAdapter = new PhotoPublishAdapter();
    @NotNull
    public final TopicPublishAdapter topicAdapter = new TopicPublishAdapter();

    /**
     * Updated by the keyboard state listener; the topic button reads it to decide between showing
     * the topic panel now or deferring it until the keyboard opens.
     */
    public boolean keyboardVisible;
    /**
     * Stays 0 until measured after the first layout pass as root height minus 44dp;
     * onKeyboardChanged uses 0 as the cue to measure before resizing the topic list.
     */
    public int topicRvHeight;
    /**
     * Set when the topic button is tapped while the keyboard is hidden; the next keyboard-visible
     * event consumes it and opens the topic panel.
     */
    public boolean pendingTopicInput;
    /**
     * Set just before opening the system location settings so the next onResume retries locating
     * exactly once.
     */
    public boolean waitingLocationSettings;
    /**
     * Together with lastSearchText, suppresses a repeat of the same topic query within 1000 ms.
     */
    public long lastSearchTime;
    /**
     * Timestamp for the 2000 ms debounce in openAtFriend, which keeps double triggers from
     * launching the friend picker twice.
     */
    public long lastAtFriendTime;
    /**
     * Timestamp for the 2000 ms throttle on the topic length warning toast raised by the editor.
     */
    public long lastTopicToastTime;
    @Nullable
    public LocationHelper locationHelper;
    @Nullable
    public PanelSwitchHelper keyboardHelper;
    /**
     * The first tap on the location row tries to locate the device; every later tap goes straight
     * to the city list.
     */
    public boolean firstLocationClick;
    /**
     * Holds the coordinates saved by a previous fix; zero longitude or latitude means none were
     * saved, and that is what onLocationChanged tests.
     */
    @NotNull
    public final Location oldLocation;
    public double longitude;
    public double latitude;
    @Nullable
    public LocationCity city;
    @Nullable
    public LocationCityList.CityData cityData;
    @Nullable
    public LocationCityList.CityData selectedCityData;

    @NotNull
    public final ActivityResultLauncher<Intent> cityLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> onCityResult(this, result));
    @NotNull
    public final ActivityResultLauncher<Intent> atFriendLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> onUserResult(this, result));
    @Nullable
    public Disposable locationDisposable;
    /**
     * Cursor position captured before leaving for the friend picker, since the editor loses focus
     * and selection meanwhile; -1 until the picker is opened.
     */
    public int selectionCursor;
    /**
     * Set only after a successful upload; it stops onPause from saving the draft back into
     * MediaSelectManager after MediaSelectManager.cancel().
     */
    public boolean published;
    @Nullable
    public String cityName;
    @Nullable
    public String cityId;
    @NotNull
    public final ArrayList<TopicSearchList.TopicItem> topicItems;
    @NotNull
    public String lastSearchText;

    public PhotoPublishActivity() {
        firstLocationClick = true;
        oldLocation = new Location("oldLocation");
        // -1 marks that no cursor position has been captured yet.
        selectionCursor = -1;
        topicItems = new ArrayList<>();
        lastSearchText = "";
    }

    @Override
    @NotNull
    public ActivityPhotoPublishBinding getViewBinding() {
        return ActivityPhotoPublishBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onBackPressed() {
        PanelSwitchHelper keyboardHelper = this.keyboardHelper;
        if (keyboardHelper != null && keyboardHelper.hookSystemBackByPanelSwitcher()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onStart() {
        // Runs on every start, but setupKeyboardListener returns early once a helper exists, so
        // listeners are not stacked.
        super.onStart();
        setupKeyboardListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Picks up the return from the system location settings opened by
        // showLocationDisabledDialog.
        checkPendingLocation();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops location updates while in the background; startLocating restarts the same helper
        // later.
        LocationHelper helper = this.locationHelper;
        if (helper != null) {
            helper.stop();
        }
        // Saves the draft so the selection screen and a later visit here can restore it; skipped
        // after publishing because the selection was already cancelled.
        if (!this.published) {
            MediaSelectManager.getInstance().extraItems = getBinding().topicEditView.getDataList();
            Editable text = getBinding().topicEditView.getText();
            MediaSelectManager.getInstance().tag = text != null ? text.toString() : null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the helper and drops the reference, so a later startLocating would build a new
        // one.
        LocationHelper helper = this.locationHelper;
        if (helper != null) {
            helper.release();
        }
        this.locationHelper = null;
    }

    @Deprecated
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only request code 1111 with RESULT_OK is handled here; the city and friend pickers
        // return through their launchers instead.
        if (requestCode == 1111 && resultCode == Activity.RESULT_OK) {
            handleAddImageResult(intent);
        }
    }

    /**
     * Wires every click and editor callback on the screen and picks one of two photo layouts from
     * MediaSelectManager.compressEnabled; onCreate calls it before initLocation so the location
     * views exist.
     */
    public final void initViews() {
        ViewExtensionsKt.setOnSingleClick$default(getBinding().ivReturn, 0, it -> {
            onBackPressed();
            return Unit.INSTANCE;
        }, 1, null);
        ViewExtensionsKt.setOnSingleClick$default(getBinding().tvPublish, 0, it -> {
            showStoragePermissionDialog();
            return Unit.INSTANCE;
        }, 1, null);
        ViewExtensionsKt.setOnSingleClick$default(getBinding().ivWechat, 0, it -> {
            // Each share toggle flips its own selected state and persists it as "yes" or "no" so
            // initShareStates can restore it next time.
            boolean selected = !getBinding().ivWechat.isSelected();
            getBinding().ivWechat.setSelected(selected);
            PreferenceUtils.putString("pub_video_share_wechat_status", selected ? "yes" : "no");
            return Unit.INSTANCE;
        }, 1, null);
        ViewExtensionsKt.setOnSingleClick$default(getBinding().ivSina, 0, it -> {
            boolean selected = !getBinding().ivSina.isSelected();
            getBinding().ivSina.setSelected(selected);
            String token = PreferenceUtils.getString("weibo_token");
            // Turning Weibo on without a stored token opens the binding screen and leaves
            // share_enabled_weibo unchanged; the status key is written either way.
            if (selected && TextUtils.isEmpty(token)) {
                Intent intent = new Intent(this, BindWeiboAccountActivity.class);
                startActivity(intent);
            } else {
                PreferenceUtils.putString("share_enabled_weibo", selected ? "true" : "false");
            }
            PreferenceUtils.putString("pub_video_share_weibo_status", selected ? "yes" : "no");
            return Unit.INSTANCE;
        }, 1, null);
        ViewExtensionsKt.setOnSingleClick$default(getBinding().ivQzone, 0, it -> {
            boolean selected = !getBinding().ivQzone.isSelected();
            getBinding().ivQzone.setSelected(selected);
            PreferenceUtils.putString("pub_video_share_qzone_status", selected ? "yes" : "no");
            return Unit.INSTANCE;
        }, 1, null);
        // Restores the toggles from preferences after the listeners are attached, so a restore
        // cannot itself trigger a click.
        initShareStates();

        // Wraps every selected media item; both layout branches below rely on this list, and the
        // non-compressed branch reads its first entry.
        ArrayList<MediaItem> selectedItems = MediaSelectManager.getInstance().getSelectedItems();
        ArrayList<PhotoItem> list = new ArrayList<>();
        for (MediaItem next : selectedItems) {
            list.add(new PhotoItem(next));
        }
        ViewGroup.LayoutParams photoWrapperLayoutParams = getBinding().sectionLayout1.getLayoutParams();
        ViewGroup.LayoutParams layoutParams = getBinding().topicRv.getLayoutParams();
        // Compressed mode shows a horizontal strip and pushes the photo section to 108dp and the
        // topic list to 230dp; the other branch uses 8dp and 176dp for a single cover.
        if (MediaSelectManager.getInstance().compressEnabled) {
            View coverView = getBinding().coverView;
            coverView.setVisibility(View.GONE);
            View recyclerView = getBinding().recyclerView;
            recyclerView.setVisibility(View.VISIBLE);
            if (photoWrapperLayoutParams instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) photoWrapperLayoutParams).topMargin = DensityUtils.dpToPx(108);
            }
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) layoutParams).topMargin = DensityUtils.dpToPx(230);
                getBinding().topicRv.setLayoutParams(layoutParams);
            }
            // Orientation 0 is LinearLayoutManager.HORIZONTAL; each item gets an 8dp gap on its
            // right.
            getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(this, 0, false));
            getBinding().recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NotNull Rect outRect, @NotNull View itemView, @NotNull RecyclerView parent,
                        @NotNull RecyclerView.State state) {
                    outRect.right = DensityUtils.dpToPx(8);
                }
            });
            this.picAdapter.setOnPicAddClickListener(new PhotoPublishAdapter.OnPicAddClickListener() {
                @Override
                public void onClick(@NotNull View clicked) {
                    // The add tile opens the image picker; its result is expected back in
                    // onActivityResult.
                    PublishImageAddActivity.Companion.start(PhotoPublishActivity.this);
                }
            });

            // The drag callback uses rlDragDelete as the drop zone for removing a photo; dragged
            // items grow to 1.1x and dropped ones shrink to 0.9x.
            DragHelperCallback dragHelperCallback = new DragHelperCallback(getBinding().rlDragDelete);
            dragHelperCallback.setDragScale(1.1f);
            dragHelperCallback.setDropScale(0.9f);
            dragHelperCallback.setDragListener(new DragHelperCallback.DragListener() {
                @Override
                public void onDragStart() {
                    PhotoPublishActivity.this.getBinding().rlDragDelete.clearAnimation();
                    View rlDragDelete = PhotoPublishActivity.this.getBinding().rlDragDelete;
                    rlDragDelete.setVisibility(View.VISIBLE);
                }

                @Override
                public void onDragEnd(boolean isDelete) {
                    View rlDragDelete = PhotoPublishActivity.this.getBinding().rlDragDelete;
                    rlDragDelete.setVisibility(View.GONE);
                }

                @Override
                public void onSwap(int fromPosition, int toPosition) {
                    // The swap is applied to the shared selection, to the adapter and then
                    // broadcast, so every screen observing the selection keeps the same order.
                    MediaSelectManager.getInstance().swap(fromPosition, toPosition);
                    PhotoPublishActivity.this.picAdapter.swap(fromPosition, toPosition);
                    EventBus.getDefault().post(new PhotoSwapEvent(fromPosition, toPosition));
                }

                @Override
                public void onDelete(int position) {
                    // A count of 2 here means one photo plus one trailing item, so deleting would
                    // leave no photo; the warning toast shows and item 0 is rebound to restore its
                    // dragged view.
                    if (PhotoPublishActivity.this.picAdapter.getItemCount() == 2) {
                        Toaster.show("\u81f3\u5c11\u4fdd\u75591\u5f20\u56fe\u7247");
                        PhotoPublishActivity.this.picAdapter.notifyItemChanged(0);
                        return;
                    }
                    PhotoItem remove = PhotoPublishActivity.this.picAdapter.remove(position);
                    // After removal, when the last remaining item has type 0, a new empty
                    // PhotoItem is appended, the same kind added as the trailing entry when fewer
                    // than 9 items are listed.
                    Object last = PhotoPublishActivity.this.picAdapter.getList().get(PhotoPublishActivity.this.picAdapter.getItemCount() - 1);
                    if (((PhotoItem) last).getItemType() == 0) {
                        PhotoPublishActivity.this.picAdapter.addItem(new PhotoItem());
                    }
                    MediaSelectManager instance = MediaSelectManager.getInstance();
                    MediaData mediaData = null;
                    MediaItem medium = remove != null ? remove.mediaItem : null;
                    // The media is removed from the shared selection too; a null removal result
                    // passes null here and in the event.
                    instance.remove(medium != null ? medium.media : null);
                    EventBus eventBus = EventBus.getDefault();
                    if (remove != null && (medium = remove.mediaItem) != null) {
                        mediaData = medium.media;
                    }
                    eventBus.post(new PhotoDeleteEvent(position, mediaData));
                }

                @Override
                public void onDragRelease(boolean overDelete, boolean hasSwap) {
                    // A drag that ended in a swap gives no feedback; only a release over the
                    // delete zone vibrates for 200 ms.
                    if (hasSwap) {
                        return;
                    }
                    if (overDelete) {
                        VibratorHelper.vibrate(200L);
                    }
                }
            });
            new ItemTouchHelper(dragHelperCallback).attachToRecyclerView(getBinding().recyclerView);
            // Caps the strip at 9 entries: with 3 photos it shows 4 items, with 9 photos no extra
            // item is added.
            if (list.size() < 9) {
                list.add(new PhotoItem());
            }
            getBinding().recyclerView.setAdapter(this.picAdapter);
            this.picAdapter.setList(list);
        } else {
            View coverView = getBinding().coverView;
            coverView.setVisibility(View.VISIBLE);
            View recyclerView = getBinding().recyclerView;
            recyclerView.setVisibility(View.GONE);
            if (photoWrapperLayoutParams instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) photoWrapperLayoutParams).topMargin = DensityUtils.dpToPx(8);
            }
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) layoutParams).topMargin = DensityUtils.dpToPx(176);
                getBinding().topicRv.setLayoutParams(layoutParams);
            }
            // Loads the first selected file as the cover; this path needs at least one selected
            // item.
            getBinding().coverView.setUri(Uri.fromFile(new File(list.get(0).mediaItem.media.path)));
        }
        ViewExtensionsKt.setOnSingleClick$default(getBinding().ivArrowLocation, 0, it -> {
            // The arrow next to the city clears it; clearSelectedCity does nothing when no city
            // name is set.
            clearSelectedCity();
            return Unit.INSTANCE;
        }, 1, null);
        ViewExtensionsKt.setOnSingleClick$default(getBinding().rlLocation, 0, it -> {
            if (firstLocationClick) {
                firstLocationClick = false;
                requestLocation();
            } else {
                openCityList();
            }
            return Unit.INSTANCE;
        }, 1, null);
        // Item animations are switched off on the topic list, so frequent list swaps while typing
        // redraw immediately.
        getBinding().topicRv.setItemAnimator(null);
        getBinding().topicRv.setLayoutManager(new LinearLayoutManager(this));
        getBinding().topicRv.setAdapter(this.topicAdapter);

        this.topicAdapter.setOnItemClickListener((adapter, view1, position) -> onTopicItemClick(this, adapter, view1, position));
        ViewExtensionsKt.setOnSingleClick$default(getBinding().llTopic, 0, it -> {
            insertHashTag();
            // With the keyboard up the topic panel opens at once; otherwise the editor is clicked
            // to raise the keyboard and the panel opens from onKeyboardChanged.
            if (keyboardVisible) {
                setBottomPanelVisible(true);
            } else {
                pendingTopicInput = true;
                getBinding().topicEditView.performClick();
            }
            return Unit.INSTANCE;
        }, 1, null);
        ViewExtensionsKt.setOnSingleClick$default(getBinding().llTopicInput, 0, it -> {
            insertHashTag();
            return Unit.INSTANCE;
        }, 1, null);
        ViewExtensionsKt.setOnSingleClick$default(getBinding().llAtFriend, 0, it -> {
            openAtFriend();
            return Unit.INSTANCE;
        }, 1, null);
        ViewExtensionsKt.setOnSingleClick$default(getBinding().llAtFriendInput, 0, it -> {
            openAtFriend();
            return Unit.INSTANCE;
        }, 1, null);
        // Posted so the root has been laid out and has a real height when topicRvHeight is
        // measured.
        getBinding().panelSwitchLayout.post(() -> measureTopicArea(this));

        getBinding().topicEditView.setTopicTextColor(getColor(2131099936));
        getBinding().topicEditView.setUserTextColor(getColor(2131099936));
        // Topics typed in the editor are capped at 20 characters; the editor reports an overrun
        // through onPause below.
        getBinding().topicEditView.setTopicMaxLimit(20);
        ArrayList<AitItem<?>> extraItems = MediaSelectManager.getInstance().extraItems;
        // Restores topics and mentions saved by onPause, replacing whatever the editor held,
        // before the caption text is restored.
        if (extraItems != null && !extraItems.isEmpty()) {
            getBinding().topicEditView.getDataList().clear();
            ArrayList<AitItem<?>> arrayList = getBinding().topicEditView.getDataList();
            ArrayList<AitItem<?>> savedItems = MediaSelectManager.getInstance().extraItems;
            arrayList.addAll(savedItems);
        }
        if (!TextUtils.isEmpty(MediaSelectManager.getInstance().tag)) {
            getBinding().topicEditView.setText(MediaSelectManager.getInstance().tag);
        }
        getBinding().topicEditView.setOnEditListener(new PlaybackCallback() {
            @Override
            public void onPlay() {
                // This editor callback hides the topic panel.
                PhotoPublishActivity.this.setBottomPanelVisible(false);
            }

            @Override
            public void onPause() {
                long now = System.currentTimeMillis();
                // Shows the topic length warning at most once every 2000 ms however often the
                // editor reports an overrun.
                if (now - PhotoPublishActivity.this.lastTopicToastTime < 2000L) {
                    return;
                }
                PhotoPublishActivity.this.lastTopicToastTime = now;
                Toaster.show("\u8bdd\u9898\u6700\u591a\u53ea\u53ef\u4ee5\u8f93\u516520\u4e2a\u5b57\u7b26");
            }

            @Override
            public void onComplete() {
                // The editor requests the mention picker through this callback, which shares the
                // 2000 ms debounce of openAtFriend.
                PhotoPublishActivity.this.openAtFriend();
            }

            @Override
            public void onPrepared() {
                // Passes mask 1 so the query becomes the empty string and the default topic list
                // is shown.
                searchTopicDefault(PhotoPublishActivity.this, null, 1, null);
                PhotoPublishActivity.this.setBottomPanelVisible(true);
            }

            @Override
            public void onFinished(boolean hasInput, @NotNull String text) {
                // With text after the topic marker that text is searched; without it the panel is
                // hidden.
                if (hasInput) {
                    PhotoPublishActivity.this.searchTopic(text);
                } else {
                    PhotoPublishActivity.this.setBottomPanelVisible(false);
                }
            }
        });
    }

    /**
     * Weibo starts selected only when its saved status is "yes" and a token exists; otherwise the
     * status is rewritten to "no" so a lost token does not leave it stuck on.
     */
    public final void initShareStates() {
        String token = PreferenceUtils.getString("weibo_token");
        boolean weiboSelected;
        if (TextUtils.equals("yes", PreferenceUtils.getString("pub_video_share_weibo_status"))
                && !TextUtils.isEmpty(token)) {
            weiboSelected = true;
        } else {
            PreferenceUtils.putString("pub_video_share_weibo_status", "no");
            weiboSelected = false;
        }
        getBinding().ivSina.setSelected(weiboSelected);
        boolean wechatSelected = TextUtils.equals("yes", PreferenceUtils.getString("pub_video_share_wechat_status"));
        getBinding().ivWechat.setSelected(wechatSelected);
        boolean qzoneSelected = TextUtils.equals("yes", PreferenceUtils.getString("pub_video_share_qzone_status"));
        getBinding().ivQzone.setSelected(qzoneSelected);
    }

    /**
     * Restores the city on screen creation: an opt-out flag clears it, otherwise cached
     * coordinates and city are loaded and a fresh fix may be started.
     */
    public final void initLocation() {
        String newCityId;
        String newCityName;

        // publish_unused_select_city is set when the user clears the city; while true no city is
        // shown, autoLocate is skipped and publish sends no location.
        if (PreferenceUtils.getBoolean("publish_unused_select_city", false)) {
            setCityInfo(null, null);
            refreshLocationView();
            return;
        }

        //存储到内存
        double savedLongitude = PreferenceUtils.getDouble("nearby_city_longitude", 0.0d);
        double savedLatitude = PreferenceUtils.getDouble("nearby_city_latitude", 0.0d);
        oldLocation.setLongitude(savedLongitude);
        oldLocation.setLatitude(savedLatitude);
        longitude = savedLongitude;
        latitude = savedLatitude;

        //记录缓存城市数据
        city = LocationCache.INSTANCE.getLocationCity();
        cityData = LocationCache.INSTANCE.getSelectedCity();

        //设置全局变量
        LocationCity locationCity = city;
        if (locationCity != null) {
            newCityId = locationCity.cityId;
        } else {
            newCityId = null;
        }
        // Id and name fall back to the cached city data independently, so each may come from a
        // different source; refreshLocationView clears both if either stays empty.
        if (newCityId == null || newCityId.length() == 0) {
            LocationCityList.CityData cityData = this.cityData;
            if (cityData != null) {
                newCityId = cityData.id;
            } else {
                newCityId = null;
            }
        }

        LocationCity locationCity2 = this.city;
        if (locationCity2 != null) {
            newCityName = locationCity2.city;
        } else {
            newCityName = null;
        }
        if (newCityName == null || newCityName.length() == 0) {
            LocationCityList.CityData cityData2 = this.cityData;
            newCityName = cityData2 != null ? cityData2.value : null;
        }
        setCityInfo(newCityId, newCityName);

        refreshLocationView();
        // Runs after the cached city is shown, so the screen has a city before a possibly slow fix
        // and server lookup.
        autoLocate();
    }

    /**
     * Asks the server for the city at the given coordinates; the subscription is tied to the
     * activity lifecycle and kept in locationDisposable so a manual pick can cancel it.
     */
    public final void requestCityByLocation(double longitude, double latitude) {
        UserRepository companion = UserRepository.getInstance();
        String valueOf = String.valueOf(longitude);
        String valueOf2 = String.valueOf(latitude);

        //请求当前位置的城市
        companion.getNearbyCity(valueOf, valueOf2)
                .compose(RxTransformers.bindActivity(PhotoPublishActivity.this))
                .subscribe(new ApiCallback<LocationCity>() {
                    @Override
                    public void onStart(@NotNull Disposable d) {
                        PhotoPublishActivity.this.locationDisposable = d;
                    }

                    @Override
                    public void onSuccess(@NotNull LocationCity data) {
                        // A resolved city ends location updates, clears the opt-out flag and
                        // replaces both the cached and manually picked cities.
                        LocationHelper hq = PhotoPublishActivity.this.locationHelper;
                        if (hq != null) {
                            hq.stop();
                        }
                        Logger.d("PhotoPublishActivity", "requestLocationCity data : " + data);
                        PreferenceUtils.putBoolean("publish_unused_select_city", false);
                        PhotoPublishActivity.this.city = data;
                        PhotoPublishActivity.this.selectedCityData = null;
                        PhotoPublishActivity.this.cityData = null;
                        PhotoPublishActivity.this.setCityInfo(data.cityId, data.city);
                        PhotoPublishActivity.this.refreshLocationView();
                    }
                });
    }

    /**
     * Decides, on the first tap of the location row, between locating now, asking for permission
     * or showing the city list; the prompt is rate-limited by city_location_pop_time.
     */
    public final void requestLocation() {
        long lastGetTime = PreferenceUtils.getLong("city_location_get_time");
        long currentTimeMillis = System.currentTimeMillis();
        // Located within the last 6 hours
        if (currentTimeMillis - lastGetTime < 21600000L) {
            openCityList();
            return;
        }
        // Locating starts silently only when remote config allows it, permission is held and the
        // location service is on.
        boolean enabled = RemoteConfigManager.isAutoLocateEnabled();
        boolean hasPermission = hasLocationPermission();
        boolean locationServiceEnabled = isLocationServiceEnabled();
        if (enabled && hasPermission && locationServiceEnabled) {
            startLocating();
            return;
        }
        // Time space is configured in hours
        if (currentTimeMillis - PreferenceUtils.getLong("city_location_pop_time")
                < PreferenceUtils.getLong("city_location_time_space", 72L) * 3600 * 1000L) {
            openCityList();
            return;
        }
        // The prompt time is recorded before any dialog appears, so dismissing it still starts the
        // cooldown.
        PreferenceUtils.putLong("city_location_pop_time", currentTimeMillis);
        if (enabled) {
            // hasPermission is passed on as locationEnabled; with remote config disabled the
            // rationale dialog comes first.
            requestLocationWithPermission(hasPermission);
        } else {
            showLocationRationale(hasPermission);
        }
    }

    public final void openCityList() {
        Intent intent = new Intent(this, CityListActivity.class);
        cityLauncher.launch(intent);
    }

    /**
     * Applies a city returned by the city list; a null city or one missing id or value is ignored.
     */
    public final void onCitySelected(LocationCityList.CityData city) {
        if (city == null) {
            return;
        }
        String cityValue = city.value;
        if (cityValue == null || cityValue.length() == 0 || city.id == null || city.id.length() == 0) {
            return;
        }
        // The pick is stored as JSON, the opt-out flag is cleared, and any running fix or
        // nearby-city request is stopped so it cannot replace the user's choice.
        PreferenceUtils.putString("publish_city_list_item_select", city.toJsonString());
        PreferenceUtils.putBoolean("publish_unused_select_city", false);
        LocationHelper helper = this.locationHelper;
        if (helper != null) {
            helper.stop();
        }
        Disposable disposable = this.locationDisposable;
        if (disposable != null) {
            disposable.dispose();
        }
        this.selectedCityData = city;
        this.cityData = null;
        setCityInfo(city.id, city.value);
        refreshLocationView();
    }

    /**
     * The silent counterpart of requestLocation: it starts a fix only when the same three
     * conditions hold and never prompts or opens the city list.
     */
    public final void autoLocate() {
        long lastGetTime = PreferenceUtils.getLong("city_location_get_time");
        // Located within the last 6 hours
        if (System.currentTimeMillis() - lastGetTime < 21600000L) {
            return;
        }
        boolean enabled = RemoteConfigManager.isAutoLocateEnabled();
        boolean hasPermission = hasLocationPermission();
        boolean locationServiceEnabled = isLocationServiceEnabled();

        if (enabled && hasPermission && locationServiceEnabled) {
            startLocating();
        }
    }

    /**
     * Shows a rationale for coarse location using the description from remote config; confirming
     * records consent and continues, cancelling falls back to the city list.
     */
    public final void showLocationRationale(boolean locationEnabled) {
        PermissionRationaleDialog.PermissionRationaleDialogListener listener = new PermissionRationaleDialog.PermissionRationaleDialogListener() {
            @Override
            public void onConfirm() {
                RemoteConfigManager.getInstance().markConfirmed("position", "position_nearby");
                PhotoPublishActivity.this.requestLocationWithPermission(locationEnabled);
            }

            @Override
            public void onCancel() {
                PhotoPublishActivity.this.openCityList();
            }
        };
        PermissionHelper.requestWithRationale(this,
                new String[]{"android.permission.ACCESS_COARSE_LOCATION"},
                new String[]{RemoteConfigManager.getInstance().getDescription("position", "position_nearby")},
                listener);
    }

    /**
     * The flag holds whether permission is already granted: without it the runtime request runs,
     * with it a disabled location service leads to the settings dialog.
     */
    public final void requestLocationWithPermission(boolean locationEnabled) {
        if (!locationEnabled) {
            requestLocationPermission();
        } else if (!isLocationServiceEnabled()) {
            showLocationDisabledDialog();
        } else {
            startLocating();
        }
    }

    public final void requestLocationPermission() {
        // Fine and coarse location are requested together as one group.
        String[] locationPermissions = new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};

        XXPermissions.with(this)
                .permission(new String[][]{locationPermissions})
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(@NotNull List<String> permissions, boolean all) {
                        // Granting is not enough when the device location service is off, so the
                        // settings dialog is offered instead.
                        if (PhotoPublishActivity.this.isLocationServiceEnabled()) {
                            PhotoPublishActivity.this.startLocating();
                        } else {
                            PhotoPublishActivity.this.showLocationDisabledDialog();
                        }
                    }

                    @Override
                    public void onDenied(@NotNull List<String> permissions, boolean never) {
                        // Denial, including permanent denial, falls back to manual city selection.
                        PhotoPublishActivity.this.openCityList();
                    }
                });
    }

    public final boolean hasLocationPermission() {
        // Returns true only if both fine and coarse location are granted.
        return XXPermissions.isGranted(NiceApplication.getContext(),
                "android.permission.ACCESS_FINE_LOCATION",
                "android.permission.ACCESS_COARSE_LOCATION");
    }

    public final boolean isLocationServiceEnabled() {
        return LocationHelper.isLocationEnabled(getApplicationContext());
    }

    public final void startLocating() {
        // The helper is created lazily with the application context and its listener is attached
        // once; onDestroy releases it and nulls the field, so a later call builds a fresh one.
        if (locationHelper == null) {
            LocationHelper newHelper = new LocationHelper(NiceApplication.getApplication());
            locationHelper = newHelper;
            newHelper.setOnLocationListener(location -> onLocationChanged(this, location));
        }
        LocationHelper helper = locationHelper;
        if (helper != null) {
            helper.start();
        }
    }

    public final void showLocationDisabledDialog() {
        NiceAlertDialog.Builder builder = new NiceAlertDialog.Builder()
                .setTitle("\u5b9a\u4f4d\u670d\u52a1\u672a\u5f00\u542f")
                .setMessage("\u624b\u673a\u5b9a\u4f4d\u670d\u52a1\u672a\u5f00\u542f\uff0c\u5b9a\u4f4d\u529f\u80fd\u65e0\u6cd5\u4f7f\u7528\u3002\u8bf7\u5f00\u542f\u201d\u8bbf\u95ee\u4f4d\u7f6e\u4fe1\u606f\u201d")
                .setCancelText("\u6682\u4e0d")
                .setOkText("\u53bb\u8bbe\u7f6e")
                .setOkClickListener(new OnViewClickListener() {
                    @Override
                    public void onClick(@NotNull View v) {
                        // The flag is set before leaving for settings so checkPendingLocation
                        // retries when the user comes back.
                        PhotoPublishActivity.this.waitingLocationSettings = true;
                        LocationHelper.openLocationSettings();
                    }
                })
                .setCancelClickListener(new OnViewClickListener() {
                    @Override
                    public void onClick(@NotNull View v) {
                        // Declining to open settings falls back to manual city selection.
                        PhotoPublishActivity.this.openCityList();
                    }
                });
        FragmentManager fragmentManager = getSupportFragmentManager();
        builder.show(fragmentManager, "OpenSysLocation");
    }

    public final void checkPendingLocation() {
        if (waitingLocationSettings) {
            // The flag is cleared first so only the first resume after opening settings retries,
            // and only if service and permission are now both available.
            waitingLocationSettings = false;
            if (isLocationServiceEnabled() && hasLocationPermission()) {
                startLocating();
            }
        }
    }

    public final void setCityInfo(String newCityId, String newCityName) {
        cityId = newCityId;
        cityName = newCityName;
    }

    /**
     * Enforces the rule that id and name are set together: if either is missing both are cleared
     * and the hint shows; otherwise the name shows and the arrow icon changes.
     */
    public final void refreshLocationView() {
        //选择时保留，非空时设置，空时取消保留
        if (cityId == null || cityId.length() == 0 || cityName == null || cityName.length() == 0) {
            cityName = null;
            cityId = null;
            getBinding().tvLocationCity.setText(null);
            getBinding().ivArrowLocation.setImageResource(2131231235);
            View cityView = getBinding().tvLocationCity;
            cityView.setVisibility(View.GONE);
            View hintView = getBinding().tvHintLocation;
            hintView.setVisibility(View.VISIBLE);
        } else {
            getBinding().tvLocationCity.setText(cityName);
            getBinding().ivArrowLocation.setImageResource(2131231280);
            View cityView = getBinding().tvLocationCity;
            cityView.setVisibility(View.VISIBLE);
            View hintView = getBinding().tvHintLocation;
            hintView.setVisibility(View.GONE);
        }
    }

    public final void clearSelectedCity() {
        if (cityName == null || cityName.length() == 0) {
            return;
        }
        // Clears every city source and sets the opt-out flag, so initLocation skips auto-location
        // next time and publish omits city and coordinates.
        cityData = null;
        selectedCityData = null;
        setCityInfo(null, null);
        refreshLocationView();
        PreferenceUtils.putBoolean("publish_unused_select_city", true);
    }

    public final void insertHashTag() {
        Editable text = getBinding().topicEditView.getText();
        String currentText = "";
        if (text != null) {
            currentText = text.toString();
        }
        // With no selection, for example text "abc" reporting -1, the marker goes at the end at
        // index 3, giving "abc#".
        int selectionStart = getBinding().topicEditView.getSelectionStart();
        if (selectionStart < 0) {
            selectionStart = currentText.length();
        }
        Editable text2 = getBinding().topicEditView.getText();
        if (text2 != null) {
            text2.insert(selectionStart, "#");
        }
    }

    public final void openAtFriend() {
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - this.lastAtFriendTime < 2000L) {
            return;
        }
        this.lastAtFriendTime = currentTimeMillis;
        // The cursor is captured before the keyboard is hidden and the picker opened, so setAtUser
        // can insert the mention where the user was typing.
        this.selectionCursor = getBinding().topicEditView.getSelectionStart();
        KeyboardUtils.hideSoftInput(this);
        Intent intent = CommentConnectUserActivity_.intent(this).get();
        this.atFriendLauncher.launch(intent);
    }

    /**
     * Resizes the topic list to the room left above the keyboard; if topicRvHeight was not
     * measured yet, a posted task measures it first and then resizes.
     */
    public final void onKeyboardChanged(int keyboardHeight) {
        if (this.topicRvHeight > 0) {
            updateTopicRvHeight(MediaSelectManager.getInstance().compressEnabled, keyboardHeight);
        } else {
            getBinding().panelSwitchLayout.post(() -> onKeyboardHeight(this, keyboardHeight));
        }
        // Completes a topic button tap made while the keyboard was hidden by opening the panel now
        // that it is up.
        if (pendingTopicInput) {
            pendingTopicInput = false;
            setBottomPanelVisible(true);
        }
    }

    public final void updateTopicRvHeight(boolean CompressEnabled, int keyboardHeight) {
        ViewGroup.LayoutParams tager = getBinding().topicRv.getLayoutParams();
        // Available height is topicRvHeight less a fixed 186dp in compressed mode or 132dp
        // otherwise, less the keyboard; if dpToPx(186) is 558 with topicRvHeight 1868 and a 800px
        // keyboard, that leaves 510 before the extra 54dp is removed.
        int height = CompressEnabled ? (this.topicRvHeight - DensityUtils.dpToPx(186)) - keyboardHeight : (this.topicRvHeight - DensityUtils.dpToPx(132)) - keyboardHeight;
        Logger.d("PhotoPublishActivity", "topicRvHeight : " + (height - DensityUtils.dpToPx(54)));
        tager.height = height - DensityUtils.dpToPx(54);
        getBinding().topicRv.setLayoutParams(tager);
    }

    public final void setupKeyboardListener() {
        if (this.keyboardHelper != null) {
            return;
        }
        // Built once; keyboard visibility is mirrored into keyboardVisible, a visible keyboard
        // resizes the topic list, and hiding it closes the topic panel.
        keyboardHelper = new PanelSwitchHelper.Builder(this).addKeyboardStateListener(new OnKeyboardStateListener() {
            @Override
            public void onKeyboardChange(boolean visible, int height) {
                PhotoPublishActivity.this.keyboardVisible = visible;
                Logger.d("PhotoPublishActivity", "\u7cfb\u7edf\u952e\u76d8\u662f\u5426\u53ef\u89c1 : " + visible + " \u9ad8\u5ea6\u4e3a\uff1a" + height);
                if (visible) {
                    PhotoPublishActivity.this.onKeyboardChanged(height);
                } else {
                    PhotoPublishActivity.this.setBottomPanelVisible(false);
                }
            }
        }).addContentScrollMeasurer(new ContentScrollMeasurer() {
            // Each measurer reports a scroll distance of 0 for its own view id.
            @Override
            public int getScrollDistance(int value) {
                return 0;
            }

            @Override
            public int getScrollViewId() {
                return 2131363884;
            }
        }).addContentScrollMeasurer(new ContentScrollMeasurer() {
            @Override
            public int getScrollDistance(int value) {
                return 0;
            }

            @Override
            public int getScrollViewId() {
                return 2131364689;
            }
        }).addContentScrollMeasurer(new ContentScrollMeasurer() {
            @Override
            public int getScrollDistance(int value) {
                return 0;
            }

            @Override
            public int getScrollViewId() {
                return 2131363227;
            }
        }).build(true);
    }

    /**
     * Rebuilds the strip from the shared selection after the image picker returns, with the same
     * trailing item rule as initViews.
     */
    public final void refreshImageList() {
        ArrayList<MediaItem> selectedItems = MediaSelectManager.getInstance().getSelectedItems();
        ArrayList<PhotoItem> list = new ArrayList<>();
        for (MediaItem next : selectedItems) {
            list.add(new PhotoItem(next));
        }
        if (list.size() < 9) {
            list.add(new PhotoItem());
        }
        this.picAdapter.setList(list);
    }

    /**
     * Switches between two mutually exclusive states: true shows the floating topic and mention
     * bar with the topic list, false shows the normal bar and bottom container.
     */
    public final void setBottomPanelVisible(boolean isVisible) {
        View view = getBinding().llTopicAtContainer;
        view.setVisibility(isVisible ? View.GONE : View.VISIBLE);
        View bottomContainer = getBinding().llBottomContainer;
        bottomContainer.setVisibility(isVisible ? View.GONE : View.VISIBLE);
        View topicFloatLayout = getBinding().llTopicAtFloatLayout;
        topicFloatLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        View topicList = getBinding().topicRv;
        topicList.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Posted from initViews; onKeyboardHeight repeats the same measurement when the keyboard
     * appears before this ran.
     */
    public static final void measureTopicArea(PhotoPublishActivity activity) {
        activity.topicRvHeight = activity.getBinding().getRoot().getHeight() - DensityUtils.dpToPx(44);
    }

    /**
     * An empty query reuses the cached default list when there is one; otherwise identical queries
     * within 1000 ms are dropped before a network search.
     */
    public final void searchTopic(String query) {
        if ((query == null || query.length() == 0) && !this.topicItems.isEmpty()) {
            topicAdapter.setList(this.topicItems);
            return;
        }
        String keyword = query == null ? "" : query;
        long nowSystemReal = System.currentTimeMillis();
        if (TextUtils.equals(keyword, lastSearchText) && nowSystemReal - lastSearchTime < 1000L) {
            return;
        }
        lastSearchTime = nowSystemReal;
        lastSearchText = keyword;

        ShowHttpClient.getInstance().getTopicSearch(keyword).compose(RxTransformers.bindActivity(this)).subscribe(new ApiCallback<TopicSearchList>() {
            @Override
            public void onSuccess(@NotNull TopicSearchList data) {
                List<TopicSearchList.TopicItem> list = data.list;

                // With no results, a typed keyword is offered as a single new topic built from
                // that keyword; an empty keyword shows an empty list.
                if (list == null || list.isEmpty()) {
                    if (keyword.length() > 0) {
                        ArrayList<TopicSearchList.TopicItem> arrayList = new ArrayList<>();
                        arrayList.add(new TopicSearchList.TopicItem(keyword));
                        PhotoPublishActivity.this.topicAdapter.setList(arrayList);
                    } else {
                        PhotoPublishActivity.this.topicAdapter.setList(CollectionsKt.emptyList());
                    }
                } else {
                    // Only the first non-empty default result is cached, because the cache is
                    // filled only while empty.
                    if (keyword.length() == 0 && PhotoPublishActivity.this.topicItems.isEmpty()) {
                        PhotoPublishActivity.this.topicItems.addAll(data.list);
                    }
                    PhotoPublishActivity.this.topicAdapter.setList(data.list);
                }
                // The panel opens after every successful search, including an empty result.
                PhotoPublishActivity.this.setBottomPanelVisible(true);
            }
        });
    }

    /**
     * When bit 0 of the mask is set, the query is replaced by the empty string before searching;
     * the remaining argument is unused.
     */
    public static void searchTopicDefault(PhotoPublishActivity activity2, String str, int i, Object obj) {
        if ((i & 1) != 0) {
            str = "";
        }
        activity2.searchTopic(str);
    }

    public static final void onCityResult(PhotoPublishActivity activity, ActivityResult result) {
        // -1 is Activity.RESULT_OK; cancelled results or results without data are ignored.
        if (result.getResultCode() != -1 || result.getData() == null) {
            return;
        }
        Intent data = result.getData();
        if (data.hasExtra("city")) {
            Intent data2 = result.getData();
            activity.onCitySelected((LocationCityList.CityData) data2.getParcelableExtra("city"));
        }
    }

    public static final void onUserResult(PhotoPublishActivity activity, ActivityResult result) {
        // The user extra is read only on RESULT_OK; a missing intent yields null, which setAtUser
        // ignores.
        if (result.getResultCode() == -1) {
            Intent data = result.getData();
            activity.setAtUser(data != null ? (User) data.getParcelableExtra("user") : null);
        }
    }

    /**
     * Ignores a null user or one without a name; the editor is focused and clicked before
     * inserting so the mention lands in an active editor at the saved cursor.
     */
    public final void setAtUser(User user) {
        if (user != null) {
            String str2 = user.name;
            if (str2 == null || str2.length() == 0) {
                return;
            }
            getBinding().topicEditView.requestFocus();
            getBinding().topicEditView.performClick();
            getBinding().topicEditView.insertUser(new UserItem(user), this.selectionCursor);
        }
    }

    public final void handleAddImageResult(Intent intent) {
        // A result flagged isAddNew closes this screen; any other result rebuilds the strip.
        // Either way the selection change is broadcast.
        if (intent != null && intent.getBooleanExtra("isAddNew", false)) {
            finish();
        } else {
            refreshImageList();
        }
        EventBus.getDefault().post(new SyncSelectChangeEvent());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // initViews runs before initLocation because the latter updates location views that
        // initViews has prepared.
        super.onCreate(savedInstanceState);
        initViews();
        initLocation();
    }

    /**
     * Checks connectivity, builds the JSON payload and starts the upload; on success the draft is
     * cleared, a sticky success event is posted, the app is routed to the home tab and the screen
     * closes.
     */
    public final void publish() {
        try {
            KeyboardUtils.hideSoftInput(this);
            if (!NetworkUtils.isNetworkAvailable(this)) {
                Toaster.show(2131821792);
                return;
            }
            showProgressDialog(getString(2131822047), false);

            String str;
            Editable text = getBinding().topicEditView.getText();
            // A missing caption is sent as an empty string rather than being omitted.
            if (text == null || (str = text.toString()) == null) {
                str = "";
            }
            JSONObject jSONObject = new JSONObject();
            jSONObject.putOpt("content", str);
            MediaJsonHelper.INSTANCE.putTopicAndMentions(jSONObject, getBinding().topicEditView.getDataList());
            // Location is sent only when the user has not opted out; putOpt skips a null city id,
            // and coordinates are added only when both are above zero, so unset 0.0 values are
            // never sent.
            if (!PreferenceUtils.getBoolean("publish_unused_select_city", false)) {
                jSONObject.putOpt("city_id", this.cityId);
                if (this.latitude > 0.0d && this.longitude > 0.0d) {
                    jSONObject.putOpt("longitude", this.longitude);
                    jSONObject.putOpt("latitude", this.latitude);
                }
            }
            // Called before the upload so the share choices are also saved to preferences at
            // publish time.
            ArrayList<String> collectShareTargets = collectShareTargets();
            // Path of the first selected item, carried in the success event as a File.
            String str2 = MediaSelectManager.getInstance().getSelectedItems().get(0).media.path;
            ArrayList<MediaItem> selectedItems = MediaSelectManager.getInstance().getSelectedItems();

            PhotoPublishHelper photoPublishHelper = new PhotoPublishHelper(selectedItems, MediaSelectManager.getInstance().compressEnabled, jSONObject);
            photoPublishHelper.register(this);
            photoPublishHelper.setListener(new PhotoPublishHelper.Callback2() {
                @Override
                public void onSuccess2(@NotNull PhotoPublishHelper helper, @Nullable ShowPublishPojo showPublishPojo) {
                    // published is set before finish so onPause does not write the cancelled draft
                    // back into MediaSelectManager.
                    PhotoPublishActivity.this.published = true;
                    MediaSelectManager.getInstance().cancel();
                    PhotoPublishActivity.this.hideProgressDialog();
                    EventBus.getDefault().postSticky(new PublishSuccessEvent(showPublishPojo, collectShareTargets, false, new File(str2)));
                    Router.routeUriWithContext(Uri.parse("http://www.app.example/main?tabbar_selected_index=0&home_selected_index=0"), PhotoPublishActivity.this);
                    PhotoPublishActivity.this.finish();
                }

                @Override
                public void onError(@Nullable String msg) {
                    // On failure the progress dialog is hidden and the user stays here with the
                    // draft intact.
                    PhotoPublishActivity.this.hideProgressDialog();
                }
            });

            photoPublishHelper.showUploading();
            showProgressDialog(getString(2131822047), false);
        } catch (JSONException e) {
            // sneakyThrow throws the JSONException itself, so this outer throw never runs; it only
            // gives the catch block a terminating statement.
            throw PhotoPublishActivity.<RuntimeException>sneakyThrow(e);
        }
    }

    /**
     * Returns the share target keys for the selected toggles, in the order Weibo, WeChat, QZone,
     * and writes each toggle's status back to preferences.
     */
    public final ArrayList<String> collectShareTargets() {
        ArrayList<String> arrayList = new ArrayList<>();
        boolean wechatSelected = getBinding().ivWechat.isSelected();
        boolean weiboSelected = getBinding().ivSina.isSelected();
        boolean qzoneSelected = getBinding().ivQzone.isSelected();
        if (weiboSelected) {
            arrayList.add("sharetarget_weibo");
            PreferenceUtils.putString("pub_video_share_weibo_status", "yes");
        } else {
            PreferenceUtils.putString("pub_video_share_weibo_status", "no");
        }
        if (wechatSelected) {
            arrayList.add("sharetarget_wechat_timeline");
            PreferenceUtils.putString("pub_video_share_wechat_status", "yes");
        } else {
            PreferenceUtils.putString("pub_video_share_wechat_status", "no");
        }
        if (qzoneSelected) {
            arrayList.add("sharetarget_qzone");
            PreferenceUtils.putString("pub_video_share_qzone_status", "yes");
        } else {
            PreferenceUtils.putString("pub_video_share_qzone_status", "no");
        }
        return arrayList;
    }

    /**
     * Publishing continues only from the granted callback; the granted list and the all flag are
     * ignored.
     */
    public final void requestStoragePermission() {
        XXPermissions.with(this).permission("android.permission.WRITE_EXTERNAL_STORAGE")
                .request((permissions, all) -> onStoragePermissionGranted(this, permissions, all));
    }

    public final void showStoragePermissionDialog() {
        // With gallery saving turned off, or write permission already held, publishing starts at
        // once; otherwise a dialog offers to grant it.
        if (!PreferenceUtils.getBoolean("save_picture_to_gallery", true)) {
            publish();
        } else if (XXPermissions.isGranted(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            publish();
        } else {
            NiceAlertDialog.Builder builder = new NiceAlertDialog.Builder()
                    .setTitle("\u83b7\u53d6\u76f8\u518c\u6743\u9650\u7528\u4e8e\u4fdd\u5b58\u53d1\u5e03\u7684\u56fe\u7247\u89c6\u9891\u5185\u5bb9")
                    .setCancelText("\u6682\u4e0d\u4fdd\u5b58").setOkText(getString(2131820719)).setCancelClickListener(new OnViewClickListener() {
                @Override
                public void onClick(@NotNull View v) {
                    // Declining publishes anyway, without the storage permission.
                    PhotoPublishActivity.this.publish();
                }
            }).setOkClickListener(new OnViewClickListener() {
                @Override
                public void onClick(@NotNull View v) {
                    PhotoPublishActivity.this.requestStoragePermission();
                }
            });
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            builder.show(supportFragmentManager, "checkStoragePermission");
        }
    }

    public final void onTopicSelected(TopicSearchList.TopicItem item) {
        getBinding().topicEditView.requestFocus();
        getBinding().topicEditView.performClick();
        // User-built topics are recreated from their title with the flag set; search results are
        // wrapped whole.
        TopicItem dataTopic = item.isUserBuild ? new TopicItem(item.title, true) : new TopicItem(item);
        getBinding().topicEditView.insertTopic(dataTopic);
        setBottomPanelVisible(false);
    }

    public static final void onTopicItemClick(PhotoPublishActivity activity,
                                              BaseQuickAdapter<?, ?> adapter,
                                              View view,
                                              int position) {
        // Maps the tapped row back to its topic through the activity's own adapter; the adapter
        // and view arguments are unused.
        activity.onTopicSelected(activity.topicAdapter.getItem(position));
    }

    public static final void onKeyboardHeight(PhotoPublishActivity activity, int keyboardHeight) {
        // Measures the root here in case the posted measureTopicArea has not run yet, then resizes
        // with the given keyboard height.
        activity.topicRvHeight = activity.getBinding().getRoot().getHeight() - DensityUtils.dpToPx(44);
        activity.updateTopicRvHeight(MediaSelectManager.getInstance().compressEnabled, keyboardHeight);
    }

    /**
     * Stores the fix and asks the server for its city when there are no saved coordinates, or when
     * the new fix is more than 50000 by distanceBetween from the coordinates loaded in
     * initLocation.
     */
    public static final void onLocationChanged(PhotoPublishActivity activity, Location it) {
        activity.longitude = it.getLongitude();
        activity.latitude = it.getLatitude();
        double oldLng = activity.oldLocation.getLongitude();
        boolean zeroLngLat = (oldLng == 0.0) || (activity.oldLocation.getLatitude() == 0.0);

        if (zeroLngLat) {
            // The saved coordinates are updated only when a city lookup is triggered, so later
            // fixes are compared against the last looked-up position.
            PreferenceUtils.putDouble("nearby_city_longitude", it.getLongitude());
            PreferenceUtils.putDouble("nearby_city_latitude", it.getLatitude());
            activity.requestCityByLocation(it.getLongitude(), it.getLatitude());
        } else {
            double distance = LocationHelper.distanceBetween(activity.oldLocation, it);
            Logger.d("PhotoPublishActivity", "distance : " + distance);
            if (distance > 50000.0) {
                PreferenceUtils.putDouble("nearby_city_longitude", it.getLongitude());
                PreferenceUtils.putDouble("nearby_city_latitude", it.getLatitude());
                activity.requestCityByLocation(it.getLongitude(), it.getLatitude());
            }
        }

        LocationHelper hq = activity.locationHelper;
        // Updates stop after the first fix, so each startLocating yields a single reading.
        if (hq != null) {
            hq.stop();
        }
    }

    public static final void onStoragePermissionGranted(PhotoPublishActivity activity,
                                                        List<String> permissions,
                                                        boolean granted) {
        activity.publish();
    }

    // Rethrows a checked exception unchanged, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Holds no members.
     */
    public static final class Companion {
        public Companion() {
        }
    }
}
