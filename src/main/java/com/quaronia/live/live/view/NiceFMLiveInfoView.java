/*
 * Drives the overlay of a live room: it binds Live data into the header, the comment list, the
 * like animation, the gift displays, banners, share guides and bill dialogs, and it shows or hides
 * the controls. setLiveData must run first, because almost every other method reads liveData
 * without a null check and the comment adapter is created there. startLive then clears isInactive,
 * registers on EventBus and reveals the controls, and stopLive reverses all of that. Room updates
 * arrive through onLiveInfoUpdate, appendComment(s) and the notice methods. Capture events from
 * EventBus fade the controls out or back in. The shared fields isInactive, likeCount, lastIncome
 * and audienceCount gate work or skip repeated updates, and lastItemPosition and lastScrollTime
 * decide when the comment list auto-scrolls.
 */
package com.quaronia.live.live.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import androidx.annotation.UiThread;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.live.R;
import com.quaronia.live.activities.WebViewActivityV2;
import com.quaronia.live.data.enumerable.StarLevel;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.feed.rvvertical.GenericRecyclerViewAdapter;
import com.quaronia.live.helpers.events.LiveRecordEvent;
import com.quaronia.live.live.activities.NiceLiveActivityV3;
import com.quaronia.live.live.data.Live;
import com.quaronia.live.live.data.LiveComment;
import com.quaronia.live.live.data.LiveNoticeMessage;
import com.quaronia.live.live.data.LiveStarGift;
import com.quaronia.live.live.data.LiveUser;
import com.quaronia.live.live.data.RedEnvelopeConfig;
import com.quaronia.live.live.data.SystemNotice;
import com.quaronia.live.live.event.CancelCaptureEvent;
import com.quaronia.live.live.event.CloseCaptureShareWindowEvent;
import com.quaronia.live.live.event.RankingShowUserInfoEvent;
import com.quaronia.live.live.event.ViewUserInfoEvent;
import com.quaronia.live.live.event.ViewVisitorEvent;
import com.quaronia.live.live.fragments.ClassBillDialogFragment;
import com.quaronia.live.live.fragments.StreamingBillDialogFragment;
import com.quaronia.live.live.gift.data.LiveGift;
import com.quaronia.live.live.gift.data.LiveGiftInfo;
import com.quaronia.live.live.gift.data.LiveShareMenu;
import com.quaronia.live.live.gift.view.LiveGiftDisplayContainer;
import com.quaronia.live.live.gift.view.LiveLargeAmountView;
import com.quaronia.live.live.gift.view.SingleGiftView;
import com.quaronia.live.live.pojo.LiveTagPoJo;
import com.quaronia.live.live.view.adapter.LiveAvatarAdapter;
import com.quaronia.live.live.view.like.LikeFactory;
import com.quaronia.live.live.view.like.LiveLikeView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.Touch;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.UserManager;
import unnamed.DensityUtils;
import org.greenrobot.eventbus.EventBus;
import unnamed.AppVersionUtils;
import unnamed.DribbleListener;
import unnamed.LiveApi;
import unnamed.ChatItem;
import unnamed.LiveCommentItem;
import unnamed.SystemChatItem;
import unnamed.LiveInfoListener;
import unnamed.LiveRoomInfo;
import unnamed.LiveLogger;
import unnamed.StatTimer;
import unnamed.Logger;
import unnamed.BillType;
import unnamed.RecyclerAnimationUtil;
import unnamed.PreferenceUtils;
import com.quaronia.live.live.data.providable.LiveRepository;
import com.quaronia.live.live.dialog.LiveStarInfoDialog;
import unnamed.ApiCallback;
import unnamed.WorkerPool;
import unnamed.ToastUtils2;
import unnamed.OnViewClickListener;

@EViewGroup
public class NiceFMLiveInfoView extends android.widget.RelativeLayout {
    @ViewById
    protected LiveStarPiecesView starPiecesView;
    @ViewById
    protected TextView piecesTitleText;
    @ViewById
    protected RemoteDraweeView shareImageView;
    @ViewById
    protected View shareView;
    @ViewById
    protected RemoteDraweeView shareGuideView;
    @ViewById
    protected RemoteDraweeView giftGuideView;
    @ViewById
    protected LiveLargeAmountView largeAmountView;
    @ViewById
    protected View redEnvelopeGuide;
    @ViewById
    protected RedEnvelopeListEntranceView redEnvelopeEntrance;
    /**
     * Assigned only in setLiveData, and later replaced in part by onLiveInfoUpdate (likeNum,
     * activity).
     */
    Live liveData;
    /**
     * The logged-in user, captured from UserManager on each setLiveData.
     */
    User hostUser;
    /**
     * A new adapter is built on every setLiveData, which drops all earlier comments.
     */
    private GenericRecyclerViewAdapter commentAdapter;
    /**
     * These dialog fields stay null until the first maskTip arrives; a non-null sureButton marks
     * that dialogStub is already inflated.
     */
    private Button sureButton;
    private TextView dialogTitleText;
    private TextView dialogDescText;
    private RemoteDraweeView dialogIconView;
    /**
     * Package-visible so that ContainerCloseListener and SureCloseListener can hide it.
     */
    RelativeLayout dialogContainer;
    /**
     * Inflated from bannerStub on first use in showBanner, so code that touches it must check for
     * null.
     */
    private RemoteDraweeView bannerView;
    /**
     * Inflated from prizeStub on the first non-null notice in showSystemNotice.
     */
    private LivePrizeAudienceView prizeAudienceView;
    /**
     * Set true in startLive only on API 21 or higher when animationSwitch is "yes".
     */
    private boolean isAnimationAllowed;
    @ViewById
    protected TextView hostStatusText;
    /**
     * Receives share, praise, gift and comment clicks, and the stop notice sent from stopLive.
     */
    private LiveInfoListener liveInfoListener;
    /**
     * While it reports the keyboard as shown, a tap on the overlay adds no like.
     */
    private NiceLiveInfoView.KeyboardStateListener keyBoardListener;

    @ViewById
    protected ImageButton toolbarButton;

    @ViewById
    protected TextView infoText;

    @ViewById
    protected RecyclerView avatarList;
    protected LiveAvatarAdapter avatarAdapter;

    @ViewById
    protected TextView likeCountText;

    @ViewById
    protected RecyclerView commentList;

    @ViewById
    protected RelativeLayout likeContainer;
    protected LiveLikeView likeView;

    @ViewById
    protected ImageButton actionButton;

    @ViewById
    protected RelativeLayout bottomBar;

    @ViewById
    protected TextView hintText;

    @ViewById
    protected ImageButton giftEntryButton;

    @ViewById
    protected TextView tagText;

    /**
     * Starts true; startLive clears it and stopLive sets it again. It gates showControls, the like
     * bursts, gift-triggered likes and the share-guide animation.
     */
    private boolean isInactive = true;
    /**
     * The last virality value written into incomeText; -1 means none yet, so an equal value is not
     * written twice.
     */
    private long lastIncome = -1;
    /**
     * The time at which the user stopped scrolling above the newest comment; 0 means the list is
     * at the bottom or was scrolled back there.
     */
    private long lastScrollTime = 0;
    /**
     * Grows by one per tap like, or jumps forward in updateLikeCount; it never decreases.
     */
    private volatile long likeCount = 0;
    /**
     * Starts at -1, so the first real count always differs and gets written.
     */
    private volatile long audienceCount = -1;

    @ViewById
    protected LiveGiftDisplayContainer giftDisplayContainer;

    @ViewById
    protected ViewStub bannerStub;

    @ViewById
    protected ViewStub extraStub;

    @ViewById
    protected ViewStub dialogStub;

    @ViewById
    protected NiceEmojiTextView nicknameText;

    @ViewById
    protected View divider;

    @ViewById
    protected TextView incomeText;

    @ViewById
    protected LiveMessageView messageView;

    @ViewById
    protected SingleGiftView singleGiftView;

    @ViewById
    protected ViewStub prizeStub;

    @ViewById
    protected TextView audienceCountText;

    @ViewById
    protected ClassEventView eventView;

    /**
     * Index of the last comment before the newest append; comparing the last visible position
     * against it tells whether the user was at the bottom.
     */
    private volatile long lastItemPosition = 0;

    /**
     * Maps the six known rank tags, in any letter case, onto their lowercase form, e.g.
     * "Week_Contribution_Top_2" becomes "week_contribution_top_2". A null, empty or unknown tag
     * leaves kind as it was. Returns the same comment object.
     */
    public static LiveComment normalizeRankTag(LiveComment comment, String tag) {
        if (!TextUtils.isEmpty(tag)) {
            if (tag.equalsIgnoreCase("contribution_top_1")) {
                comment.kind = "contribution_top_1";
            } else if (tag.equalsIgnoreCase("contribution_top_2")) {
                comment.kind = "contribution_top_2";
            } else if (tag.equalsIgnoreCase("contribution_top_3")) {
                comment.kind = "contribution_top_3";
            } else if (tag.equalsIgnoreCase("week_contribution_top_1")) {
                comment.kind = "week_contribution_top_1";
            } else if (tag.equalsIgnoreCase("week_contribution_top_2")) {
                comment.kind = "week_contribution_top_2";
            } else if (tag.equalsIgnoreCase("week_contribution_top_3")) {
                comment.kind = "week_contribution_top_3";
            }
        }
        return comment;
    }


    /**
     * Records when the user leaves the list scrolled above the end, so that appendComments can
     * force a scroll back after 3 s.
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // Example: with 50 items the end index is 49; if the user stops with item 40 as the
            // last visible one, lastScrollTime becomes the current time.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                try {
                    lastItemPosition = commentAdapter.getItemCount() - 1;
                    int position = ((LinearLayoutManager) commentList.getLayoutManager()).findLastVisibleItemPosition();
                    if (position < lastItemPosition) {
                        lastScrollTime = System.currentTimeMillis();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    };

    /**
     * Counts tap likes through recordEvent under the live id set in setLiveData; stopLive flushes
     * and resets it.
     */
    private StatTimer liveTimer = new StatTimer();
    LinkedList<SystemNotice> systemNotices = new LinkedList<>();

    @AfterViews
    protected final void initViews() {


        // Full screen width plus stackFromEnd keeps a short row of avatars packed against the
        // right edge.
        ViewGroup.LayoutParams params = avatarList.getLayoutParams();
        params.width = DensityUtils.getScreenWidth();
        avatarList.setLayoutParams(params);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        layoutManager.setStackFromEnd(true);
        avatarList.addItemDecoration(new SpaceItemDecoration(0, 0, 0, DensityUtils.dp2px(4f), false));
        avatarList.setLayoutManager(layoutManager);
        avatarAdapter = new LiveAvatarAdapter();
        avatarAdapter.setItemClickListener((v, position) -> onAvatarClick(v, position));
        avatarList.setAdapter(avatarAdapter);
        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        commentList.setLayoutManager(llm);
        // Without an item animator, each append is drawn at once, with no change animation.
        commentList.setItemAnimator(null);
        commentList.addOnScrollListener(scrollListener);
        // Up to 30 spare holders are kept for each comment type, so a fast comment stream can
        // reuse them.
        commentList.getRecycledViewPool().setMaxRecycledViews(ChatItem.TYPE_LIVE_COMMENT, 30);
        commentList.getRecycledViewPool().setMaxRecycledViews(ChatItem.TYPE_SYSTEM_NOTICE, 30);
        // The LiveLikeView calls declare InterruptedException; if construction fails, likeView
        // stays null and the posted block below skips adding it.
        try {
            likeView = new LiveLikeView(getContext());
            likeView.reset();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // Posted so that it runs after layout; the container is then one third of the screen high,
        // for example 640 px on a 1920 px screen.
        likeContainer.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (likeView == null) {
                        return;
                    }
                    likeContainer.getLayoutParams().height = DensityUtils.getScreenHeight() / 3;
                    likeContainer.addView((View) likeView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // A tap on the empty overlay counts as a like, the same as the praise button, except that
        // no listener is told.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (keyBoardListener != null && keyBoardListener.isKeyBoardShow()) {
                    return;
                }
                likeView.addDefaultLike();
                likeCount++;
                likeCountText.setText(String.valueOf(likeCount));
                liveTimer.recordEvent();
            }
        });

        giftDisplayContainer.setGiftContainerListener(new LiveGiftDisplayContainer.GiftContainerListener() {
            @Override
            public void onGiftShown(LiveGift giftInfo, long showDelay) {
                // While inactive, shown gifts add no like burst; queued gifts never do.
                if (isInactive) {
                    return;
                }
                likeView.addRandomLike();
            }

            @Override
            public void onGiftQueued(LiveGift giftInfo) {
                // Queued gifts show nothing until they are displayed.
            }
        });

        singleGiftView.setDribbleListener(new DribbleListener() {
            @Override
            public void onDribbleStart(LiveGiftInfo giftInfo) {
                // Only gifts with sub-gifts open the large-amount view, and the end of the dribble
                // always closes it.
                if (giftInfo.subGiftList == null || giftInfo.subGiftList.size() == 0) {
                    return;
                }
                largeAmountView.setData(giftInfo.subGiftList);
                largeAmountView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onDribbleEnd() {
                largeAmountView.setVisibility(View.GONE);
            }
        });

        largeAmountView.expand();
        // Picking a tab in the large-amount view rebinds the single gift view to that gift.
        largeAmountView.setOnTabClickListener((giftData) -> showSingleGift(giftData));
        incomeText.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View v) {
                // Opens the streaming bill only in a FragmentActivity that is not finishing; an
                // exception, such as reading liveData before setLiveData, is printed and the tap
                // does nothing.
                try {
                    StreamingBillDialogFragment dialog = StreamingBillDialogFragment.newInstance(liveData.liveId, liveData.user.uid, liveData.reputeType, false);
                    if (getContext() instanceof FragmentActivity && !((FragmentActivity) getContext()).isFinishing()) {
                        FragmentManager fragmentManager = ((FragmentActivity) getContext()).getSupportFragmentManager();
                        if (fragmentManager != null) {
                            dialog.show(fragmentManager, StreamingBillDialogFragment.TAG);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        eventView.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View view) {
                try {
                    // An "activity" type opens the class bill dialog, a "star" type opens clickUrl
                    // in a web page under the extra "url", and any other type does nothing.
                    if ("activity".equalsIgnoreCase(liveData.activity.type)) {
                        ClassBillDialogFragment dialog = ClassBillDialogFragment.newInstance(liveData.liveId, liveData.user.uid, liveData.activity.activityId, false);
                        if (getContext() instanceof FragmentActivity && !((FragmentActivity) getContext()).isFinishing()) {
                            FragmentManager fragmentManager = ((FragmentActivity) getContext()).getSupportFragmentManager();
                            if (fragmentManager != null) {
                                dialog.show(fragmentManager, ClassBillDialogFragment.TAG);
                            }
                        }
                    } else if ("star".equalsIgnoreCase(liveData.activity.type)) {
                        Intent intent = new Intent();
                        intent.putExtra("url", liveData.activity.clickUrl);
                        intent.setClass(getContext(), WebViewActivityV2.class);
                        getContext().startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


    }

    /**
     * Users whose liveUserType is "user" in any case open the user info; other users open the
     * visitor info only if they are LiveUser instances. An out-of-range position is caught.
     */
    private void onAvatarClick(View view, int position) {
        try {
            User user = avatarAdapter.getAvatarData().get(position);
            if (user != null) {
                // view user info
                if (!TextUtils.isEmpty(user.liveUserType)
                        && "user".equalsIgnoreCase(user.liveUserType)) {
                    EventBus.getDefault().post(new ViewUserInfoEvent(null, user));
                    return;
                }
                if (user instanceof LiveUser) {
                    LiveUser visitor = (LiveUser) user;
                    EventBus.getDefault().post(new ViewVisitorEvent(null, visitor));
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Binds the gift data to the single gift view
    private void showSingleGift(LiveGiftInfo giftData) {
        singleGiftView.bind(liveData, giftData);
    }

    /**
     * Both share views pass displayShareTips through. Praise also plays a like and counts it like
     * a tap. The gift button hides its guide and logs the tap.
     */
    @Click
    protected final void onButtonClick(View view) {
        switch (view.getId()) {
            case R.id.gift_share_guide_icon:
            case R.id.btn_live_share_wrap:
                if (liveInfoListener != null) {
                    liveInfoListener.onShareClick(liveData.displayShareTips);
                }
                break;
            case R.id.btn_live_prise:
                if (liveInfoListener != null) {
                    liveInfoListener.onPraiseClick();
                }
                likeView.addDefaultLike();
                likeCount++;
                likeCountText.setText(String.valueOf(likeCount));
                liveTimer.recordEvent();
                break;
            case R.id.btn_live_gift:
                giftGuideView.setVisibility(View.GONE);
                liveInfoListener.onGiftClick();
                LiveLogger.logRechargeTapped(getContext(), "enter_gift", null);
                break;
            case R.id.btn_live_comment:
                if (liveInfoListener != null) {
                    liveInfoListener.onCommentClick();
                }
                break;
        }
    }

    /**
     * Fetches the star gifts for the host uid and shows the dialog on success; a null result shows
     * a network-error toast instead.
     */
    @Click
    protected final void onStarInfoClick() {
        LiveRepository.getInstance().fetchStarGifts(String.valueOf(liveData.user.uid))
                .subscribe(new ApiCallback<LiveStarGift>() {
                    @Override
                    public void onSuccess(LiveStarGift liveStarGift) {
                        showStarGiftDialog(liveStarGift);
                    }
                });
    }

    private void showStarGiftDialog(LiveStarGift liveStarGift) {
        if (liveStarGift == null) {
            ToastUtils2.makeText(getContext(), getContext().getResources().getString(R.string.network_error), Toast.LENGTH_SHORT).show();
            return;
        }
        if (getContext() instanceof FragmentActivity && !((FragmentActivity) getContext()).isFinishing()) {
            LiveStarInfoDialog giftDialog = new LiveStarInfoDialog();
            giftDialog.setLiveStarGift(liveStarGift);
            giftDialog.show(((FragmentActivity) getContext()).getSupportFragmentManager(), "LiveStarInfoDialog");
        }
    }


    /**
     * Returning false lets the touch go on to the click handler, so the same tap can still add a
     * like after the guides hide.
     */
    @Touch
    public final boolean onViewTouch(MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            giftGuideView.setVisibility(GONE);
            if (bannerView != null)
                bannerView.setVisibility(GONE);
            shareGuideView.setVisibility(GONE);
        }
        return false;
    }

    public NiceFMLiveInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public NiceFMLiveInfoView(Context context) {
        super(context);
    }

    public NiceFMLiveInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * A null Live is ignored. The whole bind runs inside a catch of Throwable, so a failure leaves
     * the fields before it bound and those after it untouched.
     */
    public void setLiveData(Live newLive) {
        if (newLive == null)
            return;
        try {
            liveData = newLive;
            liveTimer.setStatId(liveData.liveId);
            commentAdapter = new GenericRecyclerViewAdapter();
            commentAdapter.setHasStableIds(true);
            commentList.setAdapter(commentAdapter);
            try {
                Typeface typeface = ResourcesCompat.getFont(getContext(), R.font.dinalternatebold);
                if (typeface != null) {
                    likeCountText.setTypeface(typeface);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            hostUser = UserManager.getInstance().getCurrentUser();
            // The like burst is delayed by 300 ms; the count text updates at once.
            updateLikeCount(newLive.likeNum, 300);
            nicknameText.setText(liveData.user.getName());
            if (liveData.gift != null) {
                singleGiftView.bind(liveData, liveData.gift);
                // While still inactive, the gift view stays hidden, and startLive reveals it
                // later.
                if (!isInactive && liveData.enableGift) {
                    singleGiftView.setVisibility(View.VISIBLE);
                }
            }
            if (!isInactive) {
                refreshGiftGuide();
                showBanner();
                showStarPieces();
                showShareMenu();
                if (liveData.activity != null) {
                    eventView.setData(liveData.activity);
                    eventView.setVisibility(View.VISIBLE);
                } else {
                    eventView.setVisibility(View.GONE);
                }

                if (liveData.redPacketInfo != null && liveData.redPacketInfo.amount != 0) {
                    redEnvelopeEntrance.setVisibility(View.VISIBLE);
                }
            }
            Live live = liveData;
            // A label and text from the server win over virality. Example: virality 120 with
            // lastIncome -1 writes the virality string, a full-width colon and 120, then stores
            // 120.
            if (!TextUtils.isEmpty(live.giftIncomeLabel) && !TextUtils.isEmpty(live.giftIncomeText)) {
                String text = live.giftIncomeLabel + "：" + live.giftIncomeText;
                incomeText.setText(text);
            } else if (live.virality != -1 && lastIncome != live.virality) {
                String incomeText = getContext().getString(R.string.gift_income_virality) + "：" + live.virality;
                this.incomeText.setText(incomeText);
                lastIncome = live.virality;
            }
            // Passing a negative audienceNum makes updateAudienceCount fall back to the same
            // value.
            updateAudienceCount(liveData.audienceNum);
            redEnvelopeEntrance.setData(liveData.redPacketInfo);
            if (newLive.liveLikeIcons != null) {
                LikeFactory.getInstance(getContext()).setLikeInfo(newLive.liveLikeIcons);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Gifts are dropped while the display container is not visible, not queued for later.
     */
    public final void appendGifts(List<LiveGift> gifts) {
        Logger.e("NiceFMLiveInfoView", "appendGift " + gifts.size());
        if (giftDisplayContainer.getVisibility() != View.VISIBLE)
            return;
        Logger.e("NiceFMLiveInfoView", "appendGift2 " + gifts.size());
        giftDisplayContainer.appendGifts(gifts);
    }

    /**
     * The prize view is inflated once, aligned to the bottom with a 227 dp bottom margin, and
     * reused for later notices.
     */
    public final void showSystemNotice(SystemNotice systemNotice) {
        if (systemNotice != null) {
            if (prizeAudienceView == null) {
                View inflate = prizeStub.inflate();
                prizeAudienceView = (LivePrizeAudienceView) inflate.findViewById(R.id.prize_audience_container);
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) prizeAudienceView.getLayoutParams();
                lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                lp.setMargins(0, 0, 0, DensityUtils.dp2px(227));
                prizeAudienceView.setLayoutParams(lp);
            }
            prizeAudienceView.setData(systemNotice);
        }
        // The hide is scheduled even for a null notice, so any prize view already shown closes
        // after 3000 ms.
        WorkerPool.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (prizeAudienceView != null) {
                    prizeAudienceView.hide();
                }
            }
        }, 3000);
    }

    /**
     * Ignored while inactive, so stopLive's hidden state is not undone.
     */
    public void setLikeLayoutVisibility(int visibility) {
        if (isInactive)
            return;
        if (likeView instanceof View) {
            ((View) likeView).setVisibility(visibility);
        }
    }

    /**
     * Reserves 34 dp right of the nickname when the follow space is visible, and 0 otherwise. The
     * name is measured at size 14 and capped at 85 dp before the margin is worked out.
     */
    public void setFollowSpaceVisibility(int visibility) {
        int name_width = visibility == VISIBLE ? DensityUtils.dp2px(34) : 0;
        try {
            StarLevel starLevel = null;
            int nTextWidth = 0;
            if (liveData != null && liveData.user != null) {
                starLevel = liveData.user.starLevel;
                nTextWidth = DensityUtils.getTextWidth(nicknameText.getPaint(), liveData.user.getName(), 14.0f);
                nTextWidth = Math.min(nTextWidth, DensityUtils.dp2px(85f));
            }
            updateNameTextMargin(nTextWidth, name_width, starLevel);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

    }

    /**
     * The star row is one icon width per icon plus one gap between neighbours. If it fits within
     * the name plus the reserved space, that space is the margin; otherwise the margin widens the
     * name to the star row. Example: with 26 px icons and 8 px gaps, 3 icons make 94 px; a 60 px
     * name with no space gives a 34 px margin.
     */
    private void updateNameTextMargin(int nTextWidth, int name_width, StarLevel starLevel) {
        int nLeftWidth = nTextWidth + name_width;
        int starWidth = 0;
        try {
            int recommendCount = 0;
            if (starLevel != null && starLevel.starLevelInfoList != null) {
                for (int i = 0; i < starLevel.starLevelInfoList.size(); i++) {
                    recommendCount += starLevel.starLevelInfoList.get(i).iconCount;
                }
            }

            if (recommendCount > 0) {
                starWidth = getResources().getDimensionPixelSize(R.dimen.dp13) * recommendCount;
                starWidth += (recommendCount - 1) * getResources().getDimensionPixelSize(R.dimen.dp4);
            }

            if (starWidth <= nLeftWidth) {
                setNameTextParams(name_width);
            } else {
                setNameTextParams(starWidth - nTextWidth);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    private void setNameTextParams(int margin) {
        try {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) nicknameText.getLayoutParams();
            layoutParams.rightMargin = margin;
            nicknameText.setLayoutParams(layoutParams);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    public final void showNoticeMessages(List<LiveNoticeMessage> messages) {
        messageView.addMessages(messages);

    }

    /**
     * The duration comes from the stored "live_tag_duration_time" in seconds, with 8 s as the
     * default; "5" gives 5000 ms. An empty notice adds nothing.
     */
    public final void showNotice(String notice) {
        String tagSecond = PreferenceUtils.getString("live_tag_duration_time", "");
        int nTime = 8 * 1000;
        if (!TextUtils.isEmpty(tagSecond)) {
            nTime = Integer.valueOf(tagSecond) * 1000;
        }
        if (TextUtils.isEmpty(notice)) {
            return;
        }
        LiveNoticeMessage liveNoticeMessage = new LiveNoticeMessage(notice, nTime);

        if (liveData != null) {
            liveNoticeMessage.lid = liveData.liveId;
        }
        messageView.addMessage(liveNoticeMessage);

    }

    /**
     * Uses the same stored duration as showNotice; a null tag payload adds nothing.
     */
    public final void showTagNotice(String date, LiveTagPoJo liveTagPoJo) {
        String tagSecond = PreferenceUtils.getString("live_tag_duration_time", "");
        int nTime = 8 * 1000;
        if (!TextUtils.isEmpty(tagSecond)) {
            nTime = Integer.valueOf(tagSecond) * 1000;
        }
        if (liveTagPoJo != null) {
            LiveNoticeMessage data = new LiveNoticeMessage(liveTagPoJo, nTime, date);
            if (liveData != null) {
                data.lid = liveData.liveId;
            }
            messageView.addMessage(data);
        }
    }

    /**
     * Goes through appendComment, so a system notice auto-scrolls the same way as a comment.
     */
    public final void addSystemNotice(SystemNotice systemNotice) {
        appendComment(new SystemChatItem(systemNotice));
    }

    public final void hideAvatarList() {
        if (avatarList != null)
            avatarList.setVisibility(GONE);
    }

    /**
     * Unlike HideControlsRunnable, this also removes the comment list and leaves the share image
     * as it is.
     */
    public final void hideControls() {
        commentList.setVisibility(View.GONE);
        toolbarButton.setVisibility(View.INVISIBLE);
        giftEntryButton.setVisibility(View.INVISIBLE);
        if (tagText.getVisibility() == View.VISIBLE) {
            tagText.setVisibility(View.INVISIBLE);
        }
        infoText.setVisibility(View.INVISIBLE);
        likeCountText.setVisibility(View.INVISIBLE);
        actionButton.setVisibility(View.INVISIBLE);

        if (singleGiftView.getVisibility() == VISIBLE) {
            singleGiftView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Restores the state that startLive shows: the gift button and single gift follow enableGift,
     * and the tag text shows when roomTagNum is 0 or more.
     */
    public final void showControls() {
        if (isInactive) {
            return;
        }
        commentList.setVisibility(View.VISIBLE);
        toolbarButton.setVisibility(View.VISIBLE);
        giftEntryButton.setVisibility(liveData.enableGift ? View.VISIBLE : View.GONE);
        tagText.setVisibility(liveData.roomTagNum >= 0 ? View.VISIBLE : View.GONE);
        infoText.setVisibility(View.VISIBLE);
        likeCountText.setVisibility(View.VISIBLE);
        actionButton.setVisibility(View.VISIBLE);

        singleGiftView.setVisibility(liveData.gift == null || !liveData.enableGift ? View.GONE : View.VISIBLE);
    }

    public void setNiceLiveInfoListener(LiveInfoListener liveInfoListener) {
        this.liveInfoListener = liveInfoListener;
    }

    public void setNiceLiveInfoKeyBoardListener(NiceLiveInfoView.KeyboardStateListener keyBoardListener) {
        this.keyBoardListener = keyBoardListener;
    }

    /**
     * Only a visible status is faded: it switches to the "back" text and fades over 3 s, then is
     * set GONE, because the AlphaAnimation alone does not hide it.
     */
    public final void fadeOutHostStatus() {
        if (hostStatusText.getVisibility() == View.VISIBLE) {
            hostStatusText.setText(R.string.live_host_status_back);
            Animation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
            alphaAnimation.setDuration(3000);
            alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    hostStatusText.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            hostStatusText.startAnimation(alphaAnimation);
        }
    }


    /**
     * A negative count falls back to liveData.audienceNum, and an unchanged value skips the string
     * formatting.
     */
    public final void updateAudienceCount(long count) {
        if (count < 0) {
            count = liveData.audienceNum;
        }
        if (audienceCount == count) {
            return;
        }
        audienceCount = count;
        audienceCountText.setText(String.format(getResources().getString(R.string.fm_audience_num), String.valueOf(count)));
    }

    /**
     * Updates for another live id are ignored. A likeNum of 0 or less keeps the stored value, so
     * the count cannot be reset.
     */
    public final void onLiveInfoUpdate(LiveRoomInfo event) {
        if (event == null) {
            return;
        }
        try {
            if (event.lid != liveData.liveId) {
                return;
            }
            if (event.likeNum > 0)
                liveData.likeNum = event.likeNum;
            if (event.liveVirality != -1 && lastIncome != event.liveVirality) {
                if (!TextUtils.isEmpty(liveData.giftIncomeLabel)) {
                    String text = liveData.giftIncomeLabel + "：" + event.liveVirality;
                    incomeText.setText(text);
                } else {
                    String incomeText = getContext().getString(R.string.gift_income_virality) + "：" + event.liveVirality;
                    this.incomeText.setText(incomeText);
                }
                lastIncome = event.liveVirality;
            }
            updateLikeCount(liveData.likeNum, 0);
            showNoticeMessages(event.noticeMessages);
            // A pieces update of type "open" shows the view first; every pieces update is then
            // prefetched and animated.
            if (event.starPieces != null) {
                if (TextUtils.equals(event.starPieces.type, "open")) {
                    starPiecesView.show(event.starPieces);
                }
                starPiecesView.prefetchAndAnimate(event.starPieces);
            }

            // A star rank replaces liveData.activity, so a later event-view tap uses its type and
            // URLs.
            if (event.starRank != null) {
                liveData.activity = event.starRank;
                eventView.setData(event.starRank);
                eventView.setVisibility(View.VISIBLE);
            }

            if (event.maskTip != null) {
                // The stub inflates only once; the container is looked up through the whole
                // overlay, and the other dialog views through the inflated root.
                if (sureButton == null) {
                    ViewGroup view = (ViewGroup) dialogStub.inflate();
                    dialogContainer = (RelativeLayout) findViewById(R.id.rl_container);
                    sureButton = (Button) view.findViewById(R.id.btn_sure);
                    dialogTitleText = (TextView) view.findViewById(R.id.tv_title);
                    dialogDescText = (TextView) view.findViewById(R.id.tv_desc);
                    dialogIconView = (RemoteDraweeView) view.findViewById(R.id.rdv_icon);
                    dialogContainer.setOnClickListener(new ContainerCloseListener(this));
                    sureButton.setOnClickListener(new SureCloseListener(this));
                }
                sureButton.setText(event.maskTip.buttonText);
                dialogTitleText.setText(event.maskTip.title);
                dialogDescText.setText(event.maskTip.desc);
                dialogIconView.setUri(Uri.parse(event.maskTip.picUrl));
            }

            // An amount of 0 hides the red-envelope entrance; a null envelope leaves it as it was.
            if (event.redEnvelope != null) {
                if (event.redEnvelope.amount != 0) {
                    redEnvelopeEntrance.setVisibility(View.VISIBLE);
                    redEnvelopeEntrance.setData(event.redEnvelope);
                } else {
                    redEnvelopeEntrance.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Auto-scrolls only when the user was at the bottom. Example: 10 items give lastItemPosition
     * 9; if the last visible item is 9, the list scrolls to 10 after the append. On an empty list
     * both values are -1, so it scrolls.
     */
    public final void appendComment(ChatItem message) {
        try {
            lastItemPosition = commentAdapter.getItemCount() - 1;
            commentAdapter.append(message);
            int position = ((LinearLayoutManager) commentList.getLayoutManager()).findLastVisibleItemPosition();
            if (position >= lastItemPosition) {
                // The scroll is posted so that it runs after the adapter has laid out the new
                // item.
                commentList.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            commentList.smoothScrollToPosition(commentAdapter.getItemCount() - 1);
                        } catch (Throwable throwable) {
                            throwable.printStackTrace();
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Like appendComment, but it also trims the list and scrolls back once the user has been away
     * from the bottom for more than 3 s.
     */
    public final void appendComments(List<ChatItem> newComments) {
        try {
            lastItemPosition = commentAdapter.getItemCount() - 1;
            // now and then drop the oldest comments once the list grows large
            if (AppVersionUtils.randomInt(5) == 1) {
                if (commentAdapter.getItemCount() > 1000) {
                    commentAdapter.remove(0, 200);
                }
            }
            commentAdapter.append(newComments);
            int position = ((LinearLayoutManager) commentList.getLayoutManager()).findLastVisibleItemPosition();
            // Example: if the user stopped scrolling 3.5 s ago, the list jumps back to the end
            // even though they are not at the bottom.
            boolean scrollExpired = lastScrollTime != 0 && (System.currentTimeMillis() - lastScrollTime) > 3000;
            if (position >= lastItemPosition || scrollExpired) {
                commentList.post(new Runnable() {
                    @Override
                    public void run() {
                        // Clearing the time means a later batch waits for a new scroll-away before
                        // it can force a scroll again.
                        lastScrollTime = 0;
                        try {
                            commentList.smoothScrollToPosition(commentAdapter.getItemCount() - 1);
                        } catch (Throwable throwable) {
                            throwable.printStackTrace();
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Runs only once per inactive period. It reads liveData, so setLiveData must come first; an
     * exception stops the remaining steps after isInactive is already false.
     */
    public final void startLive() {
        try {
            if (!isInactive)
                return;
            isInactive = false;
            // Registration enables the @Subscribe handlers below; the check avoids a second
            // registration.
            if (!EventBus.getDefault().isRegistered(this))
                EventBus.getDefault().register(this);

            avatarList.setVisibility(VISIBLE);
            infoText.setVisibility(View.VISIBLE);
            toolbarButton.setVisibility(View.VISIBLE);
            giftEntryButton.setVisibility(liveData.enableGift ? View.VISIBLE : View.GONE);
            tagText.setVisibility(liveData.roomTagNum >= 0 ? View.VISIBLE : View.GONE);
            incomeText.setVisibility(liveData.enableGift ? View.VISIBLE : View.GONE);
            giftDisplayContainer.setStreamingMode(false);
            RecyclerAnimationUtil.setup(commentList);
            likeCountText.setVisibility(View.VISIBLE);
            actionButton.setVisibility(View.VISIBLE);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (liveData != null && !TextUtils.isEmpty(liveData.animationSwitch) &&
                        liveData.animationSwitch.equalsIgnoreCase("yes")) {
                    isAnimationAllowed = true;
                }
            }

            singleGiftView.setVisibility(liveData.gift == null || !liveData.enableGift ? View.GONE : View.VISIBLE);
            refreshGiftGuide();
            showBanner();

            if (likeView != null && likeView instanceof View) {
                ((View) likeView).setVisibility(View.VISIBLE);
            }
            likeContainer.setVisibility(View.VISIBLE);
            audienceCountText.setVisibility(View.VISIBLE);
            if (liveData.activity != null) {
                eventView.setData(liveData.activity);
                eventView.setVisibility(View.VISIBLE);
            } else {
                eventView.setVisibility(View.GONE);
            }
            showStarPieces();
            showShareMenu();
            // The red-envelope guide follows the global config, not this live's data.
            if (RedEnvelopeConfig.instance != null && RedEnvelopeConfig.instance.audienceVisibility) {
                redEnvelopeGuide.setVisibility(View.VISIBLE);
            }

            if (liveData.redPacketInfo != null && liveData.redPacketInfo.amount != 0) {
                redEnvelopeEntrance.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Mirrors startLive. isInactive is set first so that pending like bursts and the share-guide
     * end callback do nothing.
     */
    public final void stopLive() {

        try {
            if (isInactive)
                return;
            isInactive = true;
            if (EventBus.getDefault().isRegistered(this))
                EventBus.getDefault().unregister(this);
            avatarList.setVisibility(View.GONE);
            infoText.setVisibility(View.GONE);
            toolbarButton.setVisibility(View.GONE);
            commentList.setVisibility(GONE);
            actionButton.setVisibility(GONE);
            likeCountText.setVisibility(View.GONE);
            likeView.reset();
            likeContainer.setVisibility(GONE);
            giftEntryButton.setVisibility(View.GONE);
            tagText.setVisibility(View.GONE);
            liveInfoListener.onLiveStop();
            giftDisplayContainer.resetGifts();
            giftGuideView.setVisibility(View.GONE);
            this.avatarAdapter.updateData(new ArrayList<>(0));
            incomeText.setVisibility(View.INVISIBLE);
            messageView.setVisibility(View.GONE);
            singleGiftView.setVisibility(View.GONE);
            largeAmountView.setVisibility(View.GONE);
            audienceCountText.setVisibility(View.GONE);
            eventView.setVisibility(GONE);
            starPiecesView.hide();
            piecesTitleText.setVisibility(View.GONE);
            shareGuideView.clearAnimation();
            shareGuideView.setVisibility(View.GONE);
            shareImageView.setVisibility(View.GONE);
            // Cancels a share-guide animation that showShareMenu scheduled but that has not run
            // yet.
            shareGuideView.removeCallbacks(bannerAnimRunnable);
            // Reports the likes still pending, then stops the timer.
            if (liveTimer.count > 0) {
                liveTimer.flushStats();
            }
            liveTimer.reset();
            redEnvelopeGuide.setVisibility(View.GONE);
            redEnvelopeEntrance.reset();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Scrolling to 0 is posted so that it runs after the new data is laid out.
     */
    public final void updateAvatars(List<User> newAvatars) {
        try {
            this.avatarAdapter.updateData(newAvatars);
            this.avatarList.post(new Runnable() {
                @Override
                public void run() {
                    avatarList.scrollToPosition(0);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Only increases are applied. Example: at 100, a count of 130 writes 130 and after the delay
     * plays 30 likes if still active; a count of 90 is ignored.
     */
    @UiThread
    public final void updateLikeCount(long count, int delayTime) {
        Logger.e("NiceFMLiveInfoView", "updateLikeCount " + count);
        if (likeCount < count) {
            int diff = (int) (count - likeCount);
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    if (!isInactive) {
                        likeView.addLikes(diff);
                    }
                }
            };
            WorkerPool.postDelayed(runnable, delayTime);
            likeCountText.setText(String.valueOf(count));
            likeCount = count;
        }
    }

    private void refreshGiftGuide() {
        showGiftGuide(liveData.tipsUrl);
    }

    // Shows the guide image beside the gift button
    private void showGiftGuide(final String url) {

        if (!liveData.enableGift)
            return;

        if (TextUtils.isEmpty(url))
            return;

        if (giftGuideView.getVisibility() == View.VISIBLE) {
            return;
        }

        giftGuideView.setVisibility(View.VISIBLE);
        giftGuideView.setUri(Uri.parse(url));
    }


    /**
     * Needs an activity icon and a visible action button; the stub is inflated on the first show
     * only.
     */
    private void showBanner() {
        if (TextUtils.isEmpty(liveData.activityIcon)) {
            return;
        }

        if (this.actionButton.getVisibility() != View.VISIBLE) {
            return;
        }

        if (bannerView != null && bannerView.getVisibility() == View.VISIBLE) {
            return;
        }

        if (bannerView == null) {
            bannerView = (RemoteDraweeView) bannerStub.inflate();
        }

        bannerView.setVisibility(View.VISIBLE);
        bannerView.setUri(Uri.parse(liveData.activityIcon));

    }

    private void showStarPieces() {
        if (liveData != null && liveData.starPieces != null) {
            try {
                starPiecesView.show(liveData.starPieces);
                piecesTitleText.setText(liveData.starPieces.title);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Needs displayShareTips and a share menu with a long-tips URL. Any pending run is removed
     * before the new one is posted, so only one guide animation is queued, 5 s later.
     */
    private void showShareMenu() {
        if (!liveData.displayShareTips)
            return;
        if (getLiveShareMenu() == null || TextUtils.isEmpty(getLiveShareMenu().longTipsUrl))
            return;
        shareGuideView.setUri(Uri.parse(getLiveShareMenu().longTipsUrl));
        if (!TextUtils.isEmpty(getLiveShareMenu().shortTipsUrl))
            shareImageView.setUri(Uri.parse(getLiveShareMenu().shortTipsUrl));
        shareGuideView.removeCallbacks(bannerAnimRunnable);
        shareGuideView.postDelayed(bannerAnimRunnable, 5000);
    }


    /**
     * Returns null unless the view sits in NiceLiveActivityV3, whose menu it reads.
     */
    public LiveShareMenu getLiveShareMenu() {
        if (!(getContext() instanceof NiceLiveActivityV3)) {
            return null;
        }
        return ((NiceLiveActivityV3) getContext()).liveShareMenu;
    }


    /**
     * The two animations are built once and reused. The guide shows, then fades through
     * fadeout_100 after a 3000 ms start offset. At the end, the short share image slides in from
     * one width right over 200 ms.
     */
    private Runnable bannerAnimRunnable = new Runnable() {

        private TranslateAnimation translateAnimation;
        private Animation alphaAnimation;

        @Override
        public void run() {
            if (isInactive || !liveData.displayShareTips)
                return;

            if (translateAnimation == null) {
                translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
                translateAnimation.setDuration(200);
            }

            if (alphaAnimation == null) {
                alphaAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.fadeout_100);
                alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Checked again, because stopLive or a change of tips can happen during
                        // the 3 s offset.
                        if (isInactive || !liveData.displayShareTips)
                            return;
                        shareGuideView.setVisibility(View.GONE);
                        shareImageView.setVisibility(View.VISIBLE);
                        shareImageView.clearAnimation();
                        translateAnimation.reset();
                        shareImageView.startAnimation(translateAnimation);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                alphaAnimation.setStartOffset(3000);
            }
            shareGuideView.setVisibility(View.VISIBLE);

            shareGuideView.clearAnimation();
            alphaAnimation.reset();
            shareGuideView.startAnimation(alphaAnimation);

        }
    };

    /**
     * Fades the controls back in over 350 ms from alpha 0, which the record fade leaves behind,
     * then shows the activity's close button.
     */
    private void showLiveStartAnimation() {
        toolbarButton.setVisibility(View.VISIBLE);
        actionButton.setVisibility(View.VISIBLE);
        infoText.setVisibility(View.VISIBLE);
        toolbarButton.setVisibility(View.VISIBLE);
        giftEntryButton.setVisibility(liveData.enableGift ? View.VISIBLE : View.GONE);
        tagText.setVisibility(liveData.roomTagNum >= 0 ? View.VISIBLE : View.GONE);

        if (liveData != null && liveData.gift != null && liveData.enableGift) {
            singleGiftView.setVisibility(VISIBLE);
            singleGiftView.setAlpha(0);
            singleGiftView.animate().alpha(1).setDuration(350).start();
        }

        if (liveData != null && liveData.displayShareTips) {
            shareImageView.setVisibility(VISIBLE);
            shareView.setAlpha(0);
            shareView.animate().alpha(1).setDuration(350).start();
        }

        likeCountText.setVisibility(View.VISIBLE);

        ObjectAnimator.ofFloat(toolbarButton, "alpha", 0f, 1f).setDuration(350).start();
        ObjectAnimator.ofFloat(actionButton, "alpha", 0f, 1f).setDuration(350).start();
        ObjectAnimator.ofFloat(infoText, "alpha", 0f, 1f).setDuration(350).start();
        ObjectAnimator.ofFloat(giftEntryButton, "alpha", 0f, 1f).setDuration(350).start();
        ObjectAnimator.ofFloat(likeCountText, "alpha", 0f, 1f).setDuration(350).start();
        if (tagText.getVisibility() == VISIBLE) {
            ObjectAnimator.ofFloat(tagText, "alpha", 0f, 1f).setDuration(350).start();
        }

        if (getContext() instanceof NiceLiveActivityV3) {
            ((NiceLiveActivityV3) getContext()).showCloseLiveBtn();
        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CloseCaptureShareWindowEvent captureEvent) {
        // Removing the sticky copy keeps it from being delivered again when the overlay registers
        // again.
        EventBus.getDefault().removeStickyEvent(captureEvent);
        showLiveStartAnimation();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CancelCaptureEvent captureEvent) {
        EventBus.getDefault().removeStickyEvent(captureEvent);
        showLiveStartAnimation();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RankingShowUserInfoEvent event) {
        // Only the top, total, weekly and activity rankings open the user info; other bill types
        // are ignored.
        if (event.info == BillType.TOP || event.info == BillType.TOTAL_RANKING
                || event.info == BillType.WEEKLY || event.info == BillType.ACTIVITY) {
            EventBus.getDefault().post(new ViewUserInfoEvent(null, event.user));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LiveRecordEvent liveRecordEvent) {
        shareGuideView.removeCallbacks(bannerAnimRunnable);
        ObjectAnimator.ofFloat(toolbarButton, "alpha", 1f, 0f).setDuration(350).start();
        ObjectAnimator.ofFloat(actionButton, "alpha", 1f, 0f).setDuration(350).start();
        ObjectAnimator.ofFloat(infoText, "alpha", 1f, 0f).setDuration(350).start();
        ObjectAnimator.ofFloat(giftEntryButton, "alpha", 1f, 0f).setDuration(350).start();
        if (tagText.getVisibility() == VISIBLE) {
            ObjectAnimator.ofFloat(tagText, "alpha", 1f, 0f).setDuration(350).start();
        }

        if (singleGiftView.getVisibility() == VISIBLE) {
            singleGiftView.animate().alpha(0).setDuration(350).start();
        }

        largeAmountView.setVisibility(GONE);

        if (shareImageView.getVisibility() == VISIBLE) {
            shareView.animate().alpha(0).setDuration(350).start();
        }

        ObjectAnimator.ofFloat(likeCountText, "alpha", 1f, 0f).setDuration(350).start();
        WorkerPool.postDelayed(new HideControlsRunnable(this), 350);
        if (getContext() instanceof NiceLiveActivityV3) {
            ((NiceLiveActivityV3) getContext()).hideCloseLiveBtn();
        }
        if (getContext() instanceof NiceLiveActivityV3) {
            ((NiceLiveActivityV3) getContext()).showCapture(true);
        }
    }
}
