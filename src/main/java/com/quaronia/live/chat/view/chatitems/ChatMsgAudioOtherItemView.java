package com.quaronia.live.chat.view.chatitems;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Animatable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.quaronia.live.R;
import com.quaronia.live.chat.adapter.ChatMsgRecyclerViewAdapter;
import com.quaronia.live.chat.data.ChatAudioData;
import com.quaronia.live.chat.data.ChatMsgData;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.databinding.ChatMessageAudioItemViewBinding;
import com.quaronia.live.views.avatars.Avatar40View;

import org.jetbrains.annotations.NotNull;

import unnamed.DensityUtils;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import unnamed.ViewExtensionsKt;
import unnamed.VoiceLoadManager;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;

/**
 * Voice message from another user. Its visibility states depend on audioData, the unread flag, the
 * cache and the loading flags.
 */
public final class ChatMsgAudioOtherItemView extends BaseChatMsgItemView {

    /**
     * The animatable resource is loaded once per view. setAnimating starts and stops its animation
     * instead of swapping images.
     */
    public final ImageRequest placeholderRequest = ImageRequestBuilder.newBuilderWithResourceId(R.drawable.chat_message_audio_animatable).build();
    public final DraweeController placeholderController = Fresco.newDraweeControllerBuilder().setImageRequest(placeholderRequest).setAutoPlayAnimations(true).build();
    @NotNull
    public ChatMessageAudioItemViewBinding binding;

    public ChatMsgAudioOtherItemView(@NotNull Context context) {
        super(context);

        binding = ChatMessageAudioItemViewBinding.inflate(LayoutInflater.from(context), this, true);

        binding.imgAudioPlay.setController(placeholderController);
        binding.imgChatVoice.setImageResource(R.drawable.chat_other_voice);
        binding.imgStatus.setImageResource(R.drawable.audio_fail_icon);

        Avatar40View avatar = binding.avatar;
        Intrinsics.checkNotNullExpressionValue(avatar, "avatar");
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
        // A long press is always consumed, and a tap is reported to the listener as a state
        // change.
        binding.contentLayout.setOnLongClickListener(view -> onBubbleLongClick(ChatMsgAudioOtherItemView.this, view));
        binding.contentLayout.setOnClickListener(view -> onBubbleClick(ChatMsgAudioOtherItemView.this, view));
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void bindContent() {
        // The sender is rebuilt from message fields, because this view renders the other party's
        // messages.
        binding.avatar.reset();
        User user = new User();
        user.setUid(msg.getSenderId());
        user.avatar = msg.getFriendUrl();
        user.verified = msg.getVerified();
        user.vipMedal = msg.getVipMedal();
        binding.avatar.setData(user);

        ChatAudioData audioData = msg.audioData;
        int width = DensityUtils.dp2px(80);
        if (audioData != null) {
            // The duration is rounded half-to-even before truncation, so 2.5 gives 2 and 3.5 gives
            // 4.
            int time = (int) (float) Math.rint(audioData.time);
            // The bubble grows 100dp per extra minute above an 80dp base. For example, 31s gives
            // 80 + 30/60·100 = 130dp, and 61s gives 180dp. A duration of 0 gives about 78.3dp.
            width = (int) (DensityUtils.dp2px(80) + (time - 1) / 60f * DensityUtils.dp2px(100));
        }
        ViewGroup.LayoutParams layoutParams = binding.contentLayout.getLayoutParams();
        // Layout params are reassigned only when the width changed, which avoids a relayout on
        // every bind.
        if (layoutParams.width != width) {
            layoutParams.width = width;
            binding.contentLayout.setLayoutParams(layoutParams);
        }

        // Without audio data, only the static voice icon is shown. All other indicators are hidden
        // and the animation is stopped.
        if (audioData == null) {
            binding.textView1.setText("");

            View imgChatVoice = binding.imgChatVoice;
            Intrinsics.checkNotNullExpressionValue(imgChatVoice, "imgChatVoice");
            imgChatVoice.setVisibility(View.VISIBLE);

            View imgAudioPlay = binding.imgAudioPlay;
            Intrinsics.checkNotNullExpressionValue(imgAudioPlay, "imgAudioPlay");
            imgAudioPlay.setVisibility(View.GONE);

            View imgRedDot = binding.imgRedDot;
            Intrinsics.checkNotNullExpressionValue(imgRedDot, "imgRedDot");
            imgRedDot.setVisibility(View.GONE);

            View progressBar = binding.progressBar;
            Intrinsics.checkNotNullExpressionValue(progressBar, "progressBar");
            progressBar.setVisibility(View.GONE);

            View imgStatus = binding.imgStatus;
            Intrinsics.checkNotNullExpressionValue(imgStatus, "imgStatus");
            imgStatus.setVisibility(View.GONE);

            setAnimating(false);
            return;
        }

        int time = (int) (float) Math.rint(audioData.time);
        // The duration is shown in whole seconds followed by a double prime, for example 12″.
        binding.textView1.setText(time + "\u2033");

        // An unread message shows the red dot and the static icon. The playback state is not
        // consulted in this branch.
        if (audioData.isUnread()) {
            View imgRedDot = binding.imgRedDot;
            Intrinsics.checkNotNullExpressionValue(imgRedDot, "imgRedDot");
            imgRedDot.setVisibility(View.VISIBLE);

            View progressBar = binding.progressBar;
            Intrinsics.checkNotNullExpressionValue(progressBar, "progressBar");
            progressBar.setVisibility(View.GONE);

            View imgStatus = binding.imgStatus;
            Intrinsics.checkNotNullExpressionValue(imgStatus, "imgStatus");
            imgStatus.setVisibility(View.GONE);

            View imgChatVoice = binding.imgChatVoice;
            Intrinsics.checkNotNullExpressionValue(imgChatVoice, "imgChatVoice");
            imgChatVoice.setVisibility(View.VISIBLE);

            View imgAudioPlay = binding.imgAudioPlay;
            Intrinsics.checkNotNullExpressionValue(imgAudioPlay, "imgAudioPlay");
            imgAudioPlay.setVisibility(View.GONE);
        } else {
            View imgRedDot = binding.imgRedDot;
            Intrinsics.checkNotNullExpressionValue(imgRedDot, "imgRedDot");
            imgRedDot.setVisibility(View.GONE);

            VoiceLoadManager.Companion companion = VoiceLoadManager.Companion;
            ChatMsgData.Msg data = msg;
            Intrinsics.checkNotNullExpressionValue(data, "data");
            // Playback state is honoured only when the audio is cached locally. Otherwise the
            // spinner or failure icon reflects the download state.
            boolean hasCache = companion.hasCachedFile(data);
            if (hasCache) {
                View progressBar = binding.progressBar;
                Intrinsics.checkNotNullExpressionValue(progressBar, "progressBar");
                progressBar.setVisibility(View.GONE);

                View imgStatus = binding.imgStatus;
                Intrinsics.checkNotNullExpressionValue(imgStatus, "imgStatus");
                imgStatus.setVisibility(View.GONE);

                View imgChatVoice = binding.imgChatVoice;
                Intrinsics.checkNotNullExpressionValue(imgChatVoice, "imgChatVoice");
                // While playing, the animated image replaces the static icon, and the two are
                // never both visible.
                imgChatVoice.setVisibility(audioData.isPlaying ? View.GONE : View.VISIBLE);

                View imgAudioPlay = binding.imgAudioPlay;
                Intrinsics.checkNotNullExpressionValue(imgAudioPlay, "imgAudioPlay");
                imgAudioPlay.setVisibility(audioData.isPlaying ? View.VISIBLE : View.GONE);

                setAnimating(audioData.isPlaying);
            } else {
                View imgChatVoice = binding.imgChatVoice;
                Intrinsics.checkNotNullExpressionValue(imgChatVoice, "imgChatVoice");
                imgChatVoice.setVisibility(View.VISIBLE);

                View imgAudioPlay = binding.imgAudioPlay;
                Intrinsics.checkNotNullExpressionValue(imgAudioPlay, "imgAudioPlay");
                imgAudioPlay.setVisibility(View.GONE);

                setAnimating(false);
                if (audioData.isLoading) {
                    View progressBar = binding.progressBar;
                    Intrinsics.checkNotNullExpressionValue(progressBar, "progressBar");
                    progressBar.setVisibility(View.VISIBLE);

                    View imgStatus = binding.imgStatus;
                    Intrinsics.checkNotNullExpressionValue(imgStatus, "imgStatus");
                    imgStatus.setVisibility(View.GONE);
                } else if (audioData.isLoadFail) {
                    View progressBar = binding.progressBar;
                    Intrinsics.checkNotNullExpressionValue(progressBar, "progressBar");
                    progressBar.setVisibility(View.GONE);

                    View imgStatus = binding.imgStatus;
                    Intrinsics.checkNotNullExpressionValue(imgStatus, "imgStatus");
                    imgStatus.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Either the controller or its animatable may be null before the image has loaded, and then
     * nothing is started or stopped.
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

    @Override
    @NotNull
    public TextView getTimeView() {
        TextView txtTime = binding.txtTime;
        Intrinsics.checkNotNullExpressionValue(txtTime, "txtTime");
        return txtTime;
    }

    public static final boolean onBubbleLongClick(@NotNull ChatMsgAudioOtherItemView this$0, @NotNull View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.notifyMsgLongClick();
        return true;
    }

    public static final void onBubbleClick(@NotNull ChatMsgAudioOtherItemView this$0, @NotNull View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        ChatMsgRecyclerViewAdapter.OnChatMsgClickListener onChatMsgClickListener = this$0.msgClickListener;
        if (onChatMsgClickListener != null) {
            // Passes false here, against true in ChatMsgAudioSelfItemView. This is the only
            // difference between the two bubble clicks.
            onChatMsgClickListener.onMsgStateChanged(this$0.msg, false);
        }
    }
}
