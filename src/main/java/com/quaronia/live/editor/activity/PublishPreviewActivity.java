/*
 * Shows a swipeable preview of media items in a ViewPager and lets the user toggle which ones are
 * selected, up to nine, before committing the selection. onCreate takes the pageable items from
 * MediaDataHolder and the current selection from DataHolder2 under DATA_KEY, which onDestroy
 * clears. Each toggle from the PreviewAdapter listener edits selectedList, posts an
 * UpdatePreviewSelectEvent on the default EventBus and refreshes the count in the title. save
 * compares selectedList with MediaSelectManager's list and then either finishes as canceled or
 * pushes the selection through updateList. While the isSaving flag is set by that callback, back
 * navigation and further saves are ignored.
 */
package com.quaronia.live.editor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.hjq.toast.Toaster;
import com.quaronia.live.R;
import com.quaronia.live.base.activity.KtBaseVBActivity;
import com.quaronia.live.data.enumerable.MediaData;
import com.quaronia.live.databinding.ActivityPreviewLayoutBinding;
import com.quaronia.live.editor.adapter.PreviewAdapter;
import com.quaronia.live.editor.event.UpdatePreviewSelectEvent;
import com.quaronia.live.editor.exception.ReachMaxException;
import com.quaronia.live.editor.view.PreviewView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.CommonDialog;
import unnamed.DataHolder2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.MediaDataHolder;
import unnamed.MediaJsonHelper;
import unnamed.MediaSelectManager;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import unnamed.ViewExtensionsKt;

public final class PublishPreviewActivity extends KtBaseVBActivity<ActivityPreviewLayoutBinding> {
    @NotNull
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    @NotNull
    public static final String DATA_KEY = "pub_select_images ";
    @NotNull
    public static final String INTENT_KEY_INDEX = "intent_key_index ";
    public static final String TAG = PublishPreviewActivity.class.getSimpleName();
    @NotNull
    public final PreviewAdapter.PreviewListener selectListener = new PreviewAdapter.PreviewListener() {
        @Override
        public void onError(@NotNull Exception e) {
            Intrinsics.checkNotNullParameter(e, "e");
            if (e instanceof ReachMaxException) {
                PublishPreviewActivity.this.showReachMax();
            }
        }

        @Override
        public void onMediaData(@NotNull MediaData mediaData, boolean isSelected) throws ReachMaxException {
            Intrinsics.checkNotNullParameter(mediaData, "mediaData");
            // Deselect removes the first entry whose id matches, comparing ids rather than object
            // identity. The event is posted and the count refreshed even when no entry matched.
            if (!isSelected) {
                Iterator iterator = PublishPreviewActivity.this.selectedList.iterator();
                Intrinsics.checkNotNullExpressionValue(iterator, "iterator(...)");
                while (iterator.hasNext()) {
                    Object next = iterator.next();
                    Intrinsics.checkNotNullExpressionValue(next, "next(...)");
                    if (((MediaData) next).id == mediaData.id) {
                        iterator.remove();
                        break;
                    }
                }
                EventBus.getDefault().post(new UpdatePreviewSelectEvent(mediaData, false));
                PublishPreviewActivity activity = PublishPreviewActivity.this;
                activity.updateSelectCount(activity.selectedList.size());
                return;
            }
            // at most 9 items may be selected
            if (PublishPreviewActivity.this.selectedList.size() >= 9) {
                // Throwing leaves selectedList unchanged and posts no event. For example, with 9
                // items already selected, a tenth toggle throws instead of adding.
                throw new ReachMaxException();
            }
            PublishPreviewActivity.this.selectedList.add(mediaData);
            EventBus.getDefault().post(new UpdatePreviewSelectEvent(mediaData, true));
            PublishPreviewActivity activity = PublishPreviewActivity.this;
            activity.updateSelectCount(activity.selectedList.size());
        }
    };
    @NotNull
    public final ArrayList<MediaData> selectedList = new ArrayList<>();
    /**
     * Set true by updateList's onStart and back to false on error or success. While it is true,
     * save and onBackPressed do nothing.
     */
    public boolean isSaving;
    public int initialIndex;
    @NotNull
    public ArrayList<MediaData> uriList = new ArrayList<>();

    /**
     * Triggered by the Next button. If the visible page has not finished loading, it stops with a
     * toast and changes nothing.
     */
    public final void save() {
        if (isCurrentPageNotReady()) {
            Toaster.show(getString(R.string.inform_img_not_ready));
        } else if (!this.isSaving) {
            MediaJsonHelper instance = MediaJsonHelper.INSTANCE;
            ArrayList<MediaData> arrayList = this.selectedList;
            List<MediaData> mediaList = MediaSelectManager.getInstance().getMediaList();
            Intrinsics.checkNotNullExpressionValue(mediaList, "getOriginalList(...)");
            // An unchanged selection finishes with RESULT_CANCELED and no data, skipping
            // updateList entirely.
            if (instance.isSameMediaList(arrayList, mediaList)) {
                setResult(Activity.RESULT_CANCELED);
                finish();
                return;
            }
            ArrayList<MediaData> arrayList2 = this.selectedList;
            List<MediaData> mediaList2 = MediaSelectManager.getInstance().getMediaList();
            Intrinsics.checkNotNullExpressionValue(mediaList2, "getOriginalList(...)");
            // Computed against the manager's list before updateList runs, and passed back to the
            // caller as the isAddNew extra.
            final boolean z = instance.hasNewMedia(arrayList2, mediaList2);
            MediaSelectManager.getInstance().updateList(this.selectedList, new MediaSelectManager.Callback2() {
                @Override
                public void onError(@Nullable String message) {
                    // On error the activity stays open with selectedList intact, so the user can
                    // save again or leave.
                    PublishPreviewActivity.this.isSaving = false;
                    PublishPreviewActivity.this.showProgressIndicator(false);
                }

                @Override
                public void onStart() {
                    PublishPreviewActivity.this.isSaving = true;
                    PublishPreviewActivity.this.showProgressIndicator(true);
                }

                @Override
                public void onSuccess() {
                    PublishPreviewActivity.this.isSaving = false;
                    Intent intent = new Intent();
                    intent.putExtra("isAddNew", z);
                    // RESULT_OK. The progress indicator is left on because the activity is
                    // finishing.
                    PublishPreviewActivity.this.setResult(Activity.RESULT_OK, intent);
                    PublishPreviewActivity.this.finish();
                }
            });
        }
    }

    /**
     * Shows the selection count as the title, or a blank title for zero; for example, 3 selected
     * shows "3". Any exception is printed and otherwise ignored.
     */
    public final void updateSelectCount(int i) {
        try {
            if (i > 0) {
                getBinding().titleText.setText(String.valueOf(i));
            } else {
                getBinding().titleText.setText("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Finds the visible page by looking for a view tagged with its Integer position, and casts it
     * to PreviewView. Returns false (treated as ready) when no such view exists or any exception
     * occurs, so save is not blocked in those cases.
     */
    public final boolean isCurrentPageNotReady() {
        try {
            View findViewWithTag = getBinding().viewPager.findViewWithTag(Integer.valueOf(getBinding().viewPager.getCurrentItem()));
            if (findViewWithTag != null) {
                return !((PreviewView) findViewWithTag).isLoaded();
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void onBackPressed() {
        // The close button also routes here, so both back paths respect the saving guard.
        if (!this.isSaving) {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        this.initialIndex = getIntent().getIntExtra(INTENT_KEY_INDEX, 0);
        RelativeLayout titlebarClose = getBinding().titlebarClose;
        Intrinsics.checkNotNullExpressionValue(titlebarClose, "titlebarClose");
        final class CloseClickAction extends Lambda implements Function1 {
            public CloseClickAction() {
                super(1);
            }

            public final void onClick(@NotNull View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                PublishPreviewActivity.this.onBackPressed();
            }

            @Override
            public Object invoke(Object o) {
                onClick((View) o);
                return Unit.INSTANCE;
            }
        }
        // Close goes through onBackPressed rather than calling finish directly, so it obeys the
        // isSaving check.
        ViewExtensionsKt.setOnSingleClick$default(titlebarClose, 0, new CloseClickAction(), 1, null);
        Button titlebarNext = getBinding().titlebarNext;
        Intrinsics.checkNotNullExpressionValue(titlebarNext, "titlebarNext");
        final class NextClickAction extends Lambda implements Function1 {
            public NextClickAction() {
                super(1);
            }

            public final void onClick(@NotNull View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                PublishPreviewActivity.this.save();
            }

            @Override
            public Object invoke(Object o) {
                onClick((View) o);
                return Unit.INSTANCE;
            }
        }
        ViewExtensionsKt.setOnSingleClick$default(titlebarNext, 0, new NextClickAction(), 1, null);
        // The items are read once and then removed from the shared holder.
        ArrayList<MediaData> b = MediaDataHolder.getInstance().getData();
        Intrinsics.checkNotNullExpressionValue(b, "getData(...)");
        this.uriList = b;
        MediaDataHolder.getInstance().clear();
        // The contents are copied into the existing selectedList rather than replacing the field,
        // because the listener and save both read that same list object.
        List<MediaData> list = (List) DataHolder2.get(DATA_KEY, MediaData.class).getList();
        this.selectedList.clear();
        this.selectedList.addAll(list);
        updateSelectCount(this.selectedList.size());
        // When the user swipes to a page whose view exists but has not loaded yet, a toast warns
        // them. The lookup uses the position as the view tag.
        getBinding().viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                try {
                    PreviewView view = (PreviewView) PublishPreviewActivity.access$getBinding(PublishPreviewActivity.this).viewPager
                            .findViewWithTag(i);
                    if (view != null && !view.isLoaded()) {
                        Toaster.show(PublishPreviewActivity.this.getString(R.string.inform_img_not_ready));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        PreviewAdapter previewAdapter = new PreviewAdapter(this.uriList);
        previewAdapter.setListener(this.selectListener);
        // Keeps up to two pages on each side of the current one attached, which makes their tagged
        // views available to the lookups above.
        getBinding().viewPager.setOffscreenPageLimit(2);
        getBinding().viewPager.setAdapter(previewAdapter);
        // Runs after setAdapter, because before that there are no pages to move to.
        getBinding().viewPager.setCurrentItem(this.initialIndex);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the shared selection so a later launch does not pick up a stale list.
        DataHolder2.get(DATA_KEY, MediaData.class).clear();
    }

    public final void showProgressIndicator(boolean z) {
        // contentLayout serves as the progress overlay during updateList: it is visible while
        // saving and gone otherwise.
        View progressView = getBinding().contentLayout;
        if (z) {
            progressView.setVisibility(View.VISIBLE);
        } else {
            progressView.setVisibility(View.GONE);
        }
    }

    public final void showReachMax() {
        // Single-button notice; it can be dismissed with back or by touching outside it.
        new CommonDialog.ConfirmDialogBuilder(getSupportFragmentManager()).setMessage(getString(R.string.nicepublisher_publish_select_too_much)).setSingleButton(true).setOnPositiveClickListener(new CommonDialog.DialogCallback()).setCancelable(true).setCanceledOnTouchOutside(true).show();
    }

    /**
     * Static accessor the page-change listener uses to reach the binding.
     */
    public static final ActivityPreviewLayoutBinding access$getBinding(PublishPreviewActivity activity) {
        return activity.getBinding();
    }

    @Override
    @NotNull
    public ActivityPreviewLayoutBinding getViewBinding() {
        ActivityPreviewLayoutBinding inflate = ActivityPreviewLayoutBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        return inflate;
    }

    /**
     * Holds no members; the constants are declared on the activity itself.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public Companion() {
        }
    }
}
