/*
 * Presents a bottom dialog for the anchor's link-up (连麦) requests: two ALinkAnchorItemFragment
 * pages in a pager, switched by a SegmentController, plus a close icon that toggles whether
 * requests are accepted. onCreate reads the link id and tab titles, and onViewCreated builds both
 * pages with that id and the listener set beforehand, wires paging and reload behaviour, then
 * fetches the acceptance state into the accepting field. The close icon's selected state is set
 * from accepting, and a confirm dialog sends the switch to LiveRepository, changing accepting on
 * success. Callers push invite updates, a new link id and audience refreshes through public
 * methods that index into the fragments list built in onViewCreated.
 */
package com.quaronia.live.live.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.hjq.toast.Toaster;
import com.quaronia.common.http.excption.ApiException;
import com.quaronia.common.http.model.EmptyData;
import com.quaronia.live.R;
import com.quaronia.live.base.dialog.BaseDialogFragment;
import com.quaronia.live.fragments.ReloadableFragment;
import com.quaronia.live.live.data.ALinkAcceptConfig;
import com.quaronia.live.live.data.ALinkInviteUpdate;
import com.quaronia.live.live.data.providable.LiveRepository;
import com.quaronia.live.live.fragments.ALinkAnchorItemFragment;
import com.quaronia.live.utils.CommonViewPagerAdapter;
import com.quaronia.live.views.SegmentController;
import com.quaronia.ui.FixedViewPager;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiCallback;
import unnamed.CommonDialog;
import unnamed.ViewHolder;
import unnamed.Logger;
import unnamed.OnViewClickListener;
import unnamed.RxTransformers;
import unnamed.DensityUtils;

public class ALinkAnchorFragment extends BaseDialogFragment {
    public static final String TAG = ALinkAnchorFragment.class.getSimpleName();

    public FixedViewPager viewPager;
    public SegmentController segmentController;
    public ImageView closeIcon;

    public List<String> tabTitles;
    public List<Fragment> fragments;

    /**
     * Starts false; loadAcceptConfig sets it to the negated server switch, and setAcceptLink sets
     * it to the negation of the value it sent once the request succeeds.
     */
    public boolean accepting; // 连麦开关
    /**
     * Read from the "lid" argument (0 when absent), passed to both pages when they are built, sent
     * with setAcceptLink and replaced by updateLid.
     */
    public long linkId;
    /**
     * Only read in onViewCreated, so setOnALinkListener has to be called before the view is
     * created for the pages to receive it.
     */
    public ALinkAnchorItemFragment.OnALinkListener aLinkListener;

    public static ALinkAnchorFragment newInstance(long linkId) {
        ALinkAnchorFragment fragment = new ALinkAnchorFragment();
        Bundle args = new Bundle();
        // The id travels in the arguments under "lid" so a re-created fragment still has it in
        // onCreate.
        args.putLong("lid", linkId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            linkId = getArguments().getLong("lid", 0L);
        }
        // Display settings for the base dialog; the height is 356dp converted to pixels so it
        // scales with screen density.
        setAnimStyle(2131886883).setOutCancel(true).setDimAmount(0.0f).setShowBottom(true).setSize(0, DensityUtils.dp2px(356.0f));
        tabTitles = new ArrayList<>();
        // Title order matches the fragments list built in onViewCreated: index 0 is the first
        // page, index 1 the second.
        tabTitles.add(getString(2131820735));
        tabTitles.add(getString(2131820753));
    }

    @Override
    public int getLayoutId() {
        return 2131558602;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Logger.debug(TAG, "LiveInviteListFragment \uff1a onViewCreated");
        // 内容区域
        final ALinkAnchorItemFragment audienceFragment = ALinkAnchorItemFragment.newInstance(linkId, false);
        // When the first page reports no data, the pager scrolls smoothly to the second page.
        audienceFragment.setEmptyDataListener(this::showAudienceTab);
        audienceFragment.setOnALinkListener(aLinkListener);

        final ALinkAnchorItemFragment inviteFragment = ALinkAnchorItemFragment.newInstance(linkId, true);
        inviteFragment.setOnALinkListener(aLinkListener);

        // Index order is relied on elsewhere: dispatchInviteUpdate uses page 0, updateAudiences
        // page 1, and updateLid expects exactly two entries.
        fragments = new ArrayList<>(2);
        fragments.add(audienceFragment);
        fragments.add(inviteFragment);

        // 配置内容区域
        final CommonViewPagerAdapter pagerAdapter = new CommonViewPagerAdapter(getChildFragmentManager(), fragments);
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
                // Returning to the first page reloads it, but only once it is attached and
                // implements ReloadableFragment.
                if (position == 0) {
                    final Fragment fragment = fragments.get(0);
                    if (fragment.isAdded() && fragment instanceof ReloadableFragment) {
                        ((ReloadableFragment) fragment).reload();
                    }
                }
            }
        });

        initListeners();
        // Posted so the first page is selected after onViewCreated returns and the pager has taken
        // its adapter.
        viewPager.post(ALinkAnchorFragment.this::showInviteTab);
    }

    @Override
    public void initViews3(@NonNull ViewHolder builder, @NonNull BaseDialogFragment fragment) {
        viewPager = builder.findView(R.id.vp_container);
        segmentController = builder.findView(R.id.sc_tab);
        closeIcon = builder.findView(R.id.iv_close);
    }

    public final void initListeners() {
        closeIcon.setOnClickListener(view -> {
            showConfirmDialog(view);
        });

        // Fetched every time the view is created, so the icon reflects the server state rather
        // than a stale field.
        loadAcceptConfig();
    }

    public final void loadAcceptConfig() {
        LiveRepository.getInstance().getLinkStatusConfig().as(RxTransformers.bindLifecycle(this)).subscribe(new ApiCallback<ALinkAcceptConfig>() {
            @Override
            public void onSuccess(@Nullable ALinkAcceptConfig data) {
                // With no data accepting keeps its previous value and the icon is left alone.
                if (data == null) {
                    return;
                }
                // The server flag is stored inverted: liveLinkSwitch true gives accepting false
                // and a deselected icon.
                accepting = !data.liveLinkSwitch;
                closeIcon.setSelected(accepting);
            }
        });
    }

    private void showConfirmDialog(View view) {
        if (accepting) {
            // When accepting, confirming sends true; on success accepting becomes false and the
            // dialog stays open.
            CommonDialog.builder(getContext()).setCancelable(true).setMessage(getString(2131820750)).setPositiveText(getResources().getString(2131820859)).setOnNegativeClickListener(new CommonDialog.DialogCallback()).setNegativeText(getString(2131820920)).setOnPositiveClickListener(new OnViewClickListener() {
                @Override
                public void onViewClick(@NonNull View view) {
                    setAcceptLink(true);
                }
            }).show();
        } else {
            // When not accepting, confirming sends false; on success accepting becomes true and
            // the dialog is dismissed.
            CommonDialog.builder(getContext()).setCancelable(true).setMessage(getString(2131820762)).setPositiveText(getResources().getString(2131820859)).setOnNegativeClickListener(new CommonDialog.DialogCallback()).setNegativeText(getString(2131820920)).setOnPositiveClickListener(new OnViewClickListener() {
                @Override
                public void onViewClick(@NonNull View view) {
                    setAcceptLink(false);
                }
            }).show();
        }
    }

    public final void setAcceptLink(boolean accept) {
        LiveRepository.getInstance().setLiveGiftStatus(accept, linkId).as(RxTransformers.bindLifecycle(this)).subscribe(new ApiCallback<EmptyData>() {
            @Override
            public void onFailed(@NonNull ApiException exception) {
                // Only recoverable failures show a toast; in either case accepting and the icon
                // stay unchanged.
                if (exception.isRecoverable()) {
                    Toaster.show(2131821852);
                }
            }

            @Override
            public void onSuccess(@Nullable EmptyData data) {
                Toaster.show(2131821854);
                // Trace: accept=true gives accepting=false and a deselected icon; accept=false
                // gives accepting=true, a selected icon, then dismissal below.
                accepting = !accept;
                closeIcon.setSelected(accepting);
                if (!accept) {
                    dismissAllowingStateLoss();
                }
            }
        });
    }

    private void showAudienceTab() {
        // Moves to index 1 with a smooth scroll; called from the first page's empty-data callback.
        viewPager.setCurrentItem(1, true);
    }

    private void showInviteTab() {
        // Jumps to index 0 without animation; used for the initial selection posted in
        // onViewCreated.
        viewPager.setCurrentItem(0);
    }

    /**
     * 主播同意/拒绝/取消 连麦申请通知
     */
    public void dispatchInviteUpdate(ALinkInviteUpdate inviteUpdate) {
        try {
            // Before onViewCreated the list is null, and the resulting exception is caught and
            // logged, so the update is dropped.
            final ALinkAnchorItemFragment fragment = (ALinkAnchorItemFragment) fragments.get(0);
            fragment.onInviteUpdate(inviteUpdate);
        } catch (Exception e) {
            Logger.e(TAG, e);
        }
    }

    /**
     * 更新连麦ID
     */
    public void updateLid(long lid) {
        // Stored even when the dialog is hidden, so later setAcceptLink calls send the new id.
        this.linkId = lid;
        try {
            // Pages are reloaded only while the dialog is showing and both pages exist, and each
            // must be attached and reloadable.
            if (isShowing() && fragments != null && fragments.size() == 2) {
                for (Fragment item : fragments) {
                    if (item.isAdded() && item instanceof ReloadableFragment) {
                        ((ReloadableFragment) item).reload();
                    }
                }
            }
        } catch (Exception e) {
            Logger.e(TAG, e);
        }
    }

    /**
     * 更新旁观用户列表
     */
    public void updateAudiences() {
        try {
            // Same pattern as dispatchInviteUpdate but on the second page; a call before the view
            // exists is logged and ignored.
            final ALinkAnchorItemFragment fragment = (ALinkAnchorItemFragment) fragments.get(1);
            fragment.updateAudiences();
        } catch (Exception e) {
            Logger.e(TAG, e);
        }
    }

    public void setOnALinkListener(ALinkAnchorItemFragment.OnALinkListener aLinkListener) {
        this.aLinkListener = aLinkListener;
    }

    /**
     * Initialised at construction, so it is already non-null when onViewCreated hands it to the
     * controller.
     */
    public final SegmentController.TabSelectionListener segmentListener = new SegmentController.TabSelectionListener() {
        @Override
        public void onTabSelected(int index) {
            // nothing
        }

        @Override
        public void onTabReselected(int index) {
            // Tapping the already selected tab reloads that page; the bounds check covers a null
            // or short list.
            if (fragments == null || fragments.isEmpty() || index >= fragments.size()) {
                return;
            }
            final Fragment fragment = fragments.get(index);
            if (fragment instanceof ReloadableFragment) {
                ((ReloadableFragment) fragment).reload();
            }
        }
    };
}
