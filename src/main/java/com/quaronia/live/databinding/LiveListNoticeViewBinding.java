/*
 * Gives typed access to the live_list_notice_view layout: a SquareRelativeLayout root with two
 * CountdownViews, an avatar image, two LinearLayouts, two NiceEmojiTextViews and a TextView.
 * Inflating ends in bind, which resolves eight child IDs in a fixed order and throws a
 * NullPointerException naming the first one missing, so a binding it returns has every field set.
 * The constructor takes the views in lookup order, not in field order.
 */
package com.quaronia.live.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.iwgang.countdownview.CountdownView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.live.R;
import com.quaronia.live.views.SquareRelativeLayout;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.Nullable;

public final class LiveListNoticeViewBinding implements ViewBinding {
    @NonNull
    public final SquareRelativeLayout rootLayout;

    @NonNull
    public final RemoteDraweeView avatarImage;

    /**
     * Holds the view with ID countdown_view; cdvLiveNotice holds a second CountdownView,
     * cdv_live_notice.
     */
    @NonNull
    public final CountdownView countdownView;

    /**
     * Holds info_layout; llLiveNotice holds the separate ll_live_notice.
     */
    @NonNull
    public final LinearLayout infoLayout;

    @NonNull
    public final NiceEmojiTextView nickText;

    @NonNull
    public final NiceEmojiTextView titleText;

    @NonNull
    public final CountdownView cdvLiveNotice;

    @NonNull
    public final TextView contentText;

    @NonNull
    public final LinearLayout llLiveNotice;


    @NonNull
    public static LiveListNoticeViewBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is left unattached and the layout parameters on its top element
        // are not applied by the inflater.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LiveListNoticeViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false here so the call returns the root; adding it, when asked, happens
        // below, and needs a non-null parent.
        View root = inflater.inflate(R.layout.live_list_notice_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    @NonNull
    public static LiveListNoticeViewBinding bind(@NonNull View view) {
        // Order of lookups: countdown_view, avatar_image, info_layout, title_text, nick_text,
        // cdv_live_notice, content_text, ll_live_notice. With, say, info_layout and content_text
        // both absent, the exception names info_layout, since nothing after it is reached.
        CountdownView countdown = (CountdownView) ViewBindings.findChildViewById(view, R.id.countdown_view);
        if (countdown != null) {
            RemoteDraweeView remoteDraweeView = (RemoteDraweeView) ViewBindings.findChildViewById(view, R.id.avatar_image);
            if (remoteDraweeView != null) {
                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.info_layout);
                if (linearLayout != null) {
                    // title_text and nick_text must both be NiceEmojiTextView; a plain TextView
                    // under either ID throws ClassCastException.
                    NiceEmojiTextView titleTextView = (NiceEmojiTextView) ViewBindings.findChildViewById(view, R.id.title_text);
                    if (titleTextView != null) {
                        NiceEmojiTextView nickTextView = (NiceEmojiTextView) ViewBindings.findChildViewById(view, R.id.nick_text);
                        if (nickTextView != null) {
                            // Only reached after all five earlier views were found, so these three
                            // checks report their own ID only when it is the first missing.
                            CountdownView cdvLiveNotice = ViewBindings.findChildViewById(view, R.id.cdv_live_notice);
                            if (cdvLiveNotice == null) {
                                throw new NullPointerException("Missing required view with ID: "
                                        .concat(view.getResources().getResourceName(R.id.cdv_live_notice)));
                            }
                            TextView contentText = ViewBindings.findChildViewById(view, R.id.content_text);
                            if (contentText == null) {
                                throw new NullPointerException("Missing required view with ID: "
                                        .concat(view.getResources().getResourceName(R.id.content_text)));
                            }
                            LinearLayout llLiveNotice = ViewBindings.findChildViewById(view, R.id.ll_live_notice);
                            if (llLiveNotice == null) {
                                throw new NullPointerException("Missing required view with ID: "
                                        .concat(view.getResources().getResourceName(R.id.ll_live_notice)));
                            }
                            // The argument order is countdown, avatar, info layout, title, nick,
                            // then the three later views, matching the constructor.
                            return new LiveListNoticeViewBinding((SquareRelativeLayout) view, countdown, remoteDraweeView, linearLayout, titleTextView, nickTextView, cdvLiveNotice, contentText, llLiveNotice);
                        }
                        String message = "Missing required view with ID: ";
                        throw new NullPointerException(message.concat(view.getResources().getResourceName(R.id.nick_text)));
                    }
                    String message = "Missing required view with ID: ";
                    throw new NullPointerException(message.concat(view.getResources().getResourceName(R.id.title_text)));
                }
                String message = "Missing required view with ID: ";
                throw new NullPointerException(message.concat(view.getResources().getResourceName(R.id.info_layout)));
            }
            String message = "Missing required view with ID: ";
            throw new NullPointerException(message.concat(view.getResources().getResourceName(R.id.avatar_image)));
        }
        String message = "Missing required view with ID: ";
        // Reached when countdown_view is missing, whatever else is absent.
        throw new NullPointerException(message.concat(view.getResources().getResourceName(R.id.countdown_view)));
    }

    /**
     * Public, so a binding can also be built from views already at hand, without bind's lookups.
     */
    public LiveListNoticeViewBinding(@NonNull SquareRelativeLayout rootLayout, @NonNull CountdownView countdownView, @NonNull RemoteDraweeView avatarImage, @NonNull LinearLayout infoLayout, @NonNull NiceEmojiTextView titleText, @NonNull NiceEmojiTextView nickText, @NonNull CountdownView cdvLiveNotice, @NonNull TextView contentText, @NonNull LinearLayout llLiveNotice) {
        this.rootLayout = rootLayout;
        this.countdownView = countdownView;
        this.avatarImage = avatarImage;
        this.infoLayout = infoLayout;
        this.titleText = titleText;
        this.nickText = nickText;
        this.cdvLiveNotice = cdvLiveNotice;
        this.contentText = contentText;
        this.llLiveNotice = llLiveNotice;
    }

    /**
     * Typed as SquareRelativeLayout so callers reach the root's own type without a cast.
     */
    @NonNull
    @Override
    public SquareRelativeLayout getRoot() {
        return this.rootLayout;
    }
}
