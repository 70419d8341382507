/*
 * Bottom dialog where the user picks up to three wish gifts and submits them. onViewCreated starts
 * the list with three empty slots and loads the current wish from LiveRepository. Whether the load
 * succeeds or fails, it then redraws the slots and decides on the first-use guide. Tapping an
 * empty slot opens the gift list. The chosen gift comes back through onGiftSelectEvent into the
 * slot recorded in selectedIndex, and tapping a filled slot clears it the same way. The confirm
 * button sends the collected gift ids. A stored preference makes sure the add-gift and confirm
 * guides appear only while that preference is unset.
 */
package com.quaronia.live.live.wish;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.hjq.toast.Toaster;
import com.quaronia.common.http.model.EmptyData;
import com.quaronia.live.base.dialog.KtBaseVBDialogFragment;
import com.quaronia.live.databinding.FragmentLiveWishCreateBinding;
import com.quaronia.live.live.data.LiveWishCurrentData;
import com.quaronia.live.live.data.providable.LiveRepository;
import com.quaronia.live.live.gift.data.LiveGiftInfo;
import com.quaronia.live.utils.eventbus.BindEventBus;
import com.quaronia.live.utils.guide.core.GuideHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.ApiCallback;
import unnamed.DensityUtils;
import unnamed.GiftItem;
import unnamed.GiftSelectEvent;
import unnamed.GuideBuilder;
import unnamed.GuideOverlayConfig;
import unnamed.GuideShape;
import unnamed.GuideViewBuilder;
import unnamed.LanguageUtils;
import unnamed.LiveLogger;
import unnamed.PreferenceUtils;
import unnamed.RxTransformers;

@BindEventBus
public final class LiveWishCreateDialog extends KtBaseVBDialogFragment<FragmentLiveWishCreateBinding> {
    /**
     * Set once the confirm guide has been shown or the stored preference says guidance is done, so
     * the confirm guide opens at most once.
     */
    public boolean isGuided;
    // Whether the current wish may still be edited.
    public boolean isWishOpen;
    /**
     * Number of gifts the loaded wish already had; it stays 0 when nothing is loaded, and only 0
     * lets the add-gift guide appear.
     */
    public int giftCount;
    /**
     * Slot, from 0 to 2, that the next gift selection event writes into; each slot's click handler
     * sets it before acting.
     */
    public int selectedIndex;
    /**
     * Ids of the slots that hold a gift, rebuilt from wishList on every redraw while editing is
     * allowed and sent by submitWish.
     */
    @NotNull
    public final List<String> giftIds;
    /**
     * One GiftItem per slot; it must hold at least three entries because updateWishViews reads
     * indexes 0 to 2.
     */
    @NotNull
    public List<GiftItem> wishList;
    @Nullable
    public GuideHelper confirmGuide;
    @Nullable
    public GuideHelper addGuide;

    public LiveWishCreateDialog() {
        this.isWishOpen = true;
        this.wishList = new ArrayList<GiftItem>();
        this.giftIds = new ArrayList<String>();
    }

    /**
     * Runs from doFinally, so it runs after both success and failure of the wish load.
     */
    private void refreshAll() {
        this.updateWishViews();
        this.showGuideIfNeeded();
    }

    public final void showGuideIfNeeded() {
        // The add-gift guide is offered only for an editable wish that had no gifts; any other
        // case marks guidance as done for good.
        if (this.isWishOpen && this.giftCount <= 0) {
            this.isGuided = PreferenceUtils.getBoolean("KEY_LIVE_WISH_CREATE_GUIDED", false);
            if (this.isGuided) {
                return;
            }

            final LiveWishItemView targetView = this.requireBinding().wishLeft;
            // Posted so the guide measures the first slot after layout rather than before it has a
            // size.
            targetView.post(() -> this.showAddGuide(targetView));
            return;
        }

        PreferenceUtils.putBoolean("KEY_LIVE_WISH_CREATE_GUIDED", true);
    }

    /**
     * Binds the first three items to the slot views, then derives the confirm state from them. For
     * example, slots holding gifts 12, nothing and 7 give giftIds "12" and "7", and confirm is
     * enabled.
     */
    public final void updateWishViews() {
        final List<GiftItem> items = this.wishList;
        this.requireBinding().wishLeft.setData(items.get(0));
        this.requireBinding().wishItemTwo.setData(items.get(1));
        this.requireBinding().wishItemThree.setData(items.get(2));
        if (this.isWishOpen) {
            this.giftIds.clear();

            for (GiftItem item : this.wishList) {
                LiveGiftInfo giftInfo = item.giftInfo;
                // A filled slot always yields a non-empty id, so only slots without gift info are
                // skipped.
                String giftId = giftInfo == null ? "" : Long.valueOf(giftInfo.giftId).toString();
                if (!TextUtils.isEmpty(giftId)) {
                    this.giftIds.add(giftId);
                }
            }

            // Confirm needs at least one chosen gift; submitWish checks the same count again.
            this.requireBinding().tvConfirm.setEnabled(this.giftIds.size() > 0);
        } else {
            this.requireBinding().tvConfirm.setEnabled(false);
        }

        this.requireBinding().wishLeft.setOnItemClickListener(new LiveWishItemView.OnItemClickListener() {
            @Override
            public void onGiftViewClick() {
                if (!LiveWishCreateDialog.this.isWishOpen) {
                    return;
                }
                LiveWishCreateDialog.this.selectedIndex = 0;
                // Tapping a filled slot clears it by handling a selection event that has no gift.
                LiveWishCreateDialog.this.onGiftSelectEvent(new GiftSelectEvent(null));
            }

            @Override
            public void onEmptyItemClick() {
                if (!LiveWishCreateDialog.this.isWishOpen) {
                    return;
                }
                LiveWishCreateDialog.this.selectedIndex = 0;
                // Tapping an empty slot remembers it as the target before the list opens, so the
                // returned selection lands there.
                LiveWishCreateDialog.this.openGiftList();
            }
        });

        this.requireBinding().wishItemTwo.setOnItemClickListener(new LiveWishItemView.OnItemClickListener() {
            @Override
            public void onGiftViewClick() {
                if (!LiveWishCreateDialog.this.isWishOpen) {
                    return;
                }
                LiveWishCreateDialog.this.selectedIndex = 1;
                LiveWishCreateDialog.this.onGiftSelectEvent(new GiftSelectEvent(null));
            }

            @Override
            public void onEmptyItemClick() {
                if (!LiveWishCreateDialog.this.isWishOpen) {
                    return;
                }
                LiveWishCreateDialog.this.selectedIndex = 1;
                LiveWishCreateDialog.this.openGiftList();
            }
        });

        this.requireBinding().wishItemThree.setOnItemClickListener(new LiveWishItemView.OnItemClickListener() {
            @Override
            public void onGiftViewClick() {
                if (!LiveWishCreateDialog.this.isWishOpen) {
                    return;
                }
                LiveWishCreateDialog.this.selectedIndex = 2;
                LiveWishCreateDialog.this.onGiftSelectEvent(new GiftSelectEvent(null));
            }

            @Override
            public void onEmptyItemClick() {
                if (!LiveWishCreateDialog.this.isWishOpen) {
                    return;
                }
                LiveWishCreateDialog.this.selectedIndex = 2;
                LiveWishCreateDialog.this.openGiftList();
            }
        });
    }

    public final void showConfirmGuide(View view) {
        // Set before showing, so later selections in this dialog skip the confirm guide.
        this.isGuided = true;

        FrameLayout root = this.requireBinding().getRoot();
        GuideOverlayConfig config = (new GuideOverlayConfig.Builder())
                .setOnClickListener(clicked -> {
                    GuideHelper guide = this.confirmGuide;
                    if (guide != null) {
                        guide.dismiss();
                    }
                })
                .build();

        GuideViewBuilder pageBuilder = GuideViewBuilder.newInstance()
                .setBackgroundColor(ContextCompat.getColor(this.requireContext(), 2131099696))
                .setEverywhereCancelable(false)
                .addHighlight(view, GuideShape.GuideShapeType.ROUND_RECTANGLE, DensityUtils.dp2px(4),
                        DensityUtils.dp2px(8), config)
                .setLayoutRes(2131559184)
                .setOnLayoutInflatedListener((layout, controller) ->
                        ((TextView) layout.findViewById(2131364503)).setOnClickListener(clicked -> {
                            GuideHelper guide = this.confirmGuide;
                            if (guide != null) {
                                guide.dismiss();
                            }
                        }));

        final GuideHelper helper = GuideBuilder.with(this.getActivity())
                .setRootView(root)
                .setAlwaysShow(true)
                .setLabel("guide_wish_confirm")
                .addGuidePage(pageBuilder)
                .build();

        // Stored before show so the click handlers can dismiss this same helper.
        this.confirmGuide = helper;
        if (helper != null) {
            helper.show();
        }
    }

    /**
     * Highlights the first slot; tapping the highlight or the guide text forwards a click to that
     * slot and then dismisses the guide.
     */
    public final void showAddGuide(final View view) {
        FrameLayout root = this.requireBinding().getRoot();
        GuideOverlayConfig config = (new GuideOverlayConfig.Builder())
                .setOnClickListener(clicked -> {
                    view.performClick();
                    GuideHelper guide = this.addGuide;
                    if (guide != null) {
                        guide.dismiss();
                    }
                })
                .build();
        GuideViewBuilder pageBuilder = GuideViewBuilder.newInstance()
                .setBackgroundColor(ContextCompat.getColor(this.requireContext(), 2131099696))
                .setEverywhereCancelable(false)
                .addHighlight(view, GuideShape.GuideShapeType.ROUND_RECTANGLE, DensityUtils.dp2px(4),
                        DensityUtils.dp2px(6), config)
                .setLayoutRes(2131559181)
                .setOnLayoutInflatedListener((layout, controller) ->
                        ((TextView) layout.findViewById(2131364503)).setOnClickListener(clicked -> {
                            view.performClick();
                            GuideHelper guide = this.addGuide;
                            if (guide != null) {
                                guide.dismiss();
                            }
                        }));
        GuideHelper helper = GuideBuilder.with(this.getActivity())
                .setRootView(root)
                .setAlwaysShow(true)
                .setLabel("guide_wish_add")
                .addGuidePage(pageBuilder)
                .build();

        this.addGuide = helper;
        if (helper != null) {
            helper.show();
        }
    }

    public final void openGiftList() {
        LiveWishGiftListDialog listDialog = new LiveWishGiftListDialog();
        final FragmentActivity activity = getActivity();
        // Without an attached activity nothing opens and nothing is logged; the list receives the
        // current slots.
        if (activity != null) {
            listDialog.setWishItems(this.wishList);
            listDialog.show(activity.getSupportFragmentManager(), "LiveWishGiftListDialog");
            LiveLogger.logWishGift(activity, "wish_add_gift_click");
        }
    }

    public final void submitWish() {
        // Stops here with a toast when no slot holds a gift.
        if (this.giftIds.size() <= 0) {
            Toaster.show("请选择心愿礼物");
            return;
        }

        Context context = this.getContext();
        if (context != null) {
            LiveLogger.logWishCreateClick(context, this.giftIds);
        }

        // Sends the ids through the repository's deleteGifts call; autoDispose ties the request to
        // this dialog's lifecycle.
        LiveRepository.getInstance().deleteGifts(this.giftIds)
                .as(RxTransformers.autoDispose(this))
                .subscribe(new ApiCallback<EmptyData>() {
                    @Override
                    public void onSuccess(@Nullable EmptyData data) {
                        Toaster.show("心愿设置成功");
                        // The dialog closes only after a successful reply; failures are left to
                        // ApiCallback.
                        LiveWishCreateDialog.this.dismissAllowingStateLoss();
                    }
                });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setSize(-1, -1);
        this.setShowBottom(true);
        this.setDimAmount(0.0F);
    }

    /**
     * Also called directly by the slot handlers with an empty event to clear a slot.
     */
    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public final void onGiftSelectEvent(@NotNull final GiftSelectEvent event) {
        // Any selection, even a clearing one, marks guidance as done for later openings, but the
        // stored value read first decides whether this opening still shows the confirm guide.
        boolean guided = PreferenceUtils.getBoolean("KEY_LIVE_WISH_CREATE_GUIDED", false);
        this.isGuided |= guided;
        PreferenceUtils.putBoolean("KEY_LIVE_WISH_CREATE_GUIDED", true);

        // Replaces only the slot chosen earlier; the list keeps its length.
        this.wishList.set(this.selectedIndex, new GiftItem(event.giftInfo, true, true));

        this.updateWishViews();
        if (this.isGuided) {
            return;
        }

        TextView confirmView = this.requireBinding().tvConfirm;
        this.showConfirmGuide(confirmView);
    }

    @Override
    @NotNull
    public FragmentLiveWishCreateBinding initBinding(@NotNull View view) {
        return FragmentLiveWishCreateBinding.bind(view);
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        Context context = this.getContext();
        if (context != null) {
            LiveLogger.logWishGift(context, "wish_create_dialog_show");
        }

        // Three empty slots guarantee that a redraw after a failed load still finds indexes 0 to
        // 2.
        this.wishList.clear();
        this.wishList.add(new GiftItem());
        this.wishList.add(new GiftItem());
        this.wishList.add(new GiftItem());
        this.requireBinding().subtitleText.setTextSize(LanguageUtils.isChinese() ? 12.0F : 10.0F);
        this.requireBinding().tvConfirm.setOnClickListener(clicked -> this.submitWish());
        this.requireBinding().getRoot().setOnClickListener(clicked -> this.dismissAllowingStateLoss());
        LiveRepository.getInstance().getLiveWishCurrentInfo()
                .doFinally(() -> this.refreshAll())
                .as(RxTransformers.autoDispose(this))
                .subscribe(new ApiCallback<LiveWishCurrentData>() {
                    @Override
                    public void onSuccess(@Nullable LiveWishCurrentData data) {
                        // A missing body leaves editing allowed.
                        LiveWishCreateDialog.this.isWishOpen = data != null ? data.allowEditing : true;
                        if (data != null) {
                            List<LiveGiftInfo> gifts = data.wishGiftTasks;
                            if (gifts != null) {
                                // The loaded list replaces the three placeholders only when the
                                // server sends a gift list.
                                LiveWishCreateDialog.this.wishList.clear();
                                for (LiveGiftInfo giftInfo : gifts) {
                                    LiveWishCreateDialog.this.wishList.add(
                                            new GiftItem(giftInfo, LiveWishCreateDialog.this.isWishOpen, true));
                                }
                                // For example, one gift gives giftCount 1, and the loop below adds
                                // two editable empty slots. Four or more gifts add no empty slots,
                                // and only the first three are shown.
                                LiveWishCreateDialog.this.giftCount = gifts.size();

                                // fill the remaining of the three slots with empty items
                                for (int remaining = 3 - LiveWishCreateDialog.this.giftCount; remaining > 0; remaining--) {
                                    LiveWishCreateDialog.this.wishList.add(new GiftItem(null, true, true));
                                }
                            }
                        }
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return 2131558770;
    }
}
