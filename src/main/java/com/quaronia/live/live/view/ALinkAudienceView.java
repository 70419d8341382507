/*
 * Card tile for one linked audience member, showing an avatar, a blurred copy of it, the user
 * name, a close icon and a TextureView. bind stores the item, loads the images and schedules
 * visibility changes for two seconds later. setOption switches avatar and blur by the option's
 * video status at once. Whichever of these runs last decides what is visible.
 */
package com.quaronia.live.live.view;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.databinding.ViewAlinkAudienceBinding;
import com.quaronia.live.live.data.ALinkAudienceItem;
import com.quaronia.live.live.data.PublishOption;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;
import unnamed.PublishPlaceholderHelper;

public final class ALinkAudienceView extends CardView {
    @NotNull
    public ViewAlinkAudienceBinding binding;
    @NotNull
    public PublishOption option;
    @Nullable
    public ALinkAudienceItem data;

    public ALinkAudienceView(@NotNull Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");

        // Inflated with attachToParent true, so the binding's root is added to this card.
        ViewAlinkAudienceBinding inflate = ViewAlinkAudienceBinding.inflate(LayoutInflater.from(context), this, true);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        binding = inflate;
        // A default option is used until setOption is called.
        option = new PublishOption();

        initBackground();
    }

    public final void bind(boolean single, boolean hasTexture, @NotNull ALinkAudienceItem data) {
        Intrinsics.checkNotNullParameter(data, "item");

        this.data = data;
        final String userAvatar = data.userAvatar;
        if (userAvatar != null) {
            binding.ivAvatar.setUri(Uri.parse(userAvatar));
            // The blur load is posted, so it runs after the current UI work. A null avatar leaves
            // both images as they were.
            binding.ivBlur.post(() -> loadBlur(this, userAvatar));
        }

        binding.statusText.setText(data.userName);

        // Runs two seconds later with hasTexture as the first flag and single as the second. A
        // single tile shows close, blur and avatar. A tile with a texture shows only close. With
        // neither flag set, all three are gone. Each bind queues its own update.
        binding.ivAvatar.postDelayed(() -> updateControls(this, hasTexture, single), 2000L);
    }

    public final void initBackground() {
        setBackgroundResource(2131100047);
    }

    public final void setOption(@NonNull @NotNull PublishOption option) {
        Intrinsics.checkNotNullParameter(option, "option");

        this.option = option;
        View ivBlur = this.binding.ivBlur;
        Intrinsics.checkNotNullExpressionValue(ivBlur, "ivBlur");
        // With video on, the blur is removed while the avatar hides but keeps its space.
        ivBlur.setVisibility(this.option.videoStatus ? View.GONE : View.VISIBLE);
        this.binding.ivAvatar.setVisibility(this.option.videoStatus ? View.INVISIBLE : View.VISIBLE);
    }

    @Nullable
    public final ALinkAudienceItem getData() {
        return data;
    }

    @NotNull
    public final TextureView getTextureView() {
        TextureView textureView = binding.textureView;
        Intrinsics.checkNotNullExpressionValue(textureView, "textureView");
        return textureView;
    }

    public static final void loadBlur(ALinkAudienceView alinkView, String it) {
        Intrinsics.checkNotNullParameter(alinkView, "this$0");
        Intrinsics.checkNotNullParameter(it, "$it");
        RemoteDraweeView ivBlur = alinkView.binding.ivBlur;
        Intrinsics.checkNotNullExpressionValue(ivBlur, "ivBlur");
        // Passes the blur view and avatar URL to PublishPlaceholderHelper, which does the loading.
        PublishPlaceholderHelper.loadImage(ivBlur, it, 2, 10);
    }

    // The close icon shows when either flag is set; blur and avatar follow the second flag.
    public static final void updateControls(ALinkAudienceView alinkView, boolean textureActive, boolean hasAvatar) {
        Intrinsics.checkNotNullParameter(alinkView, "this$0");
        View closeView = alinkView.binding.ivClose;
        Intrinsics.checkNotNullExpressionValue(closeView, "ivClose");
        closeView.setVisibility((textureActive || hasAvatar) ? View.VISIBLE : View.GONE);
        View coverView = alinkView.binding.ivBlur;
        Intrinsics.checkNotNullExpressionValue(coverView, "ivBlur");
        coverView.setVisibility(hasAvatar ? View.VISIBLE : View.GONE);
        View avatarView = alinkView.binding.ivAvatar;
        Intrinsics.checkNotNullExpressionValue(avatarView, "ivAvatar");
        avatarView.setVisibility(hasAvatar ? View.VISIBLE : View.GONE);
    }
}
