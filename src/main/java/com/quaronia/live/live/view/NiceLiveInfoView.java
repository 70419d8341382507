package com.quaronia.live.live.view;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.toast.Toaster;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.live.R;
import com.quaronia.live.checkin.TaskListDialog;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.feed.rvvertical.GenericRecyclerViewAdapter;
import com.quaronia.live.helpers.events.FollowUserEvent;
import com.quaronia.live.live.data.Live;
import com.quaronia.live.live.data.LiveComment;
import com.quaronia.live.live.data.LiveLinkIngInfo;
import com.quaronia.live.live.data.LiveLinkIngItem;
import com.quaronia.live.live.data.LiveNoticeMessage;
import com.quaronia.live.live.data.LivePkResult;
import com.quaronia.live.live.data.MixPkStatus;
import com.quaronia.live.live.data.RedEnvelopeConfig;
import com.quaronia.live.live.data.RedPacketInfo;
import com.quaronia.live.live.data.ShopItemData;
import com.quaronia.live.live.data.SystemNotice;
import com.quaronia.live.live.data.Vitality;
import com.quaronia.live.live.activities.NiceLiveActivityV3;
import com.quaronia.live.live.dialog.LiveEditLetterDialog;
import com.quaronia.live.live.dialog.LiveGiftRechargeDialog;
import com.quaronia.live.live.dialog.RedEnvelopeMoneyDialog;
import com.quaronia.live.live.dialog.RedEnvelopeSendDialog;
import com.quaronia.live.live.dialog.ShopListAudienceDialog;
import com.quaronia.live.live.event.LiveHideSingleGiftGuideEvent;
import com.quaronia.live.live.event.LiveShowGiftsGuideEvent;
import com.quaronia.live.live.event.LiveShowTaskListDialogEvent;
import com.quaronia.live.live.event.LiveUpdateRedPacketEvent;
import com.quaronia.live.live.event.NoticeLiveRoomMuteEvent;
import com.quaronia.live.live.event.OpenShopItemEvent;
import com.quaronia.live.live.event.RedEnvelopSendDialogEvent;
import com.quaronia.live.live.event.ShowLetterDialogEvent;
import com.quaronia.live.live.event.ShowLiveRoomShoppinIconEvent;
import com.quaronia.live.live.event.ShowWholeScreenGiftEvent;
import com.quaronia.live.live.event.ViewUserInfoEvent;
import com.quaronia.live.live.gift.data.DisplaySendGiftEvent;
import com.quaronia.live.live.gift.data.LiveGift;
import com.quaronia.live.live.gift.view.LiveActionView;
import com.quaronia.live.live.gift.view.LiveGiftDisplayContainer;
import com.quaronia.live.live.gift.view.SingleGiftView;
import com.quaronia.live.live.pojo.LiveTagPoJo;
import com.quaronia.live.live.view.like.LikeFactory;
import com.quaronia.live.live.view.like.LiveLikeView;
import com.quaronia.live.live.view.pk.LivePkAudienceContainerView;
import com.quaronia.live.live.view.pk.PkMultiAudienceView;
import com.quaronia.live.live.view.pk.PkPunishmentTipView;
import com.quaronia.live.live.view.shop.LiveShopBubbleView;
import com.quaronia.live.live.view.task.StarFireFlipperView;
import com.quaronia.live.live.view.task.TaskReceiveView;
import com.quaronia.live.live.wish.LiveWishIconView;
import com.quaronia.live.live.wish.LiveWishStatusDialog;
import com.quaronia.live.views.avatars.Avatar28View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import unnamed.BlockHelper;
import unnamed.ChatItem;
import unnamed.DensityUtils;
import unnamed.FollowCallback;
import unnamed.LiveApi2;
import unnamed.LiveCommentItem;
import unnamed.LiveRoomInfo;
import unnamed.MediaControlListener;
import unnamed.PreferenceUtils;
import unnamed.RedPacketDialogs;
import unnamed.RedPacketParams;
import unnamed.Router;
import unnamed.SystemChatItem;
import unnamed.UserInfoProvider;
import unnamed.UserManager;
import unnamed.WorkerPool;

/**
 * Info overlay of the audience live room, page 0 of NiceLiveInfoGestureView's pager: the anchor's
 * header with follow button and audience count, the audience avatars, comments and notices at
 * the bottom left, gift display, likes, and the room's buttons at the bottom right (comment, link,
 * shop, gift panel, one-tap gift). Its fields are bound by NiceLiveInfoView_ before initViews runs.
 * It listens to the room's events only between show() and hide(), so the overlays of the
 * neighbouring pages stay quiet.
 */
public class NiceLiveInfoView extends RelativeLayout {

    /**
     * Tells the overlay whether the soft keyboard is up, so taps on the overlay are not taken as
     * likes while the user types.
     */
    public interface KeyboardStateListener {
        boolean isKeyBoardShow();
    }

    public TextView titleView;
    public View singleGiftClickView;
    public AvatarRecycleView audienceRecycleView;
    public TextView userNameTextView;
    public CommentRecycleView commentRecycleView;
    public LiveLikeView likeView;
    public ImageView singleGiftGuideView;
    public ImageView giftBtnGuideView;
    public LiveGiftDisplayContainer giftDisplayContainer;
    public ViewStub pkAudienceStub;
    public ViewStub wishStub;
    public NiceEmojiTextView nickNameTextView;
    public View followLayout;
    public TextView countText;
    public LinearLayout rightButtonLayout;
    public LiveMessageView loveCommentRecycleView;
    public SingleGiftView singleGiftView;
    public ImageView singleGiftGuide;
    public LiveMidBannerView specialNoticeContainer;
    public AudienceFlipper audienceFlipper;
    public LiveWishIconView wishIconView;
    public RemoteDraweeView funcGuideView;
    public LiveActionView actionView;
    public RemoteDraweeView redPacketView;
    public ImageView giftGuideViewLeft;
    public ImageView giftGuideViewRight;
    public View messageLayout;
    public RedEnvelopeIconView bagView;
    public View linkMicJoinBtn;
    public PkPunishmentTipView pkPunishmentTipView;
    public AnchorFollowView audienceFollowView;
    public LinkMicTimeCountTextView linkMicTimeCountTextView;
    public LinearLayout infoLayout;
    public ImageView shoppingButtonView;
    public LinearLayout shoppingSubLayout;
    public LotteryIconSwitchView lotteryIconView;
    public View giftGuideMaskView;
    public ImageView zhuanpanGuideView;
    public RemoteDraweeView shopIconView;
    public LivePkAudienceContainerView pkAudienceContainerView;
    public LiveShopBubbleView shopEntryGuideView;
    public RelativeLayout layoutTopRight;
    public ImageView lottery2IconView;
    public BallPulse ballPulseView;
    public ALinkAudienceHolderView audienceLinkHolderView;
    public RelativeLayout userInfoLayout;
    public Avatar28View avatarView;
    public TextView descriptionText;
    public View emptyView;
    public TaskReceiveView taskReceiveView;
    public ViewFlipper classActionView;
    public LiveRankListView rankListView;
    public StarFireFlipperView starFireView;
    public PkMultiAudienceView mergePkAudienceView;

    public Live live;
    public MediaControlListener infoListener;
    public KeyboardStateListener keyboardStateListener;
    public GenericRecyclerViewAdapter commentAdapter;
    public UserInfoProvider followPresenter;
    /**
     * The shop item whose icon the room shows; a tap on the icon opens it.
     */
    public ShopItemData shopItem;
    /**
     * The letter gift panel, added over the overlay the first time a letter gift is chosen.
     */
    public LiveEditLetterDialog letterDialog;

    /**
     * True between show() and hide(): only then is this overlay registered with the event bus.
     */
    public boolean showing;
    public boolean followInProgress;
    /**
     * Likes tapped since the last report; they are sent together 2 s after the first tap.
     */
    public int pendingLikes;
    public long lastLikeCount;
    /**
     * Index of the last comment before the latest append, and the time the user stopped scrolling
     * above the last row (0: at the bottom), as NiceStreamingInfoView keeps them.
     */
    public int lastItemPosition;
    public long lastScrollTime;

    public NiceLiveInfoView(Context context) {
        super(context);
    }

    public NiceLiveInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NiceLiveInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Runs from NiceLiveInfoView_.onViewChanged once every field is bound.
     */
    public void initViews() {
        LinearLayoutManager lm = new LinearLayoutManager(getContext());
        commentRecycleView.setLayoutManager(lm);
        // No item animator: comments arrive in bursts, and change animations would pile up.
        commentRecycleView.setItemAnimator(null);
        commentAdapter = new GenericRecyclerViewAdapter();
        commentRecycleView.setAdapter(commentAdapter);
        commentRecycleView.addOnScrollListener(scrollListener);

        audienceRecycleView.setOnAvatarItemClickListener(this::showUserInfo);
        avatarView.setOnClickListener(v -> {
            if (live != null && live.user != null) {
                showUserInfo(live.user);
            }
        });
        followLayout.setOnClickListener(this::onFollowClick);

        likeView.setLikeHeight(DensityUtils.dp2px(170));
        likeView.setLikeWidth(DensityUtils.dp2px(60));
        giftDisplayContainer.setSmallGiftContainerBottomMargin(DensityUtils.dp2px(275));
        giftDisplayContainer.setGiftContainerListener(new LiveGiftDisplayContainer.GiftContainerListener() {
            @Override
            public void onGiftQueued(LiveGift gift) {
            }

            @Override
            public void onGiftShown(LiveGift gift, long showDelay) {
                likeView.scheduleLikeEmission();
            }
        });
        bagView.setRedPacketClickListener(this::onRedPacketClicked);
        wishIconView.setOnClickListener(this::onWishClicked);
        shopIconView.setOnClickListener(v -> openShopItem(shopItem));
        shoppingButtonView.setOnClickListener(this::onShoppingClick);
        findViewById(R.id.btn_live_comment).setOnClickListener(this::onCommentClick);
        findViewById(R.id.btn_live_gift).setOnClickListener(this::onGiftClick);
        // Every tap on the overlay is a like, except while the keyboard is up.
        setOnClickListener(this::onLikeClick);
    }

    /**
     * Sends the room's single gift (the one-tap gift next to the buttons) and drops its guides.
     */
    public void onSingleGiftClick(View view) {
        singleGiftGuide.setVisibility(GONE);
        singleGiftGuideView.setVisibility(GONE);
        if (live != null && live.gift != null && live.enableGift) {
            singleGiftView.sendGift(live.gift);
        }
    }

    /**
     * Binds the room: anchor header, title, counts, single gift, star fire, rank, actions, wish,
     * red packet and PK views. The follow button shows only when asked and the anchor is not
     * followed yet.
     */
    public void setLiveDataInternal(Live live, boolean showFollowSpace) {
        this.live = live;
        User user = live.user;
        if (user != null) {
            avatarView.setData(user);
            nickNameTextView.setText(user.getName());
            userNameTextView.setText(user.getName());
            starFireView.setUid(user.uid);
            setFollowSpaceVisibility(showFollowSpace && user.uid != 0 && !user.follow ? VISIBLE : GONE);
        }
        titleView.setText(live.content);
        if (!TextUtils.isEmpty(live.tips)) {
            descriptionText.setText(live.tips);
            descriptionText.setVisibility(VISIBLE);
        } else {
            descriptionText.setVisibility(GONE);
        }
        if (live.audienceNum >= 0) {
            setAudienceCountOnly((int) live.audienceNum);
        }
        // Later room updates animate only the likes that came since this count.
        lastLikeCount = live.likeNum;
        LikeFactory.getInstance(getContext()).setLikeInfo(live.liveLikeIcons);

        singleGiftView.bind(live, live.gift);
        singleGiftView.setVisibility(live.gift != null && live.enableGift ? VISIBLE : GONE);
        starFireView.showStarLevel(live.starPieces);
        starFireView.showFullFire(live.fullFireTask);
        if (live.hourList != null && live.hourList.getRank() > 0) {
            rankListView.setVisibility(VISIBLE);
            rankListView.showStarRank(live.hourList.getRank(), live.hourList.getUrl());
        } else {
            rankListView.setVisibility(GONE);
        }
        if (live.operationList != null && !live.operationList.isEmpty()) {
            actionView.setData(live.operationList);
            actionView.setVisibility(VISIBLE);
        } else {
            actionView.setVisibility(GONE);
        }
        if (live.wishGift != null && !live.wishGift.closed && live.wishGift.wishGiftTask != null) {
            wishIconView.setData(live.wishGift);
            wishIconView.setVisibility(VISIBLE);
        } else {
            wishIconView.setVisibility(GONE);
        }
        if (live.redPacketIconInfo != null) {
            showRedPacket(live.redPacketIconInfo);
        }
        pkAudienceContainerView.setLid(live);
        mergePkAudienceView.setLiveData(live);
        // The shop entry shows only for a room whose live has a shopping cart.
        shoppingButtonView.setVisibility(live.haozanShoppingCart == 1 ? VISIBLE : GONE);
    }

    /**
     * Shows or hides the second row of room info (rank, star fire, actions).
     */
    public void onSecondaryDisplayChanged(boolean enabled) {
        infoLayout.setVisibility(enabled ? VISIBLE : GONE);
    }

    /**
     * The link-mic button is offered only while the room accepts link requests.
     */
    public void setMicIconState(boolean enabled) {
        linkMicJoinBtn.setVisibility(enabled ? VISIBLE : GONE);
    }

    public void showChatLayout() {
        messageLayout.setVisibility(VISIBLE);
    }

    public void hideChatLayout() {
        messageLayout.setVisibility(GONE);
    }

    /**
     * Brings the comment list back into view at its latest comment.
     */
    public void showCommentAlert() {
        commentRecycleView.setVisibility(VISIBLE);
        if (commentAdapter.getItemCount() > 0) {
            commentRecycleView.post(this::scrollToBottom);
        }
    }

    public void hideAnchorAlert() {
        descriptionText.setVisibility(GONE);
    }

    public void setSystemNotices(List<SystemNotice> systemNotices) {
        if (systemNotices != null && !systemNotices.isEmpty()) {
            specialNoticeContainer.setData(systemNotices);
        }
    }

    /**
     * A notice becomes a row of the comment list; a merged notice replaces the merged row at the
     * end. The notice bar updates the text of the notice it is showing.
     */
    public void showSystemNotice(SystemNotice systemNotice) {
        if (systemNotice == null) {
            return;
        }
        appendComments(Collections.singletonList(new SystemChatItem(systemNotice)));
        loveCommentRecycleView.onSystemNotice(systemNotice);
    }

    public void setAudienceCountOnly(int count) {
        countText.setText(String.valueOf(count));
    }

    /**
     * Starts the overlay for the page the viewer is on: registers with the event bus and lets the
     * gift display run.
     */
    public void show() {
        showing = true;
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        giftDisplayContainer.setStreamingMode(false);
        messageLayout.setVisibility(VISIBLE);
        commentRecycleView.setVisibility(VISIBLE);
        rightButtonLayout.setVisibility(VISIBLE);
        userInfoLayout.setVisibility(VISIBLE);
        likeView.setVisibility(VISIBLE);
    }

    /**
     * Stops the overlay when its page leaves: unregisters, sends the likes still pending and
     * clears what belonged to the room.
     */
    public void hide() {
        showing = false;
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        removeCallbacks(sendLikesRunnable);
        sendLikesRunnable.run();
        giftDisplayContainer.resetGifts();
        commentAdapter.clearAll();
        lastItemPosition = 0;
        lastScrollTime = 0;
        audienceRecycleView.setUsers(new ArrayList<>(0));
        likeView.reset();
        taskReceiveView.reset();
        shopEntryGuideView.cancelAll();
        shopEntryGuideView.setVisibility(GONE);
        shopItem = null;
        shopIconView.setVisibility(GONE);
        giftBtnGuideView.setVisibility(GONE);
        if (letterDialog != null) {
            letterDialog.dismiss();
        }
        clearPkState();
    }

    public void showNoticeMessage(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            LiveNoticeMessage noticeMessage = new LiveNoticeMessage(msg, getNoticeDuration());
            if (live != null) {
                noticeMessage.lid = live.liveId;
            }
            loveCommentRecycleView.addMessage(noticeMessage);
        }
    }

    public void showTagNoticeMessage(String title, LiveTagPoJo liveTag) {
        if (liveTag != null) {
            LiveNoticeMessage noticeMessage = new LiveNoticeMessage(liveTag, getNoticeDuration(), title);
            if (live != null) {
                noticeMessage.lid = live.liveId;
            }
            loveCommentRecycleView.addMessage(noticeMessage);
        }
    }

    /**
     * Same rule as NiceStreamingInfoView: "live_tag_duration_time" holds seconds, 8 s without it.
     */
    private int getNoticeDuration() {
        String valSt = PreferenceUtils.getString("live_tag_duration_time");
        return !TextUtils.isEmpty(valSt) ? Integer.parseInt(valSt) * 1000 : 8000;
    }

    /**
     * A multi-anchor PK result goes to the merged PK view. For a one-to-one PK, the vitality of
     * the entry whose live is myLiveId is this room's side, any other entry the opponent's.
     */
    public void updatePkResult(LivePkResult livePkResult, String myLiveId) {
        if (livePkResult == null || livePkResult.pkResult == null) {
            return;
        }
        if (mergePkAudienceView.getVisibility() == VISIBLE) {
            mergePkAudienceView.updatePkResult(livePkResult.pkResult);
            return;
        }
        int myVitality = 0;
        int otherVitality = 0;
        List<Vitality> vitalities = livePkResult.pkResult.vitality;
        if (vitalities != null) {
            for (Vitality vitality : vitalities) {
                if (TextUtils.equals(String.valueOf(vitality.lid), myLiveId)) {
                    myVitality = vitality.vitalityValue;
                } else {
                    otherVitality = vitality.vitalityValue;
                }
            }
        }
        pkAudienceContainerView.setVisibility(VISIBLE);
        pkAudienceContainerView.showPkOutcome(myVitality, otherVitality, livePkResult.pkResult.result);
    }

    public void setFollowSpaceVisibility(int visibility) {
        followLayout.setVisibility(visibility);
    }

    public void updateUserAvatars(List<User> users) {
        if (users != null) {
            audienceRecycleView.setUsers(users);
        }
    }

    public ALinkAudienceHolderView getAudienceLinkHolderView() {
        return audienceLinkHolderView;
    }

    /**
     * Appends chat items as NiceStreamingInfoView does: only the last merged system notice of a
     * batch is kept, a merged notice at the end is replaced in place, and the list follows the
     * bottom unless the user scrolled up less than 3 s ago.
     */
    public void appendComments(List<ChatItem> chatItems) {
        if (chatItems == null || chatItems.isEmpty()) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = commentRecycleView.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        lastItemPosition = commentAdapter.getItemCount() - 1;
        SystemChatItem mergedItem = null;
        List<ChatItem> newItems = new ArrayList<>();
        for (ChatItem chatItem : chatItems) {
            if (chatItem instanceof SystemChatItem && chatItem.data instanceof SystemNotice
                    && ((SystemNotice) chatItem.data).isMerged()) {
                mergedItem = (SystemChatItem) chatItem;
            } else {
                newItems.add(chatItem);
            }
        }
        if (mergedItem != null) {
            newItems.add(mergedItem);
        }
        if (lastItemPosition >= 0) {
            ChatItem lastItem = commentAdapter.getItem(lastItemPosition);
            if (lastItem instanceof SystemChatItem && lastItem.data instanceof SystemNotice
                    && ((SystemNotice) lastItem.data).isMerged() && mergedItem != null) {
                commentAdapter.update(lastItemPosition, newItems.remove(newItems.size() - 1));
            }
        }
        if (!newItems.isEmpty()) {
            commentAdapter.append(newItems);
        }
        if (layoutManager instanceof LinearLayoutManager) {
            int lastVisible = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
            if (lastVisible >= lastItemPosition
                    || (lastScrollTime != 0 && System.currentTimeMillis() - lastScrollTime > 3000L)) {
                commentRecycleView.post(this::scrollToBottom);
            }
        }
    }

    private void scrollToBottom() {
        lastScrollTime = 0;
        if (commentAdapter.getItemCount() > 0) {
            commentRecycleView.smoothScrollToPosition(commentAdapter.getItemCount() - 1);
        }
    }

    /**
     * Records when the user stops scrolling above the last row; appendComments waits 3 s from
     * then before pulling the list back down.
     */
    public final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
            if (newState == RecyclerView.SCROLL_STATE_IDLE && lm instanceof LinearLayoutManager) {
                lastItemPosition = commentAdapter.getItemCount() - 1;
                if (((LinearLayoutManager) lm).findLastVisibleItemPosition() < lastItemPosition) {
                    lastScrollTime = System.currentTimeMillis();
                }
            }
        }
    };

    public void showLiveGifts(List<LiveGift> liveGifts) {
        if (liveGifts == null || liveGifts.isEmpty()) {
            return;
        }
        try {
            giftDisplayContainer.appendGifts(liveGifts);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showNoticeMessages(List<LiveNoticeMessage> messages) {
        if (messages != null && !messages.isEmpty()) {
            loveCommentRecycleView.addMessages(messages);
        }
    }

    public void stopLikeAnimation() {
        likeView.reset();
    }

    public void setLikeLayoutVisibility(int visibility) {
        likeView.setVisibility(visibility);
    }

    /**
     * Leaves PK and link state: both PK views, the punishment tip, the other anchor's follow view
     * and the link timer are reset and hidden.
     */
    public void clearPkState() {
        pkAudienceContainerView.resetPkAnimations();
        pkAudienceContainerView.setVisibility(GONE);
        mergePkAudienceView.resetPk();
        mergePkAudienceView.setVisibility(GONE);
        pkPunishmentTipView.setVisibility(GONE);
        audienceFollowView.reset();
        audienceFollowView.setVisibility(GONE);
        linkMicTimeCountTextView.stopCounting();
    }

    /**
     * Shows a room notice as a comment row: the nickname as the sender, msg as the text, and the
     * colour as the name style, built the way NiceStreamingInfoView styles its own comments.
     */
    public void sendComment(String color, String msg, String nickname) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        LiveComment comment = new LiveComment();
        comment.userName = nickname;
        comment.content = msg;
        comment.time = System.currentTimeMillis();
        if (!TextUtils.isEmpty(color)) {
            try {
                JSONObject style = new JSONObject();
                style.put("color", color);
                comment.style = style.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        List<ChatItem> chatItems = new ArrayList<>();
        chatItems.add(new LiveCommentItem(comment));
        appendComments(chatItems);
    }

    /**
     * Final release of the page: stops everything hide() stops and drops the timers and
     * subscriptions the child views hold.
     */
    public void onDestroyView() {
        hide();
        commentRecycleView.removeOnScrollListener(scrollListener);
        giftDisplayContainer.releaseHandler();
        audienceFollowView.dispose();
        mergePkAudienceView.disposeDisposables();
        actionView.hide();
    }

    /**
     * The link partner is the side whose live is not this room. Its anchor gets the follow view
     * and the link timer counts from when the link started.
     */
    public void setLiveLinkMicData(LiveLinkIngInfo info) {
        if (info == null || live == null) {
            return;
        }
        LiveLinkIngItem item = info.leftItem != null && !TextUtils.equals(info.leftItem.liveId, String.valueOf(live.liveId))
                ? info.leftItem : info.rightItem;
        if (item == null || item.userInfo == null) {
            audienceFollowView.reset();
            audienceFollowView.setVisibility(GONE);
            linkMicTimeCountTextView.stopCounting();
            return;
        }
        audienceFollowView.bind(item.userInfo.toUser(), String.valueOf(live.liveId), "audience", 1);
        audienceFollowView.setVisibility(VISIBLE);
        linkMicTimeCountTextView.setVisibility(VISIBLE);
        linkMicTimeCountTextView.startCounting(System.currentTimeMillis() - item.micIngSecond * 1000L);
    }

    /**
     * "multi" PKs go to the merged PK view, any other type to the one-to-one PK view, with the
     * result and treasure the status carries.
     */
    public void setLivePkData(MixPkStatus info) {
        if (info == null) {
            return;
        }
        if (TextUtils.equals("multi", info.pkType)) {
            mergePkAudienceView.setVisibility(VISIBLE);
            if (info.pkResult != null) {
                mergePkAudienceView.initPkMultiResult(info.pkResult);
            }
        } else {
            pkAudienceContainerView.setVisibility(VISIBLE);
            if (info.pkTreasure != null) {
                pkAudienceContainerView.showTreasureIcon(info.pkTreasure);
            }
            if (info.pkResult != null) {
                pkAudienceContainerView.showPkEndResult(info.pkResult);
            }
        }
    }

    /**
     * Applies a periodic room update. A count below 0 or an object left null did not come and
     * leaves its view as it is.
     */
    public void updateLiveInfo(LiveRoomInfo info) {
        if (info == null) {
            return;
        }
        if (info.audienceNum >= 0) {
            setAudienceCountOnly((int) info.audienceNum);
        }
        if (info.likeNum > lastLikeCount) {
            likeView.addLikes((int) (info.likeNum - lastLikeCount));
            lastLikeCount = info.likeNum;
        }
        if (info.starPieces != null) {
            starFireView.showStarLevel(info.starPieces);
        }
        if (info.fullFireTaskInfo != null) {
            starFireView.showFullFire(info.fullFireTaskInfo);
        }
        if (info.hourList != null) {
            if (info.hourList.getRank() <= 0) {
                rankListView.setVisibility(GONE);
            } else {
                rankListView.setVisibility(VISIBLE);
                rankListView.showStarRank(info.hourList.getRank(), info.hourList.getUrl());
            }
        }
        if (info.activityEntrances != null && !info.activityEntrances.isEmpty()) {
            actionView.setData(info.activityEntrances);
            actionView.setVisibility(VISIBLE);
        }
        if (info.redPacketInfo != null && info.redPacketInfo.getIconInfo() != null) {
            if (info.redPacketInfo.getIconInfo().getAmount() == 0) {
                bagView.setVisibility(GONE);
            } else {
                showRedPacket(info.redPacketInfo);
            }
        }
        if (info.wishIconData != null) {
            if (info.wishIconData.closed) {
                wishIconView.setVisibility(GONE);
            } else if (info.wishIconData.wishGiftTask != null) {
                wishIconView.setData(info.wishIconData);
                wishIconView.setVisibility(VISIBLE);
            }
        }
        if (info.treasureIconData != null && pkAudienceContainerView.getVisibility() == VISIBLE) {
            pkAudienceContainerView.showTreasureIcon(info.treasureIconData);
        }
        if (info.linkPkingVitality != null && mergePkAudienceView.getVisibility() == VISIBLE) {
            mergePkAudienceView.updateVitality(info.linkPkingVitality);
        }
        if (info.punishGift != null) {
            pkPunishmentTipView.setGiftNum(0);
            pkPunishmentTipView.setVisibility(VISIBLE);
        }
        if (info.punishGiftNum > 0) {
            pkPunishmentTipView.setGiftNum(info.punishGiftNum);
        }
        if (info.taskFinishInLive != null) {
            taskReceiveView.show(info.taskFinishInLive);
        }
        if (info.shopBubbleData != null && info.shopBubbleData.currentItem != null) {
            shopEntryGuideView.show(info.shopBubbleData.currentItem, false);
        }
        // The anchor opens or closes the room's shop: the shop entry follows.
        if (info.shoppingCart != null) {
            shoppingButtonView.setVisibility(info.shoppingCart.getOpen() == 1 ? VISIBLE : GONE);
        }
    }

    public void setNiceLiveInfoKeyBoardListener(KeyboardStateListener listener) {
        this.keyboardStateListener = listener;
    }

    public void setNiceLiveInfoListener(MediaControlListener listener) {
        this.infoListener = listener;
    }

    private void showUserInfo(User user) {
        if (user != null) {
            EventBus.getDefault().post(new ViewUserInfoEvent(null, user));
        }
    }

    /**
     * The follow call of the room header, as NiceLiveInfoGestureView makes it; success posts
     * FollowUserEvent, which hides both follow buttons.
     */
    private void onFollowClick(View v) {
        if (live == null || live.user == null || followInProgress) {
            return;
        }
        if (UserManager.checkLoginDialog()) {
            return;
        }
        if (live.user.blockMe) {
            BlockHelper.showBlockedByUserTip(getContext());
            return;
        }
        if (followPresenter == null) {
            followPresenter = new UserInfoProvider();
            followPresenter.setListener(new FollowCallback() {
                @Override
                public void onError(Throwable e) {
                    followInProgress = false;
                }

                @Override
                public void onFollowSuccess() {
                    followInProgress = false;
                    if (live == null || live.user == null) {
                        return;
                    }
                    live.user.follow = true;
                    live.user.followersNum++;
                    setFollowSpaceVisibility(GONE);
                    Toaster.show(R.string.misc_followed);
                    EventBus.getDefault().post(new FollowUserEvent(live.user));
                }
            });
        }
        followInProgress = true;
        followPresenter.followWithSource(live.user, "live_info");
    }

    private void onLikeClick(View v) {
        if (keyboardStateListener != null && keyboardStateListener.isKeyBoardShow()) {
            return;
        }
        if (live == null) {
            return;
        }
        likeView.addLikes(1);
        pendingLikes++;
        if (pendingLikes == 1) {
            postDelayed(sendLikesRunnable, 2000);
        }
    }

    public final Runnable sendLikesRunnable = new Runnable() {
        @Override
        public void run() {
            final int count = pendingLikes;
            pendingLikes = 0;
            if (count > 0 && live != null) {
                final long liveId = live.liveId;
                WorkerPool.execute(() -> LiveApi2.like(liveId, count));
            }
        }
    };

    private void onWishClicked(View v) {
        if (getContext() instanceof FragmentActivity && !((FragmentActivity) getContext()).isFinishing()) {
            // The room's viewer looks at the anchor's wish (setLive), not at their own.
            LiveWishStatusDialog dialog = new LiveWishStatusDialog();
            dialog.setLive(live);
            dialog.show(((FragmentActivity) getContext()).getSupportFragmentManager(), "LiveWishStatusDialog");
        }
    }

    public void showRedPacket(RedPacketInfo info) {
        bagView.setData(info);
        bagView.update();
    }

    /**
     * "remain" opens the remaining packet of this sender with its count; any other click opens the
     * packet list, as NiceStreamingInfoView does.
     */
    private void onRedPacketClicked(String event, RedPacketInfo.SenderUserInfo sender, long count) {
        if (live == null) {
            return;
        }
        if ("remain".equals(event)) {
            RedPacketParams params = new RedPacketParams();
            params.count = (int) count;
            params.name = sender.getName();
            params.verified = "yes".equals(sender.getIsVerified());
            params.avatar = sender.getAvatar();
            RedEnvelopeMoneyDialog.show(getContext(), live.liveId, params, 0L, (isRob, redPacketInfo) -> showRedPacket(redPacketInfo));
        } else {
            RedPacketDialogs.show(getContext(), live.liveId);
        }
    }

    private void openShopItem(ShopItemData item) {
        if (item != null && !TextUtils.isEmpty(item.getLinkUrl())) {
            Router.routeUri(Uri.parse(item.getLinkUrl()), getContext());
        }
    }

    /**
     * Opens the viewers' shop list of this room, as the anchor's shop button opens the anchor's.
     */
    private void onShoppingClick(View v) {
        if (live == null || !canShowDialog()) {
            return;
        }
        ShopListAudienceDialog.newInstance(String.valueOf(live.liveId))
                .show(((FragmentActivity) getContext()).getSupportFragmentManager(), "shopListAudienceDialog");
    }

    /**
     * The room's comment input opens for a comment, as the anchor's comment button opens its own.
     */
    private void onCommentClick(View v) {
        if (getContext() instanceof NiceLiveActivityV3) {
            ((NiceLiveActivityV3) getContext()).showCommentInput(null);
        }
    }

    /**
     * Opens the room's full gift panel, as the anchor's gift sheet opens for its live.
     */
    private void onGiftClick(View v) {
        if (live == null || !canShowDialog()) {
            return;
        }
        LiveGiftRechargeDialog.newInstance().showGiftPanel(live, ((FragmentActivity) getContext()).getSupportFragmentManager());
    }

    private boolean canShowDialog() {
        return getContext() instanceof FragmentActivity && !((Activity) getContext()).isFinishing();
    }

    /**
     * A person tapped in the room (a comment, an audience avatar, a gift sender): the viewer sees
     * that person's card, as the anchor's overlay shows it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ViewUserInfoEvent event) {
        User user = event.getUser();
        if (user == null || user.topHidden || live == null || !canShowDialog()) {
            return;
        }
        LiveUserInfoDialog.newInstance(user, live, event.getComment(), false, event.getAnonymous())
                .show(((FragmentActivity) getContext()).getSupportFragmentManager(), "NiceLiveInfoView");
    }

    /**
     * A shop bubble asks for the room's shopping entry: the item's picture becomes the shop icon.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShowLiveRoomShoppinIconEvent event) {
        shopItem = event.getShopItem();
        if (shopItem == null) {
            return;
        }
        if (!TextUtils.isEmpty(shopItem.getImageUrl())) {
            shopIconView.setUri(Uri.parse(shopItem.getImageUrl()));
        }
        shopIconView.setVisibility(VISIBLE);
    }

    /**
     * A letter gift was picked in the gift panel: the letter panel opens over this room for that
     * room, its anchor and the gift, and sends the gift with the letter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShowLetterDialogEvent event) {
        if (letterDialog == null) {
            letterDialog = new LiveEditLetterDialog(getContext(), null);
            letterDialog.setVisibility(GONE);
            addView(letterDialog, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        letterDialog.show(event.liveId, event.anchorUid, event.giftId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OpenShopItemEvent event) {
        openShopItem(event.getShopItem());
    }

    /**
     * A whole-screen gift covers the room, so the guides pointing at the gift buttons go away.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShowWholeScreenGiftEvent event) {
        giftGuideViewLeft.setVisibility(GONE);
        giftGuideViewRight.setVisibility(GONE);
        giftGuideMaskView.setVisibility(GONE);
        giftBtnGuideView.setVisibility(GONE);
        singleGiftGuide.setVisibility(GONE);
    }

    /**
     * A gift the viewer sent (gift panel, single gift, letter, lottery) shows at once in this
     * room's gift display.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DisplaySendGiftEvent event) {
        if (event.gift != null) {
            showLiveGifts(Collections.singletonList(event.gift));
        }
    }

    /**
     * Another screen started playing sound: the room's player is muted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NoticeLiveRoomMuteEvent event) {
        if (infoListener != null) {
            infoListener.setMute(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LiveShowTaskListDialogEvent event) {
        if (!event.show || live == null || !canShowDialog()) {
            return;
        }
        TaskListDialog.create(live.liveId, false)
                .show(((FragmentActivity) getContext()).getSupportFragmentManager(), "TaskListDialog");
    }

    /**
     * Opens the red envelope send sheet for this room, as the anchor side does; without a red
     * envelope config nothing happens.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RedEnvelopSendDialogEvent event) {
        if (RedEnvelopeConfig.instance == null || live == null || !canShowDialog()) {
            return;
        }
        RedEnvelopeSendDialog.newInstance(live.liveId)
                .show(((FragmentActivity) getContext()).getSupportFragmentManager(), RedEnvelopeSendDialog.TAG);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LiveUpdateRedPacketEvent event) {
        showRedPacket(event.getRedPacket());
    }

    /**
     * The single gift was touched: its guides are no longer needed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LiveHideSingleGiftGuideEvent event) {
        singleGiftGuide.setVisibility(GONE);
        singleGiftGuideView.setVisibility(GONE);
    }

    /**
     * Someone else's gift was shown: the gift button's guide points at it for 5 s.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LiveShowGiftsGuideEvent event) {
        if (live == null || !live.enableGift) {
            return;
        }
        giftBtnGuideView.setVisibility(VISIBLE);
        giftBtnGuideView.removeCallbacks(hideGiftGuideRunnable);
        giftBtnGuideView.postDelayed(hideGiftGuideRunnable, 5000);
    }

    public final Runnable hideGiftGuideRunnable = new Runnable() {
        @Override
        public void run() {
            giftBtnGuideView.setVisibility(GONE);
        }
    };
}
