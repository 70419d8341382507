/*
 * Bottom sheet with two tabs of PK rankings, the anchor's list and the opponent's list, each a
 * PkRankListFragment in a pager driven by a segment control. onCreate reads the arguments given to
 * newInstance. onViewCreated builds the pages, links the tabs to the pager, opens the requested
 * tab and logs tab views.
 */
package com.quaronia.live.live.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.quaronia.live.R;
import com.quaronia.live.base.dialog.BaseDialogFragment;
import com.quaronia.live.live.fragments.PkRankListFragment;
import com.quaronia.live.utils.CommonViewPagerAdapter;
import com.quaronia.live.views.SegmentController;
import com.quaronia.ui.FixedViewPager;

import java.util.ArrayList;
import java.util.List;

import unnamed.ViewHolder;
import unnamed.LiveLogger;
import unnamed.DensityUtils;

public class LivePkRankDialog extends BaseDialogFragment {
    public static final String TAG = LivePkRankDialog.class.getSimpleName();

    public List<String> tabTitles;
    public CommonViewPagerAdapter<Fragment> adapter;
    public boolean anchor = false;
    /**
     * Tab to open first: 0 for the anchor list, 1 for the opponent's. A missing argument reads as
     * 0.
     */
    public int index;

    public String channelId;
    public String uid;

    public FixedViewPager viewPager;
    public SegmentController segmentController;

    public String otherUid;

    /**
     * defaultIndex is limited to 0 or 1 because exactly two pages are built.
     */
    public static LivePkRankDialog newInstance(@NonNull String channelId,
                                               @NonNull String uid,
                                               @NonNull String otherUid,
                                               @IntRange(from = 0, to = 1) int defaultIndex,
                                               boolean anchor) {
        LivePkRankDialog dialog = new LivePkRankDialog();
        Bundle args = new Bundle();
        args.putString("channel_id", channelId);
        args.putString("uid", uid);
        args.putString("other_uid", otherUid);
        args.putInt("index", defaultIndex);
        args.putBoolean("anchor", anchor);
        dialog.setArguments(args);

        return dialog;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_live_pk_rank;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAnimStyle(R.style.AppAnim);
        setOutCancel(true);
        setDimAmount(0.0f);
        setShowBottom(true);
        // The height is 67% of the screen; for example, a 2400 px screen gives 1608 px.
        setSize(0, (int) (DensityUtils.getScreenHeight() * 0.67));
        if (getArguments() != null) {
            channelId = getArguments().getString("channel_id");
            uid = getArguments().getString("uid");
            otherUid = getArguments().getString("other_uid");
            anchor = getArguments().getBoolean("anchor");
            index = getArguments().getInt("index");
        }

        // Titles are added in the same order as the pages built in onViewCreated, so tab i names
        // page i.
        tabTitles = new ArrayList<>();
        tabTitles.add(getString(R.string.anchor_list));
        tabTitles.add(getString(R.string.opponent_list));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        List<Fragment> fragments = new ArrayList<>(2);
        // 主播和对手
        fragments.add(PkRankListFragment.newInstance(channelId, uid, anchor));
        // Uses the same channel and anchor flag as the first page; only the uid differs.
        fragments.add(PkRankListFragment.newInstance(channelId, otherUid, anchor));
        // Uses the child fragment manager, so the pages belong to this dialog rather than to the
        // host.
        adapter = new CommonViewPagerAdapter<>(getChildFragmentManager(), fragments);
        viewPager.setAdapter(adapter);

        segmentController.setLeftMargin(DensityUtils.dp2px(30.0f));
        segmentController.setRightMargin(DensityUtils.dp2px(30.0f));
        segmentController.setItems(tabTitles);
        segmentController.setViewPager(viewPager);
        segmentController.setAverageTab(true);
        segmentController.setOnSegmentControllerListener(new SegmentController.TabSelectionListener() {
            @Override
            public void onTabSelected(int index) {
                // Tab 0 is logged as "my" and any other index as "other".
                LiveLogger.logPkRankTab(getContext(), index == 0 ? "my" : "other");
            }

            @Override
            public void onTabReselected(int index) {

            }
        });

        // The starting tab is shown without a tap, so it is logged directly with the same mapping.
        viewPager.setCurrentItem(index);
        LiveLogger.logPkRankTab(getContext(), index == 0 ? "my" : "other");
    }

    @Override
    public void initViews3(@NonNull ViewHolder builder, @NonNull BaseDialogFragment dialogFragment) {
        viewPager = (FixedViewPager) builder.findView(R.id.pager);
        segmentController = (SegmentController) builder.findView(R.id.segment);
    }


}
