/*
 * Shows a bottom sheet with one tab and one page per sticker category, and reports the sticker the
 * user picks. The sticker library is fetched once over HTTP and kept in the static cachedLibrary,
 * so later instances bind it in onViewCreated without a request. viewReady makes a response that
 * arrives after the view is gone be dropped. loading keeps a second request from starting while
 * one is pending. Picking a sticker forwards it to the listener and dismisses the sheet, and every
 * dismissal reports onDismissed.
 */
package com.quaronia.live.videoeditor.views.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.mobile.auth.R;
import com.quaronia.common.http.excption.ApiException;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.data.enumerable.StickerEntity;
import com.quaronia.live.databinding.DialogStickerPackBinding;
import com.quaronia.live.photoeditor.data.model.PasterCategory;
import com.quaronia.live.photoeditor.data.model.PasterLibraryV2;
import com.quaronia.live.videoeditor.fragment.StickerItemFragment;

import java.util.ArrayList;
import java.util.Collection;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.ApiCallback;
import unnamed.ErrorHandler2;
import unnamed.RxTransformers;
import unnamed.ShowHttpClient;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class StickerPackDialog extends BottomSheetDialogFragment {
    @NotNull
    public static final Companion Companion = new Companion(null);
    /**
     * Shared by all instances. It is set only when a library with a non-empty category list is
     * bound while a view exists.
     */
    @Nullable
    public static PasterLibraryV2 cachedLibrary;
    /**
     * Assigned in onViewCreated just before viewReady turns true; bindLibrary reads it only while
     * viewReady is true.
     */
    public DialogStickerPackBinding binding;
    @Nullable
    public FragmentStateAdapter pagerAdapter;
    @Nullable
    public BottomSheetBehavior<FrameLayout> behavior;
    @Nullable
    public StickerSelectListener listener;
    /**
     * Height in pixels, used in onStart as both the sheet's layout height and its peek height. It
     * stays 0 unless setPeekHeight is called before the dialog starts.
     */
    public int peekHeight;
    /**
     * True while a library request is pending, so loadLibrary does not start a second one.
     */
    public boolean loading;
    /**
     * True between onViewCreated and onDestroyView; bindLibrary does nothing outside that window.
     */
    public boolean viewReady;
    @NotNull
    public StickerItemFragment.OnStickerSelectedListener itemCallback = new StickerItemFragment.OnStickerSelectedListener() {
        @Override
        public void onStickerSelected(@NotNull StickerEntity item) {
            Intrinsics.checkNotNullParameter(item, "item");
            StickerSelectListener stickerSelectListener = StickerPackDialog.this.listener;
            if (stickerSelectListener != null) {
                stickerSelectListener.onStickerSelected(item);
            }
            StickerPackDialog.this.dismissAllowingStateLoss();
        }
    };

    public interface StickerSelectListener {
        void onDismissed();

        void onStickerSelected(@NotNull StickerEntity stickerEntity);
    }

    @Override
    public void onDestroyView() {
        // Cleared before the view is destroyed, so a late network response does not bind into the
        // old view.
        this.viewReady = false;
        super.onDestroyView();
    }

    @Override
    public void onDismiss(@NotNull DialogInterface dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        super.onDismiss(dialog);
        StickerSelectListener stickerSelectListener = this.listener;
        if (stickerSelectListener != null) {
            // Runs on every dismissal, including the one that follows a sticker pick.
            stickerSelectListener.onDismissed();
        }
    }

    @Override
    public void onStart() {
        Window window;
        super.onStart();
        Dialog dialog = getDialog();
        if (!(dialog == null || (window = dialog.getWindow()) == null)) {
            window.setDimAmount(0.0f);
        }
        if (getDialog() != null) {
            Dialog sheetDialog = getDialog();
            Intrinsics.checkNotNull(sheetDialog);
            // design_bottom_sheet is the frame the Material bottom sheet dialog puts the content
            // in. Making it transparent lets the layout's own background show.
            View sheetView = sheetDialog.findViewById(R.id.design_bottom_sheet);
            Intrinsics.checkNotNull(sheetView);
            FrameLayout bottomSheet = (FrameLayout) sheetView;
            bottomSheet.setBackgroundColor(0);
            bottomSheet.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            // Fixes the sheet height to peekHeight, so the expanded and peeked heights are the
            // same.
            bottomSheet.getLayoutParams().height = getPeekHeight();
            this.behavior = BottomSheetBehavior.from(bottomSheet);
            BottomSheetBehavior<FrameLayout> bottomSheetBehavior = this.behavior;
            if (bottomSheetBehavior != null) {
                bottomSheetBehavior.setPeekHeight(getPeekHeight());
            }
            BottomSheetBehavior<FrameLayout> sheetBehavior = this.behavior;
            if (sheetBehavior != null) {
                // 3 is BottomSheetBehavior.STATE_EXPANDED, so the sheet opens fully rather than at
                // peek height.
                sheetBehavior.setState(3);
            }
        }
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        DialogStickerPackBinding bind = DialogStickerPackBinding.bind(view);
        Intrinsics.checkNotNullExpressionValue(bind, "bind(...)");
        this.binding = bind;
        this.viewReady = true;
        // Binds a cached library at once; otherwise it starts a single request.
        PasterLibraryV2 cached = cachedLibrary;
        if (cached == null) {
            loadLibrary();
        } else {
            Intrinsics.checkNotNull(cached);
            bindLibrary(cached);
        }
    }

    @Override
    public void show(@NotNull FragmentManager manager, @Nullable String tag) {
        Intrinsics.checkNotNullParameter(manager, "manager");
        // Skips the show when the dialog is already added, visible or being removed. The remove
        // clears any earlier transaction for this fragment before super.show adds it again.
        // Exceptions are only logged.
        if (!isAdded() && !isVisible() && !isRemoving()) {
            try {
                manager.beginTransaction().remove(this).commitAllowingStateLoss();
                super.show(manager, tag);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Does nothing while a request is pending or once the cache is filled. The request goes
     * through RxTransformers.bindLifecycle(this) before subscribing. Both outcomes clear loading,
     * so a later call can retry after a failure.
     */
    public final void loadLibrary() {
        if (!this.loading && cachedLibrary == null) {
            this.loading = true;
            ShowHttpClient.getInstance().getPasterLibrary().as(RxTransformers.bindLifecycle(this)).subscribe(new ApiCallback<PasterLibraryV2>() {
                @Override
                public void onSuccess(@NotNull PasterLibraryV2 data) {
                    Intrinsics.checkNotNullParameter(data, "data");
                    loading = false;
                    // If the view is gone by now, bindLibrary drops the data without caching it,
                    // so the next view creation sends the request again.
                    bindLibrary(data);
                }

                @Override
                public void onFailed(@NotNull ApiException e) {
                    Intrinsics.checkNotNullParameter(e, "e");
                    loading = false;
                    ErrorHandler2.handleError(e);
                }
            });
        }
    }

    /**
     * Builds a custom tab showing the category's icon; a missing category gives a null URI.
     */
    public final View createTabView(PasterCategory.Pojo category) {
        View tabView = View.inflate(getContext(), 2131559084, null);
        RemoteDraweeView iconView = (RemoteDraweeView) tabView.findViewById(2131363000);
        PasterCategory.Category category2 = category.category;
        iconView.setImageURI(category2 != null ? category2.icon : null);
        Intrinsics.checkNotNull(tabView);
        return tabView;
    }

    /**
     * Returns without effect when no view exists or the library has no categories, and in those
     * cases the cache is not updated.
     */
    public final void bindLibrary(PasterLibraryV2 library) {
        if (this.viewReady) {
            Collection list = library.categories;
            if (!(list == null || list.isEmpty())) {
                DialogStickerPackBinding mediatorBinding = null;
                cachedLibrary = library;
                // Only categories that have an entry and at least one sticker get a tab
                ArrayList<PasterCategory.Pojo> categories = new ArrayList<>();
                for (PasterCategory.Pojo pojo : library.categories) {
                    if (pojo.category != null) {
                        Collection collection = pojo.pasters;
                        if (!(collection == null || collection.isEmpty())) {
                            categories.add(pojo);
                        }
                    }
                }
                // Builds the fragments in the same order as the categories, so one pager position
                // points to the same category in the adapter and in the tab mediator.
                ArrayList<StickerItemFragment> fragments = new ArrayList<>();
                for (PasterCategory.Pojo category : categories) {
                    StickerItemFragment fragment = StickerItemFragment.Companion.newInstance();
                    Intrinsics.checkNotNull(category);
                    fragment.setCategory(category);
                    fragment.setListener(this.itemCallback);
                    fragments.add(fragment);
                }
                // Returns the prebuilt fragments by position. The count follows the filtered
                // categories, so it is 0 when every category was skipped.
                this.pagerAdapter = new FragmentStateAdapter(this) {
                    @Override
                    @NotNull
                    public Fragment createFragment(int position) {
                        Object obj = fragments.get(position);
                        Intrinsics.checkNotNullExpressionValue(obj, "get(...)");
                        return (Fragment) obj;
                    }

                    @Override
                    public int getItemCount() {
                        return fragments.size();
                    }
                };
                DialogStickerPackBinding offscreenBinding = this.binding;
                if (offscreenBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    offscreenBinding = null;
                }
                // Keeps every page alive: with 4 categories the limit is 3, and with 0 or 1 it is
                // raised to 1 because ViewPager2 does not accept 0.
                offscreenBinding.viewPager.setOffscreenPageLimit(Math.max(fragments.size() - 1, 1));
                DialogStickerPackBinding adapterBinding = this.binding;
                if (adapterBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    adapterBinding = null;
                }
                // Sets the adapter before choosing page 0 and before the tab mediator attaches.
                adapterBinding.viewPager.setAdapter(this.pagerAdapter);
                DialogStickerPackBinding currentItemBinding = this.binding;
                if (currentItemBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    currentItemBinding = null;
                }
                currentItemBinding.viewPager.setCurrentItem(0);
                DialogStickerPackBinding tabBinding = this.binding;
                if (tabBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    tabBinding = null;
                }
                TabLayout tabLayout = tabBinding.tabLayout;
                DialogStickerPackBinding pagerBinding = this.binding;
                if (pagerBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                } else {
                    mediatorBinding = pagerBinding;
                }
                // Once attached, the mediator makes one tab per page, each with the icon of the
                // category at that position.
                new TabLayoutMediator(tabLayout, mediatorBinding.viewPager, (tab, position) -> {
                    Intrinsics.checkNotNullParameter(tab, "tab");
                    Object obj = categories.get(position);
                    Intrinsics.checkNotNullExpressionValue(obj, "get(...)");
                    tab.setCustomView(createTabView((PasterCategory.Pojo) obj));
                }).attach();
            }
        }
    }

    public final void setListener(@Nullable StickerSelectListener listener) {
        this.listener = listener;
    }

    @Override
    @Nullable
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(2131558684, container, false);
    }

    public final int getPeekHeight() {
        return this.peekHeight;
    }

    /**
     * Takes effect only if called before onStart, which is where the value is read.
     */
    public final void setPeekHeight(int height) {
        this.peekHeight = height;
    }

    public static final class Companion {
        @NotNull
        public final StickerPackDialog newInstance() {
            Bundle args = new Bundle();
            StickerPackDialog dialog = new StickerPackDialog();
            dialog.setArguments(args);
            return dialog;
        }

        public Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
