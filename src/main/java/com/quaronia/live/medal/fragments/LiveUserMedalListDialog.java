/*
 * Dialog form of the medal list for a given uid, sized to 70% of the screen height. newInstance
 * stores the uid in the field and also in the arguments, and onCreate restores it from the
 * arguments when the field is empty. That way getUid has a value by the time onViewCreated sets
 * the title, builds the grid and starts the load. refreshData fetches MedalPavilionData, and
 * updateData keeps it in mData for the rule button and turns it into a live header plus medal
 * rows.
 */
package com.quaronia.live.medal.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.common.http.excption.ApiException;
import com.quaronia.live.base.dialog.KtBaseVBDialogFragment;
import com.quaronia.live.data.enumerable.Me;
import com.quaronia.live.data.enumerable.MedalItemInfoData;
import com.quaronia.live.data.enumerable.MedalPavilionData;
import com.quaronia.live.data.enumerable.StringWithLan;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.databinding.DialogLiveUserMedalListBinding;
import com.quaronia.live.medal.adapter.MedalListAdapter;
import com.quaronia.live.medal.views.MedalItemView;
import com.quaronia.live.user.vip.ui.RulePromptDialog;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.ApiCallback;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.MedalRepository;
import unnamed.AdapterItem;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import unnamed.RxTransformers;
import unnamed.DensityUtils;
import kotlin.Unit;
import unnamed.ViewExtensionsKt;

public final class LiveUserMedalListDialog extends KtBaseVBDialogFragment<DialogLiveUserMedalListBinding> {
    @NotNull
    public static final Companion Companion = new Companion(null);
    /**
     * Set by newInstance or restored from the arguments. Reading it through getUid throws
     * UninitializedPropertyAccessException while it is null.
     */
    public String uid;

    public MedalListAdapter rvAdapter;

    /**
     * The last loaded pavilion; the rule button does nothing while it is null.
     */
    @Nullable
    public MedalPavilionData mData;

    // 勋章展示弹窗
    public static final class Companion {
        @NotNull
        public final LiveUserMedalListDialog newInstance(@NotNull String uid) {
            LiveUserMedalListDialog dialog;

            Intrinsics.checkNotNullParameter(uid, "uid");
            dialog = new LiveUserMedalListDialog();
            dialog.setUid(uid);
            // The uid is also kept in the arguments, so a dialog that the fragment manager
            // rebuilds from its arguments still finds it in onCreate.
            Bundle args = new Bundle();
            args.putString("uid", uid);
            dialog.setArguments(args);
            return dialog;
        }

        public Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

    @NotNull
    @Override
    public DialogLiveUserMedalListBinding initBinding(@NotNull View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        DialogLiveUserMedalListBinding inflate = DialogLiveUserMedalListBinding.bind(view);
        Intrinsics.checkNotNullExpressionValue(inflate, "bind(...)");
        return inflate;
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // isSelf calls getUid, so the uid must already be set here, and the title text depends on
        // it.
        getBinding().tvTitle.setText(getString(isSelf() ? 2131821723 : 2131821654));
        initRefresh();
        initRecyclerView();
        initClickListeners();
        // The load runs last, once the adapter it fills and the refresh layout it stops are set
        // up.
        refreshData();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Only fills an unset field, so a uid already set through setUid takes precedence over the
        // arguments.
        if (this.uid == null && args != null && args.getString("uid") != null) {
            this.uid = args.getString("uid");
        }
        // The height is 70% of the screen height, truncated to int: a 2000-pixel screen gives
        // 1400.
        setSize(-1, (int) (((float) DensityUtils.getScreenHeight()) * 0.7f));
        setAnimStyle(2131886892);
        setShowBottom(true);
    }

    @Override
    public int getLayoutId() {
        return 2131558642;
    }

    public final void initRecyclerView() {
        RecyclerView recyclerView = getBinding().recyclerView;
        MedalListAdapter.Companion companion = MedalListAdapter.Companion;
        // The adapter is created before the layout manager is built from it.
        this.rvAdapter = new MedalListAdapter();
        recyclerView.setLayoutManager(companion.createGridLayoutManager(getContext(), this.rvAdapter));
        getBinding().recyclerView.addItemDecoration(new MedalListAdapter.MedalListItemDecoration());
        MedalListAdapter medalListAdapter = this.rvAdapter;
        MedalListAdapter medalListAdapter2 = null;
        if (medalListAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rvAdapter");
            medalListAdapter = null;
        }
        // Only the row button opens MedalDetailDialog, and only when a medal id exists. It uses
        // this dialog's uid rather than an id from the loaded data.
        medalListAdapter.setMedalItemClickListener(new MedalItemView.OnMedalClickListener() {
            @Override
            public void onButtonClick(@Nullable MedalItemInfoData item) {
                String medalId = null;
                MedalItemInfoData.MedalInfo medalInfo;

                if (item != null && (medalInfo = item.medalInfo) != null) {
                    medalId = medalInfo.id;
                }
                if (medalId != null) {
                    // Shown through the child fragment manager, so it belongs to this dialog.
                    MedalDetailDialog.companion.newDetailDialog(medalId, getUid()).show(
                            getChildFragmentManager(), "LiveUserMedalListDialog"
                    );
                }
            }

            @Override
            public void onItemClick(MedalItemInfoData item) {
                // Falls back to the listener's default behaviour
                MedalItemView.OnMedalClickListener.super.onItemClick(item);
            }
        });
        RecyclerView recyclerView2 = getBinding().recyclerView;
        MedalListAdapter medalListAdapter3 = this.rvAdapter;
        if (medalListAdapter3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rvAdapter");
        } else {
            medalListAdapter2 = medalListAdapter3;
        }
        recyclerView2.setAdapter(medalListAdapter2);
    }

    public final void initClickListeners() {
        ImageButton imageButton = getBinding().ivBack;
        Intrinsics.checkNotNullExpressionValue(imageButton, "ivBack");
        // Both buttons use setOnSingleClick with its defaulted argument. Close uses
        // dismissAllowingStateLoss, which dismisses even after the state has been saved.
        ViewExtensionsKt.setOnSingleClick$default(imageButton, 0, new CloseClickListener(), 1, null);

        TextView textView = getBinding().tvRule;
        Intrinsics.checkNotNullExpressionValue(textView, "tvRule");
        ViewExtensionsKt.setOnSingleClick$default(textView, 0, new RuleClickListener(), 1, null);
    }

    public final void initRefresh() {
        // Over-scroll drag and load-more are turned off, and a pull reloads through onRefresh.
        getBinding().refreshLayout.setEnableOverScrollDrag(false);

        LiveUserMedalListDialog liveUserMedalListDialog = this;
        getBinding().refreshLayout.setOnRefreshListener(refreshLayout -> onRefresh(liveUserMedalListDialog, refreshLayout));

        getBinding().refreshLayout.setEnableLoadMore(false);
    }

    public final void finishRefresh() {
        getBinding().refreshLayout.finishRefresh();
    }

    public final void refreshData() {
        // A success goes through handleDataLoaded to updateData, which also ends the refresh. A
        // failure only ends the refresh, keeping the rows already shown.
        MedalRepository.Companion.getInstance().loadMedalPavilion(getUid()).compose(RxTransformers.applySchedulers()).as(RxTransformers.bindLifecycle(this)).subscribe(new ApiCallback<MedalPavilionData>() {
            @Override
            public void onSuccess(@Nullable MedalPavilionData resultObject) {
                handleDataLoaded(LiveUserMedalListDialog.this, resultObject);
            }

            @Override
            public void onFailed(@NotNull ApiException e) {
                Intrinsics.checkNotNullParameter(e, "e");

                handleLoadFailed(LiveUserMedalListDialog.this);
            }
        });
    }

    /**
     * Rebuilds the rows from scratch: a live header when userInfo exists, then either all medal
     * items built with the self flag false or a single empty-state row with fixed text. A null
     * result gives no rows and clears mData.
     */
    public final void updateData(MedalPavilionData medalPavilionData) {

        this.mData = medalPavilionData;
        List<AdapterItem<Object>> list = new ArrayList<>();
        if (medalPavilionData != null) {
            User userInfo = medalPavilionData.getUserInfo();
            if (userInfo != null) {
                Intrinsics.checkNotNull(userInfo);
                list.add(MedalListAdapter.Companion.createLiveHeader(userInfo));
            }
            boolean flag = medalPavilionData.medalList != null && !medalPavilionData.medalList.isEmpty();
            if (flag) {
                list.addAll(MedalListAdapter.Companion.createMedalItems(medalPavilionData.medalList, false));
            } else {
                list.add(MedalListAdapter.Companion.createEmptyTips("暂无勋章"));
            }
        }
        MedalListAdapter medalListAdapter = this.rvAdapter;
        if (medalListAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rvAdapter");
            medalListAdapter = null;
        }

        medalListAdapter.update(list);
        finishRefresh();
    }

    public final boolean isSelf() {
        // Reads uid through getUid, so it throws instead of returning false when uid is unset.
        return String.valueOf(Me.getCurrentUser().uid).equals(getUid());
    }

    private final class CloseClickListener extends Lambda implements Function1 {
        public CloseClickListener() {
            super(1);
        }

        public final void onClick(@NotNull View it) {
            Intrinsics.checkNotNullParameter(it, "it");
            LiveUserMedalListDialog.this.dismissAllowingStateLoss();
        }

        @Override
        public Object invoke(Object object) {
            onClick((View) object);
            return Unit.INSTANCE;
        }
    }

    private final class RuleClickListener extends Lambda implements Function1 {
        public RuleClickListener() {
            super(1);
        }

        public final void onClick(@NotNull View it) {
            Intrinsics.checkNotNullParameter(it, "it");
            // Opens RulePromptDialog with the loaded rule text. Before the data loads, or when
            // there is no rule, the tap is ignored.
            MedalPavilionData medalPavilionData = LiveUserMedalListDialog.this.getMData();
            if (medalPavilionData == null) {
                return;
            }
            StringWithLan rule = medalPavilionData.rule;
            if ((rule == null)) {
                return;
            }
            LiveUserMedalListDialog liveUserMedalListDialog = LiveUserMedalListDialog.this;
            RulePromptDialog.Companion companion = RulePromptDialog.Companion;
            String str = rule.getStr();
            Intrinsics.checkNotNullExpressionValue(str, "getStr(...)");
            companion.newInstance(str, liveUserMedalListDialog.getString(2131821657)).show(liveUserMedalListDialog.getChildFragmentManager(), "LiveUserMedalListDialog");

        }

        @Override
        public Object invoke(Object object) {
            onClick((View) object);
            return Unit.INSTANCE;
        }
    }

    /**
     * Load callback target; it passes the result unchanged to updateData.
     */
    public static final void handleDataLoaded(LiveUserMedalListDialog this$0, MedalPavilionData resultObject) {
        this$0.updateData(resultObject);
    }

    public static final void handleLoadFailed(LiveUserMedalListDialog this$0) {
        this$0.finishRefresh();
    }

    /**
     * Pull-to-refresh handler; it reloads through refreshData.
     */
    public static final void onRefresh(LiveUserMedalListDialog this$0, RefreshLayout it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        this$0.refreshData();
    }


    @Nullable
    public final MedalPavilionData getMData() {
        return this.mData;
    }

    @NotNull
    public final String getUid() {
        // Lateinit-style read: it throws UninitializedPropertyAccessException when uid was never
        // set, so the return after the throw is not reached.
        String str = this.uid;
        if (str == null) {
            Intrinsics.throwUninitializedPropertyAccessException("uid");
            return null;
        }
        return str;
    }

    public final void setUid(@NotNull String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.uid = str;
    }
}
