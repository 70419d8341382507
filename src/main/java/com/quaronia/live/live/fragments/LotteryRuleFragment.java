/*
 * Shows the lottery rule as one remote image whose height follows the picture's own aspect ratio.
 * The URL is kept in imageUrl and loaded when the view is created and each time the fragment is
 * shown again. Hiding clears the field, so a later show loads a null URL unless setImageUrl is
 * called before it. The Fresco controller listener sizes the view once the final image is set, and
 * hides it when either dimension is zero.
 */
package com.quaronia.live.live.fragments;

import android.graphics.drawable.Animatable;
import android.os.Bundle;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.R;
import com.quaronia.live.base.fragment.KtBaseVBFragment;
import com.quaronia.live.databinding.FragmentLotteryRuleBinding;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.image.ImageInfo;

public final class LotteryRuleFragment extends KtBaseVBFragment<FragmentLotteryRuleBinding> {
    public static final Companion companion = new Companion();
    /**
     * Starts empty; the container sets it through setImageUrl before it shows this tab.
     */
    @Nullable
    public String imageUrl = "";

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding drops the URL, and showing reloads whatever URL is held at that moment.
        if (hidden) {
            setImageUrl(null);
        } else {
            loadImage(this.imageUrl);
        }
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadImage(this.imageUrl);
    }

    /**
     * The ratio is width over height: 750 by 1500 gives 0.5, so the view is twice as tall as it is
     * wide. A zero size hides the view, which also keeps the division from using zero.
     */
    public final void updateImageSize(SimpleDraweeView view, int width, int height) {
        if (width == 0 || height == 0) {
            view.setVisibility(View.GONE);
            return;
        }
        view.setVisibility(View.VISIBLE);
        view.setAspectRatio((((float) width) * 1.0f) / ((float) height));
    }

    public final void loadImage(String url) {
        // Passing the old controller lets Fresco reuse it for the new URL; the listener sizes the
        // view once the final image is set.
        DraweeController controller = Fresco.newDraweeControllerBuilder().setOldController(getBinding().ruleImage.getController()).setControllerListener(new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFinalImageSet(@Nullable String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
                // Without image info the view keeps its current size and visibility.
                if (imageInfo != null) {
                    LotteryRuleFragment lotteryRuleFragment = LotteryRuleFragment.this;
                    RemoteDraweeView remoteDraweeView = getBinding().ruleImage;
                    lotteryRuleFragment.updateImageSize(remoteDraweeView, imageInfo.getWidth(), imageInfo.getHeight());
                }
            }
        }).setUri(url).build();
        getBinding().ruleImage.setController(controller);
    }

    public final void setImageUrl(@Nullable String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public static final class Companion {
        public Companion() {
        }

        @NotNull
        public final LotteryRuleFragment createInstance() {
            Bundle arguments = new Bundle();
            LotteryRuleFragment lotteryRuleFragment = new LotteryRuleFragment();
            lotteryRuleFragment.setArguments(arguments);
            return lotteryRuleFragment;
        }
    }

    public LotteryRuleFragment() {
        super(R.layout.fragment_lottery_rule);
    }

    @Override
    @NotNull
    public FragmentLotteryRuleBinding initBinding(@NotNull View view) {
        FragmentLotteryRuleBinding bind = FragmentLotteryRuleBinding.bind(view);
        return bind;
    }
}
