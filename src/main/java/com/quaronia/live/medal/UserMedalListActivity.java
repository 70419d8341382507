/*
 * Shows one user's medal pavilion in a full-screen list. The uid arrives as the "arg_uid" intent
 * extra, which onCreate reads before initView wires the refresh layout, the header clicks and the
 * medal grid, then triggers the first load. loadData fetches MedalPavilionData for that uid from
 * MedalRepository. updateData keeps the result in mData and turns it into adapter rows, and the
 * rule dialog and the medal-detail button later read mData. Tapping a medal calls wearMedal, which
 * on success reloads the list, toasts the server's message and posts
 * RefreshMedalPavilionDataEvent. isSelf, which checks whether the pavilion belongs to the viewer,
 * picks the texts and decides whether a tip row appears.
 */
package com.quaronia.live.medal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.toast.Toaster;
import com.quaronia.common.http.excption.ApiException;
import com.quaronia.live.base.activity.KtBaseVBActivity;
import com.quaronia.live.data.enumerable.Me;
import com.quaronia.live.data.enumerable.MedalItemInfoData;
import com.quaronia.live.data.enumerable.MedalPavilionData;
import com.quaronia.live.data.enumerable.StringWithLan;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.databinding.ActivityUserMedalListBinding;
import com.quaronia.live.medal.adapter.MedalListAdapter;
import com.quaronia.live.medal.event.RefreshMedalPavilionDataEvent;
import com.quaronia.live.medal.fragments.MedalDetailDialog;
import com.quaronia.live.medal.views.MedalItemView;
import com.quaronia.live.user.vip.ui.RulePromptDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

import unnamed.AdapterItem;
import unnamed.ApiCallback;
import unnamed.BaseApiObserver;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import unnamed.MedalRepository;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import unnamed.RxTransformers;
import unnamed.DensityUtils;

public final class UserMedalListActivity extends KtBaseVBActivity<ActivityUserMedalListBinding> {
    @NotNull
    public static final Companion Companion = new Companion(null);

    /**
     * Id of the user whose pavilion is shown. isSelf compares it as text with the current user's
     * id, and loadData sends it to the repository.
     */
    @Nullable
    public String uid;
    /**
     * Created in initRecyclerView. Every later read goes through a lateinit-style guard that
     * throws UninitializedPropertyAccessException while it is still null.
     */
    public MedalListAdapter rvAdapter;

    /**
     * The last loaded pavilion. It is null before the first successful load or when the server
     * returns null, and the rule dialog and the detail button read it.
     */
    @Nullable
    public MedalPavilionData mData;

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        /**
         * Does nothing when uid or context is null; otherwise it starts the activity with the
         * intent from createIntent.
         */
        public final void start(@Nullable Context context, @Nullable String uid) {
            if (uid == null) {
                return;
            }
            if (context != null) {
                context.startActivity(UserMedalListActivity.Companion.createIntent(context, uid));
            }
        }

        @NotNull
        public final Intent createIntent(@Nullable Context context, @Nullable String uid) {
            Intent intent = new Intent(context, UserMedalListActivity.class);
            // Stored under "arg_uid", the same key onCreate reads back.
            intent.putExtra("arg_uid", uid);
            return intent;
        }
    }

    @NotNull
    @Override
    public ActivityUserMedalListBinding getViewBinding() {
        ActivityUserMedalListBinding inflate = ActivityUserMedalListBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        return inflate;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String stringExtra = getIntent().getStringExtra("arg_uid");
        // A missing extra leaves the uid field unchanged, so a value set earlier through setUid is
        // kept.
        if (stringExtra != null) {
            uid = stringExtra;
        }
        // With no uid at all the activity stops here, skipping the status bar styling, the views
        // and the first load.
        if (uid == null) {
            return;
        }

        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarDarkFont(false)
                .navigationBarColor(2131100065)
                .init();
        initView();
    }

    public final void initView() {
        // The empty-state text is chosen by isSelf before any data arrives.
        getBinding().emptyText.setText(getString(isSelf() ? 2131821723 : 2131821654));
        initRefresh();
        initClickListeners();
        initRecyclerView();
        // refresh runs last because updateData writes into rvAdapter, which initRecyclerView has
        // to create first.
        refresh();
    }

    public final boolean isSelf() {
        // Compares text forms: a current user id of 1234 becomes "1234" and matches only a uid of
        // exactly "1234". A null uid is never self.
        return uid != null && String.valueOf(Me.getCurrentUser().uid).equals(uid);
    }

    /**
     * Bound to the title text. It does nothing until a pavilion with a rule has been loaded, then
     * opens RulePromptDialog with the rule text.
     */
    public static final void showRuleDialog(UserMedalListActivity this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        MedalPavilionData md = this$0.mData;
        if (md == null) {
            return;
        }
        StringWithLan rule = md.rule;
        if (rule == null) {
            return;
        }
        RulePromptDialog.Companion companion = RulePromptDialog.Companion;
        String str = rule.getStr();
        Intrinsics.checkNotNullExpressionValue(str, "getStr(...)");
        companion.newInstance(str, this$0.getString(2131821657)).show(this$0.getSupportFragmentManager(), "UserMedalListActivity");
    }

    public final void initClickListeners() {
        UserMedalListActivity userMedalListActivity = this;
        getBinding().backButton.setOnClickListener(v -> onBackClick(userMedalListActivity, v));
        getBinding().titleText.setOnClickListener(v -> showRuleDialog(userMedalListActivity, v));
    }

    public final void initRefresh() {
        // Only pull-to-refresh is used: over-scroll bounce and load-more are switched off, and a
        // pull runs onRefresh, which reloads everything.
        getBinding().refreshLayout.setEnableOverScrollBounce(false);
        UserMedalListActivity userMedalListActivity = this;
        getBinding().refreshLayout.setOnRefreshListener(refreshLayout -> onRefresh(userMedalListActivity, refreshLayout));
        getBinding().refreshLayout.setEnableLoadMore(false);
    }

    /**
     * Called on success (through updateData) and on failure, so the pull indicator stops either
     * way.
     */
    public final void finishRefresh() {
        getBinding().refreshLayout.finishRefresh();
    }

    public final void initRecyclerView() {
        this.rvAdapter = new MedalListAdapter();

        // Each guard on rvAdapter below is the lateinit check; it passes after the assignment just
        // above.
        MedalListAdapter medalListAdapter = this.rvAdapter;
        MedalListAdapter medalListAdapter2 = null;
        if (medalListAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rvAdapter");
            medalListAdapter = null;
        }
        // The header card gets 10dp above and 20dp below, converted to pixels for the screen
        // density.
        medalListAdapter.setHeaderCardViewMarginBottom(DensityUtils.dp2px(20.0f));
        MedalListAdapter medalListAdapter3 = this.rvAdapter;
        if (medalListAdapter3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rvAdapter");
            medalListAdapter3 = null;
        }
        medalListAdapter3.setHeaderCardViewMarginTop(DensityUtils.dp2px(10.0f));

        RecyclerView recyclerView = getBinding().recyclerView;
        MedalListAdapter.Companion companion = MedalListAdapter.Companion;
        MedalListAdapter medalListAdapter4 = this.rvAdapter;
        if (medalListAdapter4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rvAdapter");
            medalListAdapter4 = null;
        }
        // The grid layout manager is built from the adapter, so the adapter must already exist.
        recyclerView.setLayoutManager(companion.createGridLayoutManager(this, medalListAdapter4));
        getBinding().recyclerView.addItemDecoration(new MedalListAdapter.MedalListItemDecoration());

        MedalListAdapter medalListAdapter5 = this.rvAdapter;
        if (medalListAdapter5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rvAdapter");
            medalListAdapter5 = null;
        }
        // Tapping a medal tries to wear it, and tapping its button opens the detail dialog.
        medalListAdapter5.setMedalItemClickListener(new MedalItemView.OnMedalClickListener() {
            @Override
            public void onItemClick(@Nullable MedalItemInfoData item) {
                UserMedalListActivity.this.wearMedal(item);
            }

            @Override
            public void onButtonClick(@Nullable MedalItemInfoData item) {
                MedalItemInfoData.MedalInfo medalInfo;
                // medalId stays null when either the item or its medalInfo is null.
                String medalId = (item == null || (medalInfo = item.medalInfo) == null) ? null : medalInfo.id;
                MedalPavilionData mData = UserMedalListActivity.this.getMData();
                String uid = null;
                if (mData != null) {
                    User userInfo = mData.getUserInfo();
                    if (userInfo != null) {
                        // The owner's id comes from the loaded data, not from the uid field, so it
                        // stays null before the first load.
                        uid = Long.valueOf(userInfo.getId()).toString();
                    }
                }
                boolean canShow = true;
                // Both ids must be non-empty. For example, a tap before the data loads leaves uid
                // null, and the tap is ignored.
                if ((medalId == null || medalId.length() == 0) || (uid == null || uid.length() == 0)) {
                    canShow = false;
                }
                if (!canShow) {
                    return;
                }
                MedalDetailDialog.companion.newDetailDialog(medalId, uid).show(UserMedalListActivity.this.getSupportFragmentManager(), "MedalDetailDialog");
            }
        });
        MedalListAdapter medalListAdapter6 = this.rvAdapter;
        if (medalListAdapter6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rvAdapter");
            medalListAdapter6 = null;
        }
        medalListAdapter6.setShowMedalNum(true);

        RecyclerView recyclerView2 = getBinding().recyclerView;
        MedalListAdapter medalListAdapter7 = this.rvAdapter;
        if (medalListAdapter7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rvAdapter");
        } else {
            medalListAdapter2 = medalListAdapter7;
        }
        // The adapter is attached last, after the layout manager, the decoration and the listener
        // are in place.
        recyclerView2.setAdapter(medalListAdapter2);
    }

    public final void refresh() {
        loadData();
    }

    public final void loadData() {
        MedalRepository api = MedalRepository.Companion.getInstance();
        String str = uid;
        if (str == null) {
            // The repository call always gets a non-null string, even when uid is null.
            str = "";
        }
        // A failure only logs the error and stops the indicator, leaving the current rows and
        // mData in place. A success hands the result to updateData, which also stops the
        // indicator.
        api.loadMedalPavilion(str).compose(RxTransformers.applySchedulers()).as(RxTransformers.bindLifecycle(this)).subscribe(new ApiCallback<MedalPavilionData>() {
            @Override
            public void onFailed(@NotNull ApiException e) {
                Intrinsics.checkNotNullParameter(e, "e");
                super.onFailed(e);
                e.printStackTrace();
                UserMedalListActivity.this.finishRefresh();
            }

            @Override
            public void onSuccess(@Nullable MedalPavilionData resultObject) {
                UserMedalListActivity.this.updateData(resultObject);
            }
        });
    }

    /**
     * Rebuilds the whole row list each time. It adds a header card when userInfo exists, then
     * either a tip row (own pavilion only) followed by the medal items, or a single empty-state
     * row. Example: your own pavilion with 3 medals gives header, tip and 3 items, while another
     * user's with no medals gives header and empty tip. A null result leaves no rows and sets
     * mData to null.
     */
    public final void updateData(MedalPavilionData medalPavilionData) {
        mData = medalPavilionData;
        List<AdapterItem<Object>> list = new ArrayList<>();
        if (medalPavilionData != null) {
            User userInfo = medalPavilionData.getUserInfo();
            if (userInfo != null) {
                Intrinsics.checkNotNull(userInfo);
                list.add(MedalListAdapter.Companion.createCardHeader(userInfo));
            }
            // A null medal list and an empty one are treated the same.
            boolean flag = medalPavilionData.medalList != null && !medalPavilionData.medalList.isEmpty();
            if (flag) {
                if (isSelf()) {
                    MedalListAdapter.Companion factory = MedalListAdapter.Companion;
                    String string = getString(2131820857);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    list.add(factory.createTip(string));
                }
                list.addAll(MedalListAdapter.Companion.createMedalItems(medalPavilionData.medalList, isSelf()));
            } else {
                list.add(MedalListAdapter.Companion.createEmptyTips(isSelf() ? getString(2131821774) : getString(2131821781)));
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

    /**
     * Returns early for a null item, a medal already in use (using is true) or one without
     * medalInfo; otherwise it asks the repository to wear that medal's id.
     */
    public final void wearMedal(MedalItemInfoData itemInfoData) {
        MedalItemInfoData.MedalInfo medalInfo;

        if (itemInfoData == null) {
            return;
        }
        if (itemInfoData.using) {
            return;
        }
        MedalItemInfoData.MedalInfo info = itemInfoData.medalInfo;
        if (info != null) {
            medalInfo = info;
        } else {
            return;
        }
        MedalRepository api = MedalRepository.Companion.getInstance();
        String id = medalInfo.id;
        Intrinsics.checkNotNullExpressionValue(id, "id");
        api.wearMedal(id).compose(RxTransformers.applySchedulers()).as(RxTransformers.bindLifecycle(this)).subscribe(new BaseApiObserver() {
            @Override
            public void onFailure(@NotNull ApiException e) {
                Intrinsics.checkNotNullParameter(e, "e");
                super.onFailure(e);
                e.printStackTrace();
            }

            @Override
            public void onSuccess(@NotNull String resultObject) {
                Intrinsics.checkNotNullParameter(resultObject, "resultObject");
                // The reload starts before the body is parsed, so it runs even when parsing fails.
                UserMedalListActivity.this.refresh();
                try {
                    // Expects a JSON object with a "msg" string. A body that is not JSON or lacks
                    // "msg" throws JSONException, which is only logged, and an empty msg shows no
                    // toast.
                    JSONObject jSONObject = new JSONObject(resultObject);
                    String string = jSONObject.getString("msg");
                    Intrinsics.checkNotNull(string);
                    if (string.length() > 0) {
                        Toaster.show(string);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // Posted outside the try block, so it goes out after every successful wear
                // whatever the body contains.
                EventBus.getDefault().post(new RefreshMedalPavilionDataEvent());
            }
        });
    }

    /**
     * Pull-to-refresh handler; it ignores the layout argument and reloads through refresh.
     */
    public static final void onRefresh(UserMedalListActivity this$0, RefreshLayout it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        this$0.refresh();
    }

    /**
     * Back button handler; it closes the activity.
     */
    public static final void onBackClick(UserMedalListActivity this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.finish();
    }

    @Nullable
    public final MedalPavilionData getMData() {
        return this.mData;
    }

    public final void setMData(@Nullable MedalPavilionData mData) {
        this.mData = mData;
    }

    @Nullable
    public final String getUid() {
        return this.uid;
    }

    public final void setUid(@Nullable String uid) {
        this.uid = uid;
    }
}
