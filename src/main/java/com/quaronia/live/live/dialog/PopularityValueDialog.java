/*
 * Bottom sheet with three popularity ranking pages (current, weekly, total) under a segment
 * control. For a streamer, it also has a checkbox that stores the show_vitality_top user option.
 * Arguments from Factory.create are read in onCreate, and onViewCreated builds the pages and picks
 * the start page from reputeType. The checkbox stays disabled until the first
 * VitalityTopSwitchEvent arms it. After that, each click sends the new state through
 * updateVitalityTop.
 */
package com.quaronia.live.live.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.quaronia.common.http.excption.ApiException;
import com.quaronia.common.http.model.EmptyData;
import com.quaronia.live.R;
import com.quaronia.live.base.dialog.KtBaseVBDialogFragment;
import com.quaronia.live.databinding.DialogPopularityValueBinding;
import com.quaronia.live.live.event.VitalityTopSwitchEvent;
import com.quaronia.live.live.fragments.PopularityListFragment;
import com.quaronia.live.utils.CommonViewPagerAdapter;
import com.quaronia.live.utils.eventbus.BindEventBus;

import java.util.ArrayList;

import kotlin.jvm.JvmStatic;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.ApiCallback;
import unnamed.BillType;
import unnamed.RxTransformers;
import unnamed.DensityUtils;
import unnamed.UserRepository;
import io.reactivex.disposables.Disposable;
import kotlin.text.StringsKt;

@BindEventBus
public final class PopularityValueDialog extends KtBaseVBDialogFragment<DialogPopularityValueBinding> {
    @NotNull
    public static final Factory FACTORY = new Factory();
    public long liveId;
    /**
     * True while the option update is in flight.
     */
    public boolean requesting;
    public long uid;
    /**
     * Selects the start page: "current", "week" or "total", matched ignoring case.
     */
    @Nullable
    public String reputeType;
    public boolean isStreaming;
    /**
     * Set by the first VitalityTopSwitchEvent, so later events neither reset the checkbox nor
     * attach another listener.
     */
    public boolean eventHandled;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDimAmount(0f);
        int width = -1;
        // The height is 70% of the screen height, truncated by the cast. For example, a 2000 px
        // screen gives 1400 px.
        int height = (int) (DensityUtils.getScreenHeight() * 0.7);
        setSize(width, height);
        setShowBottom(true);
        setAnimStyle(R.style.popupAnimation);
        Bundle arguments = getArguments();
        if (arguments != null) {
            liveId = arguments.getLong("extra_lid");
            uid = arguments.getLong("extra_uid");
            reputeType = arguments.getString("extra_repute_type");
            isStreaming = arguments.getBoolean("extra_is_streaming");
        }
    }

    /**
     * Clicks are dropped while a request is in flight. requesting is set in onStart and cleared in
     * onAfter. If the request fails, the box is set back to the opposite of show.
     */
    public final void updateVitalityTop(final boolean show) {
        if (requesting) {
            return;
        }
        // Sends "yes" or "no" for show_vitality_top, depending on show.
        UserRepository.getInstance().updateUserOption("show_vitality_top", show ? "yes" : "no")
                .compose(RxTransformers.applySingleSchedulers())
                .as(RxTransformers.autoDispose(this))
                .subscribe(new ApiCallback<EmptyData>() {
                    @Override
                    public void onAfter() {
                        PopularityValueDialog.this.requesting = false;
                    }

                    @Override
                    public void onFailed(@NotNull ApiException e) {
                        // Reverts the checkbox's own toggle so that it matches the stored value
                        // again.
                        PopularityValueDialog.this.requireBinding().checkBox.setChecked(!show);
                    }

                    @Override
                    public void onStart(@NotNull Disposable d) {
                        PopularityValueDialog.this.requesting = true;
                    }

                    @Override
                    public void onSuccess(@Nullable EmptyData emptyData) {
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(@NotNull VitalityTopSwitchEvent vitalityTopSwitchEvent) {
        if (this.eventHandled) {
            return;
        }
        this.eventHandled = true;
        // The initial state comes from the event, and only then does the box become clickable. By
        // the time the click listener runs, the box has already toggled, so isChecked is the
        // requested new state.
        requireBinding().checkBox.setChecked(vitalityTopSwitchEvent.enabled);
        requireBinding().checkBox.setEnabled(true);
        requireBinding().checkBox.setOnClickListener((v) -> {
            updateVitalityTop(requireBinding().checkBox.isChecked());
        });
    }

    @Override
    public void onViewCreated(@NotNull final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Only streamers see the option row, and its checkbox stays disabled until the switch
        // event arrives. For everyone else, the row is gone.
        if (isStreaming) {
            View rlAllow = requireBinding().rlAllow;
            rlAllow.setVisibility(View.VISIBLE);
            requireBinding().checkBox.setEnabled(false);
        } else {
            View rlAllow2 = requireBinding().rlAllow;
            rlAllow2.setVisibility(View.GONE);
        }
        ArrayList arrayList = new ArrayList();
        PopularityListFragment.Companion companion = PopularityListFragment.Companion;
        // The page order TOP, WEEKLY, TOTAL_RANKING must match the tab titles below and the
        // indexes 0, 1 and 2 used for reputeType.
        PopularityListFragment topFragment = PopularityListFragment.Companion.newInstance(liveId, uid, BillType.TOP, isStreaming);
        arrayList.add(topFragment);
        PopularityListFragment weeklyFragment = PopularityListFragment.Companion.newInstance(liveId, uid, BillType.WEEKLY, isStreaming);
        arrayList.add(weeklyFragment);
        PopularityListFragment totalFragment = PopularityListFragment.Companion.newInstance(liveId, uid, BillType.TOTAL_RANKING, isStreaming);
        arrayList.add(totalFragment);
        FragmentManager childFragmentManager = getChildFragmentManager();

        CommonViewPagerAdapter adapter = new CommonViewPagerAdapter<>(childFragmentManager, arrayList);
        // With three pages, a limit of 2 keeps every page alive while the user swipes between
        // them.
        requireBinding().viewPager.setOffscreenPageLimit(2);
        requireBinding().viewPager.setAdapter(adapter);

        requireBinding().segmentController.setItems(new int[]{BillType.TOP.getTitleRes(), BillType.WEEKLY.getTitleRes(), BillType.TOTAL_RANKING.getTitleRes()});
        requireBinding().segmentController.setViewPager(requireBinding().viewPager);

        // An empty, null or unrecognised reputeType leaves the pager on its first page.
        if (!TextUtils.isEmpty(reputeType)) {
            if (StringsKt.equals("current", reputeType, true)) {
                requireBinding().viewPager.setCurrentItem(0);
            } else if (StringsKt.equals("week", reputeType, true)) {
                requireBinding().viewPager.setCurrentItem(1);
            } else if (StringsKt.equals("total", reputeType, true)) {
                requireBinding().viewPager.setCurrentItem(2);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_popularity_value;
    }

    @Override
    @NotNull
    public DialogPopularityValueBinding initBinding(@NotNull View view) {
        DialogPopularityValueBinding bind = DialogPopularityValueBinding.bind(view);
        return bind;
    }

    /**
     * Builds the arguments bundle, whose keys must match the ones onCreate reads.
     */
    public static final class Factory {
        public Factory() {
        }

        @JvmStatic
        @NotNull
        public final PopularityValueDialog create(long liveId, long uid, @Nullable String reputeType, boolean isStreaming) {
            Bundle bundle = new Bundle();
            bundle.putLong("extra_lid", liveId);
            bundle.putLong("extra_uid", uid);
            bundle.putString("extra_repute_type", reputeType);
            bundle.putBoolean("extra_is_streaming", isStreaming);
            PopularityValueDialog popularityValueDialog = new PopularityValueDialog();
            popularityValueDialog.setArguments(bundle);
            return popularityValueDialog;
        }
    }

    /**
     * Static entry point that passes its arguments straight to FACTORY.create.
     */
    @JvmStatic
    @NotNull
    public static final PopularityValueDialog newInstance(long lid, long uid, @Nullable String repeType, boolean isStreaming) {
        return FACTORY.create(lid, uid, repeType, isStreaming);
    }
}
