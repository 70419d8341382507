/*
 * Binds the FM live info overlay from view_nice_fm_live_info and routes its taps and touches. Each
 * constructor registers the instance on its own OnViewChangedNotifier. onFinishInflate inflates
 * the layout once and notifies it, which runs onViewChanged to fill the inherited fields, attach
 * listeners and finally call initViews. Most buttons share onButtonClick, and the star collection
 * icon and its text share onStarInfoClick. The two red-envelope views either post an event or open
 * RedPacketDialogs, and the mask forwards its touches to onViewTouch. build is the entry point for
 * creating the view in code.
 */
package com.quaronia.live.live.view;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.live.R;
import com.quaronia.live.live.event.RedEnvelopSendDialogEvent;
import com.quaronia.live.live.gift.view.LiveGiftDisplayContainer;
import com.quaronia.live.live.gift.view.LiveLargeAmountView;
import com.quaronia.live.live.gift.view.SingleGiftView;

import unnamed.RedPacketDialogs;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.greenrobot.eventbus.EventBus;

public final class NiceFMLiveInfoView_ extends NiceFMLiveInfoView implements HasViews, OnViewChangedListener {
    /**
     * Set by the first onFinishInflate call so the layout is inflated and bound only once, whether
     * that call comes from build or from XML inflation.
     */
    private boolean alreadyInflated = false;
    /**
     * Notifier owned by this instance. Its notifyViewChanged call drives onViewChanged.
     */
    private final OnViewChangedNotifier viewBinder = new OnViewChangedNotifier();

    public NiceFMLiveInfoView_(Context context) {
        super(context);
        refreshGiftGuide();
    }

    public NiceFMLiveInfoView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshGiftGuide();
    }

    public NiceFMLiveInfoView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        refreshGiftGuide();
    }

    /**
     * Takes only a Context, so the view is made with no XML attributes. It calls onFinishInflate
     * directly because nothing else would, and without it the fields would stay null.
     */
    public static NiceFMLiveInfoView build(Context context) {
        NiceFMLiveInfoView_ view = new NiceFMLiveInfoView_(context);
        view.onFinishInflate();
        return view;
    }

    @Override
    public final void onFinishInflate() {
        // Inflating before notifying is required, since onViewChanged finds the children by id.
        // The super call runs each time, outside the guard.
        if (!this.alreadyInflated) {
            this.alreadyInflated = true;
            inflate(getContext(), R.layout.view_nice_fm_live_info, this);
            this.viewBinder.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    /**
     * Runs in every constructor, before any inflation, so the listener is already in viewBinder
     * when onFinishInflate notifies it.
     */
    private void refreshGiftGuide() {
        // Registers this view with its own injector, then restores the previously current one
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(this.viewBinder);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        // Each lookup is cast to its field's type, and a mismatch throws ClassCastException here.
        // The ViewStub fields are only bound, not inflated, so their layouts exist only after code
        // calls inflate on those stubs.
        this.hostStatusText = (TextView) hasViews.internalFindViewById(R.id.tv_live_host_status);
        this.toolbarButton = (ImageButton) hasViews.internalFindViewById(R.id.btn_live_prise);
        this.hintText = (TextView) hasViews.internalFindViewById(R.id.btn_live_comment);
        this.avatarList = (RecyclerView) hasViews.internalFindViewById(R.id.live_avatar_rv);
        this.likeCountText = (TextView) hasViews.internalFindViewById(R.id.live_praise_count);
        this.commentList = (RecyclerView) hasViews.internalFindViewById(R.id.live_comment_lv);
        this.likeContainer = (RelativeLayout) hasViews.internalFindViewById(R.id.like_view_container);
        this.actionButton = (ImageButton) hasViews.internalFindViewById(R.id.btn_live_share_wrap);
        this.bottomBar = (RelativeLayout) hasViews.internalFindViewById(R.id.live_sticker_wrap);
        this.tagText = (TextView) hasViews.internalFindViewById(R.id.live_sticker_tv);
        this.giftEntryButton = (ImageButton) hasViews.internalFindViewById(R.id.btn_live_gift);
        this.infoText = (TextView) hasViews.internalFindViewById(R.id.tv_live_gift);
        this.giftDisplayContainer = (LiveGiftDisplayContainer) hasViews.internalFindViewById(R.id.gift_display_container);
        this.bannerStub = (ViewStub) hasViews.internalFindViewById(R.id.share_tips_guide_viewstub);
        this.extraStub = (ViewStub) hasViews.internalFindViewById(R.id.viewstub_scr_rec_share);
        this.dialogStub = (ViewStub) hasViews.internalFindViewById(R.id.viewstub_mask_tip);
        this.nicknameText = (NiceEmojiTextView) hasViews.internalFindViewById(R.id.live_owner_name_space);
        this.divider = hasViews.internalFindViewById(R.id.live_owner_avatar_space);
        this.incomeText = (TextView) hasViews.internalFindViewById(R.id.bill_count_tv);
        this.messageView = (LiveMessageView) hasViews.internalFindViewById(R.id.live_message);
        this.singleGiftView = (SingleGiftView) hasViews.internalFindViewById(R.id.single_gift);
        this.prizeStub = (ViewStub) hasViews.internalFindViewById(R.id.live_three_top_audiences);
        this.audienceCountText = (TextView) hasViews.internalFindViewById(R.id.audience_num);
        this.eventView = (ClassEventView) hasViews.internalFindViewById(R.id.class_event);
        this.starPiecesView = (LiveStarPiecesView) hasViews.internalFindViewById(R.id.live_star_collection_icon);
        this.piecesTitleText = (TextView) hasViews.internalFindViewById(R.id.live_star_collection_text);
        this.shareImageView = (RemoteDraweeView) hasViews.internalFindViewById(R.id.gift_share_guide_icon);
        this.shareView = hasViews.internalFindViewById(R.id.gift_share_guide_layout);
        this.shareGuideView = (RemoteDraweeView) hasViews.internalFindViewById(R.id.gift_share_guide);
        this.giftGuideView = (RemoteDraweeView) hasViews.internalFindViewById(R.id.live_tips_guide);
        this.largeAmountView = (LiveLargeAmountView) hasViews.internalFindViewById(R.id.single_gift_big_amount_popup);
        this.redEnvelopeGuide = hasViews.internalFindViewById(R.id.red_envelope_send_entrance);
        this.redEnvelopeEntrance = (RedEnvelopeListEntranceView) hasViews.internalFindViewById(R.id.red_envelope_list_entrance);
        // start_capture, cancel_capture and mask are kept only as locals. They receive listeners
        // here but are not stored, so other code can reach them only by looking them up again.
        View view = hasViews.internalFindViewById(R.id.start_capture);
        View view2 = hasViews.internalFindViewById(R.id.cancel_capture);
        View view3 = hasViews.internalFindViewById(R.id.mask);
        // Seven views share onButtonClick and pass in the tapped view. That argument is the only
        // way onButtonClick can tell which one was tapped.
        if (this.toolbarButton != null) {
            this.toolbarButton.setOnClickListener(new OnClickListener() {
                @Override
                public final void onClick(View view) {
                    NiceFMLiveInfoView_.this.onButtonClick(view);
                }
            });
        }
        if (this.actionButton != null) {
            this.actionButton.setOnClickListener(new OnClickListener() {
                @Override
                public final void onClick(View view) {
                    NiceFMLiveInfoView_.this.onButtonClick(view);
                }
            });
        }
        if (this.hintText != null) {
            this.hintText.setOnClickListener(new OnClickListener() {
                @Override
                public final void onClick(View view) {
                    NiceFMLiveInfoView_.this.onButtonClick(view);
                }
            });
        }
        if (this.giftEntryButton != null) {
            this.giftEntryButton.setOnClickListener(new OnClickListener() {
                @Override
                public final void onClick(View view) {
                    NiceFMLiveInfoView_.this.onButtonClick(view);
                }
            });
        }
        if (view != null) {
            view.setOnClickListener(new OnClickListener() {
                @Override
                public final void onClick(View view) {
                    NiceFMLiveInfoView_.this.onButtonClick(view);
                }
            });
        }
        if (view2 != null) {
            view2.setOnClickListener(new OnClickListener() {
                @Override
                public final void onClick(View view) {
                    NiceFMLiveInfoView_.this.onButtonClick(view);
                }
            });
        }
        if (this.shareImageView != null) {
            this.shareImageView.setOnClickListener(new OnClickListener() {
                @Override
                public final void onClick(View view) {
                    NiceFMLiveInfoView_.this.onButtonClick(view);
                }
            });
        }
        // The star collection icon and its title text give the same action, so a tap on either
        // opens onStarInfoClick.
        if (this.starPiecesView != null) {
            this.starPiecesView.setOnClickListener(new OnClickListener() {
                @Override
                public final void onClick(View view) {
                    NiceFMLiveInfoView_.this.onStarInfoClick();
                }
            });
        }
        if (this.piecesTitleText != null) {
            this.piecesTitleText.setOnClickListener(new OnClickListener() {
                @Override
                public final void onClick(View view) {
                    NiceFMLiveInfoView_.this.onStarInfoClick();
                }
            });
        }
        if (this.redEnvelopeGuide != null) {
            this.redEnvelopeGuide.setOnClickListener(new OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // liveData.liveId is read at tap time, so the event carries the live set when the
                    // entrance is pressed, not when the listener was attached.
                    NiceFMLiveInfoView infoView = NiceFMLiveInfoView_.this;
                    EventBus.getDefault().post(new RedEnvelopSendDialogEvent(infoView.liveData.liveId));
                }
            });
        }
        // Unlike the guide above, which only posts an event, this opens RedPacketDialogs directly.
        // It uses the view's context and the liveId that liveData holds at tap time.
        if (this.redEnvelopeEntrance != null) {
            this.redEnvelopeEntrance.setOnClickListener(new OnClickListener() {
                @Override
                public final void onClick(View view) {
                    NiceFMLiveInfoView infoView = NiceFMLiveInfoView_.this;
                    RedPacketDialogs.show(infoView.getContext(), infoView.liveData.liveId);
                }
            });
        }
        if (view3 != null) {
            // The result of onViewTouch is returned as-is, so true marks the touch as consumed by the
            // mask.
            view3.setOnTouchListener(new OnTouchListener() {
                @Override
                public final boolean onTouch(View view, MotionEvent motionEvent) {
                    // A false result leaves the touch unconsumed, so the mask's own touch handling
                    // still receives it.
                    return NiceFMLiveInfoView_.this.onViewTouch(motionEvent);
                }
            });
        }
        // Runs after every field and listener above is bound, so initViews can use them all.
        initViews();
    }
}
