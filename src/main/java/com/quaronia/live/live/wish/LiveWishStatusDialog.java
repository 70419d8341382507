/*
 * Shows a bottom dialog with a live-stream wish list. By default it shows the current user's own
 * wish, and after setLive it shows the host's wish for that live. When the view is created it
 * requests the wish data, stores the result in wishData, canHelp and wishItems, and then calls
 * updateViews from doFinally to fill the header, up to three contributor avatars and up to three
 * gift slots. When a viewer taps a gift slot on a host's wish, sendGift sends one of that gift,
 * and success posts a DisplaySendGiftEvent and closes the dialog. setLive must run before
 * onViewCreated, because ownWish decides which request is made.
 */
package com.quaronia.live.live.wish;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

import com.hjq.toast.Toaster;
import com.quaronia.common.http.excption.ApiException;
import com.quaronia.live.R;
import com.quaronia.live.base.dialog.KtBaseVBDialogFragment;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.databinding.FragmentLiveWishStatusBinding;
import com.quaronia.live.live.data.Live;
import com.quaronia.live.live.data.LiveWishCurrentData;
import com.quaronia.live.live.data.providable.LiveRepository;
import com.quaronia.live.live.gift.data.DisplaySendGiftEvent;
import com.quaronia.live.live.gift.data.GiftType;
import com.quaronia.live.live.gift.data.LiveGift;
import com.quaronia.live.live.gift.data.LiveGiftInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.ApiCallback;
import unnamed.GiftItem;
import unnamed.LiveLogger;
import unnamed.NonNullApiCallback;
import unnamed.PreferenceUtils;
import com.facebook.common.util.UriUtil;
import unnamed.RxTransformers;
import unnamed.UserManager;

public final class LiveWishStatusDialog extends KtBaseVBDialogFragment<FragmentLiveWishStatusBinding> {
    /**
     * Set only by setLive, and 0 when the live has no user; it is the argument of the host-wish
     * request.
     */
    public long hostUserId;
    /**
     * Stays null for the user's own wish, so sendGift returns at once in that mode.
     */
    @Nullable
    public Live live;

    /**
     * Null until a request succeeds with data; while null, updateViews skips the header and helper
     * section but still renders the gift slots.
     */
    @Nullable
    public LiveWishCurrentData wishData;
    /**
     * True by default; only setLive switches it to false.
     */
    public boolean ownWish = true; // 是否自己创建的心愿单
    /**
     * Replaced by the response's allowEditing flag; together with ownWish it decides whether the
     * create entry is shown.
     */
    public boolean canHelp = true;  // 是否可以编辑心愿单

    /**
     * Rebuilt only when a response carries a non-null task list; otherwise the previous items
     * stay.
     */
    @NotNull
    public List<GiftItem> wishItems = new ArrayList<>();


    /**
     * Without an attached activity nothing happens, and this dialog is not dismissed either;
     * otherwise this dialog closes before the create dialog is shown.
     */
    public final void showCreateDialog() {
        LiveWishCreateDialog dialog = new LiveWishCreateDialog();
        FragmentActivity activity = getActivity();
        if (activity != null) {
            dismissAllowingStateLoss();
            dialog.show(activity.getSupportFragmentManager(), "LiveWishCreateDialog");
        }
    }

    /**
     * Replaces known fixed server texts with localized resource strings; null becomes "", and any
     * other text is returned unchanged.
     */
    public final String translateStatus(String status) {
        if (status == null) {
            status = "";
        }
        switch (status) {
            case "人已助力":
                status = getString(R.string.people_has_been_help);
                break;
            case "观众助力马上到来":
                status = getString(R.string.audience_assistance_coming);
                break;
            case "许下的直播心愿":
                status = getString(R.string.wish_for_live_broadcast);
                break;
            case "主播当日心愿将在次日凌晨6点失效":
                status = getString(R.string.Anchor_wish_expires_next_day);
                break;
            case "当日设置的心愿将在次日凌晨6点失效":
                status = getString(R.string.wish_expire_next_day);
                break;
            case "主播许下的直播心愿":
                status = getString(R.string.wish_for_live_broadcast_from_anchor);
                break;
            case "主播在等待你的助力哦":
                status = getString(R.string.anchor_wait_for_help);
                break;
            default:
                break;
        }
        return status;
    }

    /**
     * Runs from doFinally, so it runs once after either success or error, with whatever state the
     * callback left.
     */
    public final void updateViews() {
        if (wishData != null) {
            LiveWishCurrentData wishData = this.wishData;
            getBinding().tvAnchorName.setText(wishData.anchorName);
            getBinding().tvTitle.setText(translateStatus(wishData.title));
            getBinding().tvDesc.setText(translateStatus(wishData.desc));
            // A positive helper count shows up to three contributor avatars; for example, two
            // contributors make containers 1 and 2 visible and container 3 gone. A null
            // contributor list leaves the containers as they were.
            if (wishData.sendGiftPeople > 0) {
                getBinding().ivEmptyAvatar.setVisibility(View.GONE);
                List<LiveWishCurrentData.Contributor> contributors = wishData.userWishSendGiftTop;
                if (contributors != null) {
                    int size = contributors.size();
                    if (size > 0) {
                        LiveWishCurrentData.Contributor contributor = contributors.get(0);
                        // A null contributor or avatar falls back to Uri.parse("") rather than
                        // skipping the slot.
                        getBinding().ivAvatar1.setUri(Uri.parse(contributor != null && contributor.avatar != null ? contributor.avatar : ""));
                        getBinding().avatarContainer1.setVisibility(View.VISIBLE);
                    } else {
                        getBinding().avatarContainer1.setVisibility(View.GONE);
                    }
                    if (size > 1) {
                        LiveWishCurrentData.Contributor contributor = contributors.get(1);
                        getBinding().ivAvatar2.setUri(Uri.parse(contributor != null && contributor.avatar != null ? contributor.avatar : ""));
                        getBinding().avatarContainer2.setVisibility(View.VISIBLE);
                    } else {
                        getBinding().avatarContainer2.setVisibility(View.GONE);
                    }
                    if (size > 2) {
                        LiveWishCurrentData.Contributor contributor = contributors.get(2);
                        getBinding().ivAvatar3.setUri(Uri.parse(contributor != null && contributor.avatar != null ? contributor.avatar : ""));
                        getBinding().avatarContainer3.setVisibility(View.VISIBLE);
                    } else {
                        getBinding().avatarContainer3.setVisibility(View.GONE);
                    }
                }
                getBinding().tvHelpCount.setText(String.valueOf(wishData.sendGiftPeople));
            } else {
                // With no helpers, the placeholder avatar replaces the helper row and the count
                // text is cleared.
                getBinding().ivEmptyAvatar.setVisibility(View.VISIBLE);
                getBinding().helpersLayout.setVisibility(View.GONE);
                User user = UserManager.getInstance().getCurrentUser();
                String avatar = "";
                if (user != null) {
                    avatar = user.avatar;
                    if (avatar == null) avatar = "";
                }
                // The logged-in user's own avatar is used only when viewing someone else's wish
                // and the avatar is non-empty; otherwise the default drawable is used.
                if (!ownWish && !TextUtils.isEmpty(avatar)) {
                    getBinding().ivEmptyAvatar.setUri(Uri.parse(avatar));
                } else {
                    getBinding().ivEmptyAvatar.setUri(UriUtil.getUriForResourceId(R.drawable.user_default_image));
                }
                getBinding().tvHelpCount.setText("");
            }
            getBinding().tvTips.setText(translateStatus(wishData.tips));
        }

        // With no items, slot 1 becomes INVISIBLE and keeps its space, while slots 2 and 3 become
        // GONE.
        int size = wishItems.size();
        if (size > 0) {
            getBinding().wishItem1.setData(wishItems.get(0));
            getBinding().wishItem1.setVisibility(View.VISIBLE);
        } else {
            getBinding().wishItem1.setVisibility(View.INVISIBLE);
        }
        if (size > 1) {
            getBinding().wishItem2.setData(wishItems.get(1));
            getBinding().wishItem2.setVisibility(View.VISIBLE);
        } else {
            getBinding().wishItem2.setVisibility(View.GONE);
        }
        if (size > 2) {
            getBinding().wishItem3.setData(wishItems.get(2));
            getBinding().wishItem3.setVisibility(View.VISIBLE);
        } else {
            getBinding().wishItem3.setVisibility(View.GONE);
        }
        // The create entry appears only for the user's own wish when editing is allowed.
        getBinding().createContainer.setVisibility(ownWish && canHelp ? View.VISIBLE : View.GONE);
    }

    /**
     * Shared by all three slots; taps are ignored on the user's own wish and on items without gift
     * info.
     */
    @NotNull
    public final LiveWishItemView.OnItemClickListener wishItemClickListener = new LiveWishItemView.OnItemClickListener() {
        @Override
        public void onDataActionClick(@NotNull GiftItem data) {
            if (ownWish) return;
            if (data.giftInfo != null) {
                sendGift(data.giftInfo);
            }
        }
    };

    /**
     * Sends exactly one NORMAL gift to the current live and reports the outcome through a toast,
     * an event or dismissal.
     */
    public final void sendGift(LiveGiftInfo gift) {
        if (live == null) return;

        GiftType type = GiftType.NORMAL;
        // This timestamp becomes click_group; unique_id reads the clock again, so the two values
        // can differ.
        long now = System.currentTimeMillis();

        Context context = getContext();
        if (context != null) {
            LiveLogger.logWishSendGiftClick(context, String.valueOf(gift.giftId));
        }

        // All values are strings; the live's owner and id identify the receiver.
        Map<String, String> map = new HashMap<>();

        map.put("uid", String.valueOf(live.ownerUid));
        map.put("live_id", String.valueOf(live.liveId));

        map.put("gift_id", String.valueOf(gift.giftId));
        map.put("type", type.code);
        map.put("count", "1");

        map.put("click_group", String.valueOf(now));
        map.put("unique_id", String.valueOf(System.currentTimeMillis()));

        map.put("privilege", "none");

        // Bound to this fragment's lifecycle, so the callbacks run while the dialog is alive.
        LiveRepository.getInstance().sendGiftWithParams(map, live.liveId)
                .as(RxTransformers.bindToLifecycle(this))
                .subscribe(new NonNullApiCallback<LiveGift>() {
                    @Override
                    public void onSuccess(@NotNull LiveGift liveGift) {
                        // A non-empty remaining balance is parsed as an int and cached; an empty
                        // value leaves the cached balance unchanged.
                        String remainingCoin = liveGift.remainingCoin;
                        if (!TextUtils.isEmpty(remainingCoin)) {
                            PreferenceUtils.putInt("nice_coin_balance", Integer.parseInt(remainingCoin));
                        }
                        // The event is posted before dismissal, so listeners can show the gift
                        // display after the dialog closes.
                        EventBus.getDefault().post(new DisplaySendGiftEvent(liveGift));
                        LiveWishStatusDialog.this.dismissAllowingStateLoss();
                    }

                    @Override
                    public void onFailed(@NotNull ApiException e) {
                        // Each known server error code has its own toast; for any other code, the
                        // network-failure toast appears only when the error is recoverable, and
                        // otherwise nothing is shown.
                        switch (e.getCode()) {
                            case 203600:
                                Toaster.show("nice币不足");
                                break;
                            case 203601:
                                Toaster.show("限制发送");
                                break;
                            case 203602:
                                Toaster.show(R.string.send_gift_prop_invalid);
                                break;
                            case 203604:
                                Toaster.show("主播正在被其他观众索吻，稍等一会再试试");
                                break;
                            case 203612:
                                Toaster.show("升级贵宾特权后才可使用哦！");
                                break;
                            case 203901:
                                Toaster.show("直播未报名");
                                break;
                            case 203902:
                                Toaster.show("没有剩余免费礼物了");
                                break;
                            default:
                                if (e.isRecoverable()) {
                                    Toaster.show(R.string.send_gift_failed_network);
                                }
                                break;
                        }
                    }
                });
    };

    /**
     * Must be called before the dialog view is created; it puts the dialog into host-wish mode.
     */
    public final void setLive(@NotNull Live live) {
        // 外部调用才认为是查看主播心愿单
        ownWish = false;
        // Falls back to 0 when the live has no user.
        hostUserId = live.user != null ? live.user.getId() : 0;
        this.live = live;
    }

    /**
     * Sets the window to full width and content height, turns on the base dialog's bottom flag,
     * and sets no background dimming.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSize(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        setShowBottom(true);
        setDimAmount(0);
    }

    /**
     * Logs the show event, wires the slot and create listeners, and then starts the own-wish or
     * host-wish request chosen by ownWish.
     */
    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Context context = getContext();
        if (context != null) {
            LiveLogger.logWishGift(context, "wish_status_dialog_show");
        }
        getBinding().wishItem1.setOnItemClickListener(wishItemClickListener);
        getBinding().wishItem2.setOnItemClickListener(wishItemClickListener);
        getBinding().wishItem3.setOnItemClickListener(wishItemClickListener);
        getBinding().btnCreate.setOnClickListener(v -> showCreateDialog());

        // 自己的心愿列表 / 主播的心愿列表
        (ownWish ? LiveRepository.getInstance().getMyLiveWish() : LiveRepository.getInstance().getLiveWishCurrent(hostUserId))
                .doFinally(this::updateViews).as(RxTransformers.bindToLifecycle(this)).subscribe(new ApiCallback<LiveWishCurrentData>() {
            // Only fills fields here; views are refreshed by the doFinally step, so a failed
            // request still renders the slots that exist.
            @Override
            public void onSuccess(@Nullable LiveWishCurrentData data) {
                wishData = data;
                // A null response keeps editing allowed, so the create entry can still show for
                // the user's own wish.
                canHelp = data != null ? data.allowEditing : true;
                if (data != null && data.wishGiftTasks != null) {
                    // Clearing happens only inside this check, so a response without tasks never
                    // empties the list.
                    wishItems.clear();
                    for (LiveGiftInfo wishItem : data.wishGiftTasks) {
                        // Each task is wrapped with the current ownWish value, which was fixed
                        // before the request started.
                        wishItems.add(new GiftItem(wishItem, false, ownWish));
                    }
                }
            }
        });
    }

    /**
     * Binds the layout view inflated from getLayoutId to the generated binding that getBinding
     * returns.
     */
    @Override
    @NotNull
    public FragmentLiveWishStatusBinding initBinding(@NotNull View view) {
        FragmentLiveWishStatusBinding b = FragmentLiveWishStatusBinding.bind(view);
        return b;
    }

    /**
     * Layout that supplies every view updateViews and onViewCreated use.
     */
    @Override
    public int getLayoutId() {
        return R.layout.fragment_live_wish_status;
    }
}
