/*
 * A three-column gallery of device images, grouped into buckets, where the user changes which
 * images go into a post. On each start it gets read-storage permission, showing a rationale dialog
 * first when the remote config says so. It then takes the loaded buckets that have at least one
 * item and opens the first one. The selection starts as a copy of MediaSelectManager's list and
 * changes through check taps and preview events. The next button compares the selection with that
 * list and either calls onNext or pushes the new list through updateList, with the loading flag
 * blocking repeats and back presses. Results go to the host through PickerListener.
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
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.Toaster;
import com.quaronia.live.R;
import com.quaronia.live.base.fragment.KtBaseVBFragment;
import com.quaronia.live.data.enumerable.MediaData;
import com.quaronia.live.databinding.FragmentGalleryLayoutBinding;
import com.quaronia.live.editor.activity.PublishPreviewActivity;
import com.quaronia.live.editor.adapter.GalleryAdapter;
import com.quaronia.live.editor.event.UpdatePreviewSelectEvent;
import com.quaronia.live.editor.view.PermissionAllowView;
import com.quaronia.live.helpers.gallery.source.MediaItemsDataSource;
import com.quaronia.live.helpers.gallery.source.MediaSetsDataSource;
import com.quaronia.live.helpers.popups.dialogfragments.PermissionRationaleDialog;
import com.quaronia.live.live.view.itemdecoration.GridItemDecoration;
import com.quaronia.live.utils.eventbus.BindEventBus;
import com.quaronia.live.views.dialog.NiceAlertDialog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.AnimationEndListener;
import unnamed.DataHolder2;
import unnamed.DensityUtils;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.collections.CollectionsKt;
import unnamed.ImageFormat2;
import kotlin.jvm.internal.Intrinsics;
import unnamed.Logger;
import unnamed.MediaDataHolder;
import unnamed.MediaJsonHelper;
import unnamed.MediaSelectManager;
import unnamed.MediaSetItem;
import unnamed.PermissionHelper;
import unnamed.RemoteConfigManager;
import unnamed.AppInstalledChecker;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import unnamed.ViewExtensionsKt;

@BindEventBus
public final class PublishImageAddFragment extends KtBaseVBFragment<FragmentGalleryLayoutBinding> {
    /**
     * Holds the factory method; the host creates the fragment through Companion.newInstance().
     */
    public static final Companion Companion = new Companion(null);
    /**
     * Created in onCreate with the mediaTypes filter; loadBuckets skips registering its listener
     * while this is null.
     */
    public MediaSetsDataSource mediaSetsSource;
    /**
     * Null until applyBuckets receives a non-empty list; selectBucket asserts it is non-null, so a
     * bucket can only be selected after buckets were applied.
     */
    public ArrayList<MediaSetItem> buckets;
    /**
     * Compared by reference in onBucketClick and onItemsLoaded, so an item load that finishes
     * after the user switched buckets does not replace the grid.
     */
    public MediaSetItem currentBucket;
    /**
     * Both animations are loaded in onCreate; their listeners set the dropdown VISIBLE when
     * expanding starts and GONE when collapsing ends.
     */
    public Animation expandAnimation;
    public Animation collapseAnimation;
    /**
     * Host callback, possibly null; every call site checks it first.
     */
    public PickerListener listener;
    public final GalleryAdapter adapter = new GalleryAdapter();
    /**
     * True from updateList's onStart until onSuccess or onError; while set, the next button does
     * nothing and onBackPressed consumes back.
     */
    public boolean loading;
    /**
     * JPEG and PNG, plus HEIF where supported; the same set filters both the bucket source and
     * each bucket's item source.
     */
    public final Set<ImageFormat2> mediaTypes = new HashSet<>();
    public final MediaSelectManager.Callback2 selectCallback = new MediaSelectManager.Callback2() {
        @Override
        public void onStart() {
            loading = true;
        }

        @Override
        public void onError(@Nullable String str) {
            loading = false;
        }

        @Override
        public void onSuccess() {
            loading = false;
            PickerListener listener = PublishImageAddFragment.this.listener;
            if (listener != null) {
                // Reports the addedNew value the next button computed before it called updateList.
                listener.onResult(addedNew);
            }
        }
    };
    /**
     * Set from hasNewMedia by the next button, or from the preview's "isAddNew" extra in
     * onActivityResult.
     */
    public boolean addedNew;

    public interface PickerListener {
        void onBack();

        void onResult(boolean added);

        void onNext();
    }

    public PublishImageAddFragment() {
        super(2131558759);
    }

    /**
     * Mirrors a toggle made in the preview screen into the adapter's selection, then refreshes the
     * counter. Unlike the check tap, no one-image minimum or nine-image maximum is applied here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(@NotNull UpdatePreviewSelectEvent updatePreviewSelectEvent) {
        Intrinsics.checkNotNullParameter(updatePreviewSelectEvent, "event");
        if (updatePreviewSelectEvent.selected) {
            GalleryAdapter galleryAdapter = this.adapter;
            MediaData mediaData = updatePreviewSelectEvent.media;
            Intrinsics.checkNotNullExpressionValue(mediaData, "mediaData");
            galleryAdapter.addSelectImage(mediaData);
        } else {
            GalleryAdapter galleryAdapter2 = this.adapter;
            MediaData mediaData2 = updatePreviewSelectEvent.media;
            Intrinsics.checkNotNullExpressionValue(mediaData2, "mediaData");
            galleryAdapter2.removeSelectImage(mediaData2);
        }
        updateSelectCount(this.adapter.getSelectNum());
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        showTitleBar();
        requireBinding().noPermissionView.setTexts(getString(2131822461), getString(2131821884), getString(2131821884));
        // Three columns per row.
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        requireBinding().recyclerView.setLayoutManager(gridLayoutManager);
        adapter.setOnItemClickListener((adapter, view1, i) -> {
            onImageClick(this, adapter, view1, i);
        });
        // Without registering this id the child click listener would not fire for the check view;
        // onSelectCheckClick still checks the id again.
        adapter.addChildClickViewIds(R.id.select);
        adapter.setOnItemChildClickListener((adapter, view1, i) -> {
            onSelectCheckClick(this, adapter, view1, i);
        });
        // Grid spacing of 2dp, converted to pixels for the decoration.
        requireBinding().recyclerView.addItemDecoration(new GridItemDecoration(DensityUtils.dp2px(2.0f)));
        requireBinding().recyclerView.setAdapter(adapter);
        // Runs last because the listeners need the binding and the dropdown's bucket listener.
        initClickListeners();
    }

    /**
     * Opens the preview at the tapped image. The selection goes into DataHolder2 and a copy of the
     * grid data plus the current bucket go into MediaDataHolder. The preview reads these instead
     * of intent extras, so the reading side must use the same key string exactly.
     */
    public static final void onImageClick(PublishImageAddFragment fragment, BaseQuickAdapter adapter, View view, int position) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(adapter, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(view, "<anonymous parameter 1>");
        int imageIndex = position;
        MediaData mediaData = fragment.adapter.getItem(imageIndex);
        ArrayList<MediaData> media = new ArrayList<>();
        for (MediaData mediaData2 : fragment.adapter.getData()) {
            media.add(mediaData2);
        }

        DataHolder2.with("pub_select_images ", MediaData.class).set(fragment.adapter.getSelectImages());
        MediaDataHolder.getInstance().setMediaList(media);
        MediaDataHolder.getInstance().setMediaSet(fragment.currentBucket);
        // The copy keeps the adapter's order, so the index is found by indexOf on the clicked
        // item.
        int index = media.indexOf(mediaData);
        Intent intent = new Intent(fragment.getActivity(), PublishPreviewActivity.class);
        intent.putExtra("intent_key_index ", index);
        // Request code 1001 is the one onActivityResult waits for.
        fragment.startActivityForResult(intent, 1001);
    }

    /**
     * Keeps the selection between one and nine images. For example, with nine selected, tapping an
     * unselected image only shows the limit dialog. With one selected, tapping it shows a toast
     * and returns before the counter update.
     */
    public static final void onSelectCheckClick(PublishImageAddFragment fragment, BaseQuickAdapter adapter, View childView, int position) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(adapter, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(childView, "childView");
        if (childView.getId() == R.id.select) {
            MediaData data = fragment.adapter.getItem(position);
            if (data.isSelect()) {
                if (fragment.adapter.getSelectNum() == 1) {
                    // Toast telling the user at least one image must stay selected.
                    Toaster.show("至少保留1张图片");
                    return;
                } else {
                    data.setSelect(false);
                    fragment.adapter.removeSelectImage(data);
                }
            } else if (fragment.adapter.getSelectNum() >= 9) {
                fragment.showSelectLimitDialog();
            } else {
                data.setSelect(true);
                fragment.adapter.addSelectImage(data);
            }
            // Runs for both accepted add and remove paths, so the counter matches getSelectNum().
            fragment.updateSelectCount(fragment.adapter.getSelectNum());
        }
    }

    /**
     * Puts a bucket's cached items in the grid and sets each item's check by id against
     * MediaSelectManager's list, not the adapter's current selection. Example: if the manager
     * holds ids 5 and 8 and the bucket has ids 3, 5 and 7, only 5 is checked.
     */
    public final void showBucketItems(MediaSetItem mediaSetItem) {
        // A bucket with no cached items empties the grid instead of keeping the previous bucket's
        // images.
        if (mediaSetItem.items == null || mediaSetItem.items.isEmpty()) {
            this.adapter.setList(CollectionsKt.emptyList());
            return;
        }
        List<MediaData> mediaList = MediaSelectManager.getInstance().getMediaList();
        ArrayList arrayList = new ArrayList();
        for (MediaData id : mediaList) {
            arrayList.add(id.id);
        }
        Logger.debug("loadMediaItemsComplete", "i.id : " + arrayList);
        this.adapter.setList(mediaSetItem.items);
        for (MediaData mediaData : this.adapter.getData()) {
            mediaData.setSelect(arrayList.contains(mediaData.id));
        }
    }

    /**
     * Marks one bucket as selected and makes it current. Items that are not yet cached are loaded
     * asynchronously with the mediaTypes filter; otherwise the cached items are shown at once.
     */
    public final void selectBucket(final MediaSetItem mediaSetItem) {
        requireBinding().titlebarTitle.setText(mediaSetItem.name);

        // 重置设置选中状态
        ArrayList<MediaSetItem> buckets = this.buckets;
        Intrinsics.checkNotNull(buckets);
        Iterator<MediaSetItem> iterator = buckets.iterator();
        while (iterator.hasNext()) {
            MediaSetItem next = iterator.next();
            next.selected = false;
        }

        mediaSetItem.selected = true;
        currentBucket = mediaSetItem;
        if (mediaSetItem.items == null || mediaSetItem.items.isEmpty()) {
            // The load callback caches items on this set and shows them only if it is still
            // currentBucket.
            MediaItemsDataSource.create(getActivity(), mediaSetItem).setMimeTypes(mediaTypes).load((items, loadedSet) -> onItemsLoaded(mediaSetItem, this, items, loadedSet));
        } else {
            showBucketItems(mediaSetItem);
        }
    }

    /**
     * Stores the buckets, gives them to the dropdown and opens the first. An empty list returns
     * early, leaving the buckets and grid as they were. Example: loaded sets All(120), Empty(0),
     * Camera(40) arrive here as All and Camera, and All opens.
     */
    public final void applyBuckets(ArrayList<MediaSetItem> arrayList) {
        if (arrayList.isEmpty()) {
            return;
        }
        buckets = arrayList;
        requireBinding().dropdownWrapper.setPhotoBuckets(arrayList);
        MediaSetItem cur = arrayList.get(0);
        Intrinsics.checkNotNullExpressionValue(cur, "get(...)");
        selectBucket(cur);
    }

    /**
     * Wires the close, title and next buttons plus the permission view and dropdown. Each button
     * handler wraps a Function1 whose invoke forwards to onClick and returns Unit.
     */
    public final void initClickListeners() {
        LinearLayout consentCheckbox = requireBinding().titlebarClose;
        Intrinsics.checkNotNullExpressionValue(consentCheckbox, "titlebarClose");

        ViewExtensionsKt.setOnSingleClick$default(consentCheckbox, 0, new Function1() {
            public void onClick(@NotNull View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                PublishImageAddFragment.PickerListener pickerListener = PublishImageAddFragment.this.listener;
                if (pickerListener != null) {
                    pickerListener.onBack();
                }
            }

            @Override
            public Object invoke(Object obj) {
                onClick((View) obj);
                return Unit.INSTANCE;
            }
        }, 1, null);

        RelativeLayout constraintLayout = requireBinding().titlebarCenterWrapper;
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "titlebarCenterWrapper");

        ViewExtensionsKt.setOnSingleClick$default(constraintLayout, 0, new Function1() {
            public void onClick(@NotNull View it) {
                boolean z;
                Intrinsics.checkNotNullParameter(it, "it");
                View dropdownWrapper = requireBinding().dropdownWrapper;
                Intrinsics.checkNotNullExpressionValue(dropdownWrapper, "dropdownWrapper");
                // The dropdown's visibility alone decides between collapse and expand.
                if (dropdownWrapper.getVisibility() == View.VISIBLE) {
                    z = true;
                } else {
                    z = false;
                }
                if (z) {
                    collapseDropdown();
                } else {
                    expandDropdown();
                }
            }

            @Override
            public Object invoke(Object obj) {
                onClick((View) obj);
                return Unit.INSTANCE;
            }
        }, 1, null);


        Button publishButton = requireBinding().titlebarNext;
        Intrinsics.checkNotNullExpressionValue(publishButton, "titlebarNext");

        ViewExtensionsKt.setOnSingleClick$default(publishButton, 0, new Function1() {
            public void onClick(@NotNull View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // Ignores taps while an updateList call is still running.
                if (loading) {
                    return;
                }
                MediaJsonHelper utils = MediaJsonHelper.INSTANCE;
                ArrayList selectImages = adapter.getSelectImages();
                List mediaList = MediaSelectManager.getInstance().getMediaList();
                Intrinsics.checkNotNullExpressionValue(mediaList, "getOriginalList(...)");
                // An unchanged selection moves on without touching MediaSelectManager.
                if (utils.isSameMediaList(selectImages, mediaList)) {
                    PickerListener pickerListener = PublishImageAddFragment.this.listener;
                    if (pickerListener != null) {
                        pickerListener.onNext();
                        return;
                    }
                    return;
                }
                PublishImageAddFragment publishImageAddFragment = PublishImageAddFragment.this;
                MediaJsonHelper utils2 = MediaJsonHelper.INSTANCE;
                ArrayList selectImages2 = adapter.getSelectImages();
                List mediaList2 = MediaSelectManager.getInstance().getMediaList();
                Intrinsics.checkNotNullExpressionValue(mediaList2, "getOriginalList(...)");
                // Computed before updateList so selectCallback.onSuccess reports the value for
                // this change.
                publishImageAddFragment.addedNew = utils2.hasNewMedia(selectImages2, mediaList2);
                MediaSelectManager.getInstance().updateList(adapter.getSelectImages(), selectCallback);
            }

            @Override
            public Object invoke(Object obj) {
                onClick((View) obj);
                return Unit.INSTANCE;
            }
        }, 1, null);

        // The "allow" action reruns the whole permission check, including the rationale branch.
        requireBinding().noPermissionView.setListener(new PermissionAllowView.ActionListener() {
            @Override
            public void onAction() {
                PublishImageAddFragment.this.checkStoragePermission();
            }
        });
        requireBinding().dropdownWrapper.setListener((bucket) -> onBucketPicked(this, bucket));
    }

    /**
     * Forwards a dropdown pick to onBucketClick.
     */
    public static final void onBucketPicked(PublishImageAddFragment this$0, MediaSetItem photoBucket) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(photoBucket, "photoBucket");
        this$0.onBucketClick(photoBucket);
    }

    /**
     * Collapses the dropdown and reloads only if a different bucket was picked. Re-picking the
     * current bucket just resets the title and scrolls the grid back to the top.
     */
    public final void onBucketClick(MediaSetItem mediaSetItem) {
        collapseDropdown();
        if (currentBucket != mediaSetItem) {
            selectBucket(mediaSetItem);
        }
        requireBinding().titlebarTitle.setText(mediaSetItem.name);
        // Drops any scroll listeners on the grid before jumping to position 0.
        requireBinding().recyclerView.clearOnScrollListeners();
        requireBinding().recyclerView.scrollToPosition(0);
    }

    /**
     * Restores the close button, next button and counter. The dropdown becomes GONE only when the
     * collapse animation ends, so it stays visible while animating.
     */
    public final void collapseDropdown() {
        LinearLayout closeView = requireBinding().titlebarClose;
        Intrinsics.checkNotNullExpressionValue(closeView, "titlebarClose");
        closeView.setVisibility(View.VISIBLE);
        showTitleBar();
        requireBinding().dropdownWrapper.startAnimation(collapseAnimation);
        requireBinding().dropdownArrow.setImageResource(2131231271);
    }

    /**
     * Uses INVISIBLE, not GONE, so the title bar keeps its layout while the dropdown is open.
     */
    public final void expandDropdown() {
        Button button = requireBinding().titlebarNext;
        Intrinsics.checkNotNullExpressionValue(button, "titlebarNext");
        button.setVisibility(View.INVISIBLE);
        LinearLayout closeView = requireBinding().titlebarClose;
        Intrinsics.checkNotNullExpressionValue(closeView, "titlebarClose");
        closeView.setVisibility(View.INVISIBLE);
        View textView = requireBinding().alreadySelectNumberTv;
        Intrinsics.checkNotNullExpressionValue(textView, "alreadySelectNumberTv");
        textView.setVisibility(View.INVISIBLE);
        View dropdownWrapper = requireBinding().dropdownWrapper;
        Intrinsics.checkNotNullExpressionValue(dropdownWrapper, "dropdownWrapper");
        dropdownWrapper.setVisibility(View.VISIBLE);
        requireBinding().dropdownWrapper.startAnimation(expandAnimation);
        requireBinding().dropdownArrow.setImageResource(2131231289);
    }

    /**
     * Limit dialog with no cancel button that closes on an outside touch, shown on the child
     * fragment manager.
     */
    public final void showSelectLimitDialog() {
        NiceAlertDialog.Builder outCancel2 = new NiceAlertDialog.Builder().setTitle(getString(2131822222)).setOutCancel(true);
        NiceAlertDialog.Builder cancelVisible = outCancel2.setCancelVisible(false);
        FragmentManager childFragmentManager = getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(childFragmentManager, "getChildFragmentManager(...)");
        cancelVisible.show(childFragmentManager, "select_at_most_photos");
    }

    /**
     * Only a RESULT_OK from the preview request 1001 reaches the listener.
     */
    @Override
    public void onActivityResult(int i, int i2, @Nullable Intent intent) {
        super.onActivityResult(i, i2, intent);
        // addedNew is only overwritten when an intent is returned, but the
        // listener is notified in either case.
        if (i == 1001 && i2 == Activity.RESULT_OK) {
            if (intent != null) {
                this.addedNew = intent.getBooleanExtra("isAddNew", false);
            }
            notifyResult();
        }
    }

    /**
     * Returns true when back was consumed. An open dropdown is collapsed first; during an update
     * back is swallowed; otherwise the host handles it.
     */
    public final boolean onBackPressed() {
        View dropdownWrapper = requireBinding().dropdownWrapper;
        Intrinsics.checkNotNullExpressionValue(dropdownWrapper, "dropdownWrapper");
        if (dropdownWrapper.getVisibility() == View.VISIBLE) {
            collapseDropdown();
            return true;
        }
        if (this.loading) {
            return true;
        }
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fixed formats first; HEIF joins only when AppInstalledChecker reports support.
        mediaTypes.add(ImageFormat2.JPEG);
        mediaTypes.add(ImageFormat2.PNG);

        if (AppInstalledChecker.isHeifSupported()) {
            mediaTypes.add(ImageFormat2.HEIF);
        }

        // The source only gets its loaded listener later, in loadBuckets, after permission is
        // granted.
        mediaSetsSource = MediaSetsDataSource.create(getActivity()).setFilters(mediaTypes);

        expandAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.gallery_expand_003e);
        collapseAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.gallery_collapse_003d);
        Animation animation = expandAnimation;
        if (animation != null) {
            animation.setAnimationListener(new AnimationEndListener() {
                @Override
                public void onAnimationStart(@NotNull Animation animation) {
                    Intrinsics.checkNotNullParameter(animation, "animation");
                    View dropdownWrapper = requireBinding().dropdownWrapper;
                    Intrinsics.checkNotNullExpressionValue(dropdownWrapper, "dropdownWrapper");
                    dropdownWrapper.setVisibility(View.VISIBLE);
                }
            });
        }
        Animation animation2 = collapseAnimation;
        if (animation2 != null) {
            animation2.setAnimationListener(new AnimationEndListener() {
                @Override
                public void onAnimationEnd(@NotNull Animation animation) {
                    Intrinsics.checkNotNullParameter(animation, "animation");
                    View dropdownWrapper = requireBinding().dropdownWrapper;
                    Intrinsics.checkNotNullExpressionValue(dropdownWrapper, "dropdownWrapper");
                    dropdownWrapper.setVisibility(View.GONE);
                }
            });
        }

        // Seeds the adapter's selection from the manager's list each time the fragment is created,
        // clearing anything left in it first.
        List<MediaData> mediaList = MediaSelectManager.getInstance().getMediaList();
        adapter.getSelectImages().clear();
        for (MediaData mediaData : mediaList) {
            adapter.getSelectImages().add(mediaData);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so the check repeats after returning from another screen.
        checkStoragePermission();
    }

    /**
     * If isEnabled returns true, permission is requested directly. Otherwise a rationale dialog
     * with the remote description is shown; confirming marks it shown and then requests. Without
     * an attached activity nothing happens on that branch.
     */
    public final void checkStoragePermission() {
        if (RemoteConfigManager.getInstance().isEnabled("storage", "storage_pub_show")) {
            requestPermission();
            return;
        }
        String[] strArr = {"android.permission.READ_EXTERNAL_STORAGE"};
        String string = RemoteConfigManager.getInstance().getDescription("storage", "storage_pub_show");
        String[] strArr2 = {string};
        PermissionRationaleDialog.PermissionRationaleDialogListener listener = new PermissionRationaleDialog.PermissionRationaleDialogListener() {
            @Override
            public void onConfirm() {
                RemoteConfigManager.getInstance().markShown("storage", "storage_pub_show");
                PublishImageAddFragment.this.requestPermission();
            }
        };
        if (getActivity() != null) {
            FragmentActivity requireActivity = requireActivity();
            PermissionHelper.requestWithRationale(requireActivity, strArr, strArr2, listener);
        }
    }

    public final void setListener(@Nullable PickerListener newListener) {
        listener = newListener;
    }

    public final void notifyResult() {
        PickerListener listener = this.listener;
        if (listener != null) {
            listener.onResult(addedNew);
        }
    }

    /**
     * Loads the buckets when read-storage access is already granted; otherwise asks for it. A
     * denial with an attached activity is handed to PermissionHelper.
     */
    public final void requestPermission() {
        if (XXPermissions.isGranted(Utils.getApp(), "android.permission.READ_EXTERNAL_STORAGE")) {
            loadBuckets();
        } else {
            XXPermissions.with(this).permission("android.permission.READ_EXTERNAL_STORAGE").request(new OnPermissionCallback() {
                @Override
                public void onDenied(@NotNull List<String> permissions, boolean doNotAskAgain) {
                    Intrinsics.checkNotNullParameter(permissions, "permissions");
                    if (getActivity() == null) {
                        return;
                    }
                    FragmentActivity requireActivity = PublishImageAddFragment.this.requireActivity();
                    PermissionHelper.requestPermissions(requireActivity, new String[]{"android.permission.READ_EXTERNAL_STORAGE"});
                }

                @Override
                public void onGranted(@NotNull List<String> permissions, boolean doNotAskAgain) {
                    Intrinsics.checkNotNullParameter(permissions, "permissions");
                    loadBuckets();
                }
            });
        }
    }

    /**
     * Registers the listener that feeds loaded sets into onMediaSetsLoaded, then hides the
     * no-permission view even if the source was null.
     */
    public final void loadBuckets() {
        MediaSetsDataSource mediaSetsDataSource = mediaSetsSource;
        if (mediaSetsDataSource != null) {
            mediaSetsDataSource.setOnMediaSetsLoadedListener(items -> {
                onMediaSetsLoaded(this, items);
            });
        }

        requireBinding().noPermissionView.setVisibility(View.GONE);
    }

    @Override
    @NotNull
    public FragmentGalleryLayoutBinding initBinding(@NotNull View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        FragmentGalleryLayoutBinding bind = FragmentGalleryLayoutBinding.bind(view);
        Intrinsics.checkNotNullExpressionValue(bind, "bind(...)");
        return bind;
    }

    /**
     * Keeps only sets with a positive count; a null or empty result becomes an empty list, which
     * applyBuckets ignores.
     */
    public static final void onMediaSetsLoaded(PublishImageAddFragment fragment, ArrayList<MediaSetItem> it) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        ArrayList<MediaSetItem> buckets = new ArrayList<>();
        if (it != null && !it.isEmpty()) {
            for (MediaSetItem next : it) {
                if (next.count > 0) {
                    buckets.add(next);
                }
            }
        }
        fragment.applyBuckets(buckets);
    }

    /**
     * Zero or a negative value shows an empty label instead of "0".
     */
    public final void updateSelectCount(int selectCount) {
        if (selectCount > 0) {
            requireBinding().alreadySelectNumberTv.setText(String.valueOf(selectCount));
        } else {
            requireBinding().alreadySelectNumberTv.setText("");
        }
    }

    /**
     * Counterpart of expandDropdown's hiding; collapseDropdown restores the close button itself.
     */
    public final void showTitleBar() {
        Button button = requireBinding().titlebarNext;
        Intrinsics.checkNotNullExpressionValue(button, "titlebarNext");
        button.setVisibility(View.VISIBLE);
        View textView = requireBinding().alreadySelectNumberTv;
        Intrinsics.checkNotNullExpressionValue(textView, "alreadySelectNumberTv");
        textView.setVisibility(View.VISIBLE);
    }

    /**
     * Caches the loaded items on the set even when the user has moved on, so returning to it skips
     * reloading. The grid is only updated if the set is still current.
     */
    public static final void onItemsLoaded(MediaSetItem set, PublishImageAddFragment fragment, ArrayList<MediaData> items, MediaSetItem loadedSet) {
        Intrinsics.checkNotNullParameter(set, "$set");
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        set.items = items;
        if (fragment.currentBucket == set) {
            fragment.showBucketItems(set);
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Creates the fragment with an empty argument bundle.
         */
        @NotNull
        public final PublishImageAddFragment newInstance() {
            Bundle args = new Bundle();
            PublishImageAddFragment fragment = new PublishImageAddFragment();
            fragment.setArguments(args);
            return fragment;
        }
    }
}
