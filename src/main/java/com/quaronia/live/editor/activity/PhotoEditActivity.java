/*
 * Shows the selected photos in a horizontal pager with one editing fragment per photo, built from
 * MediaSelectManager's selection. A shared toolbar acts on whichever page is current: it opens tag
 * search, the filter dialog or the sticker sheet. Opening any of these hides the action row, close
 * button, next button and dot indicator, and each panel's dismiss path shows them again. Next asks
 * every fragment to export its image, and each fragment reports back through the listener from
 * createPhotoEditFragment. Once composedCount reaches the number of selected items, the loading
 * overlay goes away and either a failure toast or the publish screen follows. EventBus events from
 * the pages add tags, delete or swap pages, resync the selection and toggle swiping.
 */
package com.quaronia.live.editor.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.widget.ViewPager2;

import com.blankj.utilcode.util.KeyboardUtils;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.Toaster;
import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.common.data.enumerable.ClassicTag;
import com.quaronia.common.data.enumerable.Tag;
import com.quaronia.common.events.EmojiBackspaceEvent;
import com.quaronia.emoji.Emojicon;
import com.quaronia.emoji.events.EmojiInputEvent;
import com.quaronia.emoji.fragments.NiceEmojiconGridFragment;
import com.quaronia.emoji.fragments.NiceEmojiconsFragment;
import com.quaronia.live.base.activity.KtBaseVBActivity;
import com.quaronia.live.base.dialog.BaseDialogFragment;
import com.quaronia.live.databinding.ActivityPhotoEditBinding;
import com.quaronia.live.editor.adapter.PhotoEditPageAdapter;
import com.quaronia.live.editor.event.AddTagEvent;
import com.quaronia.live.editor.event.PhotoDeleteEvent;
import com.quaronia.live.editor.event.PhotoSwapEvent;
import com.quaronia.live.editor.event.SyncSelectChangeEvent;
import com.quaronia.live.editor.event.ViewPager2InputEvent;
import com.quaronia.live.editor.fragment.PhotoEditFragment;
import com.quaronia.live.editor.view.dialog.PhotoFilterDialog;
import com.quaronia.live.helpers.popups.dialogfragments.PermissionRationaleDialog;
import com.quaronia.live.main.home.views.FeedImageIndicatorView;
import com.quaronia.live.photoeditor.views.TagConnectUserNoticeView;
import com.quaronia.live.utils.eventbus.BindEventBus;
import com.quaronia.live.videoeditor.views.dialog.StickerPackDialog;
import com.quaronia.live.views.dialog.NiceAlertDialog;

import de.keyboardsurfer.android.widget.crouton.Crouton;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.DensityUtils;
import unnamed.FilterConfig;
import unnamed.IndicatorItem;
import kotlin.jvm.internal.Lambda;
import unnamed.Logger;
import unnamed.MediaItem;
import unnamed.MediaSelectManager;
import android.content.DialogInterface.OnDismissListener;
import unnamed.PermissionCallbackAdapter;
import unnamed.PermissionHelper;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import unnamed.ViewExtensionsKt;

/**
 * Edits the selected photos page by page (tags, filters and stickers) before they are published.
 */
@BindEventBus
public final class PhotoEditActivity extends KtBaseVBActivity<ActivityPhotoEditBinding> implements
        NiceEmojiconsFragment.OnEmojiconBackspaceClickedListener, NiceEmojiconGridFragment.OnEmojiconClickedListener {
    /**
     * Has no members beyond its constructors.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * Null until onCreate creates it, and every reader checks it for null first.
     */
    public PhotoEditPageAdapter pageAdapter;
    /**
     * Built on the first showFilterDialog call and reused after that, so its listeners are
     * attached once; onDestroy drops the reference.
     */
    public com.quaronia.live.editor.view.dialog.PhotoFilterDialog filterDialog;
    /**
     * Counts the fragments that have reported back since the last composeImages call, whether they
     * succeeded or hit a non-closing error; onImageComposed compares it with the number of
     * selected items.
     */
    public int composedCount;
    /**
     * Set by any non-closing error during a compose round and cleared at the start of the next
     * round, so one failed page makes the whole round fail.
     */
    public boolean composeFailed;
    /**
     * True while the tag search panel is open; onBackPressed then closes the search instead of the
     * screen.
     */
    public boolean isSearchMode;
    /**
     * True from the start of composeImages until every page has reported, and while it is set
     * onBackPressed ignores back presses.
     */
    public boolean isSaving;

    /**
     * Keeps the selected dot in step with swipes and with programmatic page changes.
     */
    public final ViewPager2.OnPageChangeCallback pageChangeListener = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            getBinding().indicatorView.selectIndicator(position);
        }
    };

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ImageView ivClose = getBinding().ivClose;
        // Each button gets a Function1 wrapper for the Kotlin setOnSingleClick extension; invoke
        // casts its argument to View and returns Unit as the Kotlin side expects.
        final class CloseClickAction extends Lambda implements Function1 {
            public CloseClickAction() {
                super(1);
            }

            public final void onClick(@NotNull View it) {
                PhotoEditActivity.this.onBackPressed();
            }

            @Override
            public Object invoke(Object o) {
                onClick((View) o);
                return Unit.INSTANCE;
            }
        }
        ViewExtensionsKt.setOnSingleClick$default(ivClose, 0, new CloseClickAction(), 1, null);

        ImageView ivSave = getBinding().ivSave;
        final class SaveClickAction extends Lambda implements Function1 {
            public SaveClickAction() {
                super(1);
            }

            public final void onClick(@NotNull View it) {
                PhotoEditActivity.this.onSaveClick();
            }

            @Override
            public Object invoke(Object o) {
                onClick((View) o);
                return Unit.INSTANCE;
            }
        }
        ViewExtensionsKt.setOnSingleClick$default(ivSave, 0, new SaveClickAction(), 1, null);

        ImageView ivTag = getBinding().ivTag;
        final class TagClickAction extends Lambda implements Function1 {
            public TagClickAction() {
                super(1);
            }

            public final void onClick(@NotNull View it) {
                PhotoEditActivity.this.showTagSearch();
            }

            @Override
            public Object invoke(Object o) {
                onClick((View) o);
                return Unit.INSTANCE;
            }
        }
        ViewExtensionsKt.setOnSingleClick$default(ivTag, 0, new TagClickAction(), 1, null);

        ImageView ivFilter = getBinding().ivFilter;
        final class FilterClickAction extends Lambda implements Function1 {
            public FilterClickAction() {
                super(1);
            }

            public final void onClick(@NotNull View it) {
                PhotoEditActivity.this.showFilterDialog();
            }

            @Override
            public Object invoke(Object o) {
                onClick((View) o);
                return Unit.INSTANCE;
            }
        }
        ViewExtensionsKt.setOnSingleClick$default(ivFilter, 0, new FilterClickAction(), 1, null);

        ImageView ivSticker = getBinding().ivSticker;
        final class StickerClickAction extends Lambda implements Function1 {
            public StickerClickAction() {
                super(1);
            }

            public final void onClick(@NotNull View it) {
                PhotoEditActivity.this.showStickerDialog();
            }

            @Override
            public Object invoke(Object o) {
                onClick((View) o);
                return Unit.INSTANCE;
            }
        }
        // The sticker button hides the toolbar right away, but the sheet itself opens in a posted
        // task; see showStickerDialog.
        ViewExtensionsKt.setOnSingleClick$default(ivSticker, 0, new StickerClickAction(), 1, null);

        TextView tvNext = getBinding().tvNext;
        final class NextClickAction extends Lambda implements Function1 {
            public NextClickAction() {
                super(1);
            }

            public final void onClick(@NotNull View it) {
                PhotoEditActivity.this.composeImages();
            }

            @Override
            public Object invoke(Object o) {
                onClick((View) o);
                return Unit.INSTANCE;
            }
        }
        // Next starts a compose round over every page; see composeImages.
        ViewExtensionsKt.setOnSingleClick$default(tvNext, 0, new NextClickAction(), 1, null);

        // The loading overlay swallows all touches while images are being composed
        getBinding().loadingContainer.setOnTouchListener((v, event) -> {
            return true;
        });

        // Keeps up to eight pages on each side of the current one attached, so their fragments
        // stay alive while the user swipes.
        getBinding().viewPager.setOffscreenPageLimit(8);
        getBinding().viewPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        getBinding().viewPager.registerOnPageChangeCallback(pageChangeListener);
        // The adapter is attached before any fragments are given to it, and getCurrentFragment
        // returns null until this line runs.
        pageAdapter = new PhotoEditPageAdapter(this);
        getBinding().viewPager.setAdapter(pageAdapter);

        // Builds one fragment per selected item, in MediaSelectManager's order, each wired to the
        // shared compose callbacks.
        ArrayList<PhotoEditFragment> arrayList = new ArrayList<>();
        for (MediaItem mediaItem : MediaSelectManager.getInstance().getSelectedItems()) {
            arrayList.add(createPhotoEditFragment(mediaItem));
        }

        PhotoEditPageAdapter adapter = pageAdapter;
        if (adapter != null) {
            adapter.setFragmentList(arrayList);
        }

        // A tap on a dot moves only one page toward it. For example, on page 0 a tap on dot 3 goes
        // to page 1, and a tap on the current dot does nothing.
        getBinding().indicatorView.setOnIndicatorClickListener(new FeedImageIndicatorView.IndicatorClickListener() {
            @Override
            public void onIndicatorClick(int position) {
                int currentItem = getBinding().viewPager.getCurrentItem();
                if (position > currentItem) {
                    getBinding().viewPager.setCurrentItem(currentItem + 1);
                } else if (position < currentItem) {
                    getBinding().viewPager.setCurrentItem(currentItem - 1);
                }
            }
        });

        // Dots appear only when there are two or more photos; for three photos, three
        // IndicatorItem entries are passed and the view is shown. With one photo or none the
        // indicator is hidden.
        if (arrayList.size() > 1) {
            List indicatorItems2 = new ArrayList<>();
            int size = arrayList.size();
            for (int i = 0; i < size; i++) {
                indicatorItems2.add(new IndicatorItem());
            }
            FeedImageIndicatorView feedImageIndicatorView = getBinding().indicatorView;
            FeedImageIndicatorView.setIndicatorsDefault$default(feedImageIndicatorView, indicatorItems2, 0, 2, null);
            FeedImageIndicatorView feedImageIndicatorView2 = getBinding().indicatorView;
            feedImageIndicatorView2.setVisibility(View.VISIBLE);
            return;
        }
        FeedImageIndicatorView feedImageIndicatorView3 = getBinding().indicatorView;
        feedImageIndicatorView3.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        // The filter dialog keeps its index and filter list on its static companion, which
        // outlives this activity, so they are reset here and do not carry over into a later
        // editing session.
        super.onDestroy();
        filterDialog = null;
        PhotoFilterDialog.Companion.setIndex(0);
        PhotoFilterDialog.Companion.setFilters(null);
    }

    /**
     * True when the page on screen already holds five or more tag views, and false when there is
     * no current page; showTagSearch uses it to refuse a sixth tag.
     */
    public final boolean isFragmentLimitReached() {
        PhotoEditFragment currentFragment = getCurrentFragment();
        if (currentFragment != null) {
            PhotoEditFragment currentFragment2 = getCurrentFragment();
            if (currentFragment2.getTagViews().size() >= 5) {
                return true;
            }
        }
        return false;
    }

    /**
     * Creates the page for one item and routes its callbacks into the compose bookkeeping. Both
     * onEditDataReady and a non-closing onError add one to composedCount and call onImageComposed,
     * so a round still finishes when some pages fail.
     */
    public final PhotoEditFragment createPhotoEditFragment(MediaItem mediaItem) {
        PhotoEditFragment createInstance = PhotoEditFragment.Companion.newInstance();
        createInstance.setEditData(mediaItem);
        createInstance.setListener(new PhotoEditFragment.PhotoEditListener() {
            @Override
            public void onError(@Nullable String msg, boolean isCloseActivity) {
                Logger.log("PhotoEditActivityV1-", "composeImage error : " + msg);
                // A closing error only logs and shows a toast; it neither adds to composedCount
                // nor sets composeFailed.
                if (isCloseActivity) {
                    Toaster.show(2131822196);
                } else {
                    composeFailed = true;
                    int i = composedCount + 1;
                    composedCount = i;
                    PhotoEditActivity.this.onImageComposed();
                }
            }

            @Override
            public void onEditDataReady(@NotNull MediaItem imageEditEntity) {
                int i = composedCount + 1;
                composedCount = i;
                PhotoEditActivity.this.onImageComposed();
            }

            @Override
            public void onSaved() {
                Toaster.show(2131822201);
            }
        });
        return createInstance;
    }

    /**
     * Maps the pager's current index to the adapter's fragment, or returns null when no adapter is
     * set.
     */
    public final PhotoEditFragment getCurrentFragment() {
        int currentItem = getBinding().viewPager.getCurrentItem();
        PhotoEditPageAdapter adapter = pageAdapter;
        if (adapter != null) {
            return adapter.getItemFragment(currentItem);
        }
        return null;
    }

    /**
     * Runs once per page report and acts only when the count equals the number of selected items,
     * which is read again on each call. For example, with three items the first two reports do
     * nothing. The third clears isSaving, hides the overlay, and then shows a failure toast if any
     * page failed, or opens PhotoPublishActivity otherwise.
     */
    public final void onImageComposed() {
        int size = MediaSelectManager.getInstance().getSelectedItems().size();
        if (composedCount == size) {
            isSaving = false;
            View loadingContainer = getBinding().loadingContainer;
            loadingContainer.setVisibility(View.GONE);
            if (composeFailed) {
                Toaster.show("合成失败");
            } else {
                startActivity(new Intent(this, PhotoPublishActivity.class));
            }
        }
    }

    /**
     * Hides the keyboard on every call, even when search mode is off. When forceExit is false, the
     * search view handles back first, and if it returns true search mode stays on. Otherwise the
     * toolbar comes back, the indicator is shown for any non-empty adapter, and the search view is
     * hidden.
     */
    public final void exitSearchMode(boolean forceExit) {
        KeyboardUtils.hideSoftInput(this);
        if (!isSearchMode) {
            return;
        }
        if (!forceExit && getBinding().searchTagView.onBackPressed()) {
            return;
        }
        View actionsLayout = getBinding().llActions;
        actionsLayout.setVisibility(View.VISIBLE);
        View imageView = getBinding().ivClose;
        imageView.setVisibility(View.VISIBLE);
        View textView = getBinding().tvNext;
        textView.setVisibility(View.VISIBLE);
        PhotoEditPageAdapter adapter = pageAdapter;
        if (adapter != null) {
            if (adapter.getItemCount() != 0) {
                View feedImageIndicatorView = getBinding().indicatorView;
                feedImageIndicatorView.setVisibility(View.VISIBLE);
            } else {
                View feedImageIndicatorView2 = getBinding().indicatorView;
                feedImageIndicatorView2.setVisibility(View.GONE);
            }
        } else {
            View feedImageIndicatorView3 = getBinding().indicatorView;
            feedImageIndicatorView3.setVisibility(View.GONE);
        }
        getBinding().searchTagView.hideSearch();
        getBinding().searchTagView.setVisibility(View.GONE);
        isSearchMode = false;
    }

    /**
     * Hides the toolbar and indicator, deselects stickers on the current page and hides them while
     * the dialog is up; the dismiss listener undoes both.
     */
    public final void showFilterDialog() {
        View actionsLayout = getBinding().llActions;
        actionsLayout.setVisibility(View.GONE);
        View imageView = getBinding().ivClose;
        imageView.setVisibility(View.GONE);
        View textView = getBinding().tvNext;
        textView.setVisibility(View.GONE);
        View feedImageIndicatorView = getBinding().indicatorView;
        feedImageIndicatorView.setVisibility(View.GONE);
        PhotoEditFragment currentFragment = getCurrentFragment();
        if (currentFragment != null) {
            currentFragment.deselectStickers();
        }
        PhotoEditFragment currentFragment2 = getCurrentFragment();
        if (currentFragment2 != null) {
            currentFragment2.setStickersHidden(true);
        }
        // The dialog and both of its listeners are set up only on first use. Later calls reuse the
        // same instance and only refresh the preselected filter.
        if (filterDialog == null) {
            PhotoFilterDialog photoFilterDialog = PhotoFilterDialog.Companion.newInstance();
            filterDialog = photoFilterDialog;
            if (photoFilterDialog != null) {
                photoFilterDialog.setListener(new PhotoFilterDialog.FilterSelectListener() {
                    @Override
                    public void onFilterSelected(@NotNull FilterConfig item) {
                        PhotoEditActivity.this.applyFilter(item);
                    }
                });
            }
            BaseDialogFragment baseDialog = filterDialog;
            baseDialog.setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss(@NotNull DialogInterface dialog) {
                    View actionsLayout2 = getBinding().llActions;
                    actionsLayout2.setVisibility(View.VISIBLE);
                    View imageView2 = getBinding().ivClose;
                    imageView2.setVisibility(View.VISIBLE);
                    View textView2 = getBinding().tvNext;
                    textView2.setVisibility(View.VISIBLE);
                    // The indicator comes back only when the adapter has pages. In every case,
                    // stickers on the page that is current at dismiss time are shown again.
                    if (pageAdapter != null) {
                        if (pageAdapter.getItemCount() != 0) {
                            View feedImageIndicatorView2 = getBinding().indicatorView;
                            feedImageIndicatorView2.setVisibility(View.VISIBLE);
                            PhotoEditFragment currentFragment = getCurrentFragment();
                            if (currentFragment != null) {
                                currentFragment.setStickersHidden(false);
                                return;
                            }
                            return;
                        }
                    }
                    View feedImageIndicatorView3 = getBinding().indicatorView;
                    feedImageIndicatorView3.setVisibility(View.GONE);
                    PhotoEditFragment currentFragment2 = getCurrentFragment();
                    if (currentFragment2 != null) {
                        currentFragment2.setStickersHidden(false);
                    }
                }
            });
        }
        // Preselects the current page's filter on every opening, or null when there is no page.
        PhotoFilterDialog photoFilterDialog2 = filterDialog;
        if (photoFilterDialog2 != null) {
            PhotoEditFragment currentFragment3 = getCurrentFragment();
            photoFilterDialog2.setSelectedFilter(currentFragment3 != null ? currentFragment3.getFilter() : null);
        }
        BaseDialogFragment baseDialog2 = filterDialog;
        if (baseDialog2 != null) {
            baseDialog2.show(getSupportFragmentManager(), "filterDialog");
        }
    }

    /**
     * Starts a compose round. It resets the counter and failure flag, sets isSaving to block back
     * presses, and shows the touch-blocking overlay, then asks each fragment to export. If the
     * adapter is missing or has no fragments, nothing changes, so the overlay never appears with
     * no reports to wait for.
     */
    public final void composeImages() {
        PhotoEditPageAdapter adapter = pageAdapter;
        if (adapter != null) {
            if (!adapter.getFragmentList().isEmpty()) {
                composedCount = 0;
                composeFailed = false;
                isSaving = true;
                View loadingContainer = getBinding().loadingContainer;
                loadingContainer.setVisibility(View.VISIBLE);
                PhotoEditPageAdapter adapter2 = pageAdapter;
                for (PhotoEditFragment fragment : adapter2.getFragmentList()) {
                    // Passing false marks the compose path, while saveImages passes true for the
                    // single-page save; completion comes back through the listener callbacks.
                    fragment.exportEditedImage(false);
                }
            }
        }
    }

    /**
     * The filter goes only to the page that is on screen when it is picked, and other pages keep
     * their own filters.
     */
    public final void applyFilter(FilterConfig filter) {
        PhotoEditFragment currentFragment = getCurrentFragment();
        if (currentFragment != null) {
            currentFragment.setFilter(filter);
        }
    }

    /**
     * Deselects stickers on the current page first. If write-storage access is already granted, it
     * saves at once. Otherwise a rationale dialog appears, and the permission is requested only
     * after the user confirms it.
     */
    public final void onSaveClick() {
        PhotoEditFragment currentFragment = getCurrentFragment();
        if (currentFragment != null) {
            currentFragment.deselectStickers();
        }
        if (XXPermissions.isGranted(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            saveImages();
        } else {
            PermissionHelper.requestWithRationale(this,
                    new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"},
                    new String[]{"保存图片"},
                    new PermissionRationaleDialog.PermissionRationaleDialogListener() {
                        @Override
                        public void onConfirm() {
                            PhotoEditActivity.this.requestStoragePermission();
                        }
                    });
        }
    }

    /**
     * The request result goes to PermissionCallbackAdapter, which receives this activity.
     */
    public final void requestStoragePermission() {
        XXPermissions.with(this).permission("android.permission.WRITE_EXTERNAL_STORAGE").request(
                new PermissionCallbackAdapter(this));
    }

    /**
     * Static bridge that forwards to onStoragePermissionGranted; the list and the allGranted flag
     * are passed along but never read.
     */
    public static void dispatchStoragePermissionGranted(PhotoEditActivity activity, List list, boolean allGranted) {
        onStoragePermissionGranted(activity, list, allGranted);
    }

    /**
     * Calls saveImages without inspecting the granted list or the allGranted flag.
     */
    public static final void onStoragePermissionGranted(PhotoEditActivity photoEditActivity, List list, boolean allGranted) {
        photoEditActivity.saveImages();
    }

    /**
     * Unlike composeImages, it exports only the page on screen and passes true, and it leaves the
     * compose counters, isSaving and the overlay untouched.
     */
    public final void saveImages() {
        PhotoEditFragment currentFragment = getCurrentFragment();
        if (currentFragment != null) {
            currentFragment.deselectStickers();
        }
        PhotoEditFragment currentFragment2 = getCurrentFragment();
        if (currentFragment2 != null) {
            currentFragment2.exportEditedImage(true);
        }
    }

    /**
     * When the current page already has five tags, it shows an alert with a title and no cancel
     * button and stays out of search mode. Otherwise it hides the toolbar and indicator, opens the
     * search view and sets isSearchMode so back presses close the search first.
     */
    public final void showTagSearch() {
        PhotoEditFragment currentFragment = getCurrentFragment();
        if (currentFragment != null) {
            currentFragment.deselectStickers();
        }
        if (isFragmentLimitReached()) {
            NiceAlertDialog.Builder builder = new NiceAlertDialog.Builder().setTitle(getString(2131821651)).setCancelVisible(false);
            FragmentManager fragmentManager = getSupportFragmentManager();
            builder.show(fragmentManager, "showSearchTagView");
            return;
        }
        View actionsLayout = getBinding().llActions;
        actionsLayout.setVisibility(View.GONE);
        View imageView = getBinding().ivClose;
        imageView.setVisibility(View.GONE);
        View textView = getBinding().tvNext;
        textView.setVisibility(View.GONE);
        View feedImageIndicatorView = getBinding().indicatorView;
        feedImageIndicatorView.setVisibility(View.GONE);
        getBinding().searchTagView.setVisibility(View.VISIBLE);
        getBinding().searchTagView.showSearch();
        isSearchMode = true;
    }

    public final void showStickerDialog() {
        View actionsLayout = getBinding().llActions;
        actionsLayout.setVisibility(View.GONE);
        View imageView = getBinding().ivClose;
        imageView.setVisibility(View.GONE);
        View textView = getBinding().tvNext;
        textView.setVisibility(View.GONE);
        View feedImageIndicatorView = getBinding().indicatorView;
        feedImageIndicatorView.setVisibility(View.GONE);
        PhotoEditFragment currentFragment = getCurrentFragment();
        if (currentFragment != null) {
            currentFragment.deselectStickers();
        }
        // The sheet opens in a posted task rather than directly, so it runs after the visibility
        // changes above; showStickerPackDialog reads the root view's height at that point.
        getBinding().getRoot().post(() -> showStickerPackDialog(PhotoEditActivity.this));
    }

    /**
     * The peek height is the root height minus 100dp in pixels; for example, a 2000px root at
     * density 3 gives 2000 − 300 = 1700px. StickerPackListener restores the toolbar when the sheet
     * is dismissed and adds picked stickers to the current page.
     */
    public static final void showStickerPackDialog(PhotoEditActivity activity) {
        int maxHeight = activity.getBinding().getRoot().getHeight() - DensityUtils.dp2px(100);
        StickerPackDialog dialog = StickerPackDialog.Companion.newInstance();
        dialog.setPeekHeight(maxHeight);
        dialog.setListener(new StickerPackListener(activity));
        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
        dialog.show(supportFragmentManager, "StickerPackDialog ");
    }

    /**
     * The order matters. Stickers are deselected first, then an open search takes the press, and
     * during a compose round the press is dropped; only after all three checks does the activity
     * close.
     */
    @Override
    public void onBackPressed() {
        PhotoEditFragment currentFragment = getCurrentFragment();
        if (currentFragment != null) {
            currentFragment.deselectStickers();
        }
        if (isSearchMode) {
            exitSearchMode(false);
            return;
        }
        if (isSaving) {
            return;
        }
        super.onBackPressed();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(@NotNull AddTagEvent event) {
        // Search mode is closed unconditionally, even when the tag turns out to be rejected below.
        exitSearchMode(true);
        Tag tag = event.tag;
        // A tag with no brand or an empty brand title is ignored.
        if (tag == null
                || tag.brand == null
                || TextUtils.isEmpty(event.tag.brand.title)) {
            return;
        }
        PhotoEditFragment currentFragment = getCurrentFragment();
        if (currentFragment != null) {
            ClassicTag tag2 = event.tag;
            currentFragment.addClassicTag(tag2);
        }
        // For a user-type brand with a non-empty tagName, a notice appears in the crouton
        // container. Any exception there is caught and printed, so the tag added above stays.
        try {
            if (event.tag.brand.type == Brand.PoiType.USER
                    && !TextUtils.isEmpty(event.tagName)) {
                TagConnectUserNoticeView crouton = new TagConnectUserNoticeView(this, null);
                crouton.setNoticeText(event.tag.brand.title, event.tagName);
                Crouton.make(this, crouton, getBinding().croutonContainer).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(@NotNull PhotoDeleteEvent event) {
        // Removes the page at event.position. With more than one page left, it shows the
        // indicator, removes the matching dot and, 100 ms later, selects the dot for whatever page
        // the pager now shows. With one page or none left, the indicator is hidden.
        if (pageAdapter == null) {
            return;
        }
        pageAdapter.removeItemFragment(event.position);
        if (pageAdapter.getItemCount() > 1) {
            View feedImageIndicatorView = getBinding().indicatorView;
            feedImageIndicatorView.setVisibility(View.VISIBLE);
            getBinding().indicatorView.removeItem(event.position);
            getBinding().viewPager.postDelayed(() -> {
                getBinding().indicatorView.selectIndicator(getBinding().viewPager.getCurrentItem());
            }, 100L);
            return;
        }
        View feedImageIndicatorView2 = getBinding().indicatorView;
        feedImageIndicatorView2.setVisibility(View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(@NotNull PhotoSwapEvent event) {
        // Swaps the two pages, then 100 ms later jumps without animation to toPosition and selects
        // its dot, so the moved photo stays on screen.
        PhotoEditPageAdapter adapter = pageAdapter;
        if (adapter != null) {
            adapter.swap(event.fromPosition, event.toPosition);
        }
        getBinding().viewPager.postDelayed(() -> {
            getBinding().viewPager.setCurrentItem(event.toPosition, false);
            getBinding().indicatorView.selectIndicator(event.toPosition);
        }, 100L);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(@NotNull ViewPager2InputEvent event) {
        // Lets a page switch swiping between photos on or off; the flag is applied exactly as sent
        // and logged.
        getBinding().viewPager.setUserInputEnabled(event.inputEnabled);
        Logger.log("PhotoEditActivityV1-", "onEvent isUserInputEnabled = " + event.inputEnabled);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(@NotNull SyncSelectChangeEvent event) {
        // Builds a fresh fragment for each currently selected item and passes the list to
        // updateFragmentList.
        ArrayList<PhotoEditFragment> list = new ArrayList<>();
        for (MediaItem mediaItem : MediaSelectManager.getInstance().getSelectedItems()) {
            list.add(createPhotoEditFragment(mediaItem));
        }

        PhotoEditPageAdapter adapter = this.pageAdapter;
        if (adapter != null) {
            adapter.updateFragmentList(list);
        }

        // As in onCreate, dots appear only when there are two or more photos. Here the pager is
        // also reset, 100 ms later, to the first page without animation, and the first dot is
        // selected.
        if (list.size() > 1) {
            List indicatorItems = new ArrayList<>();
            int size = list.size();
            for (int i = 0; i < size; i++) {
                indicatorItems.add(new IndicatorItem());
            }
            FeedImageIndicatorView indicatorView = getBinding().indicatorView;
            FeedImageIndicatorView.setIndicatorsDefault$default(indicatorView, indicatorItems, 0, 2, null);
            View indicatorView2 = getBinding().indicatorView;
            indicatorView2.setVisibility(View.VISIBLE);
            getBinding().viewPager.postDelayed(() -> {
                getBinding().viewPager.setCurrentItem(0, false);
                getBinding().indicatorView.selectIndicator(0);
            }, 100L);
        } else {
            View indicatorView3 = getBinding().indicatorView;
            indicatorView3.setVisibility(View.GONE);
        }
    }

    /**
     * Static accessor that StickerPackListener uses to reach the binding views.
     */
    public static final ActivityPhotoEditBinding access$getBinding(PhotoEditActivity activity) {
        return activity.getBinding();
    }

    @Override
    @NotNull
    public ActivityPhotoEditBinding getViewBinding() {
        return ActivityPhotoEditBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onEmojiconClicked(@Nullable Emojicon emoji) {
        // Emoji picks from the embedded emoji panel are rebroadcast on the default EventBus, and
        // so are backspace presses below, for any subscribed input view to handle.
        EventBus.getDefault().post(new EmojiInputEvent(emoji));
    }

    @Override
    public void onEmojiconBackspaceClicked(@NotNull View view) {
        EventBus.getDefault().post(new EmojiBackspaceEvent());
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
