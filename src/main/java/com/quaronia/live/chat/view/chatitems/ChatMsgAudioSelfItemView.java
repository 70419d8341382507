/*
 * Voice-message row for messages sent by the current user. The constructor inflates the binding,
 * loads an auto-playing animated controller into the play view, sets the static voice and failure
 * icons, and wires the click handlers. The avatar opens the profile, a bubble tap calls
 * onMsgStateChanged, a long press calls the long-click callback, and the status icon calls
 * onMsgClick. bindContent sizes the bubble from the clip length. It then uses the send status and
 * the audio data's playing and loading flags to choose which of the static icon, animation,
 * progress bar and status icon are visible. setAnimating finally starts or stops the animation to
 * match.
 */
package com.quaronia.live.chat.view.chatitems;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Animatable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.quaronia.live.R;
import com.quaronia.live.chat.adapter.ChatMsgRecyclerViewAdapter;
import com.quaronia.live.chat.data.ChatAudioData;
import com.quaronia.live.data.enumerable.Me;
import com.quaronia.live.databinding.ChatMessageAudioItemViewOwnBinding;
import com.quaronia.live.views.avatars.Avatar40View;

import org.jetbrains.annotations.NotNull;

import unnamed.DensityUtils;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import unnamed.ViewExtensionsKt;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;

public final class ChatMsgAudioSelfItemView extends BaseChatMsgItemView {

    /**
     * Each row gets its own request and controller, built from a local animated resource. With
     * autoplay set, the animation starts by itself once loaded; setAnimating starts or stops it
     * after that.
     */
    public final ImageRequest placeholderRequest = ImageRequestBuilder.newBuilderWithResourceId(R.drawable.chat_message_audio_own_animatable).build();
    public final DraweeController placeholderController = Fresco.newDraweeControllerBuilder().setImageRequest(placeholderRequest).setAutoPlayAnimations(true).build();
    @NotNull
    public ChatMessageAudioItemViewOwnBinding binding;

    public ChatMsgAudioSelfItemView(@NotNull Context context) {
        super(context);

        // attachToParent is true, so the inflated layout becomes this view's child.
        binding = ChatMessageAudioItemViewOwnBinding.inflate(LayoutInflater.from(context), this, true);

        // The play view holds the animation and is shown in place of imgChatVoice only in the
        // branches chosen by bindContent.
        binding.imgAudioPlay.setController(placeholderController);
        binding.imgChatVoice.setImageResource(R.drawable.chat_send_voice);
        binding.imgStatus.setImageResource(R.drawable.audio_fail_icon);

        Avatar40View avatar = binding.avatar;
        Intrinsics.checkNotNullExpressionValue(avatar, "avatar");
        // Function1 of arity 1 for the avatar tap. The Object overload casts its argument to View,
        // runs the typed invoke and returns Unit, as Function1 requires.
        final class AvatarClickAction extends Lambda implements Function1 {
            AvatarClickAction() {
                super(1);
            }

            public final void invoke(@NotNull View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                openUserProfile();
            }

            @Override
            public Object invoke(Object o) {
                invoke((View) o);
                return Unit.INSTANCE;
            }
        }
        ViewExtensionsKt.setOnSingleClick$default(avatar, 0, new AvatarClickAction(), 1, null);
        // A long press on the bubble goes to notifyMsgLongClick; a plain tap goes to
        // onBubbleClick.
        binding.contentLayout.setOnLongClickListener(view -> onBubbleLongClick(ChatMsgAudioSelfItemView.this, view));
        binding.contentLayout.setOnClickListener(view -> onBubbleClick(ChatMsgAudioSelfItemView.this, view));
        ImageView imgStatus = binding.imgStatus;
        Intrinsics.checkNotNullExpressionValue(imgStatus, "imgStatus");
        // Tapping the status icon reports the message through onMsgClick, which resends it.
        // Nothing happens if no listener is set.
        final class StatusClickAction extends Lambda implements Function1 {
            StatusClickAction() {
                super(1);
            }

            public final void invoke(@NotNull View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                BaseChatMsgItemView view = ChatMsgAudioSelfItemView.this;
                ChatMsgRecyclerViewAdapter.OnChatMsgClickListener onChatMsgClickListener = view.msgClickListener;
                if (onChatMsgClickListener != null) {
                    onChatMsgClickListener.onMsgClick(view.msg);
                }
            }

            @Override
            public Object invoke(Object o) {
                invoke((View) o);
                return Unit.INSTANCE;
            }
        }
        ViewExtensionsKt.setOnSingleClick$default(imgStatus, 0, new StatusClickAction(), 1, null);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void bindContent() {
        binding.avatar.reset();
        binding.avatar.setData(Me.getCurrentUser());

        // Without audio data the row is treated as not playing, not loading and zero length.
        ChatAudioData audioData = msg.audioData;
        boolean isPlaying = audioData != null ? audioData.isPlaying : false;
        boolean isLoading = audioData != null ? audioData.isLoading : false;
        // The duration is rounded to the nearest whole number with ties to even: 12.6 gives 13 and
        // 2.5 gives 2. It is shown with a double-prime mark, and zero or below shows no text.
        int time = audioData != null ? (int) (float) Math.rint(audioData.time) : 0;
        binding.nameText.setText(time > 0 ? time + "\u2033" : "");

        // Width starts at 80 dp for a duration of 1 and grows by 100 dp per 60 of duration. For
        // example, 31 gives 80 + 30/60 × 100 = 130 dp and 61 gives 180 dp. A zero duration keeps
        // 80 dp.
        int width = DensityUtils.dp2px(80);
        if (time > 0) {
            width = (int) (DensityUtils.dp2px(80) + (time - 1) / 60f * DensityUtils.dp2px(100));
        }
        ViewGroup.LayoutParams layoutParams = binding.contentLayout.getLayoutParams();
        // Layout params are set only when the width changes, so rebinding the same message does
        // not request another layout pass.
        if (layoutParams.width != width) {
            layoutParams.width = width;
            binding.contentLayout.setLayoutParams(layoutParams);
        }

        // The numeric send status selects which views are visible. Statuses other than 0, 1, 2 and
        // 4 change no visibility and only sync the animation, so the row keeps whatever the
        // previous bind showed.
        int uploadState = msg.getSendStatus();
        switch (uploadState) {
            // Status 1 shows the progress bar and the static voice icon and hides the status icon
            // and the animation, whatever the playing flag.
            case 1: {
                View imgStatus = binding.imgStatus;
                Intrinsics.checkNotNullExpressionValue(imgStatus, "imgStatus");
                imgStatus.setVisibility(View.GONE);

                View progressBar = binding.progressBar;
                Intrinsics.checkNotNullExpressionValue(progressBar, "progressBar");
                progressBar.setVisibility(View.VISIBLE);

                View imgChatVoice = binding.imgChatVoice;
                Intrinsics.checkNotNullExpressionValue(imgChatVoice, "imgChatVoice");
                imgChatVoice.setVisibility(View.VISIBLE);

                View imgAudioPlay = binding.imgAudioPlay;
                Intrinsics.checkNotNullExpressionValue(imgAudioPlay, "imgAudioPlay");
                imgAudioPlay.setVisibility(View.GONE);

                setAnimating(isPlaying);
                break;
            }
            // Statuses 0 and 2 share this branch. While playing, only the animation is shown;
            // otherwise the static icon is shown, with the progress bar only while loading.
            case 0:
            case 2: {
                if (isPlaying) {
                    View imgChatVoice = binding.imgChatVoice;
                    Intrinsics.checkNotNullExpressionValue(imgChatVoice, "imgChatVoice");
                    imgChatVoice.setVisibility(View.GONE);

                    View imgAudioPlay = binding.imgAudioPlay;
                    Intrinsics.checkNotNullExpressionValue(imgAudioPlay, "imgAudioPlay");
                    imgAudioPlay.setVisibility(View.VISIBLE);

                    View progressBar = binding.progressBar;
                    Intrinsics.checkNotNullExpressionValue(progressBar, "progressBar");
                    progressBar.setVisibility(View.GONE);

                    View imgStatus = binding.imgStatus;
                    Intrinsics.checkNotNullExpressionValue(imgStatus, "imgStatus");
                    imgStatus.setVisibility(View.GONE);
                } else {
                    View imgChatVoice = binding.imgChatVoice;
                    Intrinsics.checkNotNullExpressionValue(imgChatVoice, "imgChatVoice");
                    imgChatVoice.setVisibility(View.VISIBLE);

                    View imgAudioPlay = binding.imgAudioPlay;
                    Intrinsics.checkNotNullExpressionValue(imgAudioPlay, "imgAudioPlay");
                    imgAudioPlay.setVisibility(View.GONE);

                    if (isLoading) {
                        View progressBar = binding.progressBar;
                        Intrinsics.checkNotNullExpressionValue(progressBar, "progressBar");
                        progressBar.setVisibility(View.VISIBLE);
                    } else {
                        View progressBar = binding.progressBar;
                        Intrinsics.checkNotNullExpressionValue(progressBar, "progressBar");
                        progressBar.setVisibility(View.GONE);
                    }

                    View imgStatus = binding.imgStatus;
                    Intrinsics.checkNotNullExpressionValue(imgStatus, "imgStatus");
                    imgStatus.setVisibility(View.GONE);
                }

                setAnimating(isPlaying);
                break;
            }
            // Status 4 is the only case that shows the status icon, which holds the failure image
            // set in the constructor. The progress bar is hidden, and the icon or the animation
            // follows the playing flag.
            case 4: {
                View progressBar = binding.progressBar;
                Intrinsics.checkNotNullExpressionValue(progressBar, "progressBar");
                progressBar.setVisibility(View.GONE);

                View imgStatus = binding.imgStatus;
                Intrinsics.checkNotNullExpressionValue(imgStatus, "imgStatus");
                imgStatus.setVisibility(View.VISIBLE);

                View imgChatVoice = binding.imgChatVoice;
                Intrinsics.checkNotNullExpressionValue(imgChatVoice, "imgChatVoice");
                imgChatVoice.setVisibility(isPlaying ? View.GONE : View.VISIBLE);

                View imgAudioPlay = binding.imgAudioPlay;
                Intrinsics.checkNotNullExpressionValue(imgAudioPlay, "imgAudioPlay");
                imgAudioPlay.setVisibility(isPlaying ? View.VISIBLE : View.GONE);

                setAnimating(isPlaying);
                break;
            }
            default:
                setAnimating(isPlaying);
        }
    }

    /**
     * Acts on whatever controller the play view holds. getAnimatable is null until an animated
     * image has loaded, and then nothing is started or stopped.
     */
    public final void setAnimating(boolean isPlaying) {
        if (isPlaying) {
            DraweeController controller = binding.imgAudioPlay.getController();
            Animatable f = controller != null ? controller.getAnimatable() : null;
            if (f != null) {
                f.start();
            }
        } else {
            DraweeController controller = binding.imgAudioPlay.getController();
            Animatable f = controller != null ? controller.getAnimatable() : null;
            if (f != null) {
                f.stop();
            }
        }
    }

    @NotNull
    @Override
    public TextView getTimeView() {
        // Returns the time label from the binding, which the base class bind shows or hides.
        TextView txtTime = binding.txtTime;
        Intrinsics.checkNotNullExpressionValue(txtTime, "txtTime");
        return txtTime;
    }

    /**
     * Returns true so the long press is consumed and the bubble's click does not also fire.
     */
    public static final boolean onBubbleLongClick(@NotNull ChatMsgAudioSelfItemView this$0, @NotNull View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.notifyMsgLongClick();
        return true;
    }

    /**
     * A tap reports the message through onMsgStateChanged with true. With no listener set, the tap
     * is ignored.
     */
    public static final void onBubbleClick(@NotNull ChatMsgAudioSelfItemView this$0, @NotNull View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        ChatMsgRecyclerViewAdapter.OnChatMsgClickListener onChatMsgClickListener = this$0.msgClickListener;
        if (onChatMsgClickListener != null) {
            onChatMsgClickListener.onMsgStateChanged(this$0.msg, true);
        }
    }
}
