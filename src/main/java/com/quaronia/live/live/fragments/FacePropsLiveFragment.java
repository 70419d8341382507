/*
 * Shows face props fetched from the repository in a scrolling list, lets the user pick one, and
 * applies its effect through a BaseLiveManager. Props without a local file are downloaded by
 * ResourceManager, and the load listener below finishes the selection once the download reports
 * back. Click handling and load callbacks share selectedItem, the last prop the user tapped, and
 * selectedIndex, the row currently shown as applied. onCreate reads the starting index,
 * onViewCreated registers the listener and then loads the list, and onDestroyView unregisters the
 * listener. No prop can be applied while the manager reports video playing.
 */
package com.quaronia.live.live.fragments;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.hjq.toast.Toaster;
import com.quaronia.live.R;
import com.quaronia.live.base.fragment.KtBaseVBFragment;
import com.quaronia.live.data.enumerable.FacePropItem;
import com.quaronia.live.data.enumerable.FacePropsData;
import com.quaronia.live.databinding.FragmentLiveFacePropsBinding;
import com.quaronia.live.live.data.providable.LiveRepository;
import com.quaronia.live.live.view.adapter.FacePropsAdapter;
import com.quaronia.live.views.layoutmanager.CenterLayoutManager;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.ApiCallback;
import unnamed.BaseLiveManager;
import unnamed.DensityUtils;
import unnamed.NetworkUtils;
import unnamed.ResourceManager;
import unnamed.RxTransformers;

public final class FacePropsLiveFragment extends KtBaseVBFragment<FragmentLiveFacePropsBinding> {
    @NotNull
    public static final Companion Companion = new Companion();
    /**
     * Not assigned anywhere in this class; while it is null, selection and row state still change
     * but no effect is applied or cleared.
     */
    @Nullable
    public BaseLiveManager propManager;
    @NotNull
    public FacePropsAdapter adapter = new FacePropsAdapter();
    @Nullable
    public CenterLayoutManager layoutManager;
    /**
     * Records the prop the user tapped last, including one still downloading; onLoaded applies a
     * finished download only when its id matches this item's id.
     */
    @NotNull
    public FacePropItem selectedItem = new FacePropItem();
    /**
     * Adapter position of the selected row, or -1 for none; it is also the row to clear when
     * another prop is chosen.
     */
    public int selectedIndex = -1;

    @Nullable
    public OnPropSelectListener listener;

    /**
     * Registered in onViewCreated and unregistered in onDestroyView, so download results reach
     * this fragment only while its view exists.
     */
    @Nullable
    public ResourceManager.OnPropLoadListener propLoadListener = new ResourceManager.OnPropLoadListener() {
        @Override
        public void onLoaded(int propId) {
            // A download can finish after the view is gone; returning here keeps requireBinding
            // from being called through centerItemDelayed with no view.
            if (!FacePropsLiveFragment.this.isViewCreated()) {
                return;
            }
            boolean propBlocked = false;
            int index = 0;
            // Linear search by id, with index following the adapter position; only the first match
            // is handled, and an id not in the list changes nothing.
            for (FacePropItem facePropItem : adapter.getData()) {
                int nextIndex = index + 1;
                if (propId != facePropItem.id) {
                    index = nextIndex;
                } else {
                    facePropItem.isLoading = false;
                    facePropItem.isLoaded = true;
                    // Apply the prop only if it is still the one the user picked last
                    if (selectedItem.id == propId) {
                        // For example, if selectedIndex is 2 and the prop loaded at 5, row 2 is
                        // cleared and redrawn before row 5 is marked.
                        if (selectedIndex >= 0 && selectedIndex != index) {
                            adapter.getItem(selectedIndex).isSelected = false;
                            adapter.notifyItemChanged(selectedIndex);
                        }
                        BaseLiveManager manager = propManager;
                        if (manager != null && manager.isVideoPlaying()) {
                            propBlocked = true;
                        }
                        if (!propBlocked) {
                            facePropItem.isSelected = true;
                            // Runs before selectedIndex is overwritten because the old position is
                            // the start point of the scroll.
                            centerItemDelayedDefault(FacePropsLiveFragment.this, selectedIndex, index, 0, 4, null);
                            selectedIndex = index;
                            BaseLiveManager activeManager = propManager;
                            if (activeManager != null) {
                                activeManager.applyEffect(facePropItem.id);
                            }
                            OnPropSelectListener listenerRef = listener;
                            if (listenerRef != null) {
                                listenerRef.onPropSelected(selectedIndex);
                            }
                        }
                    } else {
                        // A download the user has since moved away from is shown as loaded but
                        // left unselected.
                        facePropItem.isSelected = false;
                    }
                    adapter.notifyItemChanged(index);
                    return;
                }
            }
        }

        @Override
        public void onFailed(int propId) {
            if (!FacePropsLiveFragment.this.isViewCreated()) {
                return;
            }
            int index = 0;
            // Clearing both flags lets a later tap reach the download branch of onPropClicked
            // again, which retries the download.
            for (FacePropItem facePropItem : adapter.getData()) {
                int nextIndex = index + 1;
                if (propId == facePropItem.id) {
                    facePropItem.isLoading = false;
                    facePropItem.isLoaded = false;
                    adapter.notifyItemChanged(index);
                    return;
                }
                index = nextIndex;
            }
        }
    };

    public FacePropsLiveFragment() {
        super(R.layout.fragment_live_face_props);
    }

    public interface OnPropSelectListener {
        void onPropSelected(int index);
    }

    public static final class Companion {
        public Companion() {
        }
    }

    public static final class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(@NotNull Rect outRect, @NotNull View view, @NotNull RecyclerView parent, @NotNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Adds an 8dp gap to the right of every item, including the last one.
            outRect.right = DensityUtils.dpToPx(8);
        }
    }

    public static final void handleItemClick(FacePropsLiveFragment this$0, BaseQuickAdapter noName_0, View noName_1, int pos) {
        // Passes the item at the clicked position and the position itself on to onPropClicked.
        this$0.onPropClicked(this$0.adapter.getItem(pos), pos);
    }

    public static final void centerItemAt(int lastIndex, FacePropsLiveFragment this$0, int selectedIndex) {
        // A start of -1, meaning nothing was selected, becomes 0, so the scroll runs from the
        // first row.
        if (lastIndex < 0) {
            lastIndex = 0;
        }
        CenterLayoutManager centerLayoutManager = this$0.layoutManager;
        // Before onViewCreated the layout manager is null and no scroll happens.
        if (centerLayoutManager != null) {
            centerLayoutManager.smoothScrollFromTo(this$0.requireBinding().recyclerView, new RecyclerView.State(), lastIndex, selectedIndex);
        }
    }

    // Falls back to no delay when bit 4 of the mask is set
    public static void centerItemDelayedDefault(final FacePropsLiveFragment this$0, final int lastIndex, final int selectedIndex, long delayMs, int mask, Object unused) {
        // Both callers in this class pass mask 4 with a delay of 0, so their scroll is posted with
        // no delay; the last argument is ignored.
        this$0.centerItemDelayed(lastIndex, selectedIndex, (mask & 4) != 0 ? 0L : delayMs);
    }

    public final void centerItemDelayed(final int lastIndex, final int selectedIndex, long delayMs) {
        // A negative target means nothing is selected, so there is nothing to center.
        if (selectedIndex < 0) {
            return;
        }
        final FacePropsLiveFragment facePropsLiveFragment = this;
        Runnable runnable = new Runnable() {
            @Override
            public final void run() {
                FacePropsLiveFragment.centerItemAt(lastIndex, facePropsLiveFragment, selectedIndex);
            }
        };
        // Posting rather than scrolling at once lets pending layout finish first, for example the
        // rows that setList has just added.
        if (delayMs > 0) {
            requireBinding().recyclerView.postDelayed(runnable, delayMs);
        } else {
            requireBinding().recyclerView.post(runnable);
        }
    }

    public final void loadProps() {
        // bindLifecycle ties the request to this fragment's lifecycle; only the success result is
        // handled here.
        LiveRepository.getInstance().getFaceProps().as(RxTransformers.bindLifecycle(this)).subscribe(new ApiCallback<FacePropsData>() {
            @Override
            public void onSuccess(@NotNull FacePropsData data) {
                bindProps(data.list);
            }
        });
    }

    public final void bindProps(@Nullable List<? extends FacePropItem> data) {
        // A null or empty response keeps whatever list is already shown.
        if (data == null || data.isEmpty()) {
            return;
        }
        int index = 0;
        for (FacePropItem facePropItem : data) {
            int nextIndex = index + 1;
            // A prop counts as loaded when ResourceManager already has a local path for its id.
            facePropItem.isLoaded = ResourceManager.getInstance().getEffectPath(facePropItem.id) != null;
            facePropItem.propPath = ResourceManager.getInstance().getEffectPath(facePropItem.id);
            // Marks the row given by the starting index; if that index is past the end of the
            // list, no row is marked. No effect is applied here.
            facePropItem.isSelected = index == selectedIndex;
            index = nextIndex;
        }
        adapter.setList(data);
        // Waits 400ms so the list can lay out before it scrolls from row 0 to the preselected row.
        centerItemDelayed(0, selectedIndex, 400L);
    }

    public final void onPropClicked(FacePropItem item, int position) {
        boolean propBlocked = false;
        if (!item.isLoaded) {
            // The download is already running, so only the pending choice changes; onLoaded
            // applies this prop when it arrives.
            if (item.isLoading) {
                selectedItem = item;
                return;
            } else if (!NetworkUtils.isNetworkAvailable(getContext())) {
                return;
            } else {
                // The row shows its loading state right away, and the selection finishes later in
                // onLoaded.
                item.isLoading = true;
                adapter.notifyItemChanged(position);
                ResourceManager.getInstance().downloadProp(item);
                selectedItem = item;
                return;
            }
        } else if (item.isSelected) {
            BaseLiveManager manager = propManager;
            if (manager != null) {
                manager.clearEffect();
            }
            item.isSelected = false;
            selectedIndex = -1;
            adapter.notifyItemChanged(position);
            return;
        } else {
            BaseLiveManager manager = propManager;
            if (manager != null && manager.isVideoPlaying()) {
                propBlocked = true;
            }
            // Blocked while video plays: the toast explains why, and a new FacePropItem replaces
            // the pending choice, so an earlier download will not be applied later.
            if (propBlocked) {
                Toaster.show(getString(R.string.live_props_not_start));
                selectedItem = new FacePropItem();
                item.isSelected = false;
                adapter.notifyItemChanged(position);
                return;
            } else if (selectedIndex >= 0 && selectedIndex != position) {
                // The previous row is redrawn here, and the new row is redrawn at the end.
                adapter.getItem(selectedIndex).isSelected = false;
                adapter.notifyItemChanged(selectedIndex);
            }
        }
        selectedItem = item;
        BaseLiveManager activeManager = propManager;
        if (activeManager != null) {
            activeManager.applyEffect(item.id);
        }
        item.isSelected = true;
        // Scrolls from the old selection to the new one before selectedIndex takes the new
        // position.
        centerItemDelayedDefault(this, selectedIndex, position, 0L, 4, null);
        selectedIndex = position;
        OnPropSelectListener listenerRef = listener;
        if (listenerRef != null) {
            listenerRef.onPropSelected(selectedIndex);
        }
        adapter.notifyItemChanged(position);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // A missing "index" argument falls back to -1, so no row is preselected.
            selectedIndex = arguments.getInt("index", -1);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters the callbacks while the view is gone; onLoaded and onFailed also check
        // isViewCreated.
        ResourceManager.getInstance().setLoadListener(null);
    }

    @Override
    @NotNull
    public FragmentLiveFacePropsBinding initBinding(@NotNull View view) {
        FragmentLiveFacePropsBinding bind = FragmentLiveFacePropsBinding.bind(view);
        return bind;
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final FacePropsLiveFragment fragment = this;
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                FacePropsLiveFragment.handleItemClick(fragment, baseQuickAdapter, view, position);
            }
        });

        layoutManager = new CenterLayoutManager(getContext(), 0, false);
        // With no item animator, the frequent notifyItemChanged calls redraw rows without change
        // animations.
        requireBinding().recyclerView.setItemAnimator(null);
        requireBinding().recyclerView.addItemDecoration(new ItemSpacingDecoration());
        requireBinding().recyclerView.setLayoutManager(layoutManager);
        requireBinding().recyclerView.setAdapter(adapter);
        // The listener is registered before loadProps, so downloads started from this list report
        // back to this fragment.
        ResourceManager.getInstance().setLoadListener(propLoadListener);
        loadProps();
    }
}
