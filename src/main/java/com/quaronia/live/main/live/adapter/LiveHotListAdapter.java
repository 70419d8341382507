/*
 * Binds a two-type live list in which type 0 rows become cards and type 1 rows become notices with
 * a countdown to the notice end. Each card shows a title, cover, hot score, recommendation text,
 * mode badge and an optional icon that is sized after Fresco loads it. convert dispatches on item
 * type to bindCardView or bindNoticeView. Countdowns start through startCountdown on bind and
 * again on window attach, and they stop on detach; when one finishes, the single registered
 * OnCountdownEndListener is told. shadowDx and imageMaxSize are computed once per adapter from
 * screen metrics and shared by every card.
 */
package com.quaronia.live.main.live.adapter;

import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.iwgang.countdownview.CountdownView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quaronia.live.R;
import com.quaronia.live.base.adapter.ExposureBaseMultiAdapter;
import com.quaronia.live.data.enumerable.LiveListEntity;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.databinding.LiveListCardViewBinding;
import com.quaronia.live.databinding.LiveListNoticeViewBinding;
import com.quaronia.live.live.data.Live;

import java.util.Arrays;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.facebook.drawee.controller.BaseControllerListener;
import kotlin.jvm.internal.DefaultConstructorMarker;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.backends.pipeline.Fresco;
import kotlin.jvm.internal.StringCompanionObject;
import kotlin.jvm.internal.Intrinsics;
import unnamed.LiveCoverLoader;
import unnamed.Logger;
import unnamed.DensityUtils;
import com.facebook.imagepipeline.image.ImageInfo;

public final class LiveHotListAdapter extends ExposureBaseMultiAdapter<LiveListEntity, BaseViewHolder> {
    @NotNull
    public static final Companion Companion = new Companion(null);

    /**
     * Single receiver for countdown ends; it stays null until setOnCountdownEndListener is called,
     * and each finished notice countdown then notifies it.
     */
    @Nullable
    public OnCountdownEndListener countdownEndListener;
    /**
     * Horizontal shadow offset of 2dp converted to pixels, used for the subtitle text shadow.
     */
    public final int shadowDx = DensityUtils.dpToPx(2.0f);
    /**
     * Largest width and height for a card icon, equal to half of the screen width left after 44dp.
     * For example, a 1080px screen where 44dp converts to 132px gives (1080 - 132) / 2 = 474px.
     */
    public int imageMaxSize = (DensityUtils.getScreenWidth() - DensityUtils.dpToPx(44.0f)) / 2;

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public interface OnCountdownEndListener {
        void onCountdownEnd();
    }

    public LiveHotListAdapter() {
        super(0.5d);
        // Layouts are registered per item type, 0 for cards and 1 for notices; convert uses the
        // same numbers to choose a binder.
        addItemType(0, R.layout.live_list_card_view);
        addItemType(1, R.layout.live_list_notice_view);
    }

    // Badge drawable for the live mode; playback takes precedence over the live type.
    public final int getLiveTypeIcon(boolean hasPlayback, String liveType) {
        // Playback is checked first, so a replayed stream shows the playback badge whatever its
        // liveType is.
        if (hasPlayback) {
            return 2131231776;
        }
        // Null or empty types get the fallback badge. Otherwise the hash code picks a candidate
        // and equals confirms it, so a string with a colliding hash still falls back. Unknown
        // types and living both end on the fallback badge.
        return liveType == null || liveType.length() == 0 ? 2131231499 : liveType.hashCode() != -1102429527 ? liveType.hashCode() != -1063005606 ? liveType.hashCode() != -344460952 ? liveType.hashCode() != 3579 ? liveType.hashCode() != 3321850 ? liveType.hashCode() != 951024294 ? 2131231499 : liveType.equals("concert") ? 2131231777 : 2131231499 : liveType.equals("link") ? 2131231684 : 2131231499 : liveType.equals("pk") ? 2131231728 : 2131231499 : liveType.equals("shopping") ? 2131231793 : 2131231499 : liveType.equals("multis") ? 2131231734 : 2131231499 : liveType.equals("living") ? 2131231499 : 2131231499;
    }

    /**
     * Price text and thumbnail visibility are set in both branches on every call, so a recycled
     * holder does not keep the previous live's visibility.
     */
    public final void bindCardView(BaseViewHolder baseViewHolder, final Live live) {
        final LiveListCardViewBinding binding = LiveListCardViewBinding.bind(baseViewHolder.itemView);
        Intrinsics.checkNotNullExpressionValue(binding, "bind(...)");
        CharSequence content = live.content;
        // The title falls back from the live's content to its user's name, and to an empty string
        // when there is no user.
        if (content == null || content.length() == 0) {
            User user = live.user;
            if (user == null) {
                binding.titleText.setText("");
            } else {
                binding.titleText.setText(user.name);
            }
        } else {
            binding.titleText.setText(live.content);
        }
        LiveCoverLoader.load(binding.coverImage, live, false);
        // Shadow radius is 1, offset shadowDx to the right and none vertically.
        binding.subtitleText.setShadowLayer(1.0f, this.shadowDx, 0.0f, ContextCompat.getColor(getContext(), 2131099688));
        long hotScore = live.liveHotScore;
        // Scores above 100000 are divided by 10000 and passed as a float, so 250000 is formatted
        // with 25.0. A score of exactly 100000 or less goes through the other string with the raw
        // long value.
        if (hotScore > 100000) {
            TextView textView = binding.subtitleText;
            StringCompanionObject formatHelper = StringCompanionObject.INSTANCE;
            String string = getContext().getString(2131821478);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            String format = String.format(string, Arrays.copyOf(new Object[]{Float.valueOf(((float) hotScore) / 10000.0f)}, 1));
            Intrinsics.checkNotNullExpressionValue(format, "format(...)");
            textView.setText(format);
        } else {
            TextView textView2 = binding.subtitleText;
            StringCompanionObject formatHelper2 = StringCompanionObject.INSTANCE;
            String string2 = getContext().getString(2131821477);
            Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
            String format2 = String.format(string2, Arrays.copyOf(new Object[]{Long.valueOf(live.liveHotScore)}, 1));
            Intrinsics.checkNotNullExpressionValue(format2, "format(...)");
            textView2.setText(format2);
        }
        CharSequence recommendText = live.recommendText;
        if (recommendText == null || recommendText.length() == 0) {
            binding.priceText.setVisibility(View.GONE);
            binding.priceText.setText("");
        } else {
            binding.priceText.setVisibility(View.VISIBLE);
            binding.priceText.setText(live.recommendText);
        }
        binding.badgeImage.setImageResource(getLiveTypeIcon(Live.hasPlayback(live), live.liveType));
        CharSequence liveIcon = live.liveIcon;
        // Without an icon URL the thumbnail is hidden and no image request is made, so the bind
        // ends here.
        if (liveIcon == null || liveIcon.length() == 0) {
            binding.thumbnail.setVisibility(View.GONE);
            return;
        }
        binding.thumbnail.setVisibility(View.VISIBLE);
        // The listener resizes the thumbnail only after Fresco reports the final image, because
        // its pixel size is not known before that.
        DraweeController build = Fresco.newDraweeControllerBuilder().setUri(Uri.parse(live.liveIcon)).setControllerListener(new BaseControllerListener<ImageInfo>() {
            // Fits the icon into the card, capped at imageMaxSize in both directions.
            @Override
            public void onFinalImageSet(@Nullable String str, @Nullable ImageInfo sizedImage, @Nullable Animatable animatable) {
                int i;
                int i2;
                try {
                    // A null image info leaves nothing to size, so the thumbnail is hidden.
                    if (sizedImage == null) {
                        binding.thumbnail.setVisibility(View.GONE);
                        return;
                    }
                    ViewGroup.LayoutParams layoutParams = binding.thumbnail.getLayoutParams();
                    i = LiveHotListAdapter.this.imageMaxSize;
                    // Width and height are clamped separately, so the aspect ratio can change: a
                    // 600x300 icon with a 474px cap becomes 474x300.
                    layoutParams.width = Math.min(sizedImage.getWidth(), i);
                    i2 = LiveHotListAdapter.this.imageMaxSize;
                    layoutParams.height = Math.min(sizedImage.getHeight(), i2);
                    binding.thumbnail.setLayoutParams(layoutParams);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).build();
        Intrinsics.checkNotNullExpressionValue(build, "build(...)");
        binding.thumbnail.setController(build);
    }

    /**
     * Binds a notice row with its recommendation text, an avatar from pic320 and the same title
     * fallback as cards, then restarts the countdown for this live.
     */
    public final void bindNoticeView(BaseViewHolder baseViewHolder, Live live) {
        LiveListNoticeViewBinding binding = LiveListNoticeViewBinding.bind(baseViewHolder.itemView);
        Intrinsics.checkNotNullExpressionValue(binding, "bind(...)");
        CharSequence recommendText = live.recommendText;
        if (recommendText == null || recommendText.length() == 0) {
            binding.contentText.setVisibility(View.GONE);
            binding.contentText.setText("");
        } else {
            binding.contentText.setVisibility(View.VISIBLE);
            binding.contentText.setText(live.recommendText);
        }
        binding.avatarImage.setUri(Uri.parse(live.pic320));
        CharSequence content = live.content;
        if (content == null || content.length() == 0) {
            User user = live.user;
            if (user == null) {
                binding.titleText.setText("");
            } else {
                binding.titleText.setText(user.name);
            }
        } else {
            binding.titleText.setText(live.content);
        }
        CountdownView countdownView = binding.cdvLiveNotice;
        Intrinsics.checkNotNullExpressionValue(countdownView, "cdvLiveNotice");
        LinearLayout linearLayout = binding.llLiveNotice;
        Intrinsics.checkNotNullExpressionValue(linearLayout, "llLiveNotice");
        startCountdown(countdownView, linearLayout, live);
    }

    /**
     * Called from the countdown view's end callback; it forwards to the registered listener and
     * does nothing when none is set.
     */
    public static final void onCountdownEnd(LiveHotListAdapter liveHotListAdapter, CountdownView countdownView) {
        Intrinsics.checkNotNullParameter(liveHotListAdapter, "this$0");
        OnCountdownEndListener onCountdownEndListener = liveHotListAdapter.countdownEndListener;
        if (onCountdownEndListener != null) {
            onCountdownEndListener.onCountdownEnd();
        }
    }

    public final void startCountdown(CountdownView countdownView, View view, Live live) {
        // The old countdown is stopped and its listener detached first, so a reused view neither
        // runs nor reports the previous live's countdown.
        countdownView.stop();
        countdownView.setOnCountdownEndListener(null);
        long currentTimeMillis = System.currentTimeMillis();
        long noticeEndTime = live.noticeEndTime;
        long millisPerSecond = 1000;
        // noticeEndTime is treated as seconds and scaled by 1000 to compare with the millisecond
        // clock. A notice that ends now or earlier hides the container instead of starting. An end
        // 90 seconds ahead gives 90000ms to count down.
        if (noticeEndTime * millisPerSecond - currentTimeMillis <= 0) {
            view.setVisibility(View.GONE);
            return;
        }
        view.setVisibility(View.VISIBLE);
        long endMillis = live.noticeEndTime * millisPerSecond;
        Logger.debug("LiveHotListAdapter", "millisecond : " + (endMillis - currentTimeMillis));
        countdownView.start(endMillis - currentTimeMillis);
        LiveHotListAdapter adapter = this;
        // The end listener is attached only after start and captures this adapter, so
        // onCountdownEnd can reach countdownEndListener.
        countdownView.setOnCountdownEndListener(endedView -> onCountdownEnd(adapter, endedView));
    }

    /**
     * Replaces any earlier listener; only one is kept.
     */
    public final void setOnCountdownEndListener(@NotNull OnCountdownEndListener onCountdownEndListener) {
        Intrinsics.checkNotNullParameter(onCountdownEndListener, "listener");
        this.countdownEndListener = onCountdownEndListener;
    }

    @Override
    public void onViewAttachedToWindow(@NotNull BaseViewHolder baseViewHolder) {
        Intrinsics.checkNotNullParameter(baseViewHolder, "holder");
        super.onViewAttachedToWindow(baseViewHolder);
        // Attaching restarts the countdown for notice rows because detaching stops it; the item is
        // looked up by the holder's layout position.
        LiveListEntity item = getItem(baseViewHolder.getLayoutPosition());
        if (item.getItemType() == 1) {
            CountdownView view = baseViewHolder.getViewOrNull(R.id.cdv_live_notice);
            View viewOrNull = baseViewHolder.getViewOrNull(R.id.ll_live_notice);
            // Both views must exist in the holder's layout before a countdown is started.
            if (viewOrNull != null && view != null) {
                Live live = item.getLive();
                Intrinsics.checkNotNullExpressionValue(live, "getLive(...)");
                startCountdown(view, viewOrNull, live);
            }
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NotNull BaseViewHolder baseViewHolder) {
        Intrinsics.checkNotNullParameter(baseViewHolder, "holder");
        super.onViewDetachedFromWindow(baseViewHolder);
        // Card rows have no countdown view, so the lookup returns null and nothing is stopped.
        CountdownView view = baseViewHolder.getViewOrNull(R.id.cdv_live_notice);
        if (view != null) {
            view.stop();
        }
    }

    @Override
    public void convert(@NotNull BaseViewHolder baseViewHolder, @NotNull LiveListEntity liveListEntity) {
        Intrinsics.checkNotNullParameter(baseViewHolder, "holder");
        Intrinsics.checkNotNullParameter(liveListEntity, "item");
        // Type 0 binds a card, and every other item type is bound as a notice.
        if (liveListEntity.getItemType() == 0) {
            Live live = liveListEntity.getLive();
            Intrinsics.checkNotNullExpressionValue(live, "getLive(...)");
            bindCardView(baseViewHolder, live);
            return;
        }
        Live live2 = liveListEntity.getLive();
        Intrinsics.checkNotNullExpressionValue(live2, "getLive(...)");
        bindNoticeView(baseViewHolder, live2);
    }
}
