/*
 * Bottom-sheet dialog with two pages of anchors to invite: followed anchors and random anchors,
 * both built from the lid given to newInstance. onViewCreated creates both child fragments and
 * gives them the shared anchorItemClickListener. It places them in a view pager and links a
 * segmented tab bar to that pager. Selecting or reselecting the first page reloads it when it is a
 * ReloadableFragment, and the followed list's empty-data callback calls switchToRandomTab.
 */
package com.quaronia.live.live.dialog;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import com.quaronia.live.R;
import com.quaronia.live.base.vp.BaseFragmentVpAdapter;
import com.quaronia.live.fragments.BaseDialogFragment;
import com.quaronia.live.fragments.ReloadableFragment;
import com.quaronia.live.live.adapter.LiveMultisAnchorListAdapter;
import com.quaronia.live.live.fragments.FollowedAnchorsListFragment;
import com.quaronia.live.live.fragments.RandomAnchorsListFragment;
import com.quaronia.live.views.SegmentController;
import com.quaronia.ui.FixedViewPager;

import java.util.ArrayList;
import java.util.List;

import unnamed.Logger;
import unnamed.DensityUtils;
import unnamed.ViewHolder;

public class LiveInviteListFragment extends BaseDialogFragment {

    public static LiveInviteListFragment newInstance(@NonNull String lid) {
        LiveInviteListFragment fragment = new LiveInviteListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("lid", lid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read without a null check, so the fragment must be created through
        // newInstance.
        lid = getArguments().getString("lid");
        setAnimStyle(R.style.anim_menu_bottombar);
        setOutCancel(true);
        setDimAmout(0);
        setShowBottom(true);
        setSize(0, DensityUtils.dp2px(356f));
        // Titles follow the same order as the fragments list built in onViewCreated: index 0 is
        // the followed page and index 1 the random page, and the segment controller matches tabs
        // to pages by position.
        tabTitles = new ArrayList<>();
        tabTitles.add("互关好友");
        tabTitles.add("随机匹配");
    }

    private String lid;

    @Override
    public void convertView(ViewHolder holder, final BaseDialogFragment dialog) {
        viewPager = (FixedViewPager) holder.findView(R.id.viewpager);
        segmentController = (SegmentController) holder.findView(R.id.segment_controller);
    }

    private FixedViewPager viewPager;
    private SegmentController segmentController;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Logger.log("LiveInviteListFragment", "LiveInviteListFragment ： onViewCreated");
        followedAnchorsFragment = FollowedAnchorsListFragment.newInstance(lid);
        followedAnchorsFragment.setEmptyDataListener(() -> switchToRandomTab());
        // The listener's current value is handed over here, so the host must set
        // anchorItemClickListener before the view is created; assigning it later does not reach
        // the child lists.
        followedAnchorsFragment.setOnAnchorItemClickListener(anchorItemClickListener);

        randomAnchorsFragment = RandomAnchorsListFragment.newInstance(lid);
        randomAnchorsFragment.setOnAnchorItemClickListener(anchorItemClickListener);

        fragments = new ArrayList<>(2);
        fragments.add(followedAnchorsFragment);
        fragments.add(randomAnchorsFragment);

        // The child fragment manager ties the pages' lifecycle to this dialog rather than to the
        // activity.
        pagerAdapter = new BaseFragmentVpAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);

        segmentController.setLeftMargin(DensityUtils.dp2px(16f));
        segmentController.setRightMargin(DensityUtils.dp2px(16f));
        segmentController.setItems(tabTitles);

        segmentController.setViewPager(viewPager);
        segmentController.setAverageTab(true);
        segmentController.setOnSegmentControllerListener(segmentListener);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Only page 0 reloads on selection, and the isAdded check skips the reload while
                // that child is not yet attached.
                if (position == 0) {
                    final Fragment f = fragments.get(0);
                    if (f.isAdded() && f instanceof ReloadableFragment) {
                        ((ReloadableFragment) f).reload();
                    }
                }
            }
        });
    }

    private void switchToRandomTab() {
        viewPager.setCurrentItem(2, true);
    }

    private FollowedAnchorsListFragment followedAnchorsFragment;
    private RandomAnchorsListFragment randomAnchorsFragment;
    private BaseFragmentVpAdapter pagerAdapter;
    private ArrayList<Fragment> fragments;
    private SegmentController.TabSelectionListener segmentListener = new SegmentController.TabSelectionListener() {
        @Override
        public void onTabSelected(int index) {
            // Moving to another tab turns the pager, whose onPageSelected reloads tab 0.
        }

        @Override
        public void onTabReselected(int index) {
            // The checks cover a reselect before onViewCreated has filled fragments, or an index
            // beyond the two pages; only index 0 reloads, and unlike the page listener this path
            // does not check isAdded.
            if (fragments != null && !fragments.isEmpty() && index < fragments.size()) {
                if (index == 0) {
                    final Fragment f = fragments.get(index);
                    if (f instanceof ReloadableFragment) {
                        ((ReloadableFragment) f).reload();
                    }
                }

            }
        }
    };

    private List<String> tabTitles;

    @Override
    public int setUpLayoutId() {
        return R.layout.dialog_live_multis;
    }

    /**
     * Passed to both child lists in onViewCreated, so it is read once at that point.
     */
    public LiveMultisAnchorListAdapter.AnchorClickListener anchorItemClickListener;
}
