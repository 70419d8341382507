/*
 * A RelativeLayout that puts together the anchor's live-room overlay: stats, room tag, comments,
 * notices, rank and event pages, red packets, wish icon, link-mic and PK views. setLiveData fills
 * it from the room's creation data. Repeated setData calls then push room-info updates into the
 * same child views, and appendComments feeds the chat list. Every Rx timer is added through
 * addDisposable into timerHolder, which dispose and release cancel. initViews registers the view
 * with EventBus and release unregisters it. linkType is set by the link-mic and PK methods and
 * read by the mute-button and avatar-click logic, so those methods must run before the layout
 * updates that depend on it.
 */
package com.quaronia.live.live.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.Me;
import com.quaronia.live.data.enumerable.MedalItemInfoData;
import com.quaronia.live.data.enumerable.PkPropListData;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.feed.rvvertical.GenericRecyclerViewAdapter;
import com.quaronia.live.live.data.AgreePk;
import com.quaronia.live.live.data.ClassEvent;
import com.quaronia.live.live.data.LinkAnchorItem;
import com.quaronia.live.live.data.LinkPkingVitality;
import com.quaronia.live.live.data.Live;
import com.quaronia.live.live.data.LiveComment;
import com.quaronia.live.live.data.LiveCreateInfo;
import com.quaronia.live.live.data.LiveHotScore;
import com.quaronia.live.live.data.LiveLinkUser;
import com.quaronia.live.live.data.LiveNoticeMessage;
import com.quaronia.live.live.data.LivePkResult;
import com.quaronia.live.live.data.LivePkStage;
import com.quaronia.live.live.data.MultiPkNext;
import com.quaronia.live.live.data.PkResult;
import com.quaronia.live.live.data.PunishmentInfo;
import com.quaronia.live.live.data.RankListData;
import com.quaronia.live.live.data.RedPacketInfo;
import com.quaronia.live.live.data.StartPk;
import com.quaronia.live.live.data.SystemNotice;
import com.quaronia.live.live.data.Vitality;
import com.quaronia.live.live.dialog.PopularityValueDialog;
import com.quaronia.live.live.dialog.RedEnvelopeMoneyDialog;
import com.quaronia.live.live.event.LiveUpdateRedPacketEvent;
import com.quaronia.live.live.event.RankingShowUserInfoEvent;
import com.quaronia.live.live.event.ShowOtherAnchorFollowBtnEvent;
import com.quaronia.live.live.event.ShowStarLevelDialogEvent;
import com.quaronia.live.live.event.ViewUserInfoEvent;
import com.quaronia.live.live.gift.data.LiveGift;
import com.quaronia.live.live.gift.view.LiveActionView;
import com.quaronia.live.live.gift.view.LiveGiftDisplayContainer;
import com.quaronia.live.live.pojo.LiveTagPoJo;
import com.quaronia.live.live.view.like.LikeFactory;
import com.quaronia.live.live.view.like.LiveLikeView;
import com.quaronia.live.live.view.pk.LivePkAnchorContainerView;
import com.quaronia.live.live.view.pk.PkMultiAnchorView;
import com.quaronia.live.live.view.pk.PkPunishmentTipView;
import com.quaronia.live.live.view.task.StarFireFlipperView;
import com.quaronia.live.live.wish.LiveWishIconView;
import com.quaronia.live.live.wish.LiveWishStatusDialog;
import com.quaronia.live.views.LiveStarLayout;
import com.quaronia.live.views.avatars.BaseAvatarView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import unnamed.AnimationEndListener;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.BillType;
import unnamed.ChatItem;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.CompositeDisposable;
import unnamed.FaceGiftListener;
import unnamed.LiveCommentItem;
import unnamed.LiveLogger;
import unnamed.LiveRoomInfo;
import unnamed.LiveStyleUtils;
import unnamed.MuteClickListener;
import io.reactivex.Single;
import unnamed.OnViewClickListener;
import unnamed.PkListener;
import unnamed.PkMultiListener;
import unnamed.PreferenceUtils;
import unnamed.RedPacketDialogs;
import unnamed.RedPacketParams;
import unnamed.RxTransformers;
import io.reactivex.schedulers.Schedulers;
import unnamed.SystemChatItem;
import unnamed.WorkerPool;
import unnamed.DensityUtils;
import unnamed.Analytics;
import unnamed.Logger;
import unnamed.PkTracker;
import unnamed.UserActionListener;
import unnamed.UserInfoProvider;
import unnamed.UserManager;
import kotlin.Unit;

/**
 * 主播相关信息
 */
public class NiceStreamingInfoView extends RelativeLayout {
    public static final String TAG = NiceStreamingInfoView.class.getSimpleName();

    public LiveMessageView messageView;
    public RecyclerView recyclerView;
    public GenericRecyclerViewAdapter adapter;
    public TextView tipText;
    public TextView roomTagText;
    public TextView likeCountText;
    public BaseAvatarView hostAvatar;
    public TimeTextView timeView;
    public ViewFlipper statFlipper;
    public LinearLayout incomeLayout;
    public LiveStarLayout starLayout;
    public AvatarRecycleView avatarRecycle;
    public LiveGiftDisplayContainer giftContainer;
    public LiveMidBannerView midBannerView;
    public LiveLikeView likeView;
    public ViewStub faceGiftStub;
    public RelativeLayout faceGiftLayout;
    public TextView faceGiftTitle, faceGiftDesc;
    public Button faceGiftButton;
    public FaceGiftListener faceGiftListener;
    public RemoteDraweeView faceGiftImage;

    public ViewFlipper infoFlipper;
    public RedEnvelopeIconView redEnvelopeView;
    public LiveActionView actionView;
    public StarFireFlipperView starFireView;
    public ImageView starIconNormal;
    public ImageView starIconOpen;
    public LiveTaskWarnView taskWarnView;
    public RemoteDraweeView bgImage;

    public LinkMicTimeCountView linkMicTimer;
    public LivePkAnchorContainerView pkAnchorView;
    public PkMultiAnchorView pkMultiView;
    public LiveRankListView rankListView;
    /**
     * The running punishment countdown. It is kept apart from timerHolder so that a new
     * punishment, a full gift count or stopPunish can cancel just this timer. It is still added to
     * timerHolder so that dispose also cancels it.
     */
    public Disposable timerDisposable;
    public PkPunishmentTipView punishTipView;
    public ImageView muteButton;
    public ImageView muteGuideArrow;

    public AnchorFollowView anchorFollowView;

    public LiveWishIconView wishIconView;

    /**
     * Copied from live.liveId in setLiveData and used by the red-packet and popularity dialogs. It
     * stays 0 until setLiveData runs.
     */
    public long liveId;
    public LiveCreateInfo createInfo;
    public User currentUser;
    public Live live;
    public MedalItemInfoData userMedal;

    /**
     * coinCount and ticketCount keep the last non-negative values seen in setData; a negative
     * value in an update keeps the previous one. ticketCount is what the first stat page shows.
     */
    public long coinCount = 0;
    public long ticketCount = 0;
    public long commentsNum = 0;
    /**
     * These flags record which pages have been added to infoFlipper. Flipping only starts once the
     * class-event page and a rank page are both present.
     */
    public boolean classEventAdded = false;
    public boolean rankBottomAdded = false;
    public boolean rankTopAdded = false;

    /**
     * The like total from the previous update. The difference to the new total is how many like
     * animations are played.
     */
    public long lastLikeCount = 0;
    /**
     * Adapter index of the last item before a comment batch is appended. The scroll listener also
     * refreshes it when scrolling stops.
     */
    public int lastItemPosition = 0;
    /**
     * Starts at -1 so that the first non-negative tag, including 0, passes the greater-than check
     * in setRoomTag.
     */
    public long lastRoomTag = -1;
    /**
     * When the user stopped scrolling while the last comment was off screen. The value 0 means
     * there is no such pending state.
     */
    public long lastScrollTime = 0;

    /**
     * Created lazily by addDisposable, and created again after it has been disposed.
     */
    public CompositeDisposable timerHolder;
    public FragmentManager fragmentManager;

    public UserActionListener streamViewListener;
    public MuteClickListener muteClickListener;


    /**
     * Mirrors the preference "key_pk_punish_anchor_click". Once it is true, scheduleStreamCheck
     * does nothing.
     */
    public boolean punishClicked;

    public NiceStreamingInfoView(Context context) {
        this(context, null);
    }

    public NiceStreamingInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The layout must be inflated before initViews looks up children. loadUserInfo only starts an
     * asynchronous load whose result touches nothing but userMedal, so running it before initViews
     * is harmless. resetCounters zeroes the counters setData uses for like deltas and stats.
     */
    public NiceStreamingInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View.inflate(context, R.layout.view_streaming_info_host, this);
        loadUserInfo();
        initViews();
        resetCounters();
    }

    public final void resetCounters() {
        lastLikeCount = 0;
        coinCount = 0;
        ticketCount = 0;
        commentsNum = 0;
    }

    /**
     * Inflates the face-gift ViewStub. A stub can only be inflated once, so setData calls this
     * only while faceGiftButton is still null. A click on either the layout or the button hides
     * the panel again.
     */
    public final void initFaceGiftViews() {
        View faceGiftRoot = faceGiftStub.inflate();
        this.faceGiftLayout = (RelativeLayout) findViewById(R.id.face_gift_layout);
        this.faceGiftButton = (Button) faceGiftRoot.findViewById(R.id.face_gift_button);
        this.faceGiftTitle = (TextView) faceGiftRoot.findViewById(R.id.face_gift_title);
        this.faceGiftDesc = (TextView) faceGiftRoot.findViewById(R.id.face_gift_desc);
        this.faceGiftImage = (RemoteDraweeView) faceGiftRoot.findViewById(R.id.face_gift_img);
        faceGiftLayout.setOnClickListener(v -> faceGiftLayout.setVisibility(GONE));
        faceGiftButton.setOnClickListener(v -> faceGiftLayout.setVisibility(GONE));
    }

    /**
     * After 8 seconds, fires the punish tip once for an anchor who has never clicked it. Nothing
     * is scheduled when the click flag is already set.
     */
    public final void scheduleStreamCheck() {
        if (punishClicked) {
            return;
        }
        addDisposable(Single.timer(8, TimeUnit.SECONDS)
                .compose(RxTransformers.ioToMain())
                .subscribe(this::onPunishGuideTimer)
        );
    }

    /**
     * Reads the preference again because the anchor may have tapped the tip during the 8 seconds.
     * Otherwise it triggers onPunishTipClick and stores the flag, so later checks return early.
     */
    private void onPunishGuideTimer(Long t) throws Exception {
        punishClicked = PreferenceUtils.getBoolean("key_pk_punish_anchor_click", false);
        if (punishClicked) {
            return;
        }
        if (streamViewListener != null) {
            streamViewListener.onPunishTipClick();
        }
        PreferenceUtils.putBoolean("key_pk_punish_anchor_click", true);
    }

    public void appendNotices(List<LiveNoticeMessage> notices) {
        messageView.addMessages(notices);
    }

    /**
     * Applies one room-info update. Each block runs only when its field is present, so a partial
     * update leaves the other views as they were. A null roomInfo is ignored.
     */
    public void setData(LiveRoomInfo roomInfo) {
        if (roomInfo == null) return;

        if (roomInfo.likeNum > 0) {
            likeCountText.setText(String.valueOf(roomInfo.likeNum));
            // Only the new likes are animated. For example, a last count of 120 and a new likeNum
            // of 150 gives 30 likes. The first update after resetCounters animates the whole
            // total.
            int animateNum = (int) (roomInfo.likeNum - lastLikeCount);
            likeView.addLikes(animateNum);
            lastLikeCount = roomInfo.likeNum;
        }
        if (roomInfo.liveCoin >= 0) {
            coinCount = roomInfo.liveCoin;
        }
        if (roomInfo.ticketNum >= 0) {
            ticketCount = roomInfo.ticketNum;
        }
        // -1 tells updateStatCounts to leave the heat page unchanged when no usable hot score
        // arrived.
        long heatScore = -1;
        LiveHotScore liveHotScore = roomInfo.liveHotScore;
        if (liveHotScore != null) {
            if (liveHotScore.liveHotScore >= 0) {
                heatScore = liveHotScore.liveHotScore;
            }
        }
        updateStatCounts(ticketCount, heatScore);
        setRoomTag(roomInfo.roomTagNum);

        starFireView.showFullFire(roomInfo.fullFireTaskInfo);
        // The star level is shown only when the title, numerator and denominator are all
        // non-empty. The open icon is only ever made visible here, while the normal icon is
        // toggled by type.
        if (roomInfo.starPieces != null && !TextUtils.isEmpty(roomInfo.starPieces.title) && !TextUtils.isEmpty(roomInfo.starPieces.numerator) && !TextUtils.isEmpty(roomInfo.starPieces.denominator)) {
            starFireView.showStarLevel(roomInfo.starPieces);
            if (TextUtils.equals(roomInfo.starPieces.type, "open")) {
                starIconOpen.setVisibility(View.VISIBLE);
            }
            starIconNormal.setVisibility((TextUtils.equals(roomInfo.starPieces.type, "normal")) ? View.VISIBLE : GONE);
        }

        // The wish icon is placed after the star-fire view when that view is visible, or after the
        // income layout otherwise. addRule replaces any earlier END_OF rule.
        RelativeLayout.LayoutParams layoutParams = (LayoutParams) wishIconView.getLayoutParams();
        if (starFireView.getVisibility() == VISIBLE) {
            layoutParams.addRule(RelativeLayout.END_OF, R.id.star_fire);
        } else {
            layoutParams.addRule(RelativeLayout.END_OF, R.id.income_layout);
        }
        wishIconView.setLayoutParams(layoutParams);

        if (roomInfo.hourList != null) {
            // A rank of 0 or less hides the hourly rank view.
            if (roomInfo.hourList.getRank() <= 0) {
                rankListView.setVisibility(GONE);
            } else {
                rankListView.setVisibility(VISIBLE);
                rankListView.showStarRank(roomInfo.hourList.getRank(), roomInfo.hourList.getUrl());
            }
        }

        if (roomInfo.starRank != null) {
            showClassEvent(roomInfo.starRank);
        }
        // Super-star data takes precedence: big-star data is used only when there is no super-star
        // data.
        if (roomInfo.superStarLiveInfo != null) {
            showRankList(roomInfo.superStarLiveInfo, true);
        } else if (roomInfo.bigStarLiveInfo != null) {
            showRankList(roomInfo.bigStarLiveInfo, false);
        }
        // Inflates the face-gift panel on first use, then fills it and shows it.
        if (roomInfo.maskTip != null) {
            if (faceGiftButton == null) {
                initFaceGiftViews();
            }
            faceGiftButton.setText(roomInfo.maskTip.buttonText);
            faceGiftTitle.setText(roomInfo.maskTip.title);
            faceGiftDesc.setText(roomInfo.maskTip.desc);
            faceGiftImage.setUri(Uri.parse(roomInfo.maskTip.picUrl));
            faceGiftLayout.setVisibility(VISIBLE);
        }
        if (roomInfo.activityEntrances != null && !roomInfo.activityEntrances.isEmpty()) {
            actionView.setData(roomInfo.activityEntrances);
            actionView.setVisibility(VISIBLE);
        }
        if (roomInfo.redPacketInfo != null && roomInfo.redPacketInfo.getIconInfo() != null) {
            // An amount of 0 hides the red-packet icon. Any other amount refreshes it.
            if (roomInfo.redPacketInfo.getIconInfo().getAmount() == 0) {
                redEnvelopeView.setVisibility(View.GONE);
            } else {
                showRedPacket(roomInfo.redPacketInfo);
            }
        }

        LinkPkingVitality vitality = roomInfo.linkPkingVitality;
        if (vitality != null) {
            // Type "multi" sends the vitality to the multi-anchor PK view; any other type goes to
            // the one-to-one PK view, but only while that view is visible. Updates outside a PK
            // are dropped.
            if (TextUtils.equals("multi", vitality.pkType)) {
                pkMultiView.updateVitality(roomInfo.linkPkingVitality);
            } else if (pkAnchorView.getVisibility() == VISIBLE) {
                pkAnchorView.updateVitality(roomInfo.linkPkingVitality);
            }
        }

        if (roomInfo.treasureIconData != null) {
            pkAnchorView.setTreasureIcon(roomInfo.treasureIconData);
        }

        // A new punishment schedules the 8-second guide check and replaces any running countdown
        // with one of remainTime seconds. It then resets the gift count to 0, shows the tip and
        // tells the face-gift listener.
        if (roomInfo.punishGift != null) {
            scheduleStreamCheck();
            if (timerDisposable != null) {
                timerDisposable.dispose();
            }
            addDisposable(timerDisposable = Single.timer(roomInfo.punishGift.getRemainTime(), TimeUnit.SECONDS)
                    .compose(RxTransformers.ioToMain())
                    .subscribe(this::onPunishTimeout));
            punishTipView.setGiftNum(0);
            setPunishTipVisible(true);
            if (faceGiftListener != null) {
                faceGiftListener.onFaceGiftStart(roomInfo.punishGift);
            }
        }
        // When the received count reaches the maximum, the countdown is cancelled and a visible
        // tip is hidden 3 seconds later. For example, with a maximum of 10, a punishGiftNum of 10
        // ends the punishment.
        if (roomInfo.punishGiftNum > 0) {
            punishTipView.setGiftNum(roomInfo.punishGiftNum);
            if (roomInfo.punishGiftNum >= punishTipView.getMaxNum()) {
                Disposable disposable = timerDisposable;
                if (disposable != null) {
                    disposable.dispose();
                }
                if (punishTipView.getVisibility() != View.GONE) {
                    addDisposable(Single.timer(3, TimeUnit.SECONDS)
                            .compose(RxTransformers.ioToMain())
                            .subscribe(this::onPunishHide));
                }
                if (faceGiftListener != null) {
                    faceGiftListener.onFaceGiftFinish();
                }
            }
        }
        if (roomInfo.wishIconData != null) {
            // A closed wish hides the icon. An open wish shows it only when a task is attached;
            // otherwise its visibility is left as it was.
            if (roomInfo.wishIconData.closed) {
                wishIconView.setVisibility(View.GONE);
            } else {
                if (roomInfo.wishIconData.wishGiftTask != null) {
                    wishIconView.setData(roomInfo.wishIconData);
                    wishIconView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Runs when the punishment countdown set up in setData ends, and hides the tip.
     */
    private void onPunishTimeout(Long aLong) throws Exception {
        if (punishTipView != null) {
            setPunishTipVisible(false);
        }
    }

    /**
     * The treasure icon's top margin in the PK view follows whether the punishment tip is shown.
     */
    public final void setPunishTipVisible(boolean visible) {
        punishTipView.setVisibility(visible ? VISIBLE : GONE);
        pkAnchorView.setTreasureTopMargin(visible);
    }

    private void onPunishHide(Long o) throws Exception {
        setPunishTipVisible(false);
    }

    /**
     * Places the other anchor's follow view just under the 4:3 PK area. The height is
     * integer-divided before multiplying: a 1080 px screen gives 1080 / 4 * 3 = 810. At density 3
     * that yields 354 + 810 - 108 = 1056 px. The mute button is refreshed afterwards because its
     * visibility depends on linkType.
     */
    public final void updateAnchorFollowMargin() {
        RelativeLayout.LayoutParams layoutParams = (LayoutParams) anchorFollowView.getLayoutParams();
        int pkHeight = DensityUtils.getScreenWidth() / 4 * 3;
        layoutParams.topMargin = DensityUtils.dp2px(118) + pkHeight - DensityUtils.dp2px(36);
        Logger.debug(TAG, "otherSideAnchorView params.topMargin = " + layoutParams.topMargin);
        anchorFollowView.setLayoutParams(layoutParams);

        updateMuteButton();
    }

    public final void updateMuteButton() {
        // The mute button exists only in a one-to-one PK (linkType 2). It sits 126dp from the top
        // and 8dp right of the screen's middle; on a 1080 px screen that is 540 px plus 8dp.
        if (linkType == 2) {
            RelativeLayout.LayoutParams muteButtonLayoutParams = (LayoutParams) muteButton.getLayoutParams();
            muteButtonLayoutParams.topMargin = DensityUtils.dp2px(126);
            muteButtonLayoutParams.leftMargin = DensityUtils.getScreenWidth() / 2 + DensityUtils.dp2px(8);
            muteButton.setVisibility(VISIBLE);
            showMutePkGuide();
        } else {
            muteButton.setVisibility(GONE);
            muteGuideArrow.setVisibility(GONE);
        }
    }

    /**
     * Shows the guide arrow only while it has never been clicked and has been shown fewer than
     * three times (stored counts 0, 1, 2). Each showing increments the count and hides the arrow
     * after 6 seconds. The arrow is placed relative to the mute button's margins, so
     * updateMuteButton sets those first.
     */
    public final void showMutePkGuide() {
        final boolean clicked = PreferenceUtils.getBoolean("KEY_MUTE_PK_GUIDE_CLICKED", false);
        final int time = PreferenceUtils.getInt("KEY_MUTE_PK_GUIDE_SHOW_TIME", 0);
        if (!clicked && time <= 2) {
            RelativeLayout.LayoutParams muteButtonParams = (LayoutParams) muteButton.getLayoutParams();
            RelativeLayout.LayoutParams arrowParams = (LayoutParams) muteGuideArrow.getLayoutParams();
            arrowParams.topMargin = muteButtonParams.topMargin + DensityUtils.dp2px(33);
            arrowParams.leftMargin = muteButtonParams.leftMargin - DensityUtils.dp2px(136);
            muteGuideArrow.setVisibility(VISIBLE);
            PreferenceUtils.putInt("KEY_MUTE_PK_GUIDE_SHOW_TIME", time + 1);
            addDisposable(Single.timer(6, TimeUnit.SECONDS)
                    .compose(RxTransformers.ioToMain())
                    .subscribe(this::onMuteGuideTimeout));
        }
    }

    private void onMuteGuideTimeout(Long t) throws Exception {
        muteGuideArrow.setVisibility(GONE);
    }

    /**
     * Adds one rank page to infoFlipper on the first call. Later calls update the first
     * LiveRankListView child, switching it to super-star or new-star rank by isTop, and leave the
     * flags as they were. Flipping is stopped while the page changes and restarts only when the
     * class-event page also exists. The local rankListView here is a new page, not the field.
     */
    public final void showRankList(RankListData data, boolean isTop) {
        infoFlipper.setVisibility(VISIBLE);
        infoFlipper.stopFlipping();
        if (!rankTopAdded && !rankBottomAdded) {
            LiveRankListView rankListView = new LiveRankListView(getContext());
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            infoFlipper.addView(rankListView, params);
            if (isTop) {
                rankListView.showSuperStarRank(data.getRank(), data.getUrl());
                rankTopAdded = true;
            } else {
                rankListView.showNewStarRank(data.getRank(), data.getUrl());
                rankBottomAdded = true;
            }
        } else {
            int childCount = infoFlipper.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View childView = infoFlipper.getChildAt(i);
                if (childView instanceof LiveRankListView) {
                    if (isTop) {
                        ((LiveRankListView) childView).showSuperStarRank(data.getRank(), data.getUrl());
                    } else {
                        ((LiveRankListView) childView).showNewStarRank(data.getRank(), data.getUrl());
                    }
                    break;
                }
            }
        }
        if (classEventAdded && (rankTopAdded || rankBottomAdded)) {
            infoFlipper.startFlipping();
        }
    }

    /**
     * The class-event page is added once, with a click that goes to the stream listener. Later
     * calls only refresh its data. As in showRankList, flipping resumes only when a rank page is
     * also present.
     */
    public final void showClassEvent(@NonNull ClassEvent data) {
        infoFlipper.setVisibility(VISIBLE);
        infoFlipper.stopFlipping();
        if (!classEventAdded) {
            ClassEventView classEventView = new ClassEventView(getContext());
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            infoFlipper.addView(classEventView, params);
            classEventView.setData(data);
            classEventAdded = true;
            classEventView.setOnClickListener(new OnViewClickListener() {
                @Override
                public void onViewClick(@NonNull View view) {
                    if (null != streamViewListener) {
                        streamViewListener.onClassEventClick();
                    }
                }
            });
        } else {
            int childCount = infoFlipper.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View childView = infoFlipper.getChildAt(i);
                if (childView instanceof ClassEventView) {
                    ((ClassEventView) childView).setData(data);
                    break;
                }
            }
        }
        if (classEventAdded && (rankTopAdded || rankBottomAdded)) {
            infoFlipper.startFlipping();
        }
    }


    /**
     * 显示飘屏，3秒后消失
     */
    public void showTipNow(String title, boolean autoHide) {
        // showTip runs on the UI thread. Any hide scheduled earlier is cancelled, so repeated tips
        // restart the delay. With autoHide the fade starts after 3 seconds and itself lasts 3
        // seconds.
        WorkerPool.runOnUiThread(() -> showTip(title));
        tipText.removeCallbacks(hideTipRunnable);
        if (autoHide) {
            tipText.postDelayed(hideTipRunnable, 3000);
        }
    }

    /**
     * A single runnable instance, so that removeCallbacks can cancel a hide that an earlier call
     * posted.
     */
    private final Runnable hideTipRunnable = this::hideTip;

    public void showTipNow(String title) {
        showTipNow(title, true);
    }

    /**
     * Fades the tip from full to zero opacity over 3 seconds and sets it to GONE when the fade
     * ends.
     */
    public void hideTip() {
        if (tipText == null) {
            return;
        }
        Animation animation = new AlphaAnimation(1f, 0f);
        animation.setDuration(3000);
        animation.setAnimationListener(new AnimationEndListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                tipText.setVisibility(GONE);
            }
        });
        tipText.startAnimation(animation);
    }

    /**
     * Shows the background image and hides it again after 3 seconds through the shared timer
     * holder.
     */
    public void showBgImage() {
        bgImage.setVisibility(VISIBLE);
        addDisposable(Single.timer(3, TimeUnit.SECONDS)
                .compose(RxTransformers.ioToMain())
                .subscribe(this::onBgTimeout));

    }

    private void onBgTimeout(Long integer) throws Exception {
        hideBgImage();
    }

    public void hideBgImage() {
        bgImage.setVisibility(GONE);
    }

    /**
     * The running fade's listener is detached before the animation is cleared. Otherwise its end
     * callback could set the freshly shown tip to GONE. Alpha is reset to 1 for the same reason.
     */
    private void showTip(String tip) {
        Animation runningFade = tipText.getAnimation();
        if (runningFade != null) {
            runningFade.setAnimationListener(null);
        }
        tipText.clearAnimation();
        tipText.setText(tip);
        tipText.setAlpha(1f);
        tipText.setVisibility(VISIBLE);
    }

    /**
     * The display time comes from the preference in seconds: "5" gives 5000 ms, and an empty value
     * gives 8000 ms. A null tag adds nothing. The notice carries the live id once live is set.
     */
    public void showTagNotice(String name, LiveTagPoJo tagPoJo) {
        // 单位：秒
        String valSt = PreferenceUtils.getString("live_tag_duration_time");
        // 单位：毫秒
        int duration = !TextUtils.isEmpty(valSt) ? Integer.parseInt(valSt) * 1000 : 8000;
        if (tagPoJo != null) {
            LiveNoticeMessage liveNoticeMessage = new LiveNoticeMessage(tagPoJo, duration, name);
            if (live != null) {
                liveNoticeMessage.lid = live.liveId;
            }
            messageView.addMessage(liveNoticeMessage);
        }
    }

    /**
     * Same duration rule as showTagNotice. Empty content adds nothing.
     */
    public void showNoticeMessage(String content) {
        // 单位：秒
        String valSt = PreferenceUtils.getString("live_tag_duration_time");
        // 单位：毫秒
        int duration = !TextUtils.isEmpty(valSt) ? Integer.parseInt(valSt) * 1000 : 8000;
        if (!TextUtils.isEmpty(content)) {
            LiveNoticeMessage noticeMessage = new LiveNoticeMessage(content, duration);
            if (live != null) {
                noticeMessage.lid = live.liveId;
            }
            messageView.addMessage(noticeMessage);
        }
    }

    /**
     * Shows the task warning 2 seconds later. An empty or null tag shows nothing.
     */
    public final void showTaskWarnDelayed(@Nullable String tag) {
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        addDisposable(Single.timer(2, TimeUnit.SECONDS)
                .compose(RxTransformers.ioToMain())
                .subscribe(aLong -> taskWarnView.showMessage(tag)));
    }

    /**
     * Adds a comment authored as the current user but labelled with the localized comment title.
     * The badge and name colour are added only when createInfo carries liveInfo. The colour goes
     * in as a JSON style {"color": value}. JSON and lookup errors are caught so the comment is
     * still added. status becomes the comment's kind.
     */
    public void addSystemComment(String msg, String status) {
        if (currentUser == null) {
            currentUser = Me.getCurrentUser();
        }
        LiveComment comment = new LiveComment();
        if (currentUser != null) {
            comment.uid = String.valueOf(currentUser.uid);
            comment.userAvatar = currentUser.avatar;
            comment.userName = getContext().getString(R.string.live_comment_title);
            comment.isUserVerified = currentUser.getVerified();

            try {
                if (createInfo != null && createInfo.liveInfo != null) {
                    if (LiveStyleUtils.isBadgeEnabled()) {
                        comment.badge = currentUser.badge;
                    }
                    boolean hasNameColor = LiveStyleUtils.hasNameColor();
                    String nameColor = LiveStyleUtils.getNameColor();
                    if (hasNameColor && !TextUtils.isEmpty(nameColor)) {
                        JSONObject object = new JSONObject();
                        object.put("color", nameColor);
                        comment.style = object.toString();
                    }
                }

                if (userMedal != null && userMedal.medalInfo != null) {
                    comment.medalIcon = userMedal.medalInfo.icon;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        comment.time = System.currentTimeMillis();
        comment.content = msg;
        comment.kind = status;
        List<ChatItem> chatItems = new ArrayList<>();
        chatItems.add(new LiveCommentItem(comment));
        appendComments(chatItems);
    }

    /**
     * Shows a comment the anchor just sent, before the room echoes it: the current user as author,
     * the text, and the name replied to (empty for a plain comment).
     */
    public void addLocalComment(String content, String replyUserName) {
        if (currentUser == null) {
            currentUser = Me.getCurrentUser();
        }
        LiveComment comment = new LiveComment();
        if (currentUser != null) {
            comment.uid = String.valueOf(currentUser.uid);
            comment.userAvatar = currentUser.avatar;
            comment.userName = currentUser.getName();
            comment.isUserVerified = currentUser.getVerified();
        }
        comment.time = System.currentTimeMillis();
        comment.content = content;
        comment.replyUserName = replyUserName;
        List<ChatItem> chatItems = new ArrayList<>();
        chatItems.add(new LiveCommentItem(comment));
        appendComments(chatItems);
    }

    /**
     * A null or empty list keeps the banner's previous notices.
     */
    public void setSystemNotices(List<SystemNotice> notices) {
        if (notices != null && !notices.isEmpty()) {
            midBannerView.setData(notices);
        }
    }

    /**
     * Loads the current user's profile on an IO thread and handles the result on the main thread,
     * where only the medal is kept for later system comments. Errors are only printed. The
     * subscription is held in timerHolder, so dispose cancels it.
     */
    public final void loadUserInfo() {
        addDisposable(UserInfoProvider.loadUserInfo(Me.getCurrentUser())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::loadUserMedal, Throwable::printStackTrace));
    }

    private void loadUserMedal(User user) throws Exception {
        if (user != null) {
            userMedal = user.userMedalInfo;
        }
    }

    /**
     * Values below 10000 print as they are. Larger values are divided by 10000, rounded HALF_UP to
     * one decimal and suffixed with 万. For example, 12345 gives "1.2万". Because the result goes
     * back through a float, 20000 gives "2.0万".
     */
    public final String formatCount(long count) {
        if (count < 10000) {
            return String.valueOf(count);
        } else {
            BigDecimal b = new BigDecimal(count / 10000F);
            float value = b.setScale(1, RoundingMode.HALF_UP).stripTrailingZeros().floatValue();
            return String.valueOf(value) + "万";
        }
    }

    public final void updateStarPieces() {
        if (live != null) {
            starFireView.showStarLevel(live.starPieces);
            starFireView.showFullFire(live.fullFireTask);
        }
    }

    /**
     * Page 0 of statFlipper gets the income text and page 1 the heat text. A negative argument
     * leaves its page unchanged. Heat above 100000 is shown in units of 10000: 123456 has a
     * fraction, so it uses the decimal format with 12.3456, while 150000 uses the whole-number
     * format with 15. Exactly 100000 is shown as the plain number.
     */
    public final void updateStatCounts(long incomeCoins, long hotScore) {
        String coins = null;
        String heat = null;

        if (hotScore > 100000) {
            if (hotScore / 10000F > hotScore / 10000) {
                heat = String.format(getContext().getString(R.string.live_hot_score_desc), hotScore / 10000F);
            } else {
                heat = String.format(getContext().getString(R.string.live_hot_score_desc_no_decimal), (hotScore / 10000));
            }
        } else if (hotScore >= 0) {
            heat = String.valueOf(hotScore);
        }

        if (incomeCoins >= 0) {
            coins = String.format(getContext().getString(R.string.get_ticket_count), "" + incomeCoins);
        }

        int viewsCount = statFlipper.getChildCount();
        for (int i = 0; i < viewsCount; i++) {
            TextView statTitle = (TextView) ((LinearLayout) statFlipper.getChildAt(i)).findViewById(R.id.stat_count);
            if (i == 0 && !TextUtils.isEmpty(coins)) {
                statTitle.setText("");
                statTitle.setText(coins);
            }
            if (i == 1 && !TextUtils.isEmpty(heat)) {
                statTitle.setText("");
                statTitle.setText(heat);
            }
        }

        // Flipping is started only if it is not running, so repeated updates do not reset the flip
        // cycle.
        if (!statFlipper.isFlipping()) {
            statFlipper.startFlipping();
        }
    }

    /**
     * The tag only ever grows, so stale or repeated updates are ignored. Formatting reads
     * live.roomTagName, so live must already be set by setLiveData. An empty name falls back to
     * the localized prefix, for example "prefix 1.2万" for 12345.
     */
    public void setRoomTag(long roomTag) {
        if (roomTag >= 0 && roomTag > lastRoomTag) {
            String text = null;
            if (TextUtils.isEmpty(live.roomTagName)) {
                text = getContext().getString(R.string.room_tag_prefix) + " " + formatCount(roomTag);
            } else {
                text = live.roomTagName + " " + formatCount(roomTag);
            }
            roomTagText.setText(text);
            lastRoomTag = roomTag;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RankingShowUserInfoEvent event) {
        if (event.user != null && !event.user.topHidden) {
            BillType type = event.info;
            if (type == BillType.TOP || type == BillType.TOTAL_RANKING || type == BillType.WEEKLY || type == BillType.ACTIVITY) {
                showUserInfo(event.user);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ViewUserInfoEvent event) {
        showUserInfoDialog(event.getUser(), event.getComment(), event.getAnonymous());
    }

    /**
     * Called when an action is picked in the profile dialog and forwarded to the stream listener.
     * The return value is for the Kotlin callback type, which expects a Unit result.
     */
    private Unit onUserSelected(User user) {
        if (streamViewListener != null) {
            streamViewListener.onUserAction(user);
        }
        return null;
    }

    @SuppressLint("CheckResult")
    public final void showUserInfoDialog(User user, LiveComment comment, boolean isAnchor) {
        if (user != null && !user.topHidden) {
            if (getContext() instanceof Activity) {
                if (((Activity) getContext()).isFinishing()) {
                    return;
                }
            }
            if (getContext() instanceof FragmentActivity) {
                LiveUserInfoDialog.createWithListener(user, live, comment, true, isAnchor, this::onUserSelected).show(((FragmentActivity) getContext())
                        .getSupportFragmentManager(), "NiceStreamingInfoView");
            }
        }
    }

    /**
     * commentsNum counts every item passed in, even merged notices that are later dropped or
     * merged into the list. Example: the adapter holds 10 items and the last is a merged notice.
     * The batch [c1, m1, c2, m2] becomes [c1, c2, m2]; m1 is dropped and m2 is moved to the end.
     * m2 then replaces item 9 in place, and c1 and c2 are appended.
     */
    public void appendComments(List<ChatItem> chatItems) {
        if (recyclerView == null || chatItems == null || chatItems.isEmpty()) return;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null) return;
        SystemChatItem redrawChatItem = null;
        lastItemPosition = adapter.getItemCount() - 1;
        commentsNum += chatItems.size();
        List<ChatItem> chatItemRedrawList = new ArrayList<>();
        for (ChatItem chatItem : chatItems) {
            if (chatItem instanceof SystemChatItem && chatItem.data instanceof SystemNotice && ((SystemNotice) chatItem.data).isMerged()) {
                // Always grab the last one with isMerged=true
                redrawChatItem = (SystemChatItem) chatItem;
            } else {
                chatItemRedrawList.add(chatItem);
            }
        }
        if (redrawChatItem != null) {
            chatItemRedrawList.add(redrawChatItem);
        }
        // A negative index means the adapter was empty, so there is no trailing item to replace.
        if (lastItemPosition >= 0) {
            ChatItem lastChatItem = adapter.getItem(lastItemPosition);
            if ((lastChatItem instanceof SystemChatItem)
                    && (lastChatItem.data instanceof SystemNotice)
                    && ((SystemNotice) lastChatItem.data).isMerged()
                    && redrawChatItem != null) {
                // A merged system notice at the end is replaced in place by the batch's merged notice
                ChatItem redrawChatItemItem = chatItemRedrawList.remove(chatItemRedrawList.size() - 1);
                if (redrawChatItemItem != null) {
                    adapter.update(lastItemPosition, redrawChatItemItem);
                }
            }
        }
        if (!chatItemRedrawList.isEmpty()) {
            adapter.append(chatItemRedrawList);
        }
        // Scrolls to the bottom when the previous last item was visible, or when the user scrolled
        // away more than 3 seconds ago. The scroll is posted so that it runs after the adapter
        // changes are laid out.
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager lm = (LinearLayoutManager) layoutManager;
            int lastVisibleItemPosition = lm.findLastVisibleItemPosition();
            if (lastVisibleItemPosition >= lastItemPosition || shouldScrollDown()) {
                recyclerView.post(this::scrollToBottom);
            }
        }
    }

    /**
     * True only after a recorded scroll-away (non-zero time) that is older than 3000 ms.
     */
    public final boolean shouldScrollDown() {
        return lastScrollTime != 0 && System.currentTimeMillis() - lastScrollTime > 3000L;
    }

    /**
     * Clears lastScrollTime so that a new scroll-away must be recorded before the 3-second rule
     * applies again.
     */
    private void scrollToBottom() {
        lastScrollTime = 0;
        recyclerView.smoothScrollToPosition(adapter.getItemCount() - 1);
    }

    /**
     * When scrolling stops with the last comment off screen, records the time so appendComments
     * can return to the bottom 3 seconds later. The cast assumes the LinearLayoutManager that
     * initViews installs.
     */
    public final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
            if (lm == null) {
                return;
            }
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                lastItemPosition = adapter.getItemCount() - 1;
                if (((LinearLayoutManager) lm).findLastVisibleItemPosition() < lastItemPosition) {
                    lastScrollTime = System.currentTimeMillis();
                }
            }
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        }
    };

    public void showTimeView() {

        if (timeView != null) {
            timeView.setVisibility(VISIBLE);
        }
    }

    public void startTimer() {
        if (timeView != null) {
            timeView.start2();
        }
    }

    public void stopTimer() {
        if (timeView != null) {
            timeView.stop();
        }
    }

    public void hideTimeView() {
        if (timeView != null) {
            timeView.setVisibility(GONE);
        }
    }

    /**
     * Returns 0 when there is no timer view.
     */
    public int getTime() {
        if (timeView != null) {
            return timeView.getTime();
        }
        return 0;
    }

    /**
     * Ends a one-to-one PK: clears linkType, hides the other anchor's follow view and the mute
     * controls, and resets the PK view.
     */
    public void hidePk() {
        linkType = 0;
        resetOtherAnchor();
        pkAnchorView.setVisibility(GONE);
        pkAnchorView.resetPkView();
    }

    /**
     * The mute button is deselected as well as hidden, so the next link or PK starts with the mic
     * shown as on.
     */
    public void resetOtherAnchor() {
        anchorFollowView.setVisibility(GONE);
        anchorFollowView.reset();
        muteButton.setSelected(false);
        muteButton.setVisibility(GONE);
        muteGuideArrow.setVisibility(GONE);
    }

    public void resetPkMulti() {
        pkMultiView.reset();
    }

    /**
     * linkType is set to 1 before bind because bind receives it. Then updateAnchorFollowMargin
     * runs, and updateMuteButton hides the mute button since this is not a PK. live must already
     * be set. A null linkUser binds a null user.
     */
    public void showLinkMic(@Nullable LiveLinkUser linkUser) {
        linkType = 1;
        User user = linkUser == null ? null : linkUser.toUser();
        anchorFollowView.bind(user, String.valueOf(live.liveId), "anchor", linkType);
        linkMicTimer.setVisibility(VISIBLE);
        linkMicTimer.startCounting();
        updateAnchorFollowMargin();
    }

    /**
     * Stops the link-mic counter and clears the other anchor's controls.
     */
    public void hideLinkMic() {
        linkType = 0;
        linkMicTimer.setVisibility(GONE);
        linkMicTimer.stopCounting();
        resetOtherAnchor();
    }

    /**
     * Cancels every timer and subscription added so far. The next addDisposable sees the disposed
     * holder and creates a new one.
     */
    public void dispose() {
        if (timerHolder != null) {
            timerHolder.dispose();
        }
    }

    /**
     * A disposed CompositeDisposable would dispose anything added at once, so a new holder is
     * created. For example, a timer scheduled after release still runs.
     */
    public void addDisposable(Disposable disposable) {
        if (timerHolder == null || timerHolder.isDisposed()) {
            timerHolder = new CompositeDisposable();
        }
        timerHolder.add(disposable);
    }

    /**
     * Tears the view down: cancels timers, resets the like and room-tag baselines, resets the PK
     * views, removes the scroll listener and unregisters from EventBus. With lastRoomTag at 0, a
     * later setRoomTag needs a tag above 0.
     */
    public void release() {
        dispose();
        try {
            lastRoomTag = 0;
            lastLikeCount = 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        actionView.hide();
        linkMicTimer.stopCounting();
        pkAnchorView.resetPkView();
        pkMultiView.reset();
        recyclerView.removeOnScrollListener(scrollListener);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        likeView.reset();
        hideTimeView();
        stopTimer();
        taskWarnView.cancelPendingHide();
    }

    /**
     * Binds children from the inflated layout and wires their clicks. The stat flipper's two
     * pages, the comment list's adapter and layout manager, and the EventBus registration are also
     * set up here. The income layout is shown only when the preference "key_anchor_show_income" is
     * "yes". PK view sizing comes last.
     */
    public final void initViews() {
        wishIconView = findViewById(R.id.wish_icon);
        ImageView moreButton = findViewById(R.id.more);
        likeCountText = (TextView) findViewById(R.id.like_count);
        statFlipper = findViewById(R.id.stat_layout);
        hostAvatar = (BaseAvatarView) findViewById(R.id.host_avatar);
        likeView = findViewById(R.id.like_view);
        likeView.setLikeHeight(DensityUtils.dp2px(170));
        likeView.setLikeWidth(DensityUtils.dp2px(60));
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        tipText = (TextView) findViewById(R.id.tip);
        timeView = (TimeTextView) findViewById(R.id.timer);
        roomTagText = (TextView) findViewById(R.id.room_tag);
        incomeLayout = findViewById(R.id.income_layout);
        messageView = (LiveMessageView) findViewById(R.id.live_message);
        starLayout = (LiveStarLayout) findViewById(R.id.micro_level);
        starLayout.setCurrentPage("liveroom_star_tapped");
        giftContainer = (LiveGiftDisplayContainer) findViewById(R.id.gift_container_layout);
        midBannerView = (LiveMidBannerView) findViewById(R.id.mid_banner);
        faceGiftStub = (ViewStub) findViewById(R.id.face_gift_root);

        taskWarnView = (LiveTaskWarnView) findViewById(R.id.live_task_warn);
        bgImage = (RemoteDraweeView) findViewById(R.id.live_bg);
        linkMicTimer = (LinkMicTimeCountView) findViewById(R.id.link_mic_timer);
        pkAnchorView = findViewById(R.id.live_pk_anchor);
        pkMultiView = findViewById(R.id.live_pk_multi);
        rankListView = (LiveRankListView) findViewById(R.id.rank_list_view);
        punishTipView = findViewById(R.id.punish_view);
        // A tap stores the click flag both in preferences and in punishClicked, so the 8-second
        // automatic trigger will not fire afterwards.
        punishTipView.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(@NonNull View view) {
                PreferenceUtils.putBoolean("key_pk_punish_anchor_click", true);
                punishClicked = true;
                if (streamViewListener != null) {
                    streamViewListener.onPunishTipClick();
                }
                if (null != live) {
                    LiveLogger.logPunishClick(getContext(), String.valueOf(live.liveId), "anchor");
                }
            }
        });

        anchorFollowView = findViewById(R.id.anchor_follow_view);
        anchorFollowView.setAnchorClickListener(this::onAvatarClicked);
        muteButton = findViewById(R.id.chat_status_view);
        muteButton.setOnClickListener(this::onMuteClick);
        muteButton.setSelected(false);
        muteGuideArrow = findViewById(R.id.chat_status_view_arrow);
        updateLinkMicTimerMargin();
        messageView.setAnchor(true);
        if ("yes".equals(PreferenceUtils.getString("key_anchor_show_income"))) {
            incomeLayout.setVisibility(VISIBLE);
        } else {
            incomeLayout.setVisibility(GONE);
        }
        giftContainer.setSmallGiftContainerBottomMargin(DensityUtils.dp2px(275));
        giftContainer.setGiftContainerListener(new LiveGiftDisplayContainer.GiftContainerListener() {
            @Override
            public void onGiftQueued(LiveGift gift) {
            }

            @Override
            public void onGiftShown(LiveGift gift, long finalWinBonus) {
                // Each gift that is shown also schedules a like emission.
                likeView.scheduleLikeEmission();
            }
        });

        incomeLayout.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(@NonNull View view) {
                openPopularityDialog();
            }
        });
        starFireView = findViewById(R.id.star_fire);
        starIconNormal = (ImageView) findViewById(R.id.star_icon_normal);
        starIconNormal.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(@NonNull View view) {
                onStarLevelClicked();
            }
        });
        infoFlipper = (ViewFlipper) findViewById(R.id.flipper);
        starIconOpen = (ImageView) findViewById(R.id.star_icon_open);
        starIconOpen.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(@NonNull View view) {
                onStarLevelClicked();
            }
        });
        actionView = findViewById(R.id.action_container);
        statFlipper.setFlipInterval(3000);
        // Two pages, matching updateStatCounts: index 0 is income, with the icon hidden and text
        // "0"; index 1 is heat, with the icon shown and text "0".
        int count = 2;
        for (int i = 0; i < count; i++) {
            LinearLayout childView = (LinearLayout) View.inflate(getContext(), R.layout.stat_layout, null);
            ImageView statIcon = childView.findViewById(R.id.stat_icon);
            TextView statTitle = childView.findViewById(R.id.stat_count);
            statFlipper.addView(childView);
            if (i == 1) {
                statIcon.setVisibility(View.VISIBLE);
                statTitle.setText("0");
            } else {
                statIcon.setVisibility(View.GONE);
                statTitle.setText(String.format(getContext().getString(R.string.get_ticket_count), "0"));
            }
        }
        // The scroll listener is added here and removed in release.
        recyclerView.addOnScrollListener(scrollListener);
        LinearLayoutManager lm = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(lm);
        adapter = new GenericRecyclerViewAdapter();
        adapter.setStreaming(true);
        recyclerView.setAdapter(adapter);

        avatarRecycle = (AvatarRecycleView) findViewById(R.id.avatar_list_view);
        avatarRecycle.setOnAvatarItemClickListener(this::showUserInfo);
        hostAvatar.setData(Me.getCurrentUser());
        hostAvatar.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(@NonNull View view) {
                showUserInfo(Me.getCurrentUser());
            }
        });

        giftContainer.setStreamingMode(true);
        redEnvelopeView = (RedEnvelopeIconView) findViewById(R.id.red_packet_view);
        redEnvelopeView.setRedPacketClickListener(this::onRedPacketClicked);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        moreButton.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(@NonNull View view) {
                if (streamViewListener != null) {
                    streamViewListener.onMoreClick();
                }
            }
        });
        wishIconView.setOnClickListener(this::onWishClicked);
        taskWarnView.setViewListener(this::onRefreshClicked);
        updatePkViewSize();
    }

    /**
     * The multi-PK view is full width with a 4:3 height. For example, a 1080 px width gives 810
     * px.
     */
    public final void updatePkViewSize() {
        RelativeLayout.LayoutParams pkLayoutParams = (LayoutParams) pkMultiView.getLayoutParams();
        pkLayoutParams.width = LayoutParams.MATCH_PARENT;
        pkLayoutParams.height = DensityUtils.getScreenWidth() / 4 * 3;
        pkMultiView.setLayoutParams(pkLayoutParams);
    }

    /**
     * Places the link-mic timer 18dp above the bottom of the 4:3 PK area that starts at 118dp.
     */
    public final void updateLinkMicTimerMargin() {
        RelativeLayout.LayoutParams layoutParams = (LayoutParams) linkMicTimer.getLayoutParams();
        int pkHeight = DensityUtils.getScreenWidth() / 4 * 3;
        layoutParams.topMargin = DensityUtils.dp2px(118) + pkHeight - DensityUtils.dp2px(18);
        linkMicTimer.setLayoutParams(layoutParams);
    }

    @SuppressLint("CheckResult")
    public void onStarLevelClicked() {
        starIconNormal.setVisibility(View.GONE);
        starIconOpen.setVisibility(GONE);
        LiveLogger.logStarTaskTapped(getContext());
        EventBus.getDefault().post(new ShowStarLevelDialogEvent(live.user.uid));
    }

    private void onRefreshClicked() {
        if (streamViewListener != null) {
            streamViewListener.onTaskWarnClick();
        }
    }

    private void onWishClicked(View v) {
        try {
            LiveWishStatusDialog dialog = new LiveWishStatusDialog();
            if (getContext() instanceof FragmentActivity) {
                if (!((FragmentActivity) getContext()).isFinishing()) {
                    dialog.show(((FragmentActivity) getContext()).getSupportFragmentManager(), "LiveWishStatusDialog");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LiveUpdateRedPacketEvent event) {
        showRedPacket(event.getRedPacket());
    }

    /**
     * The "remain" event opens the money dialog with the sender's name, avatar and verified flag,
     * and count is narrowed to int. Its result refreshes the icon. Any other event opens the
     * general red-packet dialog.
     */
    private void onRedPacketClicked(String event, RedPacketInfo.SenderUserInfo sender, long count) {
        if ("remain".equals(event)) {
            // 剩余红包
            RedPacketParams params = new RedPacketParams();
            params.count = (int) count;
            params.name = sender.getName();
            params.verified = "yes".equals(sender.getIsVerified());
            params.avatar = sender.getAvatar();
            RedEnvelopeMoneyDialog.show(getContext(), liveId, params, 0L, this::onRedPacketResult);
        } else {
            RedPacketDialogs.show(getContext(), liveId);
        }
    }

    private void onRedPacketResult(boolean isRob, RedPacketInfo redPacketInfo) {
        showRedPacket(redPacketInfo);
    }

    /**
     * Used for room updates, EventBus updates and dialog results alike. The icon takes the new
     * data and redraws.
     */
    public void showRedPacket(RedPacketInfo info) {
        redEnvelopeView.setData(info);
        redEnvelopeView.update();
    }

    public void appendGifts(List<LiveGift> giftList) {
        try {
            giftContainer.appendGifts(giftList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs fragmentManager from setFragmentManger, plus live and a current user, before it is
     * tapped.
     */
    public final void openPopularityDialog() {
        PopularityValueDialog popularityValueDialog = PopularityValueDialog.newInstance(liveId, Me.getCurrentUser().uid, live.reputeType, true);
        popularityValueDialog.show(fragmentManager, "PopularityValueDialog");
        LiveLogger.logPopularityClick(getContext(), liveId);
    }

    /**
     * The log tag is "pk" in a one-to-one PK (linkType 2) and "link" otherwise. Logging happens
     * only when both user and live exist. The dialog opens with isAnchor true.
     */
    private void onAvatarClicked(User user) {
        String anchorType = (linkType == 2) ? "pk" : "link";
        if (user != null && live != null) {
            LiveLogger.logAvatarClick(getContext(), "avatar", String.valueOf(user.uid), "anchor", String.valueOf(live.liveId), anchorType);
        }
        showUserInfoDialog(user, null, true);
    }

    public void setFragmentManger(FragmentManager manager) {
        this.fragmentManager = manager;
    }

    /**
     * Prop data is dropped unless the one-to-one PK view is visible.
     */
    public void setPkPropData(PkPropListData data) {
        if (pkAnchorView != null && pkAnchorView.getVisibility() == View.VISIBLE) {
            pkAnchorView.setPropData(data);
        }
    }

    /**
     * With no invite data, both PK sides come from createInfo.pkInfo, so createInfo must be set.
     */
    public void showAgreePk(@Nullable AgreePk pkUserInfo) {
        linkType = 2;
        pkAnchorView.setVisibility(VISIBLE);
        if (pkUserInfo == null) {
            pkAnchorView.showPk(createInfo.pkInfo.getLeft(), createInfo.pkInfo.getRight());
        } else {
            pkAnchorView.showPk(pkUserInfo.left, pkUserInfo.right);
        }
        updateAnchorFollowMargin();
    }


    /**
     * Switches to one-to-one PK. The follow view is bound only when both user and live are
     * available.
     */
    public void showPkUser(User user) {
        linkType = 2;
        pkAnchorView.setVisibility(View.VISIBLE);
        pkAnchorView.startLivePkWithUser(user);
        if (user != null && live != null) {
            anchorFollowView.bind(user, String.valueOf(live.liveId), "anchor", linkType);
        }
        updateAnchorFollowMargin();
    }

    /**
     * Right margin of the chat list: 115dp with addMargin, 100dp without.
     */
    public void setChatRightMargin(boolean addMargin) {
        ViewGroup.MarginLayoutParams recyclerViewParams = (ViewGroup.MarginLayoutParams) recyclerView.getLayoutParams();
        if (addMargin) {
            recyclerViewParams.rightMargin = DensityUtils.dp2px(115);
        } else {
            recyclerViewParams.rightMargin = DensityUtils.dp2px(100);
        }
        recyclerView.setLayoutParams(recyclerViewParams);
    }

    /**
     * Cancels the countdown, hides the tip and clears the gift count.
     */
    public void stopPunish() {
        if (timerDisposable != null) {
            timerDisposable.dispose();
        }
        setPunishTipVisible(false);
        punishTipView.setGiftNum(0);
    }

    private void onMuteClick(View v) {
        onMuteGuideClicked();
    }

    public final void showUserInfo(User user) {
        showUserInfoDialog(user, null, false);
    }

    /**
     * Marks the guide as clicked so showMutePkGuide stops showing it. It then asks the listener
     * for the opposite of the button's selected state. The button itself changes only through
     * updateLinkState or setPkStatusMute. muteClickListener must be set first.
     */
    public final void onMuteGuideClicked() {
        PreferenceUtils.putBoolean("KEY_MUTE_PK_GUIDE_CLICKED", true);
        muteGuideArrow.setVisibility(GONE);
        boolean isMuteEnable = muteButton.isSelected();
        muteClickListener.onMuteClick(!isMuteEnable, "");
    }

    public void setPkMultiResult(@NonNull PkResult result) {
        pkMultiView.setPkMultiResult(result);
    }

    public void setPkPartEndData(@NonNull PkResult pkResult) {
        pkAnchorView.setPkPartEndData(pkResult);
    }

    public void startPkPart1Timer(int remain, int total) {
        pkAnchorView.startPkPart1TimeCount(remain, total);
    }

    public boolean isOneMoreEnabled() {
        return pkAnchorView.isOneMoreEnabled();
    }

    public void setPkTitle(String content) {
        pkAnchorView.setTitle(content);
    }

    /** The comment list is hidden once the live has ended; release follows. */
    public void hideComments() {
        recyclerView.setVisibility(GONE);
    }

    /** Clears the one-to-one PK view after a PK part has ended. */
    public void resetPk() {
        pkAnchorView.resetPkView();
    }

    /** An invite to the multi PK was refused: the multi view shows the tracker's members again. */
    public void onPkRefused(String source) {
        Logger.info(TAG, "onPkRefused source:" + source);
        pkMultiView.setPkMultiInfo(PkTracker.getInstance().getPkMultiInfo());
    }

    /** The multi-PK invite checks that PkTracker runs are reported to this listener. */
    public void addPkInviteListener(PkTracker.CheckInviteListener listener) {
        PkTracker.getInstance().inviteListener = listener;
    }

    /** The anchor's own mic in a link: the mute button shows selected while the mic is off. */
    public void updateLinkState(int streamIndex, boolean isMicOn, String extra) {
        Logger.info(TAG, "updateLinkState index:" + streamIndex + " micOn:" + isMicOn + " extra:" + extra);
        muteButton.setSelected(!isMicOn);
    }

    /** The last comment the anchor sent, and the name it replied to ("" for a plain comment). */
    public String lastInput;
    public String lastReplyName;

    public void setLastInput(String content, String replyName) {
        lastInput = content;
        lastReplyName = replyName;
    }

    public void toggleGiftEffect() {
        giftContainer.toggleHideGiftEffect();
    }


    public void appendSystemNotice(SystemNotice latestNotice) {
        messageView.onSystemNotice(latestNotice);
    }

    /**
     * Counts every item ever passed to appendComments, including merged notices that were dropped
     * or merged into the list.
     */
    public long getCommentsNum() {
        return commentsNum;
    }

    @LivePkStage
    public int getCurrentPkStage() {
        return pkAnchorView.getCurrentPkStage();
    }

    public long getRemainTime() {
        return pkAnchorView.getRemainTime();
    }

    public void updateAvatars(List<User> userList) {
        avatarRecycle.setUsers(userList);
    }

    /**
     * Sets the maximum gift count first, so later setData counts compare against it. Any running
     * countdown is cancelled. No punishment, or a remaining time of 0 or less, hides the tip;
     * otherwise a new countdown starts and the current gift count is shown.
     */
    public void showPunishment(@NonNull PunishmentInfo info) {
        punishTipView.setMaxNum(info.getMaxNum());
        Logger.debug(TAG, "设置pk惩罚信息 setMaxNum : " + info.getMaxNum());
        if (timerDisposable != null) {
            timerDisposable.dispose();
        }
        if (info.getPunishment() == null || info.getPunishment().getRemainTime() <= 0) {
            setPunishTipVisible(false);
        } else {
            addDisposable(timerDisposable = Single.timer(info.getPunishment().getRemainTime(), TimeUnit.SECONDS)
                    .compose(RxTransformers.ioToMain())
                    .subscribe(this::onPkPunishTimeout));
            punishTipView.setGiftNum(info.getPunishment().getGiftNum());
            setPunishTipVisible(true);
        }
    }

    /**
     * Runs when the countdown set up in showPunishment ends, and hides the tip.
     */
    private void onPkPunishTimeout(Long t) throws Exception {
        if (punishTipView != null) {
            setPunishTipVisible(false);
        }
    }

    public void handleMultiPkNext(@NonNull MultiPkNext multiPkNext) {
        pkMultiView.handleMultiPkNext(multiPkNext);
    }

    public void updatePkTime(long time) {
        pkMultiView.updateTime(time);
    }

    public void startPk(@NonNull StartPk startPk) {
        pkMultiView.startPk(startPk);
    }

    /**
     * For "normal", each vitality entry with the current user's uid sets myVitality and any other
     * entry sets otherVitality; with several others, the last one wins. For example, [{me, 300},
     * {other, 200}] passes 300, 200 and the result. "multi" goes to the multi view, and other
     * categories are ignored. Errors are logged and reported to analytics.
     */
    public void showPkResult(@NonNull LivePkResult pkResult, String category) {
        if (pkResult.pkResult == null) {
            return;
        }
        try {
            if ("normal".equals(category)) {
                List<Vitality> pkItemInfos = pkResult.pkResult.vitality;
                String result = pkResult.pkResult.result;
                int myVitality = 0;
                int otherVitality = 0;
                if (pkItemInfos != null && !pkItemInfos.isEmpty()) {
                    for (Vitality info : pkItemInfos) {
                        if (info.uid == UserManager.getInstance().getUid()) {
                            myVitality = info.vitalityValue;
                        } else {
                            otherVitality = info.vitalityValue;
                        }
                    }
                }
                pkAnchorView.setPkPart1Result(myVitality, otherVitality, result);
            } else if ("multi".equals(category)) {
                pkMultiView.showPkResult(pkResult.pkResult);
            }
        } catch (Exception e) {
            Logger.error(TAG, e);
            Analytics.logEvent(live, "pk_part_finish", "stream_info_view_exception:" + e.getMessage());
        }
    }

    /**
     * The same listener serves the one-to-one mute button and the multi-PK view.
     */
    public void setMuteClickListener(MuteClickListener muteClickListener) {
        this.muteClickListener = muteClickListener;
        pkMultiView.setMuteClickListener(muteClickListener);
    }

    public void setPkMultiListener(@Nullable PkMultiListener pkMultiListener) {
        pkMultiView.setPkMultiListener(pkMultiListener);
    }

    /**
     * The listener receives face-gift start and finish from setData and is also handed to the gift
     * container.
     */
    public void setOnFaceGiftListener(FaceGiftListener faceGiftListener) {
        this.faceGiftListener = faceGiftListener;
        giftContainer.setOnFaceGiftListener(faceGiftListener);
    }

    /**
     * Returns this so that setup calls can be chained.
     */
    public NiceStreamingInfoView setOnStopTimeCountListener(LinkMicTimeCountView.OnStopTimeCountListener onStopTimeCountListener) {
        linkMicTimer.setOnStopTimeCountListener(onStopTimeCountListener);
        return this;
    }

    public NiceStreamingInfoView setPkListener(PkListener listener) {
        pkAnchorView.setPkListener(listener);
        return this;
    }

    public void setStreamViewListener(UserActionListener streamViewListener) {
        this.streamViewListener = streamViewListener;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShowOtherAnchorFollowBtnEvent event) {
        anchorFollowView.setFollowBtnState(event.getVisible());
    }

    public void setPkMultiInfo(@NonNull List<LinkAnchorItem> infoList) {
        pkMultiView.setPkMultiInfo(infoList);
        pkMultiView.setVisibility(VISIBLE);
    }

    /**
     * Link state: 1 is set by showLinkMic, 2 by showAgreePk and showPkUser, and 0 by hidePk and
     * hideLinkMic.
     */
    public int linkType = 0;

    /**
     * Type 2 sets the anchor's own mute button. Any other type sets the multi-PK member with that
     * uid.
     */
    public void setPkStatusMute(int type, boolean isSelected, String uid) {
        if (type == 2) {
            muteButton.setSelected(isSelected);
        } else {
            pkMultiView.setMuteStatus(uid, isSelected);
        }
    }

    /**
     * A null liveCreateInfo returns early, but live is dereferenced at once and must not be null.
     * The room tag prefers roomTagNumText when it is non-empty and not "-1". For example, "2500"
     * gives 2500, while "-1" falls back to roomTagNum.
     */
    public void setLiveData(LiveCreateInfo liveCreateInfo, Live live) {
        if (liveCreateInfo == null) return;
        punishClicked = PreferenceUtils.getBoolean("key_pk_punish_anchor_click");
        createInfo = liveCreateInfo;
        this.live = live;
        liveId = live.liveId;
        LikeFactory.getInstance(getContext()).setLikeInfo(this.live.liveLikeIcons);
        starFireView.setUid(live.user.uid);
        pkMultiView.setLiveData(live);

        if (!TextUtils.isEmpty(this.live.roomTagNumText) && Long.parseLong(this.live.roomTagNumText) != -1) {
            setRoomTag(Long.parseLong(this.live.roomTagNumText));
        } else {
            setRoomTag(this.live.roomTagNum);
        }

        if (Me.getCurrentUser() != null && Me.getCurrentUser().starLevel != null) {
            starLayout.setStarLevel(-1, Me.getCurrentUser().starLevel);
        }
        updateStarPieces();
        RelativeLayout.LayoutParams layoutParams = (LayoutParams) wishIconView.getLayoutParams();
        if (starFireView.getVisibility() == VISIBLE) {
            layoutParams.addRule(RelativeLayout.END_OF, R.id.star_fire);
        } else {
            layoutParams.addRule(RelativeLayout.END_OF, R.id.income_layout);
        }
        wishIconView.setLayoutParams(layoutParams);
        // A positive hourly rank shows the rank view; anything else hides it.
        if (live.hourList != null && live.hourList.getRank() > 0) {
            rankListView.setVisibility(VISIBLE);
            rankListView.showStarRank(live.hourList.getRank(), live.hourList.getUrl());
        } else {
            rankListView.setVisibility(GONE);
        }

        // The class-event page is added before any rank page. When there is no activity and no
        // rank data, infoFlipper is hidden.
        if (this.live.activity != null) {
            showClassEvent(this.live.activity);
            if (liveCreateInfo.superStarInfo != null) {
                showRankList(liveCreateInfo.superStarInfo, true);
            } else if (liveCreateInfo.bigStarInfo != null) {
                showRankList(liveCreateInfo.bigStarInfo, false);
            }
        } else {
            if (liveCreateInfo.superStarInfo != null) {
                showRankList(liveCreateInfo.superStarInfo, true);
            } else if (liveCreateInfo.bigStarInfo != null) {
                showRankList(liveCreateInfo.bigStarInfo, false);
            } else {
                infoFlipper.setVisibility(GONE);
            }
        }

        // Without operation entries, the red-packet icon is moved below the stat layout.
        if (this.live.operationList != null && !this.live.operationList.isEmpty()) {
            actionView.setData(this.live.operationList);
            actionView.setVisibility(VISIBLE);
        } else {
            RelativeLayout.LayoutParams layoutParam = (LayoutParams) redEnvelopeView.getLayoutParams();
            layoutParam.addRule(RelativeLayout.BELOW, R.id.stat_layout);
            redEnvelopeView.setLayoutParams(layoutParam);
        }
        if (this.live.wishGift != null) {
            if (this.live.wishGift.closed) {
                wishIconView.setVisibility(View.GONE);
            } else {
                if (this.live.wishGift.wishGiftTask != null) {
                    wishIconView.setData(this.live.wishGift);
                    wishIconView.setVisibility(View.VISIBLE);
                }
            }
        }
        // Shows the creation task tip 2 seconds after the data is applied.
        showTaskWarnDelayed(liveCreateInfo.taskTip);
    }
}
