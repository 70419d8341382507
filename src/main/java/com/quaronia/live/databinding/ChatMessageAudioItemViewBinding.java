/*
 * Inflates the chat_message_audio_item_view layout, or wraps a tree inflated from it, and holds
 * its root FrameLayout with an Avatar40View, a LinearLayout, a RemoteDraweeView, three ImageViews,
 * a ContentLoadingProgressBar and two TextViews. inflate builds the tree unattached, optionally
 * adds it to a parent, and passes it to bind. bind resolves the nine ids in order and throws at
 * the first absent one, so a returned binding has every field set. The fields are final and
 * assigned once.
 */
package com.quaronia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.R;
import com.quaronia.live.views.avatars.Avatar40View;

/**
 * The constructor is private, so every instance comes from bind after all nine lookups succeed.
 */
public final class ChatMessageAudioItemViewBinding implements ViewBinding {
    /**
     * The top-level view given to bind, cast to FrameLayout; getRoot returns this same object.
     */
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final Avatar40View avatar;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final RemoteDraweeView imgAudioPlay;

    @NonNull
    public final ImageView imgChatVoice;

    @NonNull
    public final ImageView imgRedDot;

    @NonNull
    public final ImageView imgStatus;

    @NonNull
    public final ContentLoadingProgressBar progressBar;

    @NonNull
    public final TextView textView1;

    @NonNull
    public final TextView txtTime;

    /**
     * Three ImageView and two TextView parameters share types, so only their position tells them
     * apart; bind passes them in its lookup order.
     */
    private ChatMessageAudioItemViewBinding(@NonNull FrameLayout rootView,
            @NonNull Avatar40View avatar,
            @NonNull LinearLayout contentLayout,
            @NonNull RemoteDraweeView imgAudioPlay,
            @NonNull ImageView imgChatVoice,
            @NonNull ImageView imgRedDot,
            @NonNull ImageView imgStatus,
            @NonNull ContentLoadingProgressBar progressBar,
            @NonNull TextView textView1,
            @NonNull TextView txtTime) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.contentLayout = contentLayout;
        this.imgAudioPlay = imgAudioPlay;
        this.imgChatVoice = imgChatVoice;
        this.imgRedDot = imgRedDot;
        this.imgStatus = imgStatus;
        this.progressBar = progressBar;
        this.textView1 = textView1;
        this.txtTime = txtTime;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChatMessageAudioItemViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root's layout_ attributes give no layout params, so a container
        // will apply its defaults once the view is added.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChatMessageAudioItemViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false returns the item's own root; a caller that passes a container with
        // attachToParent false gets the container's layout params on the root without the view
        // being added.
        View root = inflater.inflate(R.layout.chat_message_audio_item_view, parent, false);
        if (attachToParent) {
            // parent must be non-null here; attachToParent true with a null parent throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a FrameLayout that contains all nine ids; a missing id throws
     * NullPointerException, and a wrong root type throws ClassCastException at the cast.
     */
    @NonNull
    public static ChatMessageAudioItemViewBinding bind(@NonNull View rootView) {
        // id names the view being looked up, so a miss reports the first absent one.
        int id;
        // Breaking out of this labelled block skips the return, leaving id set to the lookup that
        // failed.
        missingId: {
            id = R.id.avatar;
            Avatar40View _avatar = ViewBindings.findChildViewById(rootView, id);
            if (_avatar == null) {
                break missingId;
            }

            // content_layout is found even when avatar or other views are nested inside it,
            // because findChildViewById searches the whole subtree of each child of rootView.
            id = R.id.content_layout;
            LinearLayout _contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (_contentLayout == null) {
                break missingId;
            }

            id = R.id.img_audio_play;
            RemoteDraweeView _imgAudioPlay = ViewBindings.findChildViewById(rootView, id);
            if (_imgAudioPlay == null) {
                break missingId;
            }

            id = R.id.img_chat_voice;
            ImageView _imgChatVoice = ViewBindings.findChildViewById(rootView, id);
            if (_imgChatVoice == null) {
                break missingId;
            }

            id = R.id.img_red_dot;
            ImageView _imgRedDot = ViewBindings.findChildViewById(rootView, id);
            if (_imgRedDot == null) {
                break missingId;
            }

            id = R.id.img_status;
            ImageView _imgStatus = ViewBindings.findChildViewById(rootView, id);
            if (_imgStatus == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ContentLoadingProgressBar _progressBar = ViewBindings.findChildViewById(rootView, id);
            if (_progressBar == null) {
                break missingId;
            }

            id = R.id.text_view1;
            TextView _textView1 = ViewBindings.findChildViewById(rootView, id);
            if (_textView1 == null) {
                break missingId;
            }

            id = R.id.txt_time;
            TextView _txtTime = ViewBindings.findChildViewById(rootView, id);
            if (_txtTime == null) {
                break missingId;
            }

            // The ImageView arguments imgChatVoice, imgRedDot and imgStatus, and the two
            // TextViews, must keep the constructor's order, since a swap would compile and bind
            // the wrong views.
            return new ChatMessageAudioItemViewBinding((FrameLayout) rootView, _avatar, _contentLayout, _imgAudioPlay, _imgChatVoice, _imgRedDot, _imgStatus, _progressBar, _textView1, _txtTime);
        }
        // Gives the package:id/entry name of the failed id, for example one ending in
        // :id/progress_bar if that view is the first absent one.
        String missingId = rootView.getResources().getResourceName(id);
        // Only the first missing id appears in the message, because the lookups stop at the first
        // break.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
