/*
 * A full-screen bottom dialog loads wish-gift candidates from LiveRepository and shows them in a
 * paged grid with an indicator. When the user taps a gift it is stored, and confirming posts it as
 * a GiftSelectEvent on EventBus and closes the dialog. Items passed to setWishItems before the
 * response arrives mark matching gifts as expanded when the list is received. After each list
 * update a two-page guide may appear unless a stored preference flag is true. Its first page
 * highlights the first gift and selects it on click, and its second page highlights the confirm
 * button. The guide helper is kept in a field so the page handlers can move to the next page or
 * dismiss it.
 */
package com.quaronia.live.live.wish;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.quaronia.common.http.excption.ApiException;
import com.quaronia.live.R;
import com.quaronia.live.base.dialog.KtBaseVBDialogFragment;
import com.quaronia.live.base.vp.BasePagerAdapter;
import com.quaronia.live.databinding.FragmentLiveWishGiftListBinding;
import com.quaronia.live.live.data.LiveWishGiftListData;
import com.quaronia.live.live.data.providable.LiveRepository;
import com.quaronia.live.live.gift.adapter.LiveGiftPageAdapter;
import com.quaronia.live.live.gift.data.LiveGiftInfo;
import com.quaronia.live.live.gift.view.GiftItemView;
import com.quaronia.live.live.gift.view.LiveGiftGridView;
import com.quaronia.live.utils.guide.core.GuideHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.ApiCallback;
import unnamed.DensityUtils;
import unnamed.ErrorHandler2;
import unnamed.GiftItem;
import unnamed.GiftSelectEvent;
import unnamed.GuideBuilder;
import unnamed.GuideOverlayConfig;
import unnamed.GuideShape;
import unnamed.GuideViewBuilder;
import unnamed.PreferenceUtils;
import unnamed.RxTransformers;

public final class LiveWishGiftListDialog extends KtBaseVBDialogFragment<FragmentLiveWishGiftListBinding> {
    /**
     * Holds the last successful response and stays null until the request succeeds; updateGiftList
     * reads its wishGiftList.
     */
    @Nullable
    public LiveWishGiftListData giftListData;

    @Nullable
    public LiveGiftPageAdapter pageAdapter;

    /**
     * Filled by setWishItems and read only in onSuccess, where it is matched by gift id against
     * the incoming list.
     */
    @NotNull
    public List<GiftItem> wishItems = new ArrayList<>();

    /**
     * Set by the page adapter's click listener; while it is null the confirm click does nothing.
     */
    @Nullable
    public LiveGiftInfo selectedGift;

    /**
     * Assigned in showGiftGuide; guide page handlers read it at click time to call showPage(1) or
     * dismiss.
     */
    @Nullable
    public GuideHelper guide;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setShowBottom(true);
        // A dim amount of zero leaves the content behind the dialog undimmed.
        setDimAmount(0.0F);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_live_wish_gift_list;
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter is created and attached before the request starts, so replaceData in
        // updateGiftList always has a target once the view exists.
        this.pageAdapter = new LiveGiftPageAdapter(getContext());
        getBinding().pageViewpager.setAdapter(this.pageAdapter);
        getBinding().pageIndicator.setViewPager(getBinding().pageViewpager);
        LiveGiftPageAdapter liveGiftPageAdapter = this.pageAdapter;
        if (liveGiftPageAdapter != null) {
            // The page index is ignored; any tapped gift replaces the previous selection and
            // enables confirm.
            liveGiftPageAdapter.setGiftClickListener((giftInfo, pageIndex) -> {
                this.selectedGift = giftInfo;
                this.getBinding().confirmText.setEnabled(true);
            });
        }
        getBinding().confirmText.setOnClickListener(v -> {
            if (this.selectedGift == null) {
                return;
            }
            EventBus.getDefault().post(new GiftSelectEvent(this.selectedGift));
            // Dismissing with state loss allowed still closes the dialog if its state has already
            // been saved.
            dismissAllowingStateLoss();
        });
        // Only taps that reach the full-screen root without being consumed by a child view close
        // the dialog.
        getBinding().getRoot().setOnClickListener(v -> {
            dismissAllowingStateLoss();
        });
        LiveRepository.getInstance().getLiveWishGiftList().as(RxTransformers.bindLifecycle(this)).subscribe(new ApiCallback<LiveWishGiftListData>() {
            @Override
            public void onSuccess(@NotNull LiveWishGiftListData info) {
                LiveWishGiftListDialog.this.giftListData = info;
                List<LiveGiftInfo> wishGiftList = info.wishGiftList;
                if (wishGiftList != null) {
                    // The nested loops compare every wish item's gift with every incoming gift.
                    // For example, wish gifts with ids 5 and 9 and an incoming list with ids 3, 5
                    // and 9 give expanded = true on gifts 5 and 9 and leave 3 unchanged.
                    if (wishItems.size() > 0) {
                        List<GiftItem> wishItems = LiveWishGiftListDialog.this.wishItems;
                        Iterator<GiftItem> iterator = wishItems.iterator();

                        while (iterator.hasNext()) {
                            GiftItem wishItem = iterator.next();
                            LiveGiftInfo wishInfo = wishItem.giftInfo;
                            if (wishInfo != null) {
                                Iterator<LiveGiftInfo> iterator2 = wishGiftList.iterator();

                                while (iterator2.hasNext()) {
                                    LiveGiftInfo giftInfo = iterator2.next();
                                    if (giftInfo != null && giftInfo.giftId == wishInfo.giftId) {
                                        giftInfo.expanded = true;
                                    }
                                }
                            }
                        }
                    }
                }

                // This still runs when wishGiftList is null, and in that case it hides the pager.
                LiveWishGiftListDialog.this.updateGiftList();
            }

            @Override
            public void onFailed(@NotNull ApiException e) {
                // On failure the pager and indicator keep their initial state and no guide is
                // attempted.
                ErrorHandler2.handle(e);
            }
        });
    }

    @Override
    @NotNull
    public FragmentLiveWishGiftListBinding initBinding(@NotNull View view) {
        FragmentLiveWishGiftListBinding binding = FragmentLiveWishGiftListBinding.bind(view);
        return binding;
    }

    public final void updateGiftList() {
        LiveWishGiftListData liveWishGiftListData = this.giftListData;
        List<LiveGiftInfo> list = liveWishGiftListData != null ? liveWishGiftListData.wishGiftList : null;
        // The count is 0 when no response has arrived or the response has no list, and that sends
        // control to the INVISIBLE branch.
        int giftCount = list != null ? list.size() : 0;
        if (giftCount > 0) {
            getBinding().pageViewpager.setVisibility(View.VISIBLE);
            LiveWishGiftListData data = this.giftListData;
            if (data != null) {
                List giftList = data.wishGiftList;
                if (giftList != null) {
                    BasePagerAdapter adapter = this.pageAdapter;
                    if (adapter != null) {
                        // The raw List is passed unchanged, so the expanded flags set in onSuccess
                        // reach the adapter.
                        adapter.replaceData(giftList);
                    }

                    getBinding().pageIndicator.postInvalidate();
                    View indicator = getBinding().pageIndicator;
                    // The indicator is redrawn and then hidden when the adapter reports no pages.
                    indicator.setVisibility((this.pageAdapter != null ? this.pageAdapter.getCount() : 0) <= 0 ? View.GONE : View.VISIBLE);
                }
            }
        } else {
            // INVISIBLE rather than GONE keeps the pager's space in the layout.
            getBinding().pageViewpager.setVisibility(View.INVISIBLE);
        }

        // Any exception from the guide code is caught and printed, so a guide failure never
        // interrupts the list update that already happened.
        try {
            this.showWishGuide();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The existing list instance is cleared and refilled, so it must be called before the response
     * arrives to affect the expanded marking.
     */
    public final void setWishItems(@NotNull List<? extends GiftItem> list) {
        this.wishItems.clear();
        this.wishItems.addAll(list);
    }

    public final void showWishGuide() {
        boolean value = PreferenceUtils.getBoolean("KEY_LIVE_WISH_CREATE_GUIDED", false);
        if (!value) {
            // Only the pager's first child is checked, and it must be a LiveGiftGridView. The
            // posted call runs after the current message, which gives the grid a chance to lay out
            // its first cell.
            View view = getBinding().pageViewpager.getChildAt(0);
            if (view != null) {
                if (view instanceof LiveGiftGridView) {
                    view.post(() -> {
                        showGuideOnFirstGift(view, this);
                    });
                }
            }
        }
    }

    /**
     * Builds and shows a two-page guide in the dialog's root. Page 0 highlights giftView, and page
     * 1 highlights the real confirm button, whose click posts the event and dismisses the dialog.
     */
    public final void showGiftGuide(final GiftItemView giftView) {
        FrameLayout root = getBinding().getRoot();
        GuideOverlayConfig overlayStartConfig = (new GuideOverlayConfig.Builder()).setOnClickListener(v -> {
            // The gift is clicked before showPage(1), so a selection already exists when the
            // confirm step appears.
            giftView.performClick();
            GuideHelper guideNullable = this.guide;
            if (guideNullable != null) {
                guideNullable.showPage(1);
            }

        }).build();
        // Page 0 uses a semi-transparent background, no animation and a rounded highlight around
        // the gift. The tv_confirm button in its inflated layout repeats the highlight's action:
        // it selects the gift and then moves to page 1.
        GuideViewBuilder startBuilder = GuideViewBuilder.newInstance()
                .setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_30000000))
                .setAnimated(false)
                .addHighlight(giftView, GuideShape.GuideShapeType.ROUND_RECTANGLE, DensityUtils.dp(4), DensityUtils.dp(4), overlayStartConfig)
                .setLayoutRes(R.layout.guide_live_wish_gift)
                .setOnLayoutInflatedListener((view, helper) -> {
                    TextView confirmText = (TextView) view.findViewById(R.id.tv_confirm);
                    confirmText.setOnClickListener(v -> {
                        giftView.performClick();
                        GuideHelper guideNullable = this.guide;
                        if (guideNullable != null) {
                            guideNullable.showPage(1);
                        }

                    });
                });
        // Tapping the page 1 highlight forwards the tap to the dialog's real confirm button.
        GuideOverlayConfig overlayFinishConfig = (new GuideOverlayConfig.Builder()).setOnClickListener(v -> {
            this.getBinding().confirmText.performClick();
        }).build();
        GuideViewBuilder finishBuilder = GuideViewBuilder.newInstance()
                .setBackgroundColor(ContextCompat.getColor(this.requireContext(), R.color.color_30000000))
                .setAnimated(false)
                .addHighlight(this.getBinding().confirmText, GuideShape.GuideShapeType.ROUND_RECTANGLE, DensityUtils.dp(4), DensityUtils.dp(6), overlayFinishConfig)
                .setLayoutRes(R.layout.guide_live_wish_gift_confirm)
                .setOnLayoutInflatedListener((view, helper) -> {
                    TextView confirmText = (TextView) view.findViewById(R.id.tv_confirm);
                    // The guide is dismissed before the real confirm fires, so the guide is closed
                    // by the time the dialog dismisses itself.
                    confirmText.setOnClickListener(v -> {
                        GuideHelper guideNullable = this.guide;
                        if (guideNullable != null) {
                            guideNullable.dismiss();
                        }

                        this.getBinding().confirmText.performClick();
                    });
                });
        // The guide is built against the dialog's root view and dismisses on touch, and the two
        // pages are shown in the order they are added.
        GuideHelper guideBuilder = GuideBuilder.with(this.getActivity())
                .setRootView(root)
                .setDismissOnTouch(true)
                .setLabel("guide_wish_gift")
                .addGuidePage(startBuilder)
                .addGuidePage(finishBuilder)
                .build();
        this.guide = guideBuilder;
        if (guideBuilder != null) {
            guideBuilder.show();
        }
    }

    /**
     * The cast is unchecked here, so callers must pass a LiveGiftGridView as showWishGuide does.
     * Nothing is shown if the grid's first view is missing or is not a GiftItemView.
     */
    public static final void showGuideOnFirstGift(View giftListView, LiveWishGiftListDialog dialog) {
        View giftView = ((LiveGiftGridView) giftListView).getFirstView();
        if (giftView != null) {
            if (giftView instanceof GiftItemView) {
                dialog.showGiftGuide((GiftItemView) giftView);
            }

        }
    }
}
