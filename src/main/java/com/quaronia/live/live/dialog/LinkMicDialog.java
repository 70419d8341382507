/*
 * Shows the bottom dialog for linking mic with other anchors: two pager tabs of followed and
 * random anchors, and a settings panel with two switches for accepting link requests. initViews3
 * finds the views, onCreate reads the lid argument and builds the tab titles, and onViewCreated
 * creates both list fragments, wires the pager and segment control, then calls initListeners.
 * initListeners keeps the switches disabled until loadMultisConfig returns their server state,
 * which followChecked and randomChecked then mirror; setLinkState changes one switch on the server
 * and updates the button and its mirror only on success. The back key and the back button swap the
 * settings panel out for the tab pager again.
 */
package com.quaronia.live.live.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.hjq.toast.Toaster;
import com.quaronia.common.http.excption.ApiException;
import com.quaronia.common.http.model.EmptyData;
import com.quaronia.live.base.dialog.BaseDialogFragment;
import com.quaronia.live.fragments.ReloadableFragment;
import com.quaronia.live.live.data.LiveLinkInviteInfo;
import com.quaronia.live.live.data.LiveLinkUser;
import com.quaronia.live.live.data.MultisAcceptConfig;
import com.quaronia.live.live.data.providable.LiveApi;
import com.quaronia.live.live.data.providable.LiveRepository;
import com.quaronia.live.live.fragments.LinkMicFollowedAnchorsFragment;
import com.quaronia.live.live.fragments.LinkMicRandomAnchorsFragment;
import com.quaronia.live.utils.CommonViewPagerAdapter;
import com.quaronia.live.views.SegmentController;
import com.quaronia.ui.FixedViewPager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.ApiCallback;
import unnamed.CommonDialog;
import unnamed.ViewHolder;
import unnamed.LiveLogger;
import unnamed.Logger;
import unnamed.OnViewClickListener;
import unnamed.PreferenceUtils;
import unnamed.RxTransformers;
import unnamed.DensityUtils;
import io.reactivex.Single;

public class LinkMicDialog
        extends BaseDialogFragment {
    /**
     * Log tag built from the class's simple name.
     */
    public static final String TAG = LinkMicDialog.class.getSimpleName();
    /**
     * Handed to both anchor-list fragments in onViewCreated, so it must be set before the view is
     * created to reach them.
     */
    public OnAnchorItemClickListener anchorItemClickListener;
    public ImageView backButton;
    /**
     * Last follow-switch state confirmed by the server; onFollowClick uses it to choose between
     * enabling directly and confirming before turning off.
     */
    public boolean followChecked;
    public ImageView followButton;
    public List<Fragment> fragments;
    public ImageView guideView;
    /**
     * Read from the "lid" argument in onCreate and passed to both anchor-list fragments.
     */
    public String lid;
    public ImageView randomButton;
    public boolean randomChecked;
    public LinearLayout settingEntry;
    public LinearLayout settingsPanel;
    public SegmentController segmentController;
    public List<String> tabTitles;
    public TextView titleView;
    public FixedViewPager viewPager;

    /**
     * Key code 4 is KeyEvent.KEYCODE_BACK. While the settings panel is visible, back acts like
     * backButton and returning true consumes the key so the dialog stays open; otherwise false
     * lets the dialog handle it as usual.
     */
    private boolean handleBackKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        if (i != 4 || this.settingsPanel.getVisibility() != View.VISIBLE) {
            return false;
        }
        this.backButton.performClick();
        return true;
    }

    public static LinkMicDialog newInstance(@NonNull String lid) {
        LinkMicDialog linkMicDialog = new LinkMicDialog();
        Bundle bundle = new Bundle();
        bundle.putString("lid", lid);
        linkMicDialog.setArguments(bundle);
        return linkMicDialog;
    }

    /**
     * Applies the server's accept settings to both switches and their mirror fields, enabling the
     * buttons only once a non-null config arrives.
     */
    public final void loadMultisConfig() {
        LiveRepository.getInstance().getMultisAcceptConfig().compose(RxTransformers.bindLifecycle(this)).subscribe(new ApiCallback<MultisAcceptConfig>() {
            @Override
            public void onSuccess(@Nullable MultisAcceptConfig multisAcceptConfig) {
                if (multisAcceptConfig != null) {
                    LinkMicDialog.this.followButton.setEnabled(true);
                    LinkMicDialog.this.randomButton.setEnabled(true);
                    LinkMicDialog.this.followButton.setSelected(multisAcceptConfig.multiSwitch);
                    LinkMicDialog.this.randomButton.setSelected(multisAcceptConfig.randomMultiSwitch);
                    LinkMicDialog.this.followChecked = multisAcceptConfig.multiSwitch;
                    LinkMicDialog.this.randomChecked = multisAcceptConfig.randomMultiSwitch;
                }
            }
        });
    }

    /**
     * Type 1 is the follow switch and 2 the random switch, matching the click handlers; the button
     * and field change only after the server accepts, so a failed call leaves the old state.
     */
    public final void setLinkState(@LiveApi.MPType int type, final boolean enable) {
        LiveRepository.getInstance().setMpType(type, enable).compose(RxTransformers.bindLifecycle(this)).subscribe(new ApiCallback<EmptyData>() {
            @Override
            public void onSuccess(@Nullable EmptyData emptyData) {
                Toaster.show(2131821854);
                if (type == 1) {
                    LinkMicDialog.this.followButton.setSelected(enable);
                    LinkMicDialog.this.followChecked = enable;
                    LiveLogger.logPkLinkSetting(LinkMicDialog.this.getContext(), "link_follow", enable);
                } else if (type == 2) {
                    LinkMicDialog.this.randomButton.setSelected(enable);
                    LinkMicDialog.this.randomChecked = enable;
                    LiveLogger.logPkLinkSetting(LinkMicDialog.this.getContext(), "link_random", enable);
                }
            }

            @Override
            public void onFailed(@NonNull ApiException apiException) {
                // Every failure shows a toast except one with code 200904.
                if (apiException.getCode() != 200904) {
                    Toaster.show(2131821852);
                }
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            this.lid = getArguments().getString("lid");
        }
        setAnimStyle(2131886883);
        setOutCancel(true);
        setDimAmount(0.0f);
        setShowBottom(true);
        // Fixed height of 356 dp converted to pixels for this screen.
        setSize(0, DensityUtils.dp2px(356.0f));
        // Two titles, in the same order as the two pages added in onViewCreated.
        List<String> arrayList = new ArrayList<>();
        this.tabTitles = arrayList;
        arrayList.add(getResources().getString(2131821475));
        this.tabTitles.add(getResources().getString(2131821476));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Logger.debug(TAG, "LiveInviteListFragment \uff1a onViewCreated");
        this.titleView.setText(2131821497);
        LinkMicFollowedAnchorsFragment fragment = LinkMicFollowedAnchorsFragment.newInstance(this.lid);
        fragment.setEmptyDataListener(() -> LinkMicDialog.this.selectThirdPage());
        // Both list fragments share the one anchor item listener set on this dialog.
        fragment.setOnAnchorItemClickListener(this.anchorItemClickListener);
        LinkMicRandomAnchorsFragment fragment2 = LinkMicRandomAnchorsFragment.newInstance(this.lid);
        fragment2.setOnAnchorItemClickListener(this.anchorItemClickListener);
        List<Fragment> arrayList = new ArrayList<>(2);
        this.fragments = arrayList;
        arrayList.add(fragment);
        this.fragments.add(fragment2);
        // The child fragment manager keeps the pages scoped to this dialog rather than the hosting
        // activity.
        this.viewPager.setAdapter(new CommonViewPagerAdapter(getChildFragmentManager(), this.fragments));
        this.segmentController.setLeftMargin(DensityUtils.dp2px(16.0f));
        this.segmentController.setRightMargin(DensityUtils.dp2px(16.0f));
        this.segmentController.setItems(this.tabTitles);
        this.segmentController.setViewPager(this.viewPager);
        this.segmentController.setAverageTab(true);
        this.segmentController.setOnSegmentControllerListener(this.segmentListener);
        // Coming back to the first page reloads it, but only when it is attached and supports
        // reloading; moving to the second page does nothing.
        this.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                if (position == 0) {
                    Fragment fragment = LinkMicDialog.this.fragments.get(0);
                    if (fragment.isAdded() && (fragment instanceof ReloadableFragment)) {
                        ((ReloadableFragment) fragment).reload();
                    }
                }
            }
        });
        // Runs at the end of view setup because it needs the views found in initViews3 and the
        // dialog window.
        initListeners();
    }

    /**
     * Looks up every view this class touches; these fields must be set before onViewCreated, which
     * uses them without null checks.
     */
    @Override
    public void initViews3(@NonNull ViewHolder builder, @NonNull BaseDialogFragment baseDialogFragment) {
        this.viewPager = (FixedViewPager) builder.findView(2131365047);
        this.segmentController = (SegmentController) builder.findView(2131364034);
        this.titleView = (TextView) builder.findView(2131364543);
        this.settingEntry = (LinearLayout) builder.findView(2131363340);
        this.backButton = (ImageView) builder.findView(2131362798);
        this.settingsPanel = (LinearLayout) builder.findView(2131363341);
        this.followButton = (ImageView) builder.findView(2131362865);
        this.randomButton = (ImageView) builder.findView(2131362949);
        this.guideView = (ImageView) builder.findView(2131362870);
    }

    public final void initListeners() {
        this.settingEntry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LinkMicDialog.this.showSettingsPanel(view);
            }
        });
        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LinkMicDialog.this.showSegmentPanel(view);
            }
        });
        // Disabled until loadMultisConfig succeeds, so a tap cannot toggle a switch whose server
        // state is not yet known.
        this.followButton.setEnabled(false);
        this.randomButton.setEnabled(false);
        this.followButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LinkMicDialog.this.onFollowClick(view);
            }
        });
        this.randomButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LinkMicDialog.this.onRandomClick(view);
            }
        });
        loadMultisConfig();
        // getDialog can be null when the fragment is not shown as a dialog, so the key listener is
        // attached only when a dialog exists.
        if (getDialog() != null) {
            getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                    return LinkMicDialog.this.handleBackKey(dialogInterface, i, keyEvent);
                }
            });
        }
        // Show the settings guide only once, hiding it after five seconds
        if (!PreferenceUtils.getBoolean("KEY_LIVE_LINK_SET_GUIDE_SHOWED", false)) {
            this.guideView.setVisibility(View.VISIBLE);
            // The flag is written as soon as the guide appears, so it never shows again even if
            // the dialog closes within the five seconds.
            PreferenceUtils.putBoolean("KEY_LIVE_LINK_SET_GUIDE_SHOWED", true);
            // doFinally hides the guide both when the timer fires and when the subscription is
            // disposed early.
            addDisposable(Single.timer(5L, TimeUnit.SECONDS).compose(RxTransformers.applySchedulers()).doFinally(() -> LinkMicDialog.this.hideGuide()).subscribe());
        }
    }

    /**
     * Opening settings also hides the guide, and uses INVISIBLE for the tabs and pager so they
     * keep their layout space.
     */
    private void showSettingsPanel(View view) {
        this.guideView.setVisibility(View.GONE);
        this.settingsPanel.setVisibility(View.VISIBLE);
        this.backButton.setVisibility(View.VISIBLE);
        this.segmentController.setVisibility(View.INVISIBLE);
        this.viewPager.setVisibility(View.INVISIBLE);
        this.titleView.setText(2131821718);
        LiveLogger.logPkLinkSetting(getContext(), "link_setting_show", null);
    }

    /**
     * Reverses showSettingsPanel but leaves the guide hidden.
     */
    private void showSegmentPanel(View view) {
        this.settingsPanel.setVisibility(View.GONE);
        this.backButton.setVisibility(View.GONE);
        this.segmentController.setVisibility(View.VISIBLE);
        this.viewPager.setVisibility(View.VISIBLE);
        this.titleView.setText(2131821497);
    }

    /**
     * Turning the switch on is sent at once; turning it off first asks for confirmation, and only
     * the positive button sends the request.
     */
    private void onFollowClick(View view) {
        if (!this.followChecked) {
            setLinkState(1, true);
        } else {
            CommonDialog.builder(getContext()).setCancelable(true).setMessage(getString(2131821716)).setNegativeText(getResources().getString(2131820859)).setOnNegativeClickListener(new CommonDialog.DialogCallback()).setPositiveText(getString(2131820920)).setOnPositiveClickListener(new OnViewClickListener() {
                @Override
                public void onViewClick(@NonNull View view) {
                    LinkMicDialog.this.setLinkState(1, false);
                }
            }).show();
        }
    }

    /**
     * Same flow as onFollowClick for the random switch, with its own confirmation message.
     */
    private void onRandomClick(View view) {
        if (!this.randomChecked) {
            setLinkState(2, true);
        } else {
            CommonDialog.builder(getContext()).setCancelable(true).setMessage(getString(2131821717)).setNegativeText(getResources().getString(2131820859)).setOnNegativeClickListener(new CommonDialog.DialogCallback()).setPositiveText(getString(2131820920)).setOnPositiveClickListener(new OnViewClickListener() {
                @Override
                public void onViewClick(@NonNull View view) {
                    LinkMicDialog.this.setLinkState(2, false);
                }
            }).show();
        }
    }

    private void hideGuide() throws Exception {
        this.guideView.setVisibility(View.GONE);
    }

    private void selectThirdPage() {
        this.viewPager.setCurrentItem(2, true);
    }

    /**
     * Reselecting the first tab reloads it if it supports reloading; selecting a tab, or
     * reselecting any other tab, does nothing, and the checks let it run before fragments is set.
     */
    public final SegmentController.TabSelectionListener segmentListener = new SegmentController.TabSelectionListener() {
        @Override
        public void onTabSelected(int index) {
        }

        @Override
        public void onTabReselected(int index) {
            if (LinkMicDialog.this.fragments != null && !LinkMicDialog.this.fragments.isEmpty() && index < LinkMicDialog.this.fragments.size() && index == 0) {
                Fragment fragment = LinkMicDialog.this.fragments.get(index);
                if (fragment instanceof ReloadableFragment) {
                    ((ReloadableFragment) fragment).reload();
                }
            }
        }
    };

    @Override
    public int getLayoutId() {
        return 2131558634;
    }

    public void setOnAnchorItemClickListener(OnAnchorItemClickListener onAnchorItemClickListener) {
        this.anchorItemClickListener = onAnchorItemClickListener;
    }

    /**
     * Implemented by the caller and forwarded to both anchor-list fragments.
     */
    public interface OnAnchorItemClickListener {
        void onAnchorClick(LiveLinkUser liveLinkUser);

        void onInviteClick(int i, LiveLinkInviteInfo liveLinkInviteInfo);
    }
}
