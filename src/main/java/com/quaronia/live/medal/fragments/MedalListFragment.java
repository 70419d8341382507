/*
 * Shows a three-column grid of medals for one pavilion page, either "task" (the default) or
 * "activity", chosen by the arguments bundle. When the view is created it builds the grid and
 * adapter, then loads the matching pavilion from MedalRepository; every refresh entry point ends
 * in the same loadData call. The shared dataCallback stores the reply and, if refreshHeader is
 * set, posts a RefreshMedalPavilionHeaderEvent with it. It then feeds the reply's medal list to
 * the adapter and switches between the list and the empty view by item count. A medal's button
 * opens the compact MedalDetailDialog using the stored pavilion's user id.
 */
package com.quaronia.live.medal.fragments;

import android.content.Context;
import io.reactivex.schedulers.Schedulers;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.quaronia.common.http.excption.ApiException;
import com.quaronia.common.http.model.HttpResult;
import com.quaronia.live.R;
import com.quaronia.live.base.fragment.KtBaseVBFragment;
import com.quaronia.live.data.enumerable.MedalItemInfoData;
import com.quaronia.live.data.enumerable.MedalPavilionData;
import com.quaronia.live.databinding.FragmentMedalListBinding;
import com.quaronia.live.live.view.itemdecoration.GridItemDecoration;
import com.quaronia.live.medal.adapter.MedalListAdapter;
import com.quaronia.live.medal.event.RefreshMedalPavilionHeaderEvent;
import com.quaronia.live.medal.views.MedalItemView;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.ApiCallback;
import unnamed.DataRefreshable;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import unnamed.MedalRepository;
import io.reactivex.Observable;
import unnamed.RxTransformers;
import unnamed.DensityUtils;

public final class MedalListFragment extends KtBaseVBFragment<FragmentMedalListBinding> implements DataRefreshable {
    @NotNull
    public static final Companion companion = new Companion(null);

    @Nullable
    private MedalPavilionData pavilionData;
    private MedalListAdapter rvAdapter;

    /**
     * Only "task" and "activity" start a request in loadData; any other value leaves the page
     * without data.
     */
    @NotNull
    private String pageType = "task";

    /**
     * When true, each non-null pavilion reply is also posted on the default EventBus so a listener
     * can redraw a header from it.
     */
    private boolean refreshHeader;

    @NotNull
    private ApiCallback<MedalPavilionData> dataCallback = new ApiCallback<MedalPavilionData>() {
        @Override
        public void onFailed(@NotNull ApiException e) {
            Intrinsics.checkNotNullParameter(e, "e");
            super.onFailed(e);
            e.printStackTrace();
            handleLoadFailure();
        }
        @Override
        public void onSuccess(@Nullable MedalPavilionData pavilionData) {
            handleLoadSuccess(pavilionData);
        }
    };

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * These values live only in the arguments bundle until onCreate copies them into the
         * fields, so before that the fragment holds "task" and false.
         */
        private final MedalListFragment newInstance(String str, boolean z) {
            MedalListFragment fragment = new MedalListFragment();
            Bundle args = new Bundle();
            args.putString("pageType", str);
            args.putBoolean("refreshHeader", z);
            fragment.setArguments(args);
            return fragment;
        }

        private final boolean isActivityType(String str) {
            return Intrinsics.areEqual("activity", str);
        }

        private final boolean isTaskType(String str) {
            return Intrinsics.areEqual("task", str);
        }

        /**
         * If bit 0 of mask is set, the caller omitted refreshHeader and it becomes false; for
         * example, mask 1 with true passed still yields false.
         */
        public static MedalListFragment newActivityFragment$default(Companion companion, boolean refreshHeader, int mask, Object marker) {
            return companion.newActivityFragment((mask & 1) != 0 ? false : refreshHeader);
        }

        @NotNull
        public final MedalListFragment newActivityFragment(boolean refreshHeader) {
            return newInstance("activity", refreshHeader);
        }

        @NotNull
        public final MedalListFragment newTaskFragment(boolean refreshHeader) {
            return newInstance("task", refreshHeader);
        }
    }

    public MedalListFragment() {
        super(R.layout.fragment_medal_list);
    }

    @Override // com.quaronia.live.base.fragment.KtBaseVBFragment
    @NotNull
    public FragmentMedalListBinding initBinding(@NotNull View view) {
        Intrinsics.checkNotNullParameter(view, "view");

        return FragmentMedalListBinding.bind(view);
    }

    @Override // com.quaronia.live.base.fragment.KtBaseVBFragment
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);

        Bundle args = getArguments();
        if (args != null) {
            // A missing key falls back to "task" or false; with no arguments at all, the fields
            // keep their initial values.
            String str = args.getString("pageType", "task");
            Intrinsics.checkNotNullExpressionValue(str, "getString(...)");

            this.pageType = str;
            this.refreshHeader = args.getBoolean("refreshHeader", false);
        }
    }

    @Override // com.quaronia.live.base.fragment.KtBaseVBFragment
    public void onViewCreated(@NotNull View view, @Nullable Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        initViews();
    }

    private void initViews() {
        setupRecyclerView();
        reloadData();
    }

    private void setupRecyclerView() {
        Context context = getContext();
        GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
        requireBinding().recyclerView.setLayoutManager(layoutManager);

        // GridItemDecoration receives 10dp and 12dp, converted to pixels for this screen.
        GridItemDecoration itemDecoration = new GridItemDecoration(
                DensityUtils.dp2px(10.0f),
                DensityUtils.dp2px(12.0f));
        requireBinding().recyclerView.addItemDecoration(itemDecoration);

        MedalListAdapter adapter = new MedalListAdapter();
        // Kept in rvAdapter because bindPavilionData and updateEmptyState read it later. Both
        // throw if it is not yet set, so any load must follow this setup.
        this.rvAdapter = adapter;

        adapter.setMedalItemClickListener(new MedalItemView.OnMedalClickListener() {
            @Override
            public void onItemClick(MedalItemInfoData item) {
                      // A plain item tap keeps the listener interface's default behaviour.
                      MedalItemView.OnMedalClickListener.super.onItemClick(item);
            }
            @Override
            public void onButtonClick(@Nullable MedalItemInfoData item) {
                // The dialog needs both ids: the medal id comes from the tapped item and the user
                // id from the last stored pavilion. A tap before any successful load, or on an
                // item with an empty medal id, does nothing. For example, medal id "m1" with user
                // id 42 opens the dialog for "m1" and "42".
                String definedMedalId = item != null && item.medalInfo != null ? item.medalInfo.id : null;
                Long definedUserId = null;
                MedalPavilionData pavilion = pavilionData;
                if (pavilion != null && pavilion.getUserInfo() != null) {
                    definedUserId = pavilion.getUserInfo().getId();
                }

                String medalId = definedMedalId == null || definedMedalId.length() == 0? null : definedMedalId;
                String uid = definedUserId == null ? null: String.valueOf(definedUserId);

                if (medalId != null && uid != null) {
                    MedalDetailDialog dialog = MedalDetailDialog.companion
                            .newCompactDialog(medalId, uid);

                    // Shown through the child fragment manager, so the dialog is tied to this
                    // fragment.
                    dialog.show(getChildFragmentManager(), "MedalDetailDialog");
                }
            }
        });

        requireBinding().recyclerView.setAdapter(this.rvAdapter);
    }

    public final void reloadData() {
        refreshData();
    }

    /**
     * This DataRefreshable entry point, reloadData and refreshData all end in loadData, with no
     * extra state reset.
     */
    @Override
    public void refreshAllData() {
        refreshData();
    }

    public final void refreshData() {
        loadData();
    }

    public final void loadData() {
        Observable<HttpResult<MedalPavilionData>> observable;
        if (companion.isTaskType(this.pageType)) {
            observable = MedalRepository.Companion.getInstance().getTaskPavilion();
        } else if (companion.isActivityType(this.pageType)) {
            observable = MedalRepository.Companion.getInstance().getActivityPavilion();
        } else {
            observable = null;
        }
        if (observable != null) {
            // The request runs on the io scheduler, is bound to this fragment's lifecycle by the
            // composed transformer, and reports to dataCallback.
            observable
                    .subscribeOn(Schedulers.io())
                    .compose(RxTransformers.bindToLifecycle(this))
                    .subscribe(this.dataCallback);
        }
    }

    private void handleLoadSuccess(MedalPavilionData data) {
        bindPavilionData(data);
    }

    private void handleLoadFailure() {
        updateEmptyState();
    }

    private void bindPavilionData(MedalPavilionData data) {
        // The reply is stored even when null. That clears the user id button clicks rely on, while
        // the adapter keeps its previous items.
        this.pavilionData = data;

        if (data != null) {
            if (this.refreshHeader) {
                EventBus.getDefault().post(new RefreshMedalPavilionHeaderEvent(data));
            }
            // throwUninitializedPropertyAccessException throws when setupRecyclerView has not set
            // rvAdapter, so the update below only ever runs on a real adapter.
            MedalListAdapter medalListAdapter = this.rvAdapter;
            if (medalListAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("rvAdapter");
                medalListAdapter = null;
            }

            // mask 2: the second argument takes its default value
            medalListAdapter.update(MedalListAdapter.Companion.createMedalItems(data.medalList, false));
        }

        // Runs for null replies too, so the empty view reflects whatever items the adapter still
        // holds.
        updateEmptyState();
    }

    /**
     * The empty view is visible exactly when the adapter has no items, and the list is hidden
     * then. For example, 0 items shows the empty view and hides the list, and 5 items does the
     * reverse. Both adapter reads throw when rvAdapter has not been set.
     */
    private void updateEmptyState() {
        View empty = requireBinding().emptyView;
        MedalListAdapter medalListAdapter = this.rvAdapter;
        boolean noData = true;

        if (medalListAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rvAdapter");
            medalListAdapter = null;
        }
        empty.setVisibility(
                medalListAdapter.getItemCount() <= 0 ? View.VISIBLE: View.GONE);

        View listView = requireBinding().recyclerView;
        MedalListAdapter medalListAdapter2 = this.rvAdapter;
        if (medalListAdapter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rvAdapter");
            medalListAdapter2 = null;
        }

        noData = medalListAdapter2.getItemCount() <= 0;
        listView.setVisibility(noData ? View.GONE: View.VISIBLE);
    }

    @Nullable
    public final MedalPavilionData getPavilionData() {
        return this.pavilionData;
    }
}
