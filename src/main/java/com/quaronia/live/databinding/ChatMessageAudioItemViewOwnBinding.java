/*
 * Binds an audio chat item whose root is a LinearLayout, either by inflating the layout or by
 * wrapping a root view that is already inflated. inflate builds the view tree and hands its root
 * to bind. bind looks up each required child by ID and passes all fourteen views, the root
 * included, to the constructor, so a binding exists only when every view was found. Eight lookups
 * use raw numeric IDs and five use named R.id constants, and any miss raises NullPointerException
 * naming the missing resource. Two fields share the Avatar40View type (avatarView and avatar) and
 * two hold time texts (timeText and txtTime), and each is filled from its own lookup.
 */
package com.quaronia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quaronia.live.views.avatars.Avatar40View;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.R;

public final class ChatMessageAudioItemViewOwnBinding implements ViewBinding {
    @NonNull
    public final Avatar40View avatarView;

    @NonNull
    public final ImageView actionIcon;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final SimpleDraweeView photoView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final ImageView statusIcon;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final Avatar40View avatar;

    @NonNull
    public final RemoteDraweeView imgAudioPlay;

    @NonNull
    public final ImageView imgChatVoice;

    @NonNull
    public final ImageView imgStatus;

    @NonNull
    public final TextView txtTime;

    public ChatMessageAudioItemViewOwnBinding(@NonNull LinearLayout root, @NonNull Avatar40View avatar40View, @NonNull SimpleDraweeView simpleDraweeView, @NonNull ImageView statusIcon, @NonNull ImageView actionIcon, @NonNull LinearLayout contentLayout, @NonNull ProgressBar progressBar, @NonNull TextView nameText, @NonNull TextView timeText, @NonNull Avatar40View avatar, @NonNull RemoteDraweeView imgAudioPlay, @NonNull ImageView imgChatVoice, @NonNull ImageView imgStatus, @NonNull TextView txtTime) {
        this.root = root;
        this.avatarView = avatar40View;
        this.photoView = simpleDraweeView;
        this.statusIcon = statusIcon;
        this.actionIcon = actionIcon;
        this.contentLayout = contentLayout;
        this.progressBar = progressBar;
        this.nameText = nameText;
        this.timeText = timeText;
        this.avatar = avatar;
        this.imgAudioPlay = imgAudioPlay;
        this.imgChatVoice = imgChatVoice;
        this.imgStatus = imgStatus;
        this.txtTime = txtTime;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static ChatMessageAudioItemViewOwnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the inflater can build layout params that suit it. Attach stays
        // false so that inflate returns the new root rather than the parent; bind needs that root,
        // because it casts it to LinearLayout.
        View root = inflater.inflate(2131558549, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChatMessageAudioItemViewOwnBinding bind(@NonNull View rootView) {
        // i always holds the ID of the lookup in progress, so a failed check anywhere in the
        // nesting drops straight to the final throw with that ID. For example, if the ProgressBar
        // lookup returns null, i was last set to its ID, so the message names that resource and
        // not an earlier one.
        int i = 2131361956;
        // findChildViewById searches the root's descendants and returns null when no view has the
        // ID. Each cast assumes the layout declares that view with a matching type.
        Avatar40View avatar40View = (Avatar40View) ViewBindings.findChildViewById(rootView, i);
        if (avatar40View != null) {
            i = 2131362657;
            SimpleDraweeView simpleDraweeView = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, i);
            if (simpleDraweeView != null) {
                i = 2131362668;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, i);
                if (imageView != null) {
                    i = 2131362720;
                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView, i);
                    if (imageView2 != null) {
                        i = 2131363221;
                        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
                        if (linearLayout != null) {
                            i = 2131363740;
                            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, i);
                            if (progressBar != null) {
                                i = 2131364905;
                                TextView textView = (TextView) ViewBindings.findChildViewById(rootView, i);
                                if (textView != null) {
                                    i = 2131364953;
                                    TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, i);
                                    if (textView2 != null) {
                                        // These five lookups sit inside the innermost branch, so
                                        // they run only after all eight above succeed. Each throws
                                        // its own exception instead of going through i, so i stays
                                        // at the last numeric ID.
                                        Avatar40View avatar = ViewBindings.findChildViewById(rootView, R.id.avatar);
                                        if (avatar == null) {
                                            throw new NullPointerException("Missing required view with ID: "
                                                    .concat(rootView.getResources().getResourceName(R.id.avatar)));
                                        }
                                        RemoteDraweeView imgAudioPlay = ViewBindings.findChildViewById(rootView, R.id.img_audio_play);
                                        if (imgAudioPlay == null) {
                                            throw new NullPointerException("Missing required view with ID: "
                                                    .concat(rootView.getResources().getResourceName(R.id.img_audio_play)));
                                        }
                                        ImageView imgChatVoice = ViewBindings.findChildViewById(rootView, R.id.img_chat_voice);
                                        if (imgChatVoice == null) {
                                            throw new NullPointerException("Missing required view with ID: "
                                                    .concat(rootView.getResources().getResourceName(R.id.img_chat_voice)));
                                        }
                                        ImageView imgStatus = ViewBindings.findChildViewById(rootView, R.id.img_status);
                                        if (imgStatus == null) {
                                            throw new NullPointerException("Missing required view with ID: "
                                                    .concat(rootView.getResources().getResourceName(R.id.img_status)));
                                        }
                                        TextView txtTime = ViewBindings.findChildViewById(rootView, R.id.txt_time);
                                        if (txtTime == null) {
                                            throw new NullPointerException("Missing required view with ID: "
                                                    .concat(rootView.getResources().getResourceName(R.id.txt_time)));
                                        }
                                        // The root cast throws ClassCastException if the layout's
                                        // root is not a LinearLayout. Arguments follow the
                                        // constructor's order, so imageView becomes statusIcon and
                                        // imageView2 becomes actionIcon.
                                        return new ChatMessageAudioItemViewOwnBinding((LinearLayout) rootView, avatar40View, simpleDraweeView, imageView, imageView2, linearLayout, progressBar, textView, textView2, avatar, imgAudioPlay, imgChatVoice, imgStatus, txtTime);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the eight nested checks failed, since later lookups are skipped
        // once one is missing. getResourceName turns i into its package:type/entry form for the
        // message, and it throws Resources.NotFoundException if the ID is unknown.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
