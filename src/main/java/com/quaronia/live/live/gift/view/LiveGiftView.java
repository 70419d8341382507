/*
 * Inflates a gift panel whose ViewPager holds four pages (regular gifts, VIP gifts, prize draws,
 * knapsack props), kept in step with a tab switch bar in both directions. The current choice (a
 * gift, a prize item or a prop) lives in fields shared by the page click listeners, and choosing
 * in one page redraws the others so only one stays highlighted. Send taps go through onSendClick
 * or the continuous-send view into sendGift or sendPrizeItem. These check balance or resource
 * readiness, work out a combo state and group id from the time since the previous send, and pass
 * the request to the recharge listener. The host pushes balance, gift lists, prize data, props and
 * user level in through setters, and must set the recharge listener before any send, recharge or
 * reload, because those paths call it without a null check.
 */
package com.quaronia.live.live.gift.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.Toaster;
import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.data.enumerable.UserLevel;
import com.quaronia.live.databinding.ViewLiveGiftBinding;
import com.quaronia.live.live.data.GiftDialogOpenType;
import com.quaronia.live.live.data.Live;
import com.quaronia.live.live.data.providable.LiveRepository;
import com.quaronia.live.live.dialog.LiveGiftRechargeDialog;
import com.quaronia.live.live.event.HideGiftRedDotEvent;
import com.quaronia.live.live.event.ShowGiftPromptDialogEvent;
import com.quaronia.live.live.gift.adapter.ContinuousListAdapter;
import com.quaronia.live.live.gift.adapter.GiftGridAdapter;
import com.quaronia.live.live.gift.adapter.GiftsPageAdapter;
import com.quaronia.live.live.gift.adapter.KnapsackPageAdapter;
import com.quaronia.live.live.gift.adapter.PrizeTableAdapter;
import com.quaronia.live.live.gift.data.GiftBarTabType;
import com.quaronia.live.live.gift.data.GiftType;
import com.quaronia.live.live.gift.data.LiveGiftInfo;
import com.quaronia.live.live.gift.data.Mp4Resource;
import com.quaronia.live.live.gift.data.PrizeListData;
import com.quaronia.live.live.gift.data.PrizeListItem;
import com.quaronia.live.prop.data.PropShopItem;
import com.quaronia.live.prop.ui.PropShopActivity;
import com.quaronia.live.user.vip.ui.VipHomeActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import unnamed.CommonDialog;
import unnamed.GiftComboState;
import unnamed.GiftLongClickListener;
import unnamed.GiftResourceManager;
import unnamed.KnapsackClickListener;
import unnamed.LiveLogger;
import unnamed.OnViewClickListener;
import unnamed.Router;
import unnamed.UserManager;
import unnamed.Analytics;
import unnamed.Logger;
import unnamed.DensityUtils;

/**
 * 礼物选择
 */
public class LiveGiftView extends RelativeLayout {
    private static final String TAG = LiveGiftView.class.getSimpleName();

    private ViewLiveGiftBinding binding;
    private OnGiftSelectedListener selectedGiftChangeListener;
    /**
     * Combo state of the latest send. It is NONE until the first send and again after each new
     * grid selection; NORMAL starts a new combo group and DRIBBLING continues the current one.
     */
    private GiftComboState sendState = GiftComboState.NONE;
    /**
     * Timestamp in milliseconds that identifies the current combo group, taken from the send that
     * opened it. Zero means no group, and the send paths then replace it with the send time.
     */
    private long sendGroupId;
    /**
     * Time of the most recent gift, PK, lucky or prize send. The 3000 ms combo window is measured
     * from this value, so it slides with every send rather than running from the start of the
     * group.
     */
    private long lastSendTime = 0;
    private GiftsPageAdapter pageAdapter;
    /**
     * Holds the send-count options of the current gift. The `first` flag on an item marks the
     * count that is currently chosen.
     */
    private final ContinuousListAdapter continuousAdapter = new ContinuousListAdapter();

    private LiveGiftRechargeDialog.RechargeListener rechargeListener;
    private Live live;
    private UserLevel userLevel;
    private String levelToastText;
    /**
     * Grid position reported by the last gift tap. sendGift treats position 1 as subject to the
     * VIP availability check.
     */
    private int gridPosition;
    private LiveGiftInfo currentGift;
    /**
     * Parsed copy of the balance text. If parsing fails it keeps its previous value, and sendGift
     * compares price times count against it.
     */
    private int balance;
    /**
     * Chosen send-count option. When it is null, both send paths send a count of 1.
     */
    private LiveGiftInfo.SendNumItem selectedItem = null;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Id of the last gift that went through the combo logic in sendGift. The initial 0 makes the
     * first send always open a new group.
     */
    private long lastGiftId = 0;
    /**
     * Same role as lastGiftId, for prize items. It is kept separately, so alternating between a
     * gift and a prize with equal ids does not merge their combos.
     */
    private long lastPrizeId = 0;
    /**
     * Handles a tap on a gift in the regular or VIP grid. It makes that gift current and drops any
     * prize selection and its popularity label. It then preselects the first count option, stops
     * any running countdown and resets the combo, so the next send opens a new group.
     */
    private final GiftGridAdapter.OnGiftClickListener gridItemListener = (gift, position) -> {
        gridPosition = position;
        binding.textThree.setText(getResources().getString(R.string.send_gift));
        currentGift = gift;
        // Redraws the prize page so that it matches selectedPrize being cleared just below.
        pageAdapter.refreshPage(2);
        selectedPrize = null;
        binding.textSix.setVisibility(GONE);
        if (selectedGiftChangeListener != null) {
            selectedGiftChangeListener.onGiftSelected(currentGift);
        }
        setGiftDesc(gift);
        // A gift without count options hides the count picker. selectedItem then keeps its
        // previous value.
        if (currentGift.getSendNumItems().isEmpty()) {
            binding.giftBoxFrame.setVisibility(GONE);
        } else {
            // 默认第一个选中
            final List<LiveGiftInfo.SendNumItem> result = currentGift.getSendNumItems();
            for (LiveGiftInfo.SendNumItem item : result) {
                item.first = false;
            }
            // Only the first option is flagged. For options of 1, 10 and 66, only 1 shows as
            // chosen, and selectedItem points at it.
            result.get(0).first = true;

            // 初始都显示礼物数量
            continuousAdapter.setList(result);
            selectedItem = result.get(0);
            binding.giftList.smoothScrollToPosition(0);
            binding.giftBoxFrame.setVisibility(VISIBLE);
        }
        // Stops the countdown that belongs to the previously selected gift.
        resetSendView();
        binding.textThree.setVisibility(VISIBLE);
        sendState = GiftComboState.NONE;
        sendGroupId = 0;
        // Redraws the level bar with animate set to true. The "+experience" hint and the secondary
        // progress then reflect the newly chosen gift.
        reloadUserLevel();
        refreshPages();
        updateTipView();
    };
    private GiftGridAdapter.GiftActionListener redPacketClickListener;
    private List<PropShopItem> propList;
    private KnapsackClickListener knapsackClickListener = null;
    private PrizeListItem selectedPrize = null;
    /**
     * Handles a tap on a prize item. It clears currentGift, so onSendClick and the continuous
     * button fall through to the prize. It redraws the gift and VIP pages to drop their highlight,
     * and shows a popularity label only when virality is positive.
     */
    private final PrizeTableAdapter.PrizeItemClickListener prizeItemListener = item -> {
        selectedPrize = item;
        currentGift = null;
        pageAdapter.refreshPage(0);
        pageAdapter.refreshPage(1);

        if (selectedPrize.getVirality() > 0) {
            binding.textSix.setVisibility(VISIBLE);
            binding.textSix.setText("人气值+" + item.getVirality());
        } else {
            binding.textSix.setVisibility(GONE);
        }
    };
    private PropShopItem selectedProp;
    /**
     * Records the tapped prop and sets the action button text to revoke or use, based on whether
     * the prop is in use. It then forwards the prop to the host's listener, if one is set.
     */
    private final KnapsackPageAdapter.OnPropSelectListener propItemListener = item -> {
        selectedProp = item;
        if (item.isUsing()) {
            binding.textThirteen.setText(R.string.revoke_used);
        } else {
            binding.textThirteen.setText(R.string.now_use);
        }
        if (this.knapsackItemClickListener != null) {
            this.knapsackItemClickListener.onPropSelected(item);
        }
    };
    /**
     * Active tab, written only by the show*Tab methods: 0 is gifts, 1 is VIP, 2 is prizes and 3 is
     * props. Many visibility decisions branch on it.
     */
    @GiftBarTabType
    private int tabType = 0;
    private KnapsackPageAdapter.OnPropSelectListener knapsackItemClickListener;
    /**
     * Latest prize data. Its gift total is decremented locally after each prize send.
     */
    private PrizeListData prizeData;

    /**
     * Puts the level toast text back after the "+experience" hint has been shown for 1.5 s.
     */
    private final Runnable clearToastRunnable = this::showLevelToast;

    /**
     * All three constructors build the same view hierarchy through initViews.
     */
    public LiveGiftView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public LiveGiftView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public LiveGiftView(Context context) {
        super(context);
        initViews(context);
    }

    /**
     * Has no body. Registering it still makes the root view clickable, so taps on blank parts of
     * the panel are consumed instead of passing to views underneath.
     */
    private static void onRootClick(View v) {
    }

    /**
     * Chooses the tapped count option and flags every option with the same value. It then scrolls
     * so the choice stays in view. The threshold index is a quarter of the list plus one: with 8
     * options it is 3, so tapping positions 0 to 3 scrolls to the start and tapping 5 puts option
     * 3 at the left edge.
     */
    private void onContinuousItemClick(LinearLayoutManager layoutManager, BaseQuickAdapter<?, ?> adapter, View view, int position) {
        final List<LiveGiftInfo.SendNumItem> data = continuousAdapter.getData();
        selectedItem = data.get(position);
        for (int i = 0, size = data.size(); i < size; i++) {
            // Matching is by value, so two options with equal values would both show as chosen.
            data.get(i).first = (selectedItem != null) && selectedItem.value == data.get(i).value;
        }
        continuousAdapter.notifyDataSetChanged();
        final int index = (data.size() >> 2) + 1;
        if (position <= index) {
            layoutManager.scrollToPositionWithOffset(0, 0);
        } else {
            layoutManager.scrollToPositionWithOffset(index, 0);
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private void initViews(Context context) {
        // The binding is attached directly to this layout, which acts as the root of the inflated
        // hierarchy.
        binding = ViewLiveGiftBinding.inflate(LayoutInflater.from(context), this, true);
        setOnClickListener(LiveGiftView::onRootClick);

        // 初始化Pager
        pageAdapter = new GiftsPageAdapter(getContext(), binding.indicatorOne, binding.indicatorTwo, binding.indicatorFour, binding.indicatorThree);
        pageAdapter.setGiftClickListener(gridItemListener);
        pageAdapter.setPrizeClickListener(prizeItemListener);
        pageAdapter.setKnapsackClickListener(propItemListener);
        Logger.info(TAG, "initViews : " + this);
        // A swipe between pages updates the tab bar and tab state through onPageChanged, just as a
        // tab tap does.
        binding.pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                Logger.info(TAG, "onPageSelected : " + position);
                onPageChanged(position);
            }
        });
        // With four pages, a limit of 3 keeps every page alive, so refreshPage calls reach pages
        // that are off screen too.
        binding.pager.setOffscreenPageLimit(3);
        binding.pager.setAdapter(pageAdapter);
        // 点阵
        binding.indicatorOne.setIndicatorStyle(4);
        binding.indicatorOne.setOrientation(0);
        binding.indicatorOne.setSlideMode(4);
        binding.indicatorOne.setSliderColor(ContextCompat.getColor(context, R.color.v5_f5f5f5), ContextCompat.getColor(context, R.color.tab_selected_text));
        binding.indicatorOne.setSliderGap(DensityUtils.dp2px(4f));
        binding.indicatorOne.setSliderHeight(DensityUtils.dp2px(4f));
        binding.indicatorOne.setSliderWidth(DensityUtils.dp2px(4f), DensityUtils.dp2px(8f));

        binding.indicatorTwo.setIndicatorStyle(4);
        binding.indicatorTwo.setOrientation(0);
        binding.indicatorTwo.setSlideMode(4);
        binding.indicatorTwo.setSliderColor(ContextCompat.getColor(context, R.color.v5_f5f5f5), ContextCompat.getColor(context, R.color.tab_selected_text));
        binding.indicatorTwo.setSliderGap(DensityUtils.dp2px(4f));
        binding.indicatorTwo.setSliderHeight(DensityUtils.dp2px(4f));
        binding.indicatorTwo.setSliderWidth(DensityUtils.dp2px(4f), DensityUtils.dp2px(8f));

        binding.indicatorFour.setIndicatorStyle(4);
        binding.indicatorFour.setOrientation(0);
        binding.indicatorFour.setSlideMode(4);
        binding.indicatorFour.setSliderColor(ContextCompat.getColor(context, R.color.v5_f5f5f5), ContextCompat.getColor(context, R.color.tab_selected_text));
        binding.indicatorFour.setSliderGap(DensityUtils.dp2px(4f));
        binding.indicatorFour.setSliderHeight(DensityUtils.dp2px(4f));
        binding.indicatorFour.setSliderWidth(DensityUtils.dp2px(4f), DensityUtils.dp2px(8f));

        binding.indicatorThree.setIndicatorStyle(4);
        binding.indicatorThree.setOrientation(0);
        binding.indicatorThree.setSlideMode(4);
        binding.indicatorThree.setSliderColor(ContextCompat.getColor(context, R.color.v5_f5f5f5), ContextCompat.getColor(context, R.color.tab_selected_text));
        binding.indicatorThree.setSliderGap(DensityUtils.dp2px(4f));
        binding.indicatorThree.setSliderHeight(DensityUtils.dp2px(4f));
        binding.indicatorThree.setSliderWidth(DensityUtils.dp2px(4f), DensityUtils.dp2px(8f));
        // new tab
        binding.switchBarView.setOnGiftSwitchBarListener(new GiftSwitchBarView.GiftSwitchBarListener() {
            @Override
            public void onFirstTabSelected() {
                if (live != null) {
                    LiveLogger.logTabClick(getContext(), "gift_tab", String.valueOf(live.liveId));
                }
                binding.pager.setCurrentItem(0, false);
                pageAdapter.resetGiftPage();
            }

            @Override
            public void onFourthTabSelected() {
                binding.pager.setCurrentItem(3, false);
                pageAdapter.resetKnapsackPage();
            }

            @Override
            public void onThirdTabSelected() {
                if (live != null) {
                    LiveLogger.logTabClick(getContext(), "prize_tab", String.valueOf(live.liveId));
                }
                binding.pager.setCurrentItem(2, false);
                pageAdapter.resetPrizePage();
            }

            @Override
            public void onSecondTabSelected() {
                if (live != null) {
                    LiveLogger.logTabClick(getContext(), "gift_vip_tab", String.valueOf(live.liveId));
                }
                binding.pager.setCurrentItem(1, false);
                pageAdapter.resetVipGiftPage();
            }

            @Override
            public void onFifthTabSelected() {
                openVipHome();
            }
        });

        // Each handler that needs an account checks first. A true result from checkLoginDialog
        // ends the click.
        binding.textOne.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(@NonNull View v) {
                if (UserManager.checkLoginDialog())
                    return;
                openRecharge();
            }
        });
        binding.textThree.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(@NonNull View v) {
                if (UserManager.checkLoginDialog())
                    return;
                onSendClick();
            }
        });
        // Asks the host to reload the gift data through the recharge listener.
        binding.textTwo.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(@NonNull View v) {
                reloadGifts();
            }
        });
        // The image button and the text button both open the prop shop.
        binding.imageOne.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(@NonNull View v) {
                if (UserManager.checkLoginDialog())
                    return;
                final Intent intent = new Intent(getContext(), PropShopActivity.class);
                getContext().startActivity(intent);
            }
        });
        binding.textEight.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(@NonNull View v) {
                if (UserManager.checkLoginDialog())
                    return;
                final Intent intent = new Intent(getContext(), PropShopActivity.class);
                getContext().startActivity(intent);
            }
        });
        // Toggles the selected prop: a prop in use is revoked, and any other prop is used. It does
        // nothing until both a prop and a knapsack listener are set.
        binding.textThirteen.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(@NonNull View v) {
                if (selectedProp == null || knapsackClickListener == null)
                    return;
                if (selectedProp.isUsing()) {
                    // 已使用，则取消使用
                    knapsackClickListener.onRevokeUse(selectedProp);
                } else {
                    knapsackClickListener.onUse(selectedProp);
                }
            }
        });
        // Renews the selected prop only when the prop supports renewal. Otherwise it shows a
        // toast.
        binding.textFourteen.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(@NonNull View v) {
                if (selectedProp == null || knapsackClickListener == null)
                    return;
                if (selectedProp.isSupportRenew()) {
                    knapsackClickListener.onRenew(selectedProp);
                } else {
                    Toaster.show(R.string.renewal_not_support_tip);
                }
            }
        });
        // Each press of the combo button sends again with the chosen count, or sends the selected
        // prize. When the countdown ends, the normal send button returns, but only on the gift,
        // VIP or prize tabs.
        binding.continuousSendView.setOnContinuousClickListener(new GiftContinuousSendView.ContinuousClickListener() {
            @Override
            public void onContinuousClick() {
                final LiveGiftInfo.SendNumItem item = selectedItem;
                // A count of 0 or below is raised to 1, so a zero-valued option still sends one.
                final int value = item != null ? Math.max(selectedItem.value, 1) : 1;
                if (currentGift != null) {
                    sendGift(currentGift, value);
                } else if (selectedPrize != null) {
                    sendPrizeItem(selectedPrize);
                }
            }

            @Override
            public void onCountdownFinished() {
                if (tabType == 0 || tabType == 1 || tabType == 2) {
                    binding.textThree.setVisibility(VISIBLE);
                }
            }
        });
        // This manager is shared with onContinuousItemClick, which uses it to scroll the count
        // list. Removing the item animator stops notifyDataSetChanged from animating the flag
        // changes.
        final LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        binding.giftList.setItemAnimator(null);
        binding.giftList.setLayoutManager(layoutManager);
        binding.giftList.setAdapter(continuousAdapter);
        continuousAdapter.setOnItemClickListener((adapter, view, position) -> onContinuousItemClick(layoutManager, adapter, view, position));
    }

    /**
     * Hands the recharge flow to the host, then logs the entry.
     */
    private void openRecharge() {
        rechargeListener.onRecharge();
        LiveLogger.logRechargeTapped(getContext(), "enter_recharge", null);
    }

    /**
     * A selected gift takes priority over a selected prize. With neither selected, a blocking
     * dialog with a single confirm button is shown instead.
     */
    public void onSendClick() {
        if (currentGift != null) {
            final LiveGiftInfo.SendNumItem item = selectedItem;
            final int value = item != null ? Math.max(selectedItem.value, 1) : 1;
            sendGift(currentGift, value);
        } else if (selectedPrize != null) {
            // 发送抽奖礼物
            sendPrizeItem(selectedPrize);
        } else {
            CommonDialog.builder(getContext())
                    .setMessage(getContext().getString(2131821938))
                    .hideNegativeButton(true)
                    .setCancelable(false)
                    .setPositiveText(getResources().getString(R.string.confirm))
                    .setOnPositiveClickListener(new CommonDialog.DialogCallback())
                    .show();
        }
    }


    /**
     * Needs a logged-in user and live data. It passes the live id, the anchor id and the anchor
     * name to the VIP home screen; the anchor id and name stay empty when the live has no user.
     */
    public void openVipHome() {
        if (UserManager.checkLoginDialog()) {
            return;
        }
        if (getContext() == null || live == null) {
            return;
        }
        final String lid = String.valueOf(live.liveId);
        String aid = "";
        if (live.user != null) {
            aid += live.user.getId();
        }
        LiveLogger.logVipHomeClick(getContext(), lid, aid);
        final Intent intent = new Intent(getContext(), VipHomeActivity.class);
        intent.putExtra("key_from", "live");
        final User anchorUser = live.user;
        final String anchorName = anchorUser != null ? anchorUser.getName() : "";
        intent.putExtra("key_source_lid", lid);
        intent.putExtra("key_anchor_id", aid);
        intent.putExtra("key_anchor_name", anchorName);
        getContext().startActivity(intent);
    }

    /**
     * Keeps the tab bar and tab state in step with a page change. Pages 2 and 3 hide the count
     * picker and the tip. Pages 0 and 1 restore the picker only for a current gift that has count
     * options, and then rebuild the tip. Every page except the props page shows the send button
     * and hides the prop controls.
     */
    private void onPageChanged(int position) {
        switch (position) {
            case 0:
                binding.switchBarView.showFirstTab();
                showGiftTab(false);
                break;
            case 1:
                binding.switchBarView.showSecondTab();
                showVipTab(false);
                break;
            case 2:
                binding.switchBarView.showThirdTab();
                showPrizeTab(false);
                break;
            case 3:
                // Page 3 is the knapsack page. The bar is told to show its fifth tab here.
                binding.switchBarView.showFifthTab();
                showPropTab(false);
                break;
        }
        if (position > 1) {
            binding.giftBoxFrame.setVisibility(GONE);
            binding.relativeTwo.setVisibility(GONE);
        } else {
            if (currentGift == null || currentGift.getSendNumItems().isEmpty()) {
                binding.giftBoxFrame.setVisibility(GONE);
            } else {
                binding.giftBoxFrame.setVisibility(VISIBLE);
            }
            updateTipView();
        }
        if (position < 3) {
            binding.textThree.setVisibility(VISIBLE);
            binding.imageOne.setVisibility(GONE);
            binding.layoutThree.setVisibility(GONE);
            binding.relativeThree.setVisibility(GONE);
        }
    }

    public void setGiftRechargeListener(LiveGiftRechargeDialog.RechargeListener giftRechargeListener) {
        this.rechargeListener = giftRechargeListener;
    }

    public void setSelectedGiftChangeListener(OnGiftSelectedListener selectedGiftChangeListener) {
        this.selectedGiftChangeListener = selectedGiftChangeListener;
    }

    /**
     * The raw text is always displayed. Only a plain integer updates the balance used for checks:
     * "1,200", for example, throws on parsing, and the previous value stays in place.
     */
    public void setBalance(String balance) {
        binding.titleText.setText(balance);
        try {
            this.balance = Integer.parseInt(balance);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setLiveData(Live live) {
        this.live = live;
    }

    /**
     * Lowers the remaining prize count by one and shows the new count on the tab bar, so a total
     * of 5 becomes 4. The prize page is then updated with the sent item. sendPrizeItem calls this
     * before telling the host.
     */
    public void onPrizeSent(PrizeListItem item) {
        // 发送成功的话，将面板里的抽奖数字减少
        if (prizeData != null) {
            final int giftTotal = prizeData.getGiftTotal();
            prizeData.setGiftTotal(giftTotal - 1);
            binding.switchBarView.setPrizeCount(prizeData.getGiftTotal());
        }
        pageAdapter.updatePrizeItem(item);
    }

    // 根据当前礼物显示道具说明或活动提示
    private void updateTipView() {
        if (currentGift == null) {
            binding.relativeTwo.setVisibility(GONE);
            return;
        }
        if (TextUtils.isEmpty(currentGift.propType) && currentGift.giftPrompt == null) {
            binding.relativeTwo.setVisibility(GONE);
            return;
        }
        if (!TextUtils.isEmpty(currentGift.propType)) {
            try {
                binding.layoutTwo.setVisibility(GONE);
                binding.relativeTwo.setVisibility(VISIBLE);
                binding.textTwelve.setVisibility(VISIBLE);
                binding.textEleven.setVisibility(VISIBLE);
                binding.textTwelve.setText(currentGift.name);
                binding.textEleven.setText(currentGift.pkPropExposition);
                binding.layoutOne.setBackgroundResource(R.drawable.gift_live_tip);
                binding.textSeven.setVisibility(GONE);
                if (TextUtils.isEmpty(currentGift.picUrl)) {
                    binding.imageTwo.setVisibility(GONE);
                } else {
                    binding.imageTwo.setUri(Uri.parse(currentGift.picUrl));
                    binding.imageTwo.setVisibility(VISIBLE);
                }
                // Tapping a prop tip opens the gift's h5Url through onTipClick.
                binding.relativeTwo.setOnClickListener(this::onTipClick);
            } catch (Exception e) {
                Logger.error(TAG, e);
            }
        } else if (currentGift.giftPrompt != null) {
            binding.imageOne.setVisibility(GONE);
            binding.layoutTwo.setVisibility(GONE);
            binding.layoutTwo.setVisibility(GONE);
            binding.relativeTwo.setVisibility(VISIBLE);
            binding.layoutOne.setVisibility(VISIBLE);
            binding.imageTwo.setVisibility(GONE);
            binding.textTwelve.setVisibility(GONE);
            binding.textEleven.setVisibility(GONE);
            binding.textSeven.setVisibility(VISIBLE);
            binding.textSeven.setText(currentGift.giftPrompt.desc);
            binding.layoutOne.setBackground(currentGift.giftPrompt.getBackgroundDrawable());
            // The click reads currentGift when the tap happens, not when the listener is set. An
            // action of "url" routes the prompt's URL, and "dialog" posts a prompt dialog event.
            // Any other action, or a missing target, does nothing.
            binding.layoutOne.setOnClickListener(new OnViewClickListener() {
                @Override
                public void onViewClick(@NonNull View v) {
                    if (UserManager.checkLoginDialog()) {
                        return;
                    }

                    if (TextUtils.isEmpty(currentGift.giftPrompt.action)) {
                        return;
                    }
                    if ("url".equals(currentGift.giftPrompt.action)) {
                        if (TextUtils.isEmpty(currentGift.giftPrompt.url)) {
                            return;
                        }
                        Router.routeUrl(currentGift.giftPrompt.url, getContext());
                    } else if ("dialog".equals(currentGift.giftPrompt.action)) {
                        if (TextUtils.isEmpty(currentGift.giftPrompt.dialog)) {
                            return;
                        }
                        EventBus.getDefault().post(new ShowGiftPromptDialogEvent(currentGift.giftPrompt.dialog));
                    }
                }
            });
        }
    }

    /**
     * Opens the gift's h5Url with dialogtheme=true added when that query parameter is missing. For
     * a URL with query a=1, the result carries a=1 and dialogtheme=true. A dialogtheme that is
     * present but empty also counts as missing, so a second one is appended. Parse or routing
     * exceptions are printed and ignored.
     */
    private void onTipClick(View view) {
        try {
            if (TextUtils.isEmpty(currentGift.h5Url)) {
                return;
            }
            Uri uri = Uri.parse(currentGift.h5Url);
            if (TextUtils.isEmpty(uri.getQueryParameter("dialogtheme"))) {
                uri = uri.buildUpon().appendQueryParameter("dialogtheme", String.valueOf(true)).build();
            }
            Router.routeUriWithContext(uri, getContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Redraws every selection page except the active one. On the props tab, all three selection
     * pages are redrawn.
     */
    private void refreshPages() {
        // 刷新其他的分页，因为几个分页直接有互斥，选中了其中一个时，需要更新其他的
        if (tabType != 0) // 礼物 gift
            pageAdapter.refreshPage(0);
        if (tabType != 1) // 特权礼物 vip
            pageAdapter.refreshPage(1);
        if (tabType != 2) // 奖池礼物 prize
            pageAdapter.refreshPage(2);
    }

    /**
     * Checks run in a fixed order: red-packet gifts open the red-packet flow, an unaffordable
     * total asks for recharge, and PK and lucky gifts send at once as new groups. After that comes
     * the VIP check, then the combo logic. Example: gift 7 sent at t=10000 is NORMAL with group
     * 10000. Sent again at 11500 it is DRIBBLING and keeps group 10000. Sent at 15000, which is
     * 3000 ms or more after 11500, it is NORMAL with group 15000.
     */
    public void sendGift(@NonNull LiveGiftInfo liveGiftInfo, int size) {
        if ("redpacket".equals(liveGiftInfo.function)) {
            // 拉起红包发放界面
            if (redPacketClickListener != null) {
                redPacketClickListener.onAction();
            }
            return;
        }
        // With a price of 10 and a count of 66, the total of 660 exceeds a balance of 500, so the
        // host is asked to recharge and no send happens.
        if (liveGiftInfo.getActualPrice() * size > balance) {
            if (rechargeListener != null) {
                rechargeListener.onRechargeRequired();
            }
            resetSendView();
            LiveLogger.logRechargeTapped(getContext(), "display_insufficient_balance_win", "gift_list");
            return;
        }
        final long sendTime = System.currentTimeMillis();
        // PK-prop and lucky gifts skip the VIP check and the combo logic, and leave lastGiftId
        // unchanged.
        if (!TextUtils.isEmpty(liveGiftInfo.propType)) {
            sendState = GiftComboState.NORMAL;
            sendGroupId = sendTime;
            rechargeListener.onSendPkGift(liveGiftInfo, sendTime);
            resetSendView();
            lastSendTime = sendTime;
            return;
        }
        if (liveGiftInfo.luckyGift) {
            sendState = GiftComboState.NORMAL;
            sendGroupId = sendTime;
            rechargeListener.onSendGift(liveGiftInfo, sendTime);
            resetSendView();
            lastSendTime = sendTime;
            return;
        }
        // 如果特权当前不可用
        if (gridPosition == 1 && !UserManager.hasUnreadBadge()) {
            final String tips = "升级贵宾特权后才可使用哦！";
            Toaster.show(tips);
            return;
        }

        if (liveGiftInfo.type == GiftType.CONTINUED) {
            if (lastGiftId == 0 || lastGiftId != liveGiftInfo.giftId) {
                sendState = GiftComboState.NORMAL;
                sendGroupId = sendTime;
            } else if (sendTime - lastSendTime >= 3000) {
                sendState = GiftComboState.NORMAL;
                sendGroupId = sendTime;
            } else {
                sendState = GiftComboState.DRIBBLING;
            }
        } else {
            // 记住此次的送礼时间
            sendState = GiftComboState.NORMAL;
            sendGroupId = sendTime;
        }
        // Covers a DRIBBLING send whose group was reset to 0 by a new grid selection, so the group
        // id is never sent as 0.
        if (sendGroupId == 0) {
            sendGroupId = sendTime;
        }
        lastGiftId = liveGiftInfo.giftId;
        // Only a continuation inside the window is sent as CONTINUED. The first send of a
        // continued gift goes out as NORMAL.
        GiftType type = (GiftComboState.DRIBBLING == sendState) ? GiftType.CONTINUED : GiftType.NORMAL;
        String source = "none";
        // A gift with privilege uses left names its privilege as the source. Any other gift
        // reports "none".
        if (liveGiftInfo.privilegeTimes != 0) {
            source = liveGiftInfo.privilege;
        }
        rechargeListener.onSendGiftWithPrivilege(liveGiftInfo, type, sendGroupId, source, tabType, size);
        Logger.info(TAG, "giftId : " + lastGiftId + ", sendGroupId : " + sendGroupId);
        // Continued gifts start the combo countdown and hide the send button. onCountdownFinished
        // shows the button again.
        if (liveGiftInfo.type == GiftType.CONTINUED) {
            binding.continuousSendView.startIfIdle();
            binding.textThree.setVisibility(INVISIBLE);
        }
        lastSendTime = sendTime;

    }

    /**
     * Sends the selected prize draw. The item needs rotary info, plus either a downloaded MP4
     * resource or a ready default effect. The combo rules are the same as for gifts, keyed on
     * lastPrizeId, but the group id and last send time are shared with gifts. Only the first
     * rotary entry's id is sent.
     */
    private void sendPrizeItem(@NonNull PrizeListItem item) {
        if (item.getRotaryInfo() == null || item.getRotaryInfo().isEmpty()) {
            resetSendView();
            return;
        }
        if (item.hasMp4Resource()) {
            if (!Mp4Resource.isResourceDownloaded(item.mp4Resource)) {
                Toaster.show(R.string.gift_not_downloaded);
                Analytics.log("send_prize_ignore_for_not_downloaded", "mp4_" + item.mp4Resource);
                return;
            }
        } else {
            if (!GiftResourceManager.getInstance().isReadyToPlayDefault(item.clientKey)) {
                Toaster.show(R.string.gift_not_downloaded);
                Analytics.log("send_prize_ignore_for_not_downloaded", "effect_key_" + item.clientKey);
                return;
            }
        }
        // 发送抽奖礼物
        final long sendTime = System.currentTimeMillis();
        if (item.type == GiftType.CONTINUED) {
            if (lastPrizeId == 0 || lastPrizeId != item.giftId) {
                sendState = GiftComboState.NORMAL;
                sendGroupId = sendTime;
            } else if (sendTime - lastSendTime >= 3000) {
                sendState = GiftComboState.NORMAL;
                sendGroupId = sendTime;
            } else {
                sendState = GiftComboState.DRIBBLING;
            }
        } else {
            // 记住此次的送礼时间
            sendState = GiftComboState.NORMAL;
            sendGroupId = sendTime;
        }
        if (sendGroupId == 0) {
            sendGroupId = sendTime;
        }
        lastPrizeId = item.giftId;
        final String gift_ids = String.valueOf(item.getRotaryInfo().get(0).getRotaryId());
        lastSendTime = sendTime;
        onPrizeSent(item);
        if (rechargeListener != null) {
            rechargeListener.onSendPrize(item, gift_ids, sendGroupId);
        }
        if (item.getRotaryInfo() == null || item.getRotaryInfo().isEmpty()) {
            resetSendView();
        } else {
            binding.continuousSendView.startIfIdle();
        }
    }

    /**
     * Passes the prize data to the pages and the tab bar. On the prize tab, the page indicator
     * shows only when there are two or more gift entries, and the count picker is hidden in that
     * case.
     */
    public void setPrizeData(@NonNull PrizeListData prizeData) {
        this.prizeData = prizeData;
        pageAdapter.setPrizeData(prizeData);
        binding.switchBarView.setPrizeData(prizeData);

        if (tabType == 2) {
            if (prizeData.getGifts() == null || prizeData.getGifts().size() <= 1) {
                binding.indicatorFour.setVisibility(GONE);
            } else {
                binding.indicatorFour.setVisibility(VISIBLE);
                binding.giftBoxFrame.setVisibility(GONE);
            }
        }

    }

    /**
     * Fills the VIP page. A null or empty list is ignored, so the previous VIP list stays. The
     * entry whose id matches currentGift is flagged and becomes the current gift instance; every
     * other entry is unflagged.
     */
    public void setGiftList(@Nullable List<LiveGiftInfo> gifts, @Nullable LiveGiftInfo currentGift) {
        if (gifts == null || gifts.isEmpty())
            return;
        for (LiveGiftInfo liveGiftInfo : gifts) {
            liveGiftInfo.checked = false;
            if (currentGift != null && liveGiftInfo.giftId == currentGift.giftId) {
                liveGiftInfo.checked = true;
                this.currentGift = liveGiftInfo;
            }
        }
        pageAdapter.setVipGiftList(gifts);
        if (tabType == 1) {// 特权礼物
            binding.indicatorTwo.setVisibility(gifts.size() <= 1 ? GONE : VISIBLE);
        } else {
            binding.indicatorTwo.setVisibility(GONE);
        }
    }

    /**
     * Fills the regular gift page, or shows the empty view for a null or empty list. The count
     * picker follows the currentGift parameter, not the field: its options replace the adapter
     * data, and the first option becomes selectedItem.
     */
    public void setGifts(final List<LiveGiftInfo> gifts, final LiveGiftInfo currentGift) {
        if (gifts == null || gifts.isEmpty()) {
            showEmptyView();
            return;
        }
        hideEmptyView();
        for (LiveGiftInfo liveGiftInfo : gifts) {
            liveGiftInfo.checked = false;
            if (currentGift != null && liveGiftInfo.giftId == currentGift.giftId) {
                liveGiftInfo.checked = true;
                this.currentGift = liveGiftInfo;
            }
        }
        if (currentGift == null) {
            binding.giftBoxFrame.setVisibility(GONE);
        } else {
            if (currentGift.getSendNumItems().isEmpty()) {
                binding.giftBoxFrame.setVisibility(GONE);
            } else {
                binding.giftBoxFrame.setVisibility(VISIBLE);
                continuousAdapter.setNewInstance(currentGift.getSendNumItems());
                selectedItem = currentGift.getSendNumItems().get(0);
            }
        }
        pageAdapter.setGiftList(gifts);
        if (tabType == 0 || tabType == 1) {
            updateTipView();
        }
        // 刷新的是第一个分页
        if (tabType == 0) {
            binding.pager.setCurrentItem(0, false);
            binding.indicatorOne.setVisibility(gifts.size() <= 1 ? GONE : VISIBLE);
            setGiftDesc(currentGift);
        } else {
            // 只将礼物列表更新
            binding.indicatorOne.setVisibility(GONE);
            binding.layoutTwo.setVisibility(GONE);
        }
        if (tabType == 2 || tabType == 3) {
            binding.giftBoxFrame.setVisibility(GONE);
        }
    }

    /**
     * Redraws the level bar with animation, but only when a level has been received before.
     */
    private void reloadUserLevel() {
        if (userLevel != null) {
            updateUserLevel(userLevel, true);
        }
    }

    /**
     * Draws the level bar. Example: a level spanning experience 1000 to 2000 with 300 remaining
     * gives a max of 1000 and a progress of 700. A current gift worth 50 sets the secondary
     * progress to 750, and with animate set, "+50" shows for 1.5 s before the toast text returns.
     * When the next level is 0 or equal to the current level, or the span is 0, the bar is full
     * and the text is hidden.
     */
    @SuppressLint({"DefaultLocale", "SetTextI18n"})
    public void updateUserLevel(@NonNull UserLevel userLevel, boolean animate) {
        this.userLevel = userLevel;
        binding.constraintContainer.setVisibility(VISIBLE);
        // 加速
        if (!TextUtils.isEmpty(userLevel.onHighSpeedTip)) {
            binding.textNine.setText(userLevel.onHighSpeedTip);
            binding.textNine.setVisibility(VISIBLE);
        } else {
            binding.textNine.setVisibility(GONE);
        }

        binding.textFour.setText("LV." + userLevel.level);
        binding.textTen.setText("LV." + (userLevel.nextLevel == 0 ? userLevel.level : userLevel.nextLevel));
        // Clamped at 0, so an end below the start takes the full-bar branch.
        int total = Math.max(0, userLevel.currentLevelEndExperience - userLevel.currentLevelStartExperience);
        if (total == 0 || userLevel.level == userLevel.nextLevel || userLevel.nextLevel == 0) {
            binding.progressBar.setMax(100);
            binding.progressBar.setProgress(100);
            binding.textFifteen.setVisibility(GONE);
        } else {
            int oldSurplus = total - userLevel.surplusExperience; // 原来的值
            binding.progressBar.setMax(total);
            binding.progressBar.setProgress(total - userLevel.surplusExperience);

            if (userLevel.upgradeToast != null && userLevel.upgradeToast.toastLive != null) {
                levelToastText = userLevel.upgradeToast.toastLive.getStr();
                float textWidth = binding.textFifteen.getPaint().measureText(levelToastText);
                binding.textFifteen.setVisibility(VISIBLE);
                if (currentGift == null) {
                    binding.textFifteen.setMinWidth((int) textWidth + 2);
                    binding.textFifteen.setText(levelToastText);
                } else {
                    final int val = oldSurplus + currentGift.experience;
                    binding.progressBar.setSecondaryProgress(Math.min(total, val));
                    if (animate && currentGift.experience > 0) {
                        String incrementText = "+" + currentGift.experience;
                        int incTextWidth = (int) binding.textFifteen.getPaint().measureText(incrementText);
                        // The minimum width covers the wider of the two texts, so the box keeps
                        // its size when clearToastRunnable swaps the text back.
                        int width = (int) Math.max(textWidth, incTextWidth) + 2;
                        binding.textFifteen.setMinWidth(width);
                        binding.textFifteen.setText(incrementText);
                        // 在1.5s内，不刷新此框
                        mainHandler.removeCallbacks(clearToastRunnable);
                        mainHandler.postDelayed(clearToastRunnable, 1500);
                    } else {
                        binding.textFifteen.setMinWidth((int) textWidth + 2);
                        binding.textFifteen.setText(levelToastText);
                    }
                }
            } else {
                binding.textFifteen.setVisibility(GONE);
            }
        }
    }

    /**
     * Clears only mainHandler's queue, which holds the pending toast restore. The marquee start in
     * setGiftDesc uses this view's own post queue instead.
     */
    public void cancelPending() {
        mainHandler.removeCallbacksAndMessages(null);
    }

    private void resetSendView() {
        binding.continuousSendView.stop();
    }

    /**
     * Switches to the gift tab. The level bar is redrawn without animation, the current gift's
     * description is restored and the views of the other tabs are hidden. The page changes only
     * when asked, which avoids a loop with onPageChanged.
     */
    public void showGiftTab(boolean changeBindPage) {
        if (userLevel != null) {
            updateUserLevel(userLevel, false);
        }
        tabType = 0;
        final LiveGiftInfo currentGift = this.currentGift;
        setGiftDesc(currentGift);
        binding.indicatorOne.setVisibility(VISIBLE);
        binding.indicatorTwo.setVisibility(GONE);
        binding.indicatorFour.setVisibility(GONE);
        binding.relativeTwo.setVisibility(GONE);
        binding.imageOne.setVisibility(GONE);
        binding.layoutThree.setVisibility(GONE);
        binding.indicatorThree.setVisibility(GONE);
        if (changeBindPage) {
            binding.pager.setCurrentItem(0, false);
        }
    }

    /**
     * Sets the VIP tab state before redrawing the level bar. It shows only the VIP indicator and
     * hides the description row and prop views.
     */
    public void showVipTab(boolean changeVipPage) {
        tabType = 1;
        if (userLevel != null) {
            updateUserLevel(userLevel, false);
        }
        binding.layoutTwo.setVisibility(GONE);
        binding.indicatorOne.setVisibility(GONE);
        binding.indicatorTwo.setVisibility(VISIBLE);
        binding.indicatorFour.setVisibility(GONE);
        binding.imageOne.setVisibility(GONE);
        binding.layoutThree.setVisibility(GONE);
        binding.indicatorThree.setVisibility(GONE);
        if (changeVipPage) {
            binding.pager.setCurrentItem(1, false);
        }
    }

    /**
     * Entering the prize tab clears the gift experience preview and hides the bar hint. It reports
     * to the repository, posts an event to hide the gift red dot and clears the discount red spot.
     * The popularity label is shown again for the selected prize.
     */
    @SuppressLint("SetTextI18n")
    public void showPrizeTab(boolean changePrizePage) {
        tabType = 2;
        // 清空原来用的进度值
        binding.progressBar.setSecondaryProgress(0);
        binding.layoutTwo.setVisibility(GONE);
        binding.indicatorOne.setVisibility(GONE);
        binding.indicatorTwo.setVisibility(GONE);
        binding.indicatorFour.setVisibility(VISIBLE);
        binding.imageOne.setVisibility(GONE);
        binding.layoutThree.setVisibility(GONE);
        binding.indicatorThree.setVisibility(GONE);
        // 点击之后就不再显示
        binding.switchBarView.setHintVisible(false);
        LiveRepository.getInstance().reportLiveStart();
        EventBus.getDefault().post(new HideGiftRedDotEvent());
        if (prizeData != null) {
            prizeData.setDiscountRedspot(false);
        }
        if (selectedPrize != null && selectedPrize.getVirality() > 0) {
            binding.textSix.setVisibility(VISIBLE);
            binding.textSix.setText("人气值+" + selectedPrize.getVirality());
        } else {
            binding.textSix.setVisibility(GONE);
        }
        if (changePrizePage) {
            binding.pager.setCurrentItem(2, false);
        }
    }

    /**
     * Entering the props tab hides the send button and the experience preview. It shows the prop
     * list when props exist, and otherwise the empty shop area.
     */
    public void showPropTab(boolean changePropPage) {
        tabType = 3;
        binding.progressBar.setSecondaryProgress(0);
        binding.layoutTwo.setVisibility(GONE);
        binding.indicatorOne.setVisibility(GONE);
        binding.indicatorTwo.setVisibility(GONE);
        binding.indicatorFour.setVisibility(GONE);
        binding.indicatorThree.setVisibility(VISIBLE);
        binding.imageOne.setVisibility(VISIBLE);
        binding.layoutThree.setVisibility(VISIBLE);
        binding.imageOne.setVisibility(VISIBLE);
        binding.textThree.setVisibility(GONE);
        // 有道具时显示列表，否则显示空页面
        if (propList != null && !propList.isEmpty()) {
            binding.relativeThree.setVisibility(GONE);
            binding.layoutThree.setVisibility(VISIBLE);
        } else {
            binding.layoutThree.setVisibility(GONE);
            binding.relativeThree.setVisibility(VISIBLE);
        }
        binding.textSix.setVisibility(GONE);
        if (changePropPage) {
            binding.pager.setCurrentItem(3, false);
        }
    }

    public void hideUserLevel() {
        binding.constraintContainer.setVisibility(GONE);
    }

    private void showLevelToast() {
        binding.textFifteen.setText(levelToastText);
    }

    /**
     * Asks the host to reload the gift data.
     */
    public void reloadGifts() {
        rechargeListener.reload();
    }

    public void showEmptyView() {
        binding.layoutFive.setVisibility(VISIBLE);
    }

    public void hideEmptyView() {
        binding.layoutFive.setVisibility(GONE);
    }

    public void setOnKnapsackClickListener(@Nullable KnapsackClickListener listener) {
        knapsackClickListener = listener;
    }

    /**
     * Shows the gift's name and description, and scrolls the description when it does not fit. The
     * available width is the screen width minus 72 dp minus the name width. On a 1080 px screen at
     * density 3 with a 120 px name, that leaves 744. A text of 800 px is clipped to 744 and starts
     * scrolling after 2 s; a text of 500 px gets 530.
     */
    public void setGiftDesc(@Nullable LiveGiftInfo giftInfo) {
        if (giftInfo == null || TextUtils.isEmpty(giftInfo.showContent)) {
            binding.marqueeText.setFocusable(false);
            binding.marqueeText.setFocusableInTouchMode(false);
            binding.marqueeText.setEllipsize(TextUtils.TruncateAt.END);
            binding.marqueeText.setSelected(false);
            binding.marqueeText.setHorizontallyScrolling(false);
            binding.textFive.setText("");
            binding.marqueeText.setText("");
            binding.layoutTwo.setVisibility(GONE);
        } else {
            binding.layoutTwo.setVisibility(VISIBLE);
            binding.textFive.setText(giftInfo.name);
            binding.marqueeText.setText(giftInfo.showContent);
            // 测量宽度，如果小于文本，则滚动，如果大于文本则不滚动
            final int nameWidth = (int) binding.textFive.getPaint().measureText(giftInfo.name);
            final int smaller_than = DensityUtils.getScreenWidth() - DensityUtils.dp2px(72f) - nameWidth;
            final int nowWidth = (int) binding.marqueeText.getPaint().measureText(giftInfo.showContent);
            final LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.marqueeText.getLayoutParams();
            if (nowWidth >= smaller_than) {
                binding.marqueeText.setSelected(false);
                binding.marqueeText.setHorizontallyScrolling(false);
                binding.marqueeText.setFocusable(false);
                binding.marqueeText.setFocusableInTouchMode(false);
                binding.marqueeText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                params.width = smaller_than;
                postDelayed(this::startMarquee, 2000);
            } else {
                binding.marqueeText.setFocusable(false);
                binding.marqueeText.setFocusableInTouchMode(false);
                binding.marqueeText.setEllipsize(TextUtils.TruncateAt.END);
                binding.marqueeText.setSelected(false);
                binding.marqueeText.setHorizontallyScrolling(false);
                params.width = nowWidth + DensityUtils.dp2px(10f);
            }
            binding.marqueeText.setLayoutParams(params);
        }
    }

    /**
     * A TextView marquee runs only while the view is selected and focusable, so these flags are
     * set when the delayed start fires.
     */
    private void startMarquee() {
        try {
            binding.marqueeText.setFocusable(true);
            binding.marqueeText.setFocusableInTouchMode(true);
            binding.marqueeText.setSelected(true);
            binding.marqueeText.setHorizontallyScrolling(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opening with type 2 jumps to the prize tab, and type 4 to the VIP tab. Types 0, 1 and 3
     * leave the current tab as it is, and any other value jumps to the gift tab.
     */
    public void setOpenType(@GiftDialogOpenType int giftOpenType) {
        switch (giftOpenType) {
            case 0:
            case 1:
            case 3:
                break;
            case 2:
                binding.giftBoxFrame.setVisibility(GONE);
                showPrizeTab(true);
                break;
            case 4:
                showVipTab(true);
                break;
            default:
                showGiftTab(true);
                break;
        }
    }

    /**
     * Stores the prop list and shows the list or the empty shop view. An empty or null list is
     * handed to the adapter as a new empty list. The selection survives refreshes by matching
     * propId: the first item is chosen only when no prop was selected, and the action button label
     * follows the selected prop.
     */
    public void setPropData(@Nullable List<PropShopItem> resultItem) {
        propList = resultItem;
        if (resultItem == null || resultItem.isEmpty()) {
            // 显示图片和进入商店的按钮
            binding.layoutThree.setVisibility(GONE);
            if (tabType == 3) {
                binding.relativeThree.setVisibility(VISIBLE);
                binding.imageOne.setVisibility(VISIBLE);
            } else {
                binding.relativeThree.setVisibility(GONE);
                binding.imageOne.setVisibility(GONE);
            }
            pageAdapter.setShopItems(new ArrayList<>());
            return;
        }
        binding.relativeThree.setVisibility(GONE);
        if (tabType == 3) {
            binding.imageOne.setVisibility(VISIBLE);
            binding.layoutThree.setVisibility(VISIBLE);
        } else {
            binding.imageOne.setVisibility(GONE);
            binding.layoutThree.setVisibility(GONE);
        }
        if (selectedProp == null) {
            selectedProp = resultItem.get(0);
            resultItem.get(0).selected = true;
        } else {
            // 更新当前的选中状态
            for (PropShopItem item : resultItem) {
                if (item.propId.equals(selectedProp.propId)) {
                    item.selected = true;
                    selectedProp = item;
                } else {
                    item.selected = false;
                }
            }
        }
        pageAdapter.setShopItems(resultItem);
        if (selectedProp.isUsing()) {
            binding.textThirteen.setText(R.string.revoke_used);
        } else {
            binding.textThirteen.setText(R.string.now_use);
        }
    }

    public void setOnKnapsackItemClickListener(@Nullable KnapsackPageAdapter.OnPropSelectListener listener) {
        knapsackItemClickListener = listener;
    }

    /**
     * Marks the entry whose propId matches as selected and makes the given item the selected prop.
     * It then refreshes that page item and the use or revoke label. A null or empty prop list
     * makes it do nothing.
     */
    public void updateKnapsackItem(@NonNull PropShopItem item) {
        // 更新当前道具的选择状态
        if (propList == null || propList.isEmpty())
            return;
        for (PropShopItem shopItem : propList) {
            if (shopItem.propId.equals(item.propId)) {
                item.selected = true;
                selectedProp = item;
            } else {
                shopItem.selected = false;
            }
        }
        pageAdapter.updateKnapsackItem(item);
        if (selectedProp.isUsing()) {
            binding.textThirteen.setText(R.string.revoke_used);
        } else {
            binding.textThirteen.setText(R.string.now_use);
        }
    }

    public void setSelectedProp(@Nullable PropShopItem selectedProp) {
        this.selectedProp = selectedProp;
    }

    public void setRedPacketClickListener(GiftGridAdapter.GiftActionListener listener) {
        redPacketClickListener = listener;
    }

    /**
     * Forwards the long-press handler to the gift pages through the page adapter.
     */
    public void setGiftLongClickListener(GiftLongClickListener giftLongClickListener) {
        pageAdapter.setGiftLongClickListener(giftLongClickListener);
    }

    /**
     * Called on every gift tap in the grids with the newly selected gift.
     */
    public interface OnGiftSelectedListener {

        void onGiftSelected(final LiveGiftInfo gift);
    }
}
