package com.quaronia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.R;
import com.quaronia.live.chat.view.ChatInputView;
import com.quaronia.live.live.view.BallPulse;
import com.quaronia.live.live.view.LiveCommentInputView;
import com.quaronia.live.live.view.LiveNoticeInputView_;
import com.quaronia.live.views.WaveView;

/**
 * Holds typed references to the children of the nice_streaming_ctrl_view layout that bind
 * requires. Every field is non-null once an instance exists, because bind throws before
 * construction if any lookup fails.
 */
public final class NiceStreamingCtrlViewBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout bottomLayout;

    @NonNull
    public final RelativeLayout centerLayout;

    @NonNull
    public final ChatInputView chatInputView;

    @NonNull
    public final ConstraintLayout constraintLayout;

    @NonNull
    public final RelativeLayout leftLayout;

    @NonNull
    public final RelativeLayout panelLayout;

    @NonNull
    public final RelativeLayout rightLayout;

    /**
     * This is the layout root itself. chatInputView holds the same object, because bind casts the
     * root for both.
     */
    @NonNull
    public final ChatInputView rootView;

    @NonNull
    public final RelativeLayout topLayout;

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final RelativeLayout relativeLayout;

    @NonNull
    public final ContentLoadingProgressBar progressBar;

    @NonNull
    public final RelativeLayout statusLayout;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final BallPulse ballPulse;

    @NonNull
    public final RemoteDraweeView photoView;

    @NonNull
    public final ImageView badgeView;

    @NonNull
    public final RemoteDraweeView coverView;

    @NonNull
    public final ImageView closeView;

    @NonNull
    public final ImageView micView;

    @NonNull
    public final ImageView giftView;

    @NonNull
    public final ImageView shareView;

    @NonNull
    public final WaveView waveView;

    @NonNull
    public final LiveCommentInputView commentInputView;

    @NonNull
    public final LiveNoticeInputView_ noticeInputView;

    @NonNull
    public final WaveView secondWaveView;

    @NonNull
    public final ImageView moreView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    /**
     * Arguments are matched by position, and many share a type: eight RelativeLayouts and seven
     * ImageViews. Reordering them still compiles but silently puts views into the wrong fields.
     */
    public NiceStreamingCtrlViewBinding(@NonNull ChatInputView rootView,
            @NonNull LinearLayout linearLayout, @NonNull RelativeLayout relativeLayout,
            @NonNull ContentLoadingProgressBar progressBar, @NonNull RelativeLayout statusLayout,
            @NonNull ImageView icon, @NonNull BallPulse ballPulse, @NonNull RemoteDraweeView photoView,
            @NonNull ImageView badgeView, @NonNull RemoteDraweeView coverView,
            @NonNull ImageView closeView, @NonNull ImageView micView, @NonNull ImageView giftView,
            @NonNull ImageView shareView, @NonNull WaveView waveView,
            @NonNull LiveCommentInputView commentInputView,
            @NonNull LiveNoticeInputView_ noticeInputView,
            @NonNull ConstraintLayout constraintLayout, @NonNull RelativeLayout bottomLayout,
            @NonNull RelativeLayout topLayout, @NonNull RelativeLayout leftLayout,
            @NonNull RelativeLayout rightLayout, @NonNull RelativeLayout centerLayout,
            @NonNull ChatInputView chatInputView, @NonNull WaveView secondWaveView,
            @NonNull RelativeLayout panelLayout, @NonNull ImageView moreView,
            @NonNull TextView titleText, @NonNull TextView subtitleText) {
        this.rootView = rootView;
        this.linearLayout = linearLayout;
        this.relativeLayout = relativeLayout;
        this.progressBar = progressBar;
        this.statusLayout = statusLayout;
        this.icon = icon;
        this.ballPulse = ballPulse;
        this.photoView = photoView;
        this.badgeView = badgeView;
        this.coverView = coverView;
        this.closeView = closeView;
        this.micView = micView;
        this.giftView = giftView;
        this.shareView = shareView;
        this.waveView = waveView;
        this.commentInputView = commentInputView;
        this.noticeInputView = noticeInputView;
        this.constraintLayout = constraintLayout;
        this.bottomLayout = bottomLayout;
        this.topLayout = topLayout;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.centerLayout = centerLayout;
        this.chatInputView = chatInputView;
        this.secondWaveView = secondWaveView;
        this.panelLayout = panelLayout;
        this.moreView = moreView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public ChatInputView getRoot() {
        return rootView;
    }

    @NonNull
    public static NiceStreamingCtrlViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here returns the inflated layout root rather than the parent, while the
        // parent still supplies layout params. bind must receive that root.
        View root = inflater.inflate(R.layout.nice_streaming_ctrl_view, parent, false);
        // parent must be non-null whenever attachToParent is true, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NiceStreamingCtrlViewBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing id is reported.
        int id;
        // Every exit from this block follows a null lookup. id then still holds the id that
        // failed, and no later lookup runs.
        missingId: {
            id = R.id.bottom_layout;
            // The view with id bottom_layout is stored as the LinearLayout field linearLayout. The
            // separate bottomLayout field comes from the distinct id bottomLayout.
            LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout == null) {
                break missingId;
            }

            id = R.id.center_layout;
            // Likewise, center_layout fills relativeLayout, while centerLayout is looked up under
            // the different id centerLayout.
            RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
            if (relativeLayout == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.status_layout;
            RelativeLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
            if (statusLayout == null) {
                break missingId;
            }

            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.progress;
            // The id progress, not progressBar, supplies ballPulse.
            BallPulse ballPulse = ViewBindings.findChildViewById(rootView, id);
            if (ballPulse == null) {
                break missingId;
            }

            id = R.id.photoView;
            RemoteDraweeView photoView = ViewBindings.findChildViewById(rootView, id);
            if (photoView == null) {
                break missingId;
            }

            id = R.id.badgeView;
            ImageView badgeView = ViewBindings.findChildViewById(rootView, id);
            if (badgeView == null) {
                break missingId;
            }

            id = R.id.coverView;
            RemoteDraweeView coverView = ViewBindings.findChildViewById(rootView, id);
            if (coverView == null) {
                break missingId;
            }

            id = R.id.closeView;
            ImageView closeView = ViewBindings.findChildViewById(rootView, id);
            if (closeView == null) {
                break missingId;
            }

            id = R.id.micView;
            ImageView micView = ViewBindings.findChildViewById(rootView, id);
            if (micView == null) {
                break missingId;
            }

            id = R.id.giftView;
            ImageView giftView = ViewBindings.findChildViewById(rootView, id);
            if (giftView == null) {
                break missingId;
            }

            id = R.id.shareView;
            ImageView shareView = ViewBindings.findChildViewById(rootView, id);
            if (shareView == null) {
                break missingId;
            }

            id = R.id.waveView;
            WaveView waveView = ViewBindings.findChildViewById(rootView, id);
            if (waveView == null) {
                break missingId;
            }

            id = R.id.comment_input_view;
            LiveCommentInputView commentInputView = ViewBindings.findChildViewById(rootView, id);
            if (commentInputView == null) {
                break missingId;
            }

            id = R.id.notice_input_view;
            LiveNoticeInputView_ noticeInputView = ViewBindings.findChildViewById(rootView, id);
            if (noticeInputView == null) {
                break missingId;
            }

            id = R.id.constraintLayout;
            ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout == null) {
                break missingId;
            }

            id = R.id.bottomLayout;
            RelativeLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            id = R.id.topLayout;
            RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
            if (topLayout == null) {
                break missingId;
            }

            id = R.id.leftLayout;
            RelativeLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
            if (leftLayout == null) {
                break missingId;
            }

            id = R.id.rightLayout;
            RelativeLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
            if (rightLayout == null) {
                break missingId;
            }

            id = R.id.centerLayout;
            RelativeLayout centerLayout = ViewBindings.findChildViewById(rootView, id);
            if (centerLayout == null) {
                break missingId;
            }

            // There is no lookup for this field. The root must itself be a ChatInputView, or this
            // cast throws ClassCastException before the remaining ids are checked.
            ChatInputView chatInputView = (ChatInputView) rootView;

            id = R.id.second_waveView;
            WaveView secondWaveView = ViewBindings.findChildViewById(rootView, id);
            if (secondWaveView == null) {
                break missingId;
            }

            id = R.id.panelLayout;
            RelativeLayout panelLayout = ViewBindings.findChildViewById(rootView, id);
            if (panelLayout == null) {
                break missingId;
            }

            id = R.id.moreView;
            ImageView moreView = ViewBindings.findChildViewById(rootView, id);
            if (moreView == null) {
                break missingId;
            }

            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.subtitleText;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            // This line is reached only when all twenty-seven lookups returned a view.
            return new NiceStreamingCtrlViewBinding((ChatInputView) rootView, linearLayout,
                    relativeLayout, progressBar, statusLayout, icon, ballPulse, photoView,
                    badgeView, coverView, closeView, micView, giftView, shareView, waveView,
                    commentInputView, noticeInputView, constraintLayout, bottomLayout, topLayout,
                    leftLayout, rightLayout, centerLayout, chatInputView, secondWaveView,
                    panelLayout, moreView, titleText, subtitleText);
        }
        // Converts the numeric id into its package-qualified resource name, so the exception
        // message names the missing view instead of a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
