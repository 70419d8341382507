/*
 * Shows one profile level card: a rounded rectangle with a gradient background from two hex
 * colors, a title, a subtitle and an icon, and a click that routes the item's link. Parse and
 * routing failures are caught and printed, so one bad field leaves the rest of the card shown. The
 * RecyclerView adapter reuses these views, so bind replaces text, background and listener on each
 * call.
 */
package com.quaronia.live.user.userprofile.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.databinding.ViewProfileHorizontalCardInfoBinding;
import com.quaronia.live.views.ViewWrapper;

import unnamed.Router;
import unnamed.DensityUtils;

public class ProfileHorizontalCardInfoView extends FrameLayout implements ViewWrapper.ViewBinder<User.ProfileUserLevelInfo> {
    public ViewProfileHorizontalCardInfoBinding binding;

    public ProfileHorizontalCardInfoView(@NonNull Context context) {
        this(context, null);
    }

    public ProfileHorizontalCardInfoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProfileHorizontalCardInfoView(@NonNull Context context, @Nullable AttributeSet attrs,
                                         int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initBinding(context);
    }

    public final void initBinding(Context context) {
        // Inflated into this view, which becomes the layout's parent; called from the constructor,
        // so binding is non-null afterwards.
        binding = ViewProfileHorizontalCardInfoBinding.inflate(LayoutInflater.from(context), this, true);
    }

    /**
     * Uri.parse throws on a null linkUrl; that and any routing error are printed, so the click
     * then does nothing visible.
     */
    private void openLink(User.ProfileUserLevelInfo profileUserLevelInfo, View v) {
        try {
            Router.routeUriWithContext(Uri.parse(profileUserLevelInfo.linkUrl), getContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void bind(User.ProfileUserLevelInfo profileUserLevelInfo) {
        // A null item leaves the previous item's content and click listener in place on a recycled
        // view.
        if (profileUserLevelInfo == null) {
            return;
        }
        binding.infoLayout.setVisibility(VISIBLE);
        binding.infoLayout.setBackground(createBackground(profileUserLevelInfo));
        binding.nameView.setText(profileUserLevelInfo.title);
        binding.subtitleView.setText(profileUserLevelInfo.subTitle);
        // A null or unparsable icon leaves the avatar showing its previous image.
        try {
            binding.avatarView.setUri(Uri.parse(profileUserLevelInfo.icon));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The new listener captures this item, so a recycled card opens the latest item's link.
        setOnClickListener(v -> openLink(profileUserLevelInfo, v));
    }

    /**
     * Colors arrive without a leading '#', so "FF8800" becomes "#FF8800". If either color fails to
     * parse, setColors is skipped and a rounded rectangle with no gradient colors is returned.
     */
    public final Drawable createBackground(User.ProfileUserLevelInfo profileUserLevelInfo) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(DensityUtils.dpToPx(4.0f));
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        try {
            gradientDrawable.setColors(new int[]{Color.parseColor("#" + profileUserLevelInfo.bgBeginColor),
                    Color.parseColor("#" + profileUserLevelInfo.bgEndColor)});
            gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            gradientDrawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return gradientDrawable;
    }
}
