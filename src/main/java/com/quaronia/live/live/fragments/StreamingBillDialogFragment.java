package com.quaronia.live.live.fragments;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.quaronia.live.R;
import com.quaronia.live.base.dialog.BaseDialogFragment;
import com.quaronia.live.utils.CommonViewPagerAdapter;
import com.quaronia.live.views.ScrollableViewPager;
import com.quaronia.live.views.SegmentController;

import java.util.ArrayList;

import unnamed.BillType;
import unnamed.DensityUtils;
import unnamed.ViewHolder;

/**
 * Bottom sheet with the gift rankings of a live: this room now, this week and in total, one
 * BillFragment per tab. StreamingBillDialogFragment_ fills lid, uid, reputeType and isStreaming
 * from its arguments, binds segmentController and viewPager, then calls initViews.
 */
public class StreamingBillDialogFragment extends BaseDialogFragment {
    public static final String TAG = StreamingBillDialogFragment.class.getSimpleName();

    public long lid;
    public long uid;
    /**
     * The ranking to open on: "current", "week" or "total"; anything else leaves the first tab.
     */
    public String reputeType;
    public boolean isStreaming;

    public SegmentController segmentController;
    public ScrollableViewPager viewPager;

    /**
     * Built through StreamingBillDialogFragment_, whose builder puts the arguments its onCreate
     * reads back.
     */
    public static StreamingBillDialogFragment newInstance(long lid, long uid, String reputeType, boolean isStreaming) {
        return StreamingBillDialogFragment_.builder()
                .setLid(lid)
                .setUid(uid)
                .setReputeType(reputeType)
                .setStreaming(isStreaming)
                .fragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Slides up from the bottom over 70% of the screen height, without dimming the room.
        setAnimStyle(R.style.popupAnimation).setOutCancel(true).setDimAmount(0.f).setShowBottom(true).setSize(-1, (int) (0.7 * DensityUtils.getScreenHeight()));
    }

    @Override
    public int getLayoutId() {
        return R.layout.bill_dialog_fragment;
    }

    @Override
    public void initViews3(@NonNull ViewHolder holder, @NonNull BaseDialogFragment dialog) {
        // The views are bound by StreamingBillDialogFragment_, which then calls initViews.
    }

    /**
     * One BillFragment per ranking, in the order of the segment titles; reputeType picks the tab
     * shown first.
     */
    public void initViews() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(BillFragment.newInstance(lid, uid, 0L, BillType.TOP, isStreaming));
        fragments.add(BillFragment.newInstance(lid, uid, 0L, BillType.WEEKLY, isStreaming));
        fragments.add(BillFragment.newInstance(lid, uid, 0L, BillType.TOTAL_RANKING, isStreaming));
        CommonViewPagerAdapter<Fragment> adapter = new CommonViewPagerAdapter<>(getChildFragmentManager(), fragments);
        // With three pages, a limit of 2 keeps every tab alive from any position.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(adapter);

        segmentController.setItems(BillType.TOP.getTitleRes(), BillType.WEEKLY.getTitleRes(), BillType.TOTAL_RANKING.getTitleRes());
        segmentController.setViewPager(viewPager);

        if (!TextUtils.isEmpty(reputeType)) {
            if ("current".equalsIgnoreCase(reputeType)) {
                viewPager.setCurrentItem(0);
            } else if ("week".equalsIgnoreCase(reputeType)) {
                viewPager.setCurrentItem(1);
            } else if ("total".equalsIgnoreCase(reputeType)) {
                viewPager.setCurrentItem(2);
            }
        }
    }
}
