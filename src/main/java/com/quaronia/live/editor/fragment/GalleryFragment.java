/*
 * Shows the device's photos and videos in a three-column grid, grouped into buckets picked from a
 * dropdown, and lets the user choose up to nine photos or open a single video for cropping.
 * Startup asks for storage access once per fragment, with a rationale dialog first if it has not
 * been shown yet, then loads the buckets; picking a bucket fills the grid, loading its items
 * lazily. Selection lives in both the adapter and MediaSelectManager and is kept in step by taps
 * and by event-bus events. The Next button builds the selection through MediaSelectManager, and
 * success opens PhotoEditActivity. A host can watch dropdown, loading and title-tap changes
 * through DropdownListener.
 */
package com.quaronia.live.editor.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import com.aliyun.svideosdk.common.struct.common.VideoDisplayMode;
import com.aliyun.svideosdk.common.struct.common.VideoQuality;
import com.aliyun.svideosdk.common.struct.encoder.VideoCodecs;
import com.blankj.utilcode.util.Utils;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.Toaster;
import com.quaronia.live.R;
import com.quaronia.live.base.fragment.KtBaseVBFragment;
import com.quaronia.live.data.enumerable.MediaData;
import com.quaronia.live.databinding.FragmentGalleryLayoutBinding;
import com.quaronia.live.editor.activity.PhotoEditActivity;
import com.quaronia.live.editor.activity.PreviewActivity_;
import com.quaronia.live.editor.adapter.GalleryAdapter;
import com.quaronia.live.editor.event.PhotoDeleteEvent;
import com.quaronia.live.editor.event.PhotoSwapEvent;
import com.quaronia.live.editor.event.SyncSelectChangeEvent;
import com.quaronia.live.editor.event.UpdateSelectEvent;
import com.quaronia.live.editor.view.PermissionAllowView;
import com.quaronia.live.helpers.gallery.source.MediaItemsDataSource;
import com.quaronia.live.helpers.gallery.source.MediaSetsDataSource;
import com.quaronia.live.helpers.popups.dialogfragments.PermissionRationaleDialog;
import com.quaronia.live.live.view.itemdecoration.GridItemDecoration;
import com.quaronia.live.utils.eventbus.BindEventBus;
import com.quaronia.live.videoeditor.activities.VideoClipsActivity;
import com.quaronia.live.views.dialog.NiceAlertDialog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.AnimationEndListener;
import unnamed.AppInstalledChecker;
import unnamed.DensityUtils;
import unnamed.ImageFormat2;
import unnamed.MediaDataHolder;
import unnamed.MediaSelectManager;
import unnamed.MediaSetItem;
import unnamed.PermissionHelper;
import unnamed.PublishPlaceholderHelper;
import unnamed.RemoteConfigManager;
import kotlin.jvm.functions.Function1;
import unnamed.VideoCropParam;
import unnamed.ViewExtensionsKt;
import kotlin.Unit;

@BindEventBus
public final class GalleryFragment extends KtBaseVBFragment<FragmentGalleryLayoutBinding> {
    @NotNull
    public static final Companion Companion = new Companion();

    @NotNull
    public final GalleryAdapter adapter = new GalleryAdapter();
    /**
     * Set up in onCreate with the media-type filter; loadBuckets only registers a listener on it
     * and does nothing when it is null.
     */
    @Nullable
    public MediaSetsDataSource mediaSetsDataSource;
    /**
     * Shared filter for both the bucket source and each bucket's item source. Being a set, formats
     * added twice in onCreate collapse into one entry.
     */
    @NotNull
    public final Set<ImageFormat2> mediaTypes = new HashSet<>();

    /**
     * The list handed to the dropdown; addBucketIfAbsent inserts into it, so the dropdown is
     * re-fed after every change.
     */
    @Nullable
    public ArrayList<MediaSetItem> photoBuckets;
    /**
     * Compared by identity in the async item callbacks, so a bucket that finishes loading after
     * the user moved on does not replace the grid.
     */
    @Nullable
    public MediaSetItem selectedBucket;
    /**
     * True between onStart and onSuccess or onError of loadCallback; onBackPressed reports it.
     */
    public boolean loading;

    @Nullable
    public Animation enterAnimation;
    @Nullable
    public Animation exitAnimation;

    /**
     * Makes checkPermissionOnStart act only on the first onStart of this instance, not after each
     * return from another screen.
     */
    public boolean firstStart = true;

    @Nullable
    public DropdownListener listener;

    /**
     * Passed to buildAndProcess by the Next button. Each outcome clears or sets loading and
     * forwards it to the listener; only success goes on to open the photo editor.
     */
    @NotNull
    public final MediaSelectManager.Callback2 loadCallback =
            new MediaSelectManager.Callback2() {
        @Override
        public void onError(@Nullable String s) {
            loading = false;
            if (listener != null) {
                listener.onLoadingChanged(false);
            }
        }

        @Override
        public void onStart() {
            loading = true;
            if (listener != null) {
                listener.onLoadingChanged(true);
            }
        }

        @Override
        public void onSuccess() {
            loading = false;
            if (listener != null) {
                listener.onLoadingChanged(false);
            }
            openPhotoEdit();
        }
    };

    public GalleryFragment() {
        super(2131558759);
    }

    public final void ensurePermission() {
        // Once the rationale has been shown, later calls go straight to the system request without
        // the dialog.
        if (RemoteConfigManager.getInstance().hasShown("storage", "storage_pub_show")) {
            requestPermission();
            return;
        }
        String[] permissions = {"android.permission.READ_EXTERNAL_STORAGE"};
        String[] descriptions = {
                RemoteConfigManager.getInstance().getDescription(
                        "storage", "storage_pub_show")
        };
        // Marking the rationale as shown before requesting means a second call skips the dialog
        // even if the user then denies.
        PermissionRationaleDialog.PermissionRationaleDialogListener rationaleListener =
                new PermissionRationaleDialog.PermissionRationaleDialogListener() {
                    @Override
                    public void onConfirm() {
                        RemoteConfigManager.getInstance().markShown(
                                "storage",
                                "storage_pub_show");
                        requestPermission();
                    }
                };
        // The rationale dialog needs an attached activity; when detached, nothing happens and no
        // permission is requested.
        if (getActivity() != null) {
            PermissionHelper.requestWithRationale(
                    requireActivity(),
                    permissions,
                    descriptions,
                    rationaleListener);
        }
    }

    /**
     * Rejects clips that are too short, then builds a fixed crop config and starts the video clip
     * screen sized from the clip's own width and height.
     */
    public final void openVideoClip(final MediaData media) {
        if (getActivity() == null || requireActivity().isFinishing()) return;
        // Integer truncation: a duration of 2999 gives 2 and is rejected, 3000 gives 3 and passes.
        final int videoDuration = (int) (media.duration / 1000);
        if (videoDuration < 3) {
            Toaster.show(2131820896);
            return;
        }
        // Float division picks the ratio mode against 0.5625, which is 9/16: 1080x1920 gives
        // exactly 0.5625 and mode 2, 1920x1080 gives about 1.78 and mode 3.
        final float videoScale = media.width * 1.0f / media.height;
        final VideoCropParam config =
                (new VideoCropParam.Builder())
                        .setVideoPath(media.path)
                        .setResolution(3)
                        .setDisplayMode(VideoDisplayMode.SCALE)
                        .setVideoQuality(VideoQuality.HD)
                        .setGop(250)
                        .setFrameRate(30)
                        .setRatioMode(
                                videoScale > 0.5625f ? 3 : 2)
                        .setMinCropDuration(3000)
                        .setVideoCodec(VideoCodecs.H264_HARDWARE)
                        .setStartTime(0)
                        .setNeedRecord(false)
                        .build();
        final VideoClipsActivity.Companion launcher = VideoClipsActivity.Companion;
        final FragmentActivity activity = requireActivity();
        launcher.startVideoCrop(
                activity,
                config,
                media.width,
                media.height);
    }

    public final void openPhotoEdit() {
        // Compression is switched on before launch, so the editor sees it on the shared manager.
        MediaSelectManager.getInstance().compressEnabled = true;
        Intent intent = new Intent(getActivity(), PhotoEditActivity.class);
        startActivity(intent);
    }

    /**
     * Reverses showDropdown: shows the close area and title buttons again, notifies the listener,
     * and starts the collapse animation, whose end listener hides the wrapper.
     */
    public final void hideDropdown() {
        LinearLayout titlebarClose = requireBinding().titlebarClose;
        titlebarClose.setVisibility(View.VISIBLE);
        showTitleBarButtons();
        if (listener != null) {
            listener.onDropdownVisibilityChanged(false);
        }
        // The wrapper stays visible while collapsing; the exit animation's end callback set in
        // onCreate sets it to GONE.
        requireBinding().dropdownWrapper.startAnimation(exitAnimation);
        requireBinding().titlebarArrow.setImageResource(2131231271);
    }

    /**
     * Reached only once storage access is granted, so it hides the no-permission view.
     */
    public final void loadBuckets() {
        if (mediaSetsDataSource != null) {
            mediaSetsDataSource.setOnMediaSetsLoadedListener(
                    availableBuckets -> {
                        final ArrayList<MediaSetItem> buckets = new ArrayList<>();
                        // Empty buckets (count 0) are dropped; if all are empty or none arrive,
                        // setBuckets gets an empty list and leaves the current state as it is.
                        if (availableBuckets != null && !availableBuckets.isEmpty()) {
                            for (MediaSetItem bucket : availableBuckets) {
                                if (bucket.count > 0) {
                                    buckets.add(bucket);
                                }
                            }
                        }
                        setBuckets(buckets);
                    });
        }
        View noPermissionView = requireBinding().noPermissionView;
        noPermissionView.setVisibility(View.GONE);
    }

    public final void initListeners() {
        LinearLayout buttonLayout = requireBinding().titlebarClose;
        // The trailing 1 marks the interval argument as defaulted, so the 0 passed there is not
        // used.
        ViewExtensionsKt.setOnSingleClick$default(
                buttonLayout,
                0, // 使用默认间隔
                (Function1<View, Unit>) view -> {
                    // 处理点击事件
                    if (listener != null) {
                        listener.onTitleClicked();
                    }
                    return Unit.INSTANCE;
                },
                1,
                null);

        RelativeLayout bottomLayout = requireBinding().titlebarCenterWrapper;
        ViewExtensionsKt.setOnSingleClick$default(
                bottomLayout,
                0, // 使用默认间隔
                (Function1<View, Unit>) view -> {
                    // 处理点击事件
                    View bucketsView = requireBinding().dropdownWrapper;
                    // The wrapper's visibility decides the toggle; showDropdown sets it VISIBLE at
                    // once and hideDropdown leaves it so until the collapse ends.
                    final boolean isVisible = bucketsView.getVisibility() == View.VISIBLE;
                    if (isVisible) {
                        hideDropdown();
                    } else {
                        showDropdown();
                    }
                    return Unit.INSTANCE;
                },
                1,
                null);

        Button confirmButton = requireBinding().titlebarNext;
        ViewExtensionsKt.setOnSingleClick$default(
                confirmButton,
                0, // 使用默认间隔
                (Function1<View, Unit>) view -> {
                    // 处理点击事件
                    if (adapter.getSelectNum() == 0) {
                        showSelectAtMostDialog();
                    } else {
                        PublishPlaceholderHelper.clearImageCache();

                        MediaSelectManager.getInstance()
                                            .buildAndProcess(loadCallback);
                    }
                    return Unit.INSTANCE;
                },
                1,
                null);

        requireBinding()
                .noPermissionView
                .setListener(
                        new PermissionAllowView.ActionListener() {
                            @Override
                            public void onAction() {
                                ensurePermission();
                            }
                        });
        requireBinding()
                .dropdownWrapper
                .setListener(
                        photoBucket -> {
                            onBucketPicked(photoBucket);
                        });
    }

    /**
     * Marks the bucket as the only selected one and shows its items, fetching them in batches of
     * 40 the first time since items start empty.
     */
    public final void selectBucket(final MediaSetItem bucket) {
        requireBinding()
                        .titlebarTitle
                        .setText(bucket.name);
        for (MediaSetItem b : this.photoBuckets) {
            b.selected = false;
        }
        bucket.selected = true;
        selectedBucket = bucket;
        if (bucket.items == null || bucket.items.size() == 0) {
            MediaItemsDataSource mediaBucketsFetcher = MediaItemsDataSource.create(getActivity(), bucket)
                    .setMimeTypes(mediaTypes)
                    .setBatchSize(40);
            // The items listener and the load callback both store the items and refresh the grid;
            // each checks the view still exists and the bucket is still selected.
            mediaBucketsFetcher.setItemsListener(mediaData -> {
                if (isViewCreated())
                {
                    bucket.items = mediaData;
                    if (selectedBucket == bucket) {
                        bindBucketAdapter(bucket);
                    }
                }
            });
            mediaBucketsFetcher.load((mediaData, loadedBucket) -> {
                if (isViewCreated()) {
                    bucket.items = mediaData;
                    if (selectedBucket == bucket) {
                        bindBucketAdapter(bucket);
                    }
                    // Only the completion callback passes a bucket back, which may be added to the
                    // dropdown if it is new.
                    addBucketIfAbsent(loadedBucket);
                }
            });
        } else if (isViewCreated()) {
            bindBucketAdapter(bucket);
        }
    }

    /**
     * The first bucket of the list becomes the initial selection, e.g. after loading buckets A, B,
     * C the grid shows A.
     */
    public final void setBuckets(final ArrayList<MediaSetItem> buckets) {
        if (buckets.isEmpty()) {
            return;
        }
        photoBuckets = buckets;
        requireBinding().dropdownWrapper.setPhotoBuckets(buckets);
        selectBucket(buckets.get(0));
    }

    /**
     * Called from onStart, so the permission flow runs once per fragment when it first becomes
     * visible.
     */
    public final void checkPermissionOnStart() {
        if (!firstStart) {
            return;
        }
        firstStart = false;
        ensurePermission();
    }

    public final void addBucketIfAbsent(final MediaSetItem kv) {
        // Only a bucket that holds items is added. It goes in at index 1 so the first entry stays
        // first, e.g. [A, B] plus K becomes [A, K, B].
        if (!(kv == null || kv.items == null) && kv.items.size() > 0) {
            if (!photoBuckets.contains(kv)) {
                if (photoBuckets != null) {
                    photoBuckets.add(1, kv);
                }
                requireBinding().dropdownWrapper.setPhotoBuckets(photoBuckets);
            }
        }
    }

    public final void showTitleBarButtons() {
        View confirmButton = requireBinding().titlebarNext;
        confirmButton.setVisibility(View.VISIBLE);
        View selectVisibleHintTv = requireBinding().alreadySelectNumberTv;
        selectVisibleHintTv.setVisibility(View.VISIBLE);
    }

    /**
     * Zero shows an empty label instead of "0".
     */
    public final void updateSelectCount(final int selectNum) {
        if (selectNum > 0) {
            requireBinding().alreadySelectNumberTv.setText(String.valueOf(selectNum));
        } else {
            requireBinding().alreadySelectNumberTv.setText("");
        }
    }

    /**
     * Always closes the dropdown; re-picking the current bucket skips the reload but still resets
     * the title, removes scroll listeners and jumps back to the top.
     */
    public final void onBucketPicked(final MediaSetItem kv) {
        hideDropdown();
        if (selectedBucket != kv) {
            selectBucket(kv);
        }
        requireBinding().titlebarTitle.setText(kv.name);
        requireBinding().recyclerView.clearOnScrollListeners();
        requireBinding().recyclerView.scrollToPosition(0);
    }

    @Override
    public void onActivityResult(
            final int requestCode, final int resultCode,
            @Nullable
            final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the preview started from a photo tap; an OK result there goes straight
        // to the editor.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            openPhotoEdit();
        }
    }

    /**
     * Returns true after closing an open dropdown; otherwise returns the loading flag, so a back
     * press during a build is reported as handled.
     */
    public final boolean onBackPressed() {
        View bucketsView = requireBinding().dropdownWrapper;
        if (bucketsView.getVisibility() == View.VISIBLE) {
            hideDropdown();
            return true;
        }

        return loading;
    }

    @Override
    public void onCreate(
            @Nullable
            final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // JPEG and PNG always, HEIF only where supported, plus every video format from
        // ImageFormat2.ofVideo.
        mediaTypes.add(ImageFormat2.JPEG);
        mediaTypes.add(ImageFormat2.PNG);
        if (AppInstalledChecker.isHeifSupported()) {
            mediaTypes.add(ImageFormat2.HEIF);
        }
        mediaTypes.addAll(ImageFormat2.ofVideo());
        mediaSetsDataSource = MediaSetsDataSource.create(getActivity())
                                                            .setFilters(mediaTypes);
        enterAnimation =
                AnimationUtils.loadAnimation(getContext(), R.anim.gallery_expand_003e);
        exitAnimation =
                AnimationUtils.loadAnimation(getContext(), R.anim.gallery_collapse_003d);
        Animation enterAnimation = this.enterAnimation;
        // Entering shows the wrapper as soon as the animation starts; showDropdown also sets it
        // visible before starting.
        enterAnimation.setAnimationListener(new AnimationEndListener() {
            @Override
            public void onAnimationStart(@NotNull Animation animation) {
                View bucketsView = requireBinding().dropdownWrapper;
                bucketsView.setVisibility(View.VISIBLE);
            }
        });
        Animation exitAnimation = this.exitAnimation;
        // Exiting hides the wrapper only once the collapse has finished playing.
        exitAnimation.setAnimationListener(new AnimationEndListener() {
            @Override
            public void onAnimationEnd(@NotNull Animation animation) {
                View bucketsView = requireBinding().dropdownWrapper;
                bucketsView.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops any build still running for this view so its callbacks do not arrive after the
        // view is gone.
        MediaSelectManager.getInstance().cancel();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(@NotNull PhotoSwapEvent event) {
        // Mirrors a reorder done on another screen into the adapter.
        adapter.swap(event.fromPosition, event.toPosition);
    }

    @Override
    public void onStart() {
        super.onStart();
        checkPermissionOnStart();
    }

    @Override
    public void onViewCreated(
            @NotNull final View view,
            @Nullable
            final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        requireBinding()
                .noPermissionView
                .setTexts(
                        getString(2131822461),
                        getString(2131821884),
                        getString(2131821884)
                );
        // Three columns, separated by 2 dp through the item decoration added below.
        final GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        requireBinding()
                        .recyclerView
                        .setLayoutManager(layoutManager);
        adapter.setOnItemClickListener(
                (baseQuickAdapter, thisView, i) -> {
                    final MediaData mediaData = adapter.getItem(i);
                    // A video opens the crop screen only while no photo is selected; otherwise the
                    // tap does nothing.
                    if (mediaData.isVideo) {
                        if (!adapter.isSelectImage()) {
                            openVideoClip(mediaData);
                        }
                        return;
                    }
                    // The preview only gets photos, so the index is taken in the filtered list:
                    // for [photo, video, photo], tapping the last item gives index 1.
                    final ArrayList<MediaData> temp = new ArrayList<>();
                    for (MediaData itemData : adapter.getData()) {
                        if (!itemData.isVideo) {
                            temp.add(itemData);
                        }
                    }
                    MediaDataHolder.getInstance().setMediaList(temp);
                    MediaDataHolder.getInstance()
                                            .setMediaSet(selectedBucket);
                    final int idx = temp.indexOf(mediaData);
                    // Request code 1 is matched in onActivityResult.
                    startActivityForResult(
                            PreviewActivity_.intent(getActivity()).setIndex(idx).get(), 1);
                });
        adapter.addChildClickViewIds(R.id.select);
        adapter.setOnItemChildClickListener(
                (baseQuickAdapter, thisView, i) -> {
                    MediaData item = adapter.getItem(i);
                    // Adapter and MediaSelectManager are updated together on every toggle. The
                    // limit is nine: with nine chosen, tapping a tenth shows the limit dialog,
                    // while tapping a chosen one still removes it.
                    if (item.isSelect()) {
                        item.setSelect(false);
                        adapter.removeSelectImage(item);
                        MediaSelectManager.getInstance().removeFromList(item);
                    } else if (adapter.getSelectNum() >= 9) {
                        showSelectLimitDialog();
                    } else {
                        item.setSelect(true);
                        adapter.addSelectImage(item);
                        MediaSelectManager.getInstance().addToList(item);
                    }
                    updateSelectCount(adapter.getSelectNum());
                });
        requireBinding()
                        .recyclerView
                        .addItemDecoration(new GridItemDecoration(DensityUtils.dp2px(2.0F)));
        requireBinding()
                        .recyclerView
                        .setAdapter(adapter);
        showTitleBarButtons();
        initListeners();
        // Each new view starts with an empty manager selection, matching the adapter's fresh
        // state.
        MediaSelectManager.getInstance().reset();
    }

    /**
     * Shown when Next is tapped with nothing selected.
     */
    public final void showSelectAtMostDialog() {
        (new NiceAlertDialog.Builder())
                .setTitle(getString(2131822223))
                .setOutCancel(true)
                .setCancelVisible(false)
                .show(getChildFragmentManager(), "select_at_most_photos");
    }

    /**
     * Hides the Next button, close area and count with INVISIBLE so the title bar keeps its layout
     * while the dropdown is open.
     */
    public final void showDropdown() {
        View confirmButton = requireBinding().titlebarNext;
        confirmButton.setVisibility(View.INVISIBLE);
        final LinearLayout buttonLayout = requireBinding().titlebarClose;
        buttonLayout.setVisibility(View.INVISIBLE);
        View selectVisibleHintTv = requireBinding().alreadySelectNumberTv;
        selectVisibleHintTv.setVisibility(View.INVISIBLE);
        if (listener != null) {
            listener.onDropdownVisibilityChanged(true);
        }
        View bucketsView = requireBinding().dropdownWrapper;
        bucketsView.setVisibility(View.VISIBLE);
        requireBinding().dropdownWrapper.startAnimation(enterAnimation);
        requireBinding().titlebarArrow.setImageResource(2131231289);
    }

    /**
     * Already-granted access loads the buckets at once; otherwise the system request runs and
     * success loads them.
     */
    public final void requestPermission() {
        if (XXPermissions.isGranted(Utils.getApp(),
                "android.permission.READ_EXTERNAL_STORAGE")) {
            loadBuckets();
            return;
        }

        XXPermissions
                .with(this)
                .permission("android.permission.READ_EXTERNAL_STORAGE")
                .request(
                new OnPermissionCallback() {
                    @Override
                    public void onGranted(@NotNull List<String> permissions, boolean all) {
                        loadBuckets();
                    }
                    @Override
                    public void onDenied(@NotNull List<String> permissions, boolean never) {
                        // 如果当前 Activity 为空，直接返回
                        if (getActivity() == null) return;
                        PermissionHelper.showDeniedDialog(requireActivity(),
                                new String[] {"android.permission.READ_EXTERNAL_STORAGE"});
                    }
                });
    }

    /**
     * Shown when a tenth photo is tapped; it reuses the tag of the empty-selection dialog.
     */
    public final void showSelectLimitDialog() {
        (new NiceAlertDialog.Builder())
                .setTitle(getString(2131822222))
                .setOutCancel(true)
                .setCancelVisible(false)
                .show(getChildFragmentManager(), "select_at_most_photos");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(
            @NotNull
            final UpdateSelectEvent event) {
        // An event without media (the whole selection changed) names no row to mark.
        if (event.media == null) {
            return;
        }
        // Updates only the adapter, not MediaSelectManager, and refreshes the count.
        if (event.selected) {
            final GalleryAdapter galleryAdapter = this.adapter;
            final MediaData mediaData = event.media;
            galleryAdapter.addSelectImage(mediaData);
        } else {
            final GalleryAdapter galleryAdapter2 = this.adapter;
            final MediaData mediaData2 = event.media;
            galleryAdapter2.removeSelectImage(mediaData2);
        }
        updateSelectCount(adapter.getSelectNum());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(
            @NotNull
            final PhotoDeleteEvent event) {
        // A delete with no media is ignored; otherwise the photo leaves the adapter's selection
        // and the count is redrawn.
        final MediaData mediaData = event.media;
        if (mediaData != null) {
            this.adapter.removeSelectImage(mediaData);
            this.updateSelectCount(adapter.getSelectNum());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(
            @NotNull
            final SyncSelectChangeEvent event) {
        // Rebuilds the adapter's selection from the manager's list, the reverse of the tap path
        // that writes to both.
        adapter
                .syncSelectChange(MediaSelectManager.getInstance().getMediaList());
        this.updateSelectCount(adapter.getSelectNum());
    }

    @Override
    @NotNull
    public
    FragmentGalleryLayoutBinding initBinding(
            @NotNull
            final View view) {
        FragmentGalleryLayoutBinding bind =
                FragmentGalleryLayoutBinding.bind(view);
        return bind;
    }

    /**
     * Replaces the grid contents with the bucket's cached items.
     */
    public final void bindBucketAdapter(final MediaSetItem bucket) {
        adapter
                .setList(bucket.items);
    }

    public final void setListener(@Nullable final DropdownListener listener) {
        this.listener = listener;
    }

    public static final class Companion {
        public Companion() {}
    }

    /**
     * Host callbacks: dropdown open or closed, build loading state, and taps on the close area of
     * the title bar.
     */
    public interface DropdownListener {
        void onDropdownVisibilityChanged(final boolean visible);

        void onLoadingChanged(final boolean loading);

        void onTitleClicked();
    }
}
