/*
 * Horizontal strip of sticker package entries for the video editor. updatePasters turns
 * recommended packages into list items. A tap logs an analytics event, then onItemClicked decides
 * whether to open the panel, close it or switch packages. Opening goes through a listener; closing
 * and switching are posted as EventBus events, and a stored boolean preference tracks whether the
 * panel is shown. selectPosition and unselectPosition let callers sync the highlighted item.
 */
package com.quaronia.live.videoeditor.views;

import android.content.Context;
import android.graphics.Rect;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.live.helpers.events.ChangeStickerPackageEvent;
import com.quaronia.live.photoeditor.data.model.PasterPackage;
import com.quaronia.live.photoeditor.data.model.PastersList;
import com.quaronia.live.photoeditor.data.model.RecommendPasterPackage;
import com.quaronia.live.photoeditor.data.model.SignaturePaster;
import com.quaronia.live.photoeditor.event.CloseStickerPanelViewEvent;
import com.quaronia.live.videoeditor.views.adapter.StickersListPanelAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.DensityUtils;
import org.greenrobot.eventbus.EventBus;
import unnamed.PreferenceUtils;
import unnamed.StickerItem;

@EViewGroup
public class StickersPanelListView extends RelativeLayout {
    @ViewById
    protected RecyclerView recyclerView;

    private LinearLayoutManager layoutManager;
    public StickersListPanelAdapter adapter;
    private WeakReference<Context> contextRef;
    /**
     * Stays null until the first non-empty updatePasters; the click listener indexes it with
     * adapter positions, so it must match what the adapter shows.
     */
    private List<StickerItem> pasters;

    public int selectedPosition;

    StickersPanelListener listener;

    /**
     * Private and only ever set to 0 here, so list positions and panel positions coincide.
     */
    private int offset = 0;

    public StickersPanelListView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        contextRef = new WeakReference<>(context);
    }

    @AfterViews public final void init() {
        layoutManager = new LinearLayoutManager(contextRef.get(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // Only the last item gets right spacing; see SpacingItemDecoration.
        recyclerView.addItemDecoration(new StickersPanelListView.SpacingItemDecoration(DensityUtils.dpToPx(8f)));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new StickersListPanelAdapter();
        adapter.setListener(itemClickListener);
        recyclerView.setAdapter(adapter);
    }

    /**
     * With the panel preference unset, a tap on any non-negative position opens the panel through
     * the listener and sets the preference. Tapping the selected position again posts a close
     * event and clears it, and any other tap selects and posts a change. E.g. with the preference
     * set and selectedPosition 2, tapping 2 closes and tapping 3 selects 3.
     */
    public final void onItemClicked(final int position) {
        final int pos = position - offset;

        final boolean isStickerPanelShow = PreferenceUtils.getBoolean(
                "isStickerPanelShow", false);

        // This branch leaves selectedPosition unchanged, and listener must already be set or the
        // call fails.
        if(!isStickerPanelShow && pos >= 0) {
            listener.onOpenStickerPanel(isStickerPanelShow, pos);
            PreferenceUtils.putBoolean("isStickerPanelShow", true);
            return;
        }

        if (selectedPosition == position) {
            EventBus.getDefault().post(new CloseStickerPanelViewEvent(position - offset));
            PreferenceUtils.putBoolean("isStickerPanelShow", false);
        } else {
            selectedPosition = position;
            // Posted sticky, so a subscriber that registers later still receives the latest
            // package change.
            EventBus.getDefault()
                    .postSticky(new ChangeStickerPackageEvent(pos));
        }
    }

    public final void updatePasters(final PastersList api, final SignaturePaster mySignature,
                                    final PasterPackage localPasterPackage) {
        try {
            // Null or empty input returns early and keeps the current list.
            if (api == null || api.packages == null || api.packages.size() == 0)
                return;

            offset = 0;

            final List<StickerItem> mPasters = new ArrayList<>();
            if (api.packages != null) {
                for (final RecommendPasterPackage p : api.packages) {
                    if (p == null)
                        continue;

                    // Package entries without a pasterPackage are dropped, and the icon is used
                    // only when it is non-empty.
                    if (p.showType == RecommendPasterPackage.RecommendType.STICKER_PACK) {
                        final StickerItem pi = new StickerItem();
                        if(p.pasterPackage != null) {
                            if (!TextUtils.isEmpty(p.pasterPackage.icon)) {
                                pi.uri = p.pasterPackage.icon;
                            }

                            pi.pasterPackage = p.pasterPackage;

                            mPasters.add(pi);
                        }

                    } else if (p.showType == RecommendPasterPackage.RecommendType.FAVORITES) {
                        final StickerItem pi = new StickerItem();
                        // Favourites and library entries carry fixed resource URIs and no package.
                        pi.type = StickerItem.StickerType.FAVORITES;
                        pi.uri = "res:///2131231806";
                        mPasters.add(pi);

                    } else if (p.showType == RecommendPasterPackage.RecommendType.LIBRARY) {
                        final StickerItem pi = new StickerItem();
                        pi.type = StickerItem.StickerType.LIBRARY;
                        pi.uri = "res:///2131231824";
                        mPasters.add(pi);

                    } else if (p.showType == RecommendPasterPackage.RecommendType.SIGNATURE) {
                        // Signature entries are skipped when no signature is given.
                        final SignaturePaster paster = mySignature;
                        if (paster == null)
                            continue;

                        final StickerItem pi = new StickerItem();
                        pi.type = StickerItem.StickerType.SIGNATURE;
                        // The entry starts with an empty package, so the tag checks below always
                        // have a package to read.
                        pi.pasterPackage = new PasterPackage();
                        // A case-insensitive match on lock marks the item locked.
                        if (!TextUtils.isEmpty(paster.status) && paster.status.equalsIgnoreCase("lock")) {
                            pi.locked = true;
                        }
                        if (!TextUtils.isEmpty(paster.coverPic)) {
                            pi.uri = paster.coverPic;
                        }

                        // Replaces the empty PasterPackage created above. If this is null, the
                        // empty package is kept.
                        if (paster.newestPackage != null) {
                            pi.pasterPackage = paster.newestPackage;
                        }

                        // A new tag from the package is cleared unless the signature itself is
                        // new, and isNew forces the tag to new; e.g. tag new with isNew false
                        // becomes empty.
                        if (!TextUtils.isEmpty(pi.pasterPackage.tag)
                                && pi.pasterPackage.tag.equalsIgnoreCase("new")
                                && !paster.isNew) {
                            pi.pasterPackage.tag = "";

                        }

                        if(paster.isNew) {
                            pi.pasterPackage.tag = "new";
                        }

                        mPasters.add(pi);
                    } else if (p.showType == RecommendPasterPackage.RecommendType.STICKER_SMART) {
                        // smart sticker packages are not listed in this panel
                    }
                }
            }

            this.pasters = mPasters;

            // The adapter gets the same list instance that is stored in pasters.
            adapter.update(pasters);

            // The strip scrolls back to its start after each rebuild.
            recyclerView.scrollToPosition(0);
        }
        catch (final Exception e) {
            e.printStackTrace();
        }
    }

    public void setStickersPanelListener(final StickersPanelListener listener) {
        this.listener = listener;
    }

    /**
     * The position is stored even when out of range, but the strip scrolls and highlights only for
     * a position inside the current list.
     */
    public final void selectPosition(final int position) {
        selectedPosition = position + offset;
        if (pasters != null
                && selectedPosition >= 0
                && selectedPosition < pasters.size()) {
            recyclerView.scrollToPosition(selectedPosition);

            adapter.updateSelectPosition(selectedPosition);
        }
    }

    public final void unselectPosition(final int position) {
        // Only a null list and the upper bound are checked before unselecting.
        if(pasters == null || (position + offset) >= pasters.size())
            return;

        adapter.updateUnselectedPosition(position + offset);
    }

    /**
     * The field is initialised during construction, so it already exists when init passes it to
     * the adapter. It logs an analytics tap and then delegates to onItemClicked; any exception
     * skips both.
     */
    private final ItemClickListener itemClickListener = position -> {
        try {
            final StickerItem pasterItem = pasters.get(position);
            if (pasterItem == null) {
                return;
            }

            if (pasterItem != null) {
                String functionTapped = null;
                String id = null;
                if ((pasterItem.type == StickerItem.StickerType.PACKAGE
                        || pasterItem.type == StickerItem.StickerType.SMART) && pasterItem.pasterPackage != null) {
                    final PasterPackage.PasterType type = pasterItem.pasterPackage.type;
                    // These four paster types are reported as paster and every other package type
                    // as package, with the package id as item name.
                    if (type == PasterPackage.PasterType.TIME_LIMIT_PASTER
                            || type == PasterPackage.PasterType.SCENE_PASTER
                            || type == PasterPackage.PasterType.NORMAL_PASTER
                            || type == PasterPackage.PasterType.AD_PASTER) {
                        functionTapped = "paster";
                    } else {
                        functionTapped = "package";
                    }

                    id = pasterItem.pasterPackage.id;
                } else if (pasterItem.type == StickerItem.StickerType.FAVORITES) {
                    functionTapped = "my_paster";
                } else if (pasterItem.type == StickerItem.StickerType.LIBRARY) {
                    functionTapped = "paster_library";
                }

                // item_location is the index of the first equal entry in pasters, or 0 when the
                // list is null.
                int location = 0;
                if (pasters != null) {
                    location = pasters.indexOf(pasterItem);
                }

                String type = null;
                if (pasterItem.type == StickerItem.StickerType.SMART) {
                    type = "smart";
                } else {
                    type = "common";
                }

                Map<String, String> map = new HashMap<>();

                map.put("media_type", "video");
                map.put("function_tapped", functionTapped);

                if (!TextUtils.isEmpty(id)) {
                    map.put("item_name", id);
                }

                if (!TextUtils.isEmpty(type)) {
                    map.put("paster_type", type);
                }

                map.put("item_location", String.valueOf(location));
                map.put("type", "click");

                // The event goes to the analytics worker with the application context.
                NiceLogAgent.onActionDelayEventByWorker(getContext().getApplicationContext(),
                        "paster_rec_tapped", map);

            }

            onItemClicked(position);
        }
        catch (final Exception e) {
            e.printStackTrace();
        }
    };

    /**
     * Only the last item gets the spacing as its right inset, so the row ends with a gap; e.g.
     * with spacing 24px the last item gets 24 on the right and every other item gets 0.
     */
    static final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
        private int spacing;

        public SpacingItemDecoration(final int spacing) {
            this.spacing = spacing;
        }

        @Override public final void getItemOffsets(final Rect outRect, final View view,
                                                   final RecyclerView parent,
                                                   final RecyclerView.State state) {
            if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {
                outRect.right = spacing;
            }
        }
    }

    public interface StickersPanelListener {
        void onCloseStickerPanel();

        /**
         * At the one call site, in onItemClicked, drawerOpen is always false.
         */
        void onOpenStickerPanel(boolean drawerOpen, int position);
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }
}
