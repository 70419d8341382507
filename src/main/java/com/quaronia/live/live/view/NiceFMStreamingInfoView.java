/*
 * Runs the host-side overlay of an audio live room: like and listener counts, gift income, a
 * scrolling comment feed, viewer avatars, star and activity entries, a red envelope entrance and a
 * mask tip. The constructor inflates the layout, wires the click handlers and registers with
 * EventBus. Callers then pass the room through setData(Live), and after that send repeated
 * setData(LiveRoomInfo) snapshots plus addComments, updateAvatars and showGifts calls. Several
 * handlers read the `live` field that setData(Live) sets. Shared counters such as lastZanNum,
 * maxGiftIncome, lastScrollTime and lastItemPosition turn repeated snapshots into increments and
 * decide whether the comment list follows new messages.
 */
package com.quaronia.live.live.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.R;
import com.quaronia.live.activities.WebViewActivityV2;
import com.quaronia.live.data.enumerable.Me;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.feed.rvvertical.GenericRecyclerViewAdapter;
import com.quaronia.live.live.data.Live;
import com.quaronia.live.live.data.LiveAudienceStatus;
import com.quaronia.live.live.data.LiveComment;
import com.quaronia.live.live.data.LiveStarGift;
import com.quaronia.live.live.data.LiveUser;
import com.quaronia.live.live.data.SystemNotice;
import com.quaronia.live.live.event.RankingShowUserInfoEvent;
import com.quaronia.live.live.event.ViewUserInfoEvent;
import com.quaronia.live.live.fragments.ClassBillDialogFragment;
import com.quaronia.live.live.fragments.StreamingBillDialogFragment;
import com.quaronia.live.live.gift.data.LiveGift;
import com.quaronia.live.live.gift.view.LiveGiftDisplayContainer;
import com.quaronia.live.live.view.adapter.LiveAvatarAdapter;
import com.quaronia.live.live.view.like.LikeFactory;
import com.quaronia.live.live.view.like.LikeTextureView;
import com.quaronia.live.live.widget.TimeTextView;
import com.quaronia.live.views.LiveStarLayout;
import com.quaronia.live.views.avatars.BaseAvatarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.UserManager;
import unnamed.ChatItem;
import unnamed.BillType;
import unnamed.LiveRoomInfo;
import com.quaronia.live.live.data.RedEnvelopeEntrance;
import com.quaronia.live.live.data.RedPacketInfo;
import unnamed.LiveApi2;
import unnamed.ApiCallback;
import unnamed.RedPacketDialogs;
import unnamed.RecyclerAnimationUtil;
import unnamed.AudienceStatusDialog;
import com.quaronia.live.live.dialog.LiveStarInfoDialog;
import com.quaronia.live.live.data.providable.LiveRepository;
import unnamed.LiveCommentItem;
import unnamed.OnViewClickListener;
import unnamed.DensityUtils;
import unnamed.ToastUtils2;
import unnamed.WorkerPool;
import io.reactivex.functions.Consumer;
import org.greenrobot.eventbus.EventBus;

/**
 * Holds references to its inflated children and the counters that carry values from one snapshot
 * to the next; it is driven from outside and does not load room data itself.
 */
public class NiceFMStreamingInfoView extends RelativeLayout {
    Live live;
    public TimeTextView timeText;
    TextView hostStatusText;
    public RecyclerView commentList;
    private BaseAvatarView avatarView;
    private TextView zanNumText;
    private TextView listenerNumText;
    private RecyclerView avatarList;
    private RecyclerView.Adapter avatarAdapter;
    private GenericRecyclerViewAdapter commentAdapter;
    private TextView billCountText;
    private FragmentManager fragmentManager;
    private LikeTextureView likeView;
    private long liveId;
    public LiveMessageView messageView;
    private LiveRoomInfo liveStats;
    private LiveStarLayout starLayout;
    protected LiveGiftDisplayContainer giftDisplayContainer;
    private RelativeLayout maskContainer;
    private Button maskButton;
    private TextView maskTitleText;
    private TextView maskDescText;
    private RemoteDraweeView maskIcon;
    private ViewStub prizeAudienceStub;
    private LivePrizeAudienceView prizeAudienceView;
    private ViewStub maskTipStub;
    private ClassEventView classEventView;

    private User localUser;
    private long lastGiftCount = 0;//上一次送收到的礼物数量
    private long listenerCount = 0;//总共的观众数
    private long commentsCount = 0;//总共的评论数量
    public LinkedList<SystemNotice> systemNotices = new LinkedList<>();//系统消息

    public long lastZanNum = 0;//上一次收到点赞数
    //记录最后一条消息的位置，以便新产生消息后，能及时刷新。当从非最后条时，手动滚动，才记录时间，注意3s之后需要刷新
    private long lastItemPosition = 0;
    /**
     * Highest income shown so far. Starting at -1 lets a first income of 0 or more be displayed,
     * and updateGiftIncome drops any value not above it, so the figure never goes down.
     */
    public long maxGiftIncome = -1;
    /**
     * Time at which the user stopped scrolling while above the newest comment. 0 means no such
     * pause is pending, and it is reset to 0 each time the list jumps to the newest comment.
     */
    private long lastScrollTime = 0;
    protected LiveStarPiecesView starCollectionIcon;
    protected TextView starCollectionText;
    protected ImageView starTipIcon;
    protected ImageView starTipText;

    /**
     * When scrolling settles, the time is recorded only if the user left the list above its last
     * item; addComments uses that time to resume following new comments after 3 s.
     */
    public androidx.recyclerview.widget.RecyclerView.OnScrollListener scrollListener = new androidx.recyclerview.widget.RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(androidx.recyclerview.widget.RecyclerView recyclerView, int newState) {
            if (newState == androidx.recyclerview.widget.RecyclerView.SCROLL_STATE_IDLE) {
                // Example: with 20 items, lastItemPosition becomes 19. If the last visible row is
                // 15, the user is reading older messages and the time is stored.
                lastItemPosition = commentAdapter.getItemCount() - 1;
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) commentList.getLayoutManager();
                if (linearLayoutManager.findLastVisibleItemPosition() < lastItemPosition) {
                    lastScrollTime = System.currentTimeMillis();
                }
            }
        }

        @Override
        public void onScrolled(androidx.recyclerview.widget.RecyclerView recyclerView, int dx, int dy) {

        }
    };
    private RedEnvelopeListEntranceView redEnvelopeEntrance;
    /**
     * Kept in one field so removeCallbacks can cancel exactly the fade that was posted before; a
     * new lambda on each call could not be removed.
     */
    private final Runnable hostStatusFadeRunnable = this::fadeOutHostStatus;

    public NiceFMStreamingInfoView(Context context) {
        this(context, null);
    }

    public NiceFMStreamingInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NiceFMStreamingInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflates into this view, so the findViewById calls below search the children added here.
        inflate(context, R.layout.view_streaming_fm_info, this);
        zanNumText = (TextView) findViewById(R.id.tv_live_streaming_zan_num);
        listenerNumText = (TextView) findViewById(R.id.tv_live_streaming_user_num);
        avatarView = (BaseAvatarView) findViewById(R.id.iv_live_streaming_avatar);
        likeView = (LikeTextureView) findViewById(R.id.like_view);
        likeView.setMaxNumber(10);
        // Sets the like view to 40% of the screen height through a posted call instead of doing it
        // inline.
        likeView.post(() -> {
            adjustLikeViewHeight();
        });

        commentList = (RecyclerView) findViewById(R.id.live_comment_lv);
        hostStatusText = (TextView) findViewById(R.id.tv_live_host_status);
        timeText = (TimeTextView) findViewById(R.id.timeTv);
        billCountText = (TextView) findViewById(R.id.bill_count_tv);
        messageView = (LiveMessageView) findViewById(R.id.live_message);
        starLayout = (LiveStarLayout) findViewById(R.id.star_layout);
        starLayout.setCurrentPage("liveroom_star_tapped");

        giftDisplayContainer = (LiveGiftDisplayContainer) findViewById(R.id.gift_display_container);
        prizeAudienceStub = (ViewStub) findViewById(R.id.live_three_top_audiences);
        maskTipStub = (ViewStub) findViewById(R.id.viewstub_mask_tip);
        // Queueing a gift does nothing here; showing one pauses the like animation while the gift
        // plays.
        giftDisplayContainer.setGiftContainerListener(new LiveGiftDisplayContainer.GiftContainerListener() {
            @Override
            public void onGiftQueued(LiveGift gift) {
            }

            @Override
            public void onGiftShown(LiveGift gift, long showDelay) {
                likeView.pauseRendering();
            }
        });

        billCountText.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View v) {
                // Goes on unless the context is an Activity that is finishing, so non-Activity
                // contexts pass as well. It uses the manager from setFragmentManger and
                // live.reputeType from setData(Live).
                if (!(getContext() instanceof Activity) || !((Activity) getContext()).isFinishing()) {
                    StreamingBillDialogFragment.newInstance(liveId, Me.getCurrentUser().uid, live.reputeType, true).show(fragmentManager, StreamingBillDialogFragment.TAG);
                    Context context = getContext();
                    long lid = liveId;
                    Map<String, String> eventParams = new HashMap<>();
                    try {
                        eventParams.put("function_tapped", "enter_gold_list");
                        eventParams.put("terminal", "anchor");
                        eventParams.put("live_id", String.valueOf(lid));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Logs the tap with the current liveId after the bill dialog is shown.
                    NiceLogAgent.onActionDelayEventByWorker(context, "gold_list_tapped", eventParams);
                }
            }
        });
        classEventView = (ClassEventView) findViewById(R.id.class_event);
        classEventView.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View v) {
                try {
                    // The activity type picks the action. "activity" opens the class bill dialog
                    // in the context's support FragmentManager, "star" opens clickUrl in the web
                    // view, and any other type does nothing. Any exception thrown here, for
                    // example when no activity is set, is printed and ignored.
                    if ("activity".equalsIgnoreCase(live.activity.type)) {
                        ClassBillDialogFragment classBillDialogFragment = null;
                        classBillDialogFragment = ClassBillDialogFragment.newInstance(live.liveId, live.user.uid, live.activity.activityId, false);
                        FragmentManager fragmentManager = null;
                        // The dialog is shown only when the context is a FragmentActivity that is
                        // not finishing; otherwise the click is dropped.
                        if (getContext() instanceof FragmentActivity && !((FragmentActivity) getContext()).isFinishing()) {
                            fragmentManager = ((FragmentActivity) getContext()).getSupportFragmentManager();
                            if (fragmentManager != null) {
                                classBillDialogFragment.show(fragmentManager, ClassBillDialogFragment.TAG);
                            }
                        }
                    } else if ("star".equalsIgnoreCase(live.activity.type)) {
                        Intent intent = new Intent();
                        intent.putExtra("url", live.activity.clickUrl);
                        intent.setClass(getContext(), WebViewActivityV2.class);
                        getContext().startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        starCollectionIcon = (LiveStarPiecesView) findViewById(R.id.live_star_collection_icon);
        starCollectionText = (TextView) findViewById(R.id.live_star_collection_text);
        // The pieces icon, the tip icon and the tip text all lead to openStarTask, which also
        // hides both tip views.
        starCollectionIcon.setOnClickListener(this::onStarCollectionClick);
        starTipIcon = (ImageView) findViewById(R.id.live_star_collection_tip_icon);
        starTipIcon.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View v) {
                openStarTask();
            }
        });
        starTipText = (ImageView) findViewById(R.id.live_star_collection_tip_text);
        starTipText.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View v) {
                openStarTask();
            }
        });


        // Draws the listener count once at its starting value of 0, so the text is formatted
        // before the first snapshot arrives.
        updateListenerCount();

        commentAdapter = new GenericRecyclerViewAdapter();
        commentAdapter.setStreaming(true);
        commentList.setAdapter(commentAdapter);
        commentList.addOnScrollListener(scrollListener);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        commentList.setLayoutManager(linearLayoutManager);
        // Item animations are turned off, so appended comments are not animated by the
        // RecyclerView.
        RecyclerAnimationUtil.disableAnimations(commentList);

        avatarList = (RecyclerView) findViewById(R.id.rv_live_streaming_avatars);
        avatarList.setFocusable(false);
        // Hidden until updateAvatars receives a non-empty list.
        avatarList.setVisibility(View.GONE);
        LinearLayoutManager avatarLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        // Horizontal and stacked from the end, so a short avatar row lines up at the far edge.
        avatarLayoutManager.setStackFromEnd(true);
        avatarList.addItemDecoration(new SpaceItemDecoration(0, 0, 0, DensityUtils.dp2px(4), false));
        avatarList.setLayoutManager(avatarLayoutManager);
        avatarAdapter = new LiveAvatarAdapter();
        ((LiveAvatarAdapter) avatarAdapter).setItemClickListener(this::onAvatarItemClick);
        avatarList.setAdapter(avatarAdapter);

        // Shows the host's own avatar; tapping it opens the host's card through the same path as
        // audience cards.
        avatarView.setData(UserManager.getInstance().getCurrentUser());
        avatarView.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View v) {
                showUserCard(UserManager.getInstance().getCurrentUser(), null);
            }
        });
        billCountText.setVisibility(VISIBLE);
        giftDisplayContainer.setStreamingMode(true);
        redEnvelopeEntrance = findViewById(R.id.red_envelope_list_entrance);
        redEnvelopeEntrance.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View v) {
                // Opens the red packet dialogs for whatever liveId is current at click time.
                RedPacketDialogs.show(getContext(), liveId);
            }
        });

        // 注册EventBus
        if (!EventBus.getDefault().isRegistered(this)) {
            // Guarded because onAttachedToWindow also registers; EventBus throws if the same
            // subscriber is registered twice.
            EventBus.getDefault().register(this);
        }

        // 初始化值
        lastZanNum = 0;
        lastGiftCount = 0;
        listenerCount = 0;
        commentsCount = 0;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registers again after a detach and reattach, since onDetachedFromWindow unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregisters before the parent detach, so events no longer reach a view that is off
        // screen.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDetachedFromWindow();
    }

    /**
     * Wraps text in a <b> tag for Html.fromHtml, so "42" becomes "<b>42</b>". Null or empty text
     * is returned unchanged.
     */
    private static String toBoldHtml(String text) {
        return TextUtils.isEmpty(text) ? text : ("<b>" + text + "</b>");
    }


    private void adjustLikeViewHeight() {
        ViewGroup.LayoutParams layoutParams = likeView.getLayoutParams();
        // Example: a 2000 px tall screen gives an 800 px like view. Only the existing params
        // object is changed.
        layoutParams.height = (int) (0.4 * DensityUtils.getScreenHeight());
    }

    private void onStarCollectionClick(View view) {
        openStarTask();
    }

    private void onAvatarItemClick(View v, int position) {
        // position indexes the adapter's current avatar list. Users whose liveUserType is "user"
        // open the audience card. Otherwise a LiveUser opens LiveUserInfoDialog, and anything else
        // does nothing.
        User user=((LiveAvatarAdapter) avatarAdapter).getAvatarData().get(position);
        if(user!=null){
            if(!TextUtils.isEmpty(user.liveUserType)&&"user".equalsIgnoreCase(user.liveUserType)){
                //普通的
                showUserCard(user, null);
            }else if(user instanceof LiveUser){
                //判断是直播用户
                LiveUser u=(LiveUser)user;
                // The card opens unless the context is an Activity that is finishing; it needs a
                // FragmentActivity to host it.
                if (getContext() instanceof FragmentActivity && !((Activity) getContext()).isFinishing()) {
                    LiveUserInfoDialog.newInstance(u, live, null, true, false)
                            .show(((FragmentActivity) getContext()).getSupportFragmentManager(), "NiceFMStreamingInfoView");
                }
            }
        }

    }

    /**
     * Inflates the stub only on first use and pins the result to the bottom with 12 dp left and
     * 219 dp bottom margins. Later calls reuse that view.
     */
    public final void showPrizeAudience(SystemNotice notice) {
        if (notice != null) {
            if (this.prizeAudienceView == null) {
                View inflatedView = prizeAudienceStub.inflate();
                prizeAudienceView = inflatedView.findViewById(R.id.prize_audience_container);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) prizeAudienceView.getLayoutParams();
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                params.setMargins(DensityUtils.dp2px(12), 0, 0, DensityUtils.dp2px(219));
                prizeAudienceView.setLayoutParams(params);
            }
            this.prizeAudienceView.setData(notice);
        }
        // A hide is scheduled 3000 ms later through WorkerPool on every call, even with a null
        // notice. Earlier timers are not cancelled, so each call hides the view 3 s after that
        // call.
        WorkerPool.postDelayed(() -> {
            hidePrizeAudience();
        }, 3000);
    }

    private void hidePrizeAudience() {
        if (this.prizeAudienceView != null) {
            this.prizeAudienceView.hide();
        }
    }


    public final void postHostStatus(String status) {
        // Switches to the UI thread through WorkerPool before the text view is touched.
        WorkerPool.runOnUiThread(() -> {
            showHostStatusText(status);
        });
    }

    private void showHostStatusText(String status) {
        // Cancels any pending fade first, so an earlier status cannot start fading the new text
        // early.
        hostStatusText.removeCallbacks(hostStatusFadeRunnable);
        Animation runningFade = hostStatusText.getAnimation();
        if (runningFade != null) {
            // The running fade loses its listener before clearAnimation, so its end callback
            // cannot set the new status to GONE.
            runningFade.setAnimationListener(null);
        }
        hostStatusText.clearAnimation();
        hostStatusText.setText(status);
        hostStatusText.setAlpha(1f);
        hostStatusText.setVisibility(View.VISIBLE);
        // The text stays fully visible for 3000 ms, then fades for 3000 ms, so it is gone about 6
        // s after the last status.
        hostStatusText.postDelayed(hostStatusFadeRunnable, 3000);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RankingShowUserInfoEvent event) {
        // Only these four bill types open a card; events from other ranking types are ignored.
        if (event.info == BillType.TOP || event.info == BillType.TOTAL_RANKING || event.info == BillType.WEEKLY || event.info == BillType.ACTIVITY) {
            showUserCard(event.user, null);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ViewUserInfoEvent event) {
        showUserCard(event.user, event.comment);
    }

    @SuppressLint("CheckResult")
    private void showUserCard(User user, LiveComment comment) {
        // Same finishing-Activity guard as the bill button. It fetches the audience status for
        // live.liveId and the user's uid; success opens the dialog and failure shows a toast.
        if (!(getContext() instanceof Activity) || !((Activity) getContext()).isFinishing()) {
            LiveApi2.getAudienceStatus(live.liveId, user.uid).subscribe(liveAudienceStatus -> {
                showCommentDialog(comment, liveAudienceStatus);
            }, throwable -> {
                showOperateFailedToast(throwable);
            });
        }
    }

    /**
     * Declares throws Exception so it can be passed as an RxJava Consumer body. The dialog gets a
     * transparent window background and closes when touched outside.
     */
    private void showCommentDialog(LiveComment comment, LiveAudienceStatus liveAudienceStatus) throws Exception {
        AudienceStatusDialog dialog = new AudienceStatusDialog(getContext(), true, live, liveAudienceStatus);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        // Gravity is applied to the window after show() has been called.
        window.setGravity(Gravity.CENTER);
    }

    private void showOperateFailedToast(Throwable throwable) throws Exception {
        ToastUtils2.makeText(getContext(), R.string.operate_failed, Toast.LENGTH_SHORT).show();
    }

    /**
     * Counts every ChatItem passed to addComments, including local messages and snapshot batches,
     * not what the adapter currently holds.
     */
    public long getCommentsNum() {
        return commentsCount;
    }


    /**
     * 发送本地消息
     */
    public final void addLocalComment(String text, String replyUserName) {
        // The current user is looked up once and cached. If none is found, the comment is still
        // sent, but without uid, avatar, identity or name.
        if (localUser == null) {
            localUser = UserManager.getInstance().getCurrentUser();
        }
        LiveComment liveComment = new LiveComment();
        if (localUser != null) {
            liveComment.uid = String.valueOf(localUser.uid);
            liveComment.userAvatar = localUser.avatar;
            // Local messages are always labeled with the host identity string.
            liveComment.identity = getContext().getString(R.string.live_host_name);
            liveComment.userName = localUser.getName();
        }
        liveComment.time = System.currentTimeMillis();
        liveComment.content = text;
        liveComment.replyUserName = replyUserName;
        ArrayList<ChatItem> arrayList = new ArrayList<>();
        arrayList.add(new LiveCommentItem(liveComment));
        // Goes through addComments, so a local message counts toward commentsCount and follows the
        // same scroll rule.
        addComments(arrayList);
    }

    /**
     * 新添加的评论信息
     */
    public final void addComments(List<ChatItem> data) {
        // A null or empty list changes nothing, not even the counters.
        if (data != null && data.size() != 0) {
            //1、记录最后一条的位置
            lastItemPosition = commentAdapter.getItemCount() - 1;
            commentsCount = commentsCount + data.size();
            commentAdapter.append(data);
            //2、判断是否是在底部/暂停
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) commentList.getLayoutManager();
            // Scrolls when the old last item was visible or when a pause older than 3 s was
            // recorded. Example: with 10 items, lastItemPosition is 9. A view showing row 9
            // scrolls. A view at row 5 that stopped 4 s ago scrolls, and one that stopped 2 s ago
            // stays put. An empty list gives -1 >= -1 and scrolls.
            if (linearLayoutManager.findLastVisibleItemPosition() >= lastItemPosition || isScrollPaused()) {
                // Posted so the scroll runs after the append has been handled.
                commentList.post(() -> {
                    scrollToLatestComment();
                });
            }
        }
    }

    private void scrollToLatestComment() {
        // Clearing the pause time means the paused state ends once the list catches up.
        lastScrollTime = 0;
        commentList.smoothScrollToPosition(commentAdapter.getItemCount() - 1);
    }

    private boolean isScrollPaused() {
        // True only after a pause was recorded and more than 3000 ms have passed since it.
        return lastScrollTime != 0 && System.currentTimeMillis() - lastScrollTime > 3000;
    }

    public void setData(Live live) {
        // A null room is ignored and keeps the previous room and liveId.
        if (live == null) {
            return;
        }
        this.live = live;
        liveId = live.liveId;
        // Passes the room's like icons to the shared LikeFactory instance for this context.
        LikeFactory.getInstance(getContext()).setLikeInfo(live.liveLikeIcons);
        // giftIncomeText is preferred when present and not "-1". Otherwise the numeric virality
        // field is used.
        if (!TextUtils.isEmpty(live.giftIncomeText) && Long.valueOf(this.live.giftIncomeText).longValue() != -1) {
            updateGiftIncome(Long.valueOf(live.giftIncomeText).longValue());
        } else {
            updateGiftIncome(live.virality);
        }

        // The star level comes from the signed-in user, not from the room.
        if (UserManager.getInstance().getCurrentUser() != null && UserManager.getInstance().getCurrentUser().starLevel != null) {
            starLayout.setData(UserManager.getInstance().getCurrentUser().starLevel);
        }
        // Without an activity the class event view is hidden; with one it is filled and shown.
        if (live.activity != null) {
            classEventView.setData(live.activity);
            classEventView.setVisibility(VISIBLE);
        } else {
            classEventView.setVisibility(GONE);
        }
        // Failures while showing the star pieces are printed and ignored, so the rest of the view
        // stays usable.
        if (this.live != null && this.live.starPieces != null) {
            try {
                starCollectionIcon.show(this.live.starPieces);
                starCollectionText.setText(this.live.starPieces.title);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }


    public void setData(LiveRoomInfo liveStats) {
        // A null snapshot is ignored and all counters keep their values.
        if (liveStats == null) {
            return;
        }
        this.liveStats = liveStats;
        if (liveStats.likeNum > 0) {
            zanNumText.setText(String.valueOf(liveStats.likeNum));
            // Only the growth since the last update is animated. Example: lastZanNum 120 and
            // likeNum 135 add 15 likes. The count text and baseline change only when likeNum
            // is above 0.
            int increaseNum = (int) (liveStats.likeNum - this.lastZanNum);
            likeView.addLikes(increaseNum);
            lastZanNum = liveStats.likeNum;
        }
        // Negative coin or audience values leave the previous counts in place.
        if (liveStats.liveCoin >= 0) {
            lastGiftCount = liveStats.liveCoin;
        }
        if (liveStats.audienceAccNum >= 0) {
            listenerCount = liveStats.audienceAccNum;
        }
        // The listener text is redrawn on every snapshot, even when the count did not change.
        updateListenerCount();
        // Snapshot comments go through addComments, so a null or empty batch changes nothing.
        addComments(liveStats.comments);

        if (liveStats.starPieces != null) {
            // Type "open" shows the pieces icon and the tip text. The tip icon is visible only
            // for "normal" and is hidden for every other type.
            if (TextUtils.equals(liveStats.starPieces.type, "open")) {
                starCollectionIcon.show(liveStats.starPieces);
                this.starTipText.setVisibility(VISIBLE);
            }
            // Prefetch and animation run for every pieces type, not only "open".
            starCollectionIcon.prefetchAndAnimate(liveStats.starPieces);
            starTipIcon.setVisibility(TextUtils.equals(liveStats.starPieces.type, "normal") ? VISIBLE : GONE);
        }
        if (liveStats.starRank != null) {
            // Replaces live.activity, so the class event click then uses the new type and
            // clickUrl.
            this.live.activity = liveStats.starRank;
            classEventView.setData(liveStats.starRank);
            classEventView.setVisibility(VISIBLE);
        }

        if (liveStats.maskTip != null) {
            // A null maskButton marks the stub as not yet inflated, so the stub is inflated only
            // once and its views are reused for later tips.
            if (this.maskButton == null) {
                ViewGroup viewGroup = (ViewGroup) maskTipStub.inflate();
                // The container is looked up from this view instead of the inflated group.
                maskContainer = (RelativeLayout) findViewById(R.id.rl_container);
                maskButton = (Button) viewGroup.findViewById(R.id.btn_sure);
                maskTitleText = (TextView) viewGroup.findViewById(R.id.tv_title);
                maskDescText = (TextView) viewGroup.findViewById(R.id.tv_desc);
                maskIcon = (RemoteDraweeView) viewGroup.findViewById(R.id.rdv_icon);
                maskContainer.setOnClickListener(this::onMaskContainerClick);
                maskButton.setOnClickListener(this::onMaskButtonClick);
            }
            this.maskButton.setText(liveStats.maskTip.buttonText);
            this.maskTitleText.setText(liveStats.maskTip.title);
            maskDescText.setText(liveStats.maskTip.desc);
            maskIcon.setUri(Uri.parse(liveStats.maskTip.picUrl));
            // The tip is shown again on each snapshot that carries one, even after the user closed
            // it.
            maskContainer.setVisibility(VISIBLE);
        }
        if (liveStats.redPacketInfo != null && liveStats.redPacketInfo.getIconInfo() != null) {
            // An amount of 0 hides the entrance. A null red packet leaves the entrance as it was.
            RedPacketInfo.IconInfo iconInfo = liveStats.redPacketInfo.getIconInfo();
            if (iconInfo.getAmount() == 0) {
                redEnvelopeEntrance.setVisibility(GONE);
            } else {
                redEnvelopeEntrance.setVisibility(VISIBLE);
                // Copies icon, amount, countdown and tips into the entrance model the view
                // displays.
                RedEnvelopeEntrance entrance = new RedEnvelopeEntrance();
                entrance.icon = iconInfo.getIcon();
                entrance.amount = iconInfo.getAmount();
                entrance.countDown = iconInfo.getCountDown();
                entrance.tips = iconInfo.getTips();
                redEnvelopeEntrance.setData(entrance);
            }
        }
    }

    /**
     * Tapping anywhere on the mask closes it, the same as the button.
     */
    private void onMaskContainerClick(View view) {
        maskContainer.setVisibility(GONE);
    }

    private void onMaskButtonClick(View view) {
        maskContainer.setVisibility(GONE);
    }


    private void updateListenerCount() {
        // Example: listenerCount 1234 puts "<b>1234</b>" into the format string, and the result is
        // parsed as HTML so the number shows in bold.
        String text = String.format(getResources().getString(R.string.listenen_num), toBoldHtml(String.valueOf(listenerCount)));
        listenerNumText.setText(Html.fromHtml(text));
    }

    private void updateGiftIncome(long income) {
        // Example: with 500 shown, 480 is dropped and 520 is displayed, after which maxGiftIncome
        // becomes 520.
        if (this.maxGiftIncome >= income) {
            return;
        }
        String incomeStr;
        // The room's own label is used when present; otherwise the virality string. A full-width
        // colon sits between label and amount.
        if (!TextUtils.isEmpty(live.giftIncomeLabel)) {
            incomeStr = live.giftIncomeLabel + "：" + income;
        } else {
            incomeStr = getContext().getString(R.string.gift_income_virality) + "：" + income;
        }
        billCountText.setText(incomeStr);
        this.maxGiftIncome = income;
    }

    public final void updateAvatars(List<User> data) {
        // A null or empty list hides the row. A null list leaves the adapter data unchanged, but
        // an empty one is still passed to the adapter.
        if (data == null || data.size() == 0) {
            avatarList.setVisibility(View.GONE);
        } else {
            avatarList.setVisibility(View.VISIBLE);
        }
        if (data != null) {
            ((LiveAvatarAdapter) avatarAdapter).updateData(data);
            // Posted so the row scrolls back to position 0 after the adapter update.
            avatarList.post(() -> {
                scrollAvatarsToStart();
            });
        }
    }

    private void scrollAvatarsToStart() {
        avatarList.smoothScrollToPosition(0);
    }


    /**
     * Returns 0 when there is no time view; otherwise the TimeTextView's value.
     */
    public int getTime() {
        if (this.timeText != null) {
            return timeText.getTime();
        } else {
            return 0;
        }
    }

    /**
     * This manager hosts the bill dialog and the star info dialog; neither opens without it.
     */
    public void setFragmentManger(FragmentManager manager) {
        this.fragmentManager = manager;
    }

    /**
     * Sets liveId directly; a later setData(Live) overwrites it with the room's id.
     */
    public void setLid(long lid) {
        this.liveId = lid;
    }

    /**
     * send/add gift animation
     */
    public final void showGifts(List<LiveGift> gifts) {
        // Hands the gifts to the display container, which queues them and calls onGiftShown as
        // each one plays.
        giftDisplayContainer.appendGifts(gifts);
    }

    protected final void openStarTask() {
        Context context = getContext();
        if (context != null) {
            // Logs the tap before the request starts, as long as a context is available.
            Map eventParams = new HashMap();
            eventParams.put("function_tapped", "star_task");
            eventParams.put("type", "anchor");
            NiceLogAgent.onActionDelayEventByWorker(context, "live_star_tapped", eventParams);
        }
        // Fetches star gifts for the room host's uid. A null result shows a network error toast,
        // and only onSuccess is overridden here.
        LiveRepository.getInstance().fetchStarGifts(String.valueOf(live.user.uid)).subscribe(new ApiCallback<LiveStarGift>() {
            @Override
            public void onSuccess(LiveStarGift taskData) {
                if (taskData == null) {
                    ToastUtils2.makeText(getContext(), getContext().getResources().getString(R.string.network_error), Toast.LENGTH_SHORT).show();
                    return;
                }
                // The dialog is hosted by the manager from setFragmentManger.
                if (fragmentManager != null) {
                    LiveStarInfoDialog starGiftDialog = new LiveStarInfoDialog();
                    starGiftDialog.setLiveStarGift(taskData);
                    starGiftDialog.show(fragmentManager, "LiveStarInfoDialog");
                }
            }
        });
        // Both tip views are hidden right away, without waiting for the request.
        starTipIcon.setVisibility(GONE);
        starTipText.setVisibility(GONE);
    }

    private void fadeOutHostStatus() {
        // Fades from full to zero opacity over 3000 ms and then sets the text GONE;
        // showHostStatusText removes this listener if a new status arrives first.
        AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0f);
        alphaAnimation.setDuration(3000);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                hostStatusText.setVisibility(GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        hostStatusText.startAnimation(alphaAnimation);
    }

}
