/*
 * Builds and drives the editor's horizontal strip: a filter entry followed by one entry per
 * sticker page. setPasters fills panelItems and the adapter. Taps come back from the adapter
 * through itemClickListener, which either opens the filter or goes through selectItem to open,
 * switch or close the sticker panel. Whether that panel is open is kept in the
 * "isStickerPanelShow" preference, which the sticker panel's close button also clears. Changes go
 * out as EventBus events (PanelSelectEvent, PasterUseEvent, PanelCollapseEvent) or as
 * PanelChangeListener calls, and each sticker tap is logged as a "paster_rec_tapped" analytics
 * event. setupRecyclerView runs once recyclerView is bound, so the adapter exists only from then
 * on.
 */
package com.quaronia.live.photoeditor.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.live.photoeditor.data.model.PasterPackage;
import com.quaronia.live.photoeditor.data.model.PastersList;
import com.quaronia.live.photoeditor.data.model.RecommendPasterPackage;
import com.quaronia.live.photoeditor.data.model.SignaturePaster;
import com.quaronia.live.photoeditor.views.adapter.PhotoEditorMainPanelAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.PreferenceUtils;
import unnamed.DensityUtils;
import unnamed.PanelCollapseEvent;
import unnamed.PanelItem;
import unnamed.PanelSelectEvent;
import unnamed.PasterUseEvent;
import org.greenrobot.eventbus.EventBus;

@EViewGroup
public class PhotoEditorMainPanelView extends RelativeLayout {

    /**
     * Read only in setupRecyclerView, to build the layout manager.
     */
    public WeakReference<Context> contextRef;

    @ViewById
    public RecyclerView recyclerView;

    public PhotoEditorMainPanelAdapter adapter;

    public List<PanelItem> panelItems;

    /**
     * A strip position, not a page index: selectItem compares taps against it, and selectPackage
     * sets it from a page index.
     */
    public int selectedIndex;

    // Number of leading items that come before the sticker entries
    public int stickerOffset;

    public int visibleItemCount;

    /**
     * Receives filter taps and sticker-panel openings; set through setChangeMainPanelListener and
     * used by selectItem without a null check.
     */
    public PanelChangeListener changeListener;

    /**
     * The path last given to setPicUri(String). setPasters copies it onto the filter entry, so set
     * it first if that entry should carry the picture.
     */
    public String picUri;

    public boolean isPhotoMode;

    public LinearLayoutManager layoutManager;

    public PhotoEditorMainPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        contextRef = new WeakReference<>(context);
    }

    @AfterViews
    public void onViewsReady() {
        setupRecyclerView();
    }

    /**
     * Makes the panel visible only when an animation this listener is attached to finishes.
     */
    public Animator.AnimatorListener visibilityListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
            setVisibility(VISIBLE);
        }
    };

    public final void setupRecyclerView() {
        int widthPerItem = DensityUtils.dp2px(80);
        // One more than the number of item widths needed to cover the screen, rounded up. With
        // screenWidth() 1080 and dp2px(80) returning 240, ceil(4.5) = 5, plus 1 gives 6.
        visibleItemCount = (int) Math.ceil((double) DensityUtils.screenWidth() / widthPerItem) + 1;
        layoutManager = new LinearLayoutManager(contextRef.get(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // Spacing is added only before the first item and after the last one; see
        // SpacingItemDecoration.
        recyclerView.addItemDecoration(new SpacingItemDecoration(DensityUtils.dp2px(8)));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new PhotoEditorMainPanelAdapter();
        adapter.setListener(itemClickListener);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only a drag started by the user collapses the panel; settling after a fling or a
                // programmatic scroll posts nothing.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    EventBus.getDefault().postSticky(new PanelCollapseEvent());
                }
            }
        });
        // Screens taller than 16:9 get taller items
        int height;
        // 1080 by 2340 gives about 0.46 and 62 dp items; 1080 by 1920 gives exactly 0.5625, which
        // is not below the limit, so items are 44 dp.
        if (DensityUtils.screenWidth() * 1f / DensityUtils.screenHeight() < 0.5625f) {
            height = DensityUtils.dp2px(62);
        } else {
            height = DensityUtils.dp2px(44);
        }
        adapter.setItemHeight(height);
    }

    public ItemClickListener itemClickListener = new ItemClickListener() {
        @Override
        public void onItemClick(int position) {
            try {
                // A tap on the filter entry or on the first sticker page (positions 0 and 1) posts
                // no collapse event; positions 2 and up collapse first.
                if (position >= 2) {
                    EventBus.getDefault().postSticky(new PanelCollapseEvent());
                }
                // A null panelItems or an out-of-range position throws here, and the exception is
                // printed and swallowed by the catch below.
                PanelItem item = PhotoEditorMainPanelView.this.panelItems.get(position);
                if (item == null) {
                    return;
                }
                if (position == 0 && item.type == PanelItem.PanelItemType.FILTER_ICON) {
                    // If the sticker panel is open, a filter tap posts the selected page as a
                    // sticky PasterUseEvent, as the sticker panel's close button does, and clears
                    // the flag before calling onFilterClick.
                    if (PreferenceUtils.getBoolean("isStickerPanelShow", false)) {
                        EventBus.getDefault().postSticky(new PasterUseEvent(selectedIndex - stickerOffset));
                        PreferenceUtils.putBoolean("isStickerPanelShow", false);
                    }
                    if (PhotoEditorMainPanelView.this.changeListener != null) {
                        PhotoEditorMainPanelView.this.changeListener.onFilterClick();
                    }
                    return;
                }
                // Every non-filter tap is logged, whatever selectItem then does with it.
                logStickerClick(item);
                selectItem(position);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Traced with stickerOffset 1 and a tap at position 3 (page 2). With the panel closed, it
     * calls onStickerPanelShow(false, 2) and sets the flag, leaving selectedIndex unchanged. With
     * the panel open and 3 already selected, it posts PasterUseEvent(2) and clears the flag. With
     * the panel open and another item selected, it stores 3 and posts PanelSelectEvent(2).
     */
    public void selectItem(int position) {
        int panelPosition = position - stickerOffset;
        boolean shown = PreferenceUtils.getBoolean("isStickerPanelShow", false);
        // isShown handed to the listener is always false here, since this branch runs only while
        // the flag is unset; a negative page index never opens the panel.
        if (!shown && panelPosition >= 0) {
            changeListener.onStickerPanelShow(shown, panelPosition);
            PreferenceUtils.putBoolean("isStickerPanelShow", true);
        } else {
            if (selectedIndex == position) {
                // A second tap on the selected entry posts sticky, like the sticker panel's close
                // button.
                EventBus.getDefault().postSticky(new PasterUseEvent(position - stickerOffset));
                PreferenceUtils.putBoolean("isStickerPanelShow", false);
            } else {
                selectedIndex = position;
                // A plain post, not sticky, so only subscribers registered at this moment receive
                // it.
                EventBus.getDefault().post(new PanelSelectEvent(panelPosition));
            }
        }
    }

    /**
     * Maps the item type to "function_tapped". Packs of the four listed paster types give "paster"
     * and other packs "package", both with the pack's name. "My pasters" gives "my_paster" and the
     * library "paster_library". Other types, such as SIGNATURE, keep function and name null. The
     * location is the item's index in panelItems, or 0 with no list. Smart entries are tagged
     * "smart", the rest "common".
     */
    public final void logStickerClick(PanelItem item) {
        if (item != null) {
            PanelItem.PanelItemType type = item.type;
            String function = null;
            String name = null;
            if (type == PanelItem.PanelItemType.RECOMMEND_STICKER_PACKAGE
                    || type == PanelItem.PanelItemType.STICKER_SMART) {
                PasterPackage pasterPackage = item.pasterPackage;
                if (pasterPackage != null) {
                    PasterPackage.PasterType packageType = pasterPackage.type;
                    if (packageType == PasterPackage.PasterType.TIME_LIMIT_PASTER
                            || packageType == PasterPackage.PasterType.SCENE_PASTER
                            || packageType == PasterPackage.PasterType.NORMAL_PASTER
                            || packageType == PasterPackage.PasterType.AD_PASTER) {
                        function = "paster";
                    } else {
                        function = "package";
                    }
                    name = pasterPackage.name;
                }
            } else if (type == PanelItem.PanelItemType.MY_STICKER) {
                function = "my_paster";
                name = null;
            } else if (type == PanelItem.PanelItemType.STICKER_LIBRARY) {
                function = "paster_library";
                name = null;
            }
            logPasterEvent(function, name, "click",
                    panelItems == null ? 0 : panelItems.indexOf(item),
                    item.type == PanelItem.PanelItemType.STICKER_SMART ? "smart" : "common");
        }
    }

    /**
     * media_type comes from the flag set by setEditType. item_name and paster_type are left out
     * when null or empty; the other keys are always put.
     */
    public final void logPasterEvent(String function, String name,
                                String type, int item_location, String paster_type) {
        HashMap<String, String> dataMap = new HashMap<>();
        if (isPhotoMode) {
            dataMap.put("media_type", "photo");
        } else {
            dataMap.put("media_type", "video");
        }
        dataMap.put("function_tapped", function);
        if (!TextUtils.isEmpty(name)) {
            dataMap.put("item_name", name);
        }
        if (!TextUtils.isEmpty(paster_type)) {
            dataMap.put("paster_type", paster_type);
        }
        dataMap.put("item_location", String.valueOf(item_location));
        dataMap.put("type", type);
        NiceLogAgent.onActionDelayEventByWorker(getContext().getApplicationContext(), "paster_rec_tapped", dataMap);
    }

    /**
     * Updates the stored path, which setPasters reads later, and the filter background already
     * held by the adapter.
     */
    public void setPicUri(String path) {
        this.picUri = path;
        adapter.updateFilterBgPic(path);
    }

    /**
     * Only the adapter gets the bitmap; picUri keeps its previous value.
     */
    public void setPicUri(Bitmap bitmap) {
        adapter.updateFilterBgPic(bitmap);
    }

    public String getPicUri() {
        return picUri;
    }

    /**
     * Fills the strip: the filter icon, then one item per sticker page in the sticker panel's
     * order (sticker packs, "my pasters", the library and, when the user has one, the signature
     * set, shown locked while its status is "lock"; smart packs are not listed), then a local
     * package not among them. So stickerOffset is 1 and item position - 1 is a page index.
     */
    public void setPasters(PastersList pastersList, SignaturePaster signaturePaster, PasterPackage localPackage) {
        List<PanelItem> items = new ArrayList<>();
        PanelItem filterItem = new PanelItem(PanelItem.PanelItemType.FILTER_ICON);
        filterItem.picUrl = picUri;
        items.add(filterItem);
        List<PasterPackage> listed = new ArrayList<>();
        if (pastersList != null && pastersList.packages != null) {
            for (RecommendPasterPackage p : pastersList.packages) {
                if (p == null) {
                    continue;
                }
                if (p.showType == RecommendPasterPackage.RecommendType.STICKER_PACK) {
                    if (p.pasterPackage != null) {
                        items.add(new PanelItem(PanelItem.PanelItemType.RECOMMEND_STICKER_PACKAGE, p.pasterPackage));
                        listed.add(p.pasterPackage);
                    }
                } else if (p.showType == RecommendPasterPackage.RecommendType.FAVORITES) {
                    items.add(new PanelItem(PanelItem.PanelItemType.MY_STICKER));
                } else if (p.showType == RecommendPasterPackage.RecommendType.LIBRARY) {
                    items.add(new PanelItem(PanelItem.PanelItemType.STICKER_LIBRARY));
                } else if (p.showType == RecommendPasterPackage.RecommendType.SIGNATURE && signaturePaster != null) {
                    // The signature entry carries the set's newest package and shows its cover
                    // picture.
                    PanelItem item = new PanelItem(PanelItem.PanelItemType.SIGNATURE, signaturePaster.newestPackage);
                    item.picUrl = signaturePaster.coverPic;
                    item.showLock = "lock".equalsIgnoreCase(signaturePaster.status);
                    items.add(item);
                }
            }
        }
        // equals decides whether the local package is already listed, so it never appears twice.
        if (localPackage != null && !listed.contains(localPackage)) {
            items.add(new PanelItem(PanelItem.PanelItemType.RECOMMEND_STICKER_PACKAGE, localPackage));
        }
        stickerOffset = 1;
        panelItems = items;
        adapter.update(items);
    }

    /**
     * Marks the item of sticker page index as the selection, without opening or closing the
     * sticker panel.
     */
    public void selectPackage(int index) {
        // With the offset of 1, page index 2 becomes strip position 3. Before setPasters has run,
        // stickerOffset is still 0, so the index is used unchanged.
        selectedIndex = index + stickerOffset;
        adapter.updateSelectPosition(selectedIndex);
    }

    public void setChangeMainPanelListener(PanelChangeListener listener) {
        this.changeListener = listener;
    }

    /**
     * Handed to the adapter in setupRecyclerView; onItemClick takes a strip position, filter entry
     * included.
     */
    public interface ItemClickListener {
        void onItemClick(int position);
    }

    public interface PanelChangeListener {
        void onFilterClick();

        void onStickerPanelShow(boolean isShown, int panelIndex);
    }

    /**
     * Adds spacing before the first item and after the last one only. A single item gets both, and
     * items in between get no offset.
     */
    public static class SpacingItemDecoration extends RecyclerView.ItemDecoration {

        public int spacing;

        public SpacingItemDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.left = spacing;
            }
            if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {
                outRect.right = spacing;
            }
        }
    }

    /**
     * True means photo, false video; here it only changes the media_type that gets logged.
     */
    public void setEditType(boolean isPhotoMode) {
        this.isPhotoMode = isPhotoMode;
    }
}
