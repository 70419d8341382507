/*
 * Shows one User.ProfileUserLevelInfo as a card with title, subtitle, icon and a rounded
 * left-to-right gradient background, and makes the whole view open the entry's link when tapped.
 * bind fills the inflated binding, createBackground builds the drawable, and openLink hands the
 * parsed link to Router. Bad icon, color or link strings are caught and printed, so one malformed
 * entry leaves a partly styled card instead of a crash.
 */
package com.quaronia.live.userprofile.views;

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

import unnamed.DensityUtils;
import unnamed.Router;

/**
 * 水平展示的卡片信息
 */
public class ProfileHorizontalCardInfoView extends FrameLayout implements ViewWrapper.ViewBinder<User.ProfileUserLevelInfo> {

    public ViewProfileHorizontalCardInfoBinding binding;

    public ProfileHorizontalCardInfoView(@NonNull Context context) {
        this(context, null);
    }

    public ProfileHorizontalCardInfoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProfileHorizontalCardInfoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initBinding(context);
    }

    public final void initBinding(Context context) {
        // Inflates the layout and attaches it to this view in one step; binding holds the child
        // views that bind fills.
        binding = ViewProfileHorizontalCardInfoBinding.inflate(LayoutInflater.from(context), this, true);
    }


    @Override
    public void bind(final User.ProfileUserLevelInfo profileUserLevelInfo) {

        // A null entry changes nothing, so a reused view keeps whatever the previous bind showed.
        if (profileUserLevelInfo == null) {
            return;
        }

        binding.cardLayout.setVisibility(VISIBLE);
        binding.cardLayout.setBackground(createBackground(profileUserLevelInfo));

        binding.tvTitle.setText(profileUserLevelInfo.title);
        binding.tvSubTitle.setText(profileUserLevelInfo.subTitle);
        try {
            binding.ivIcon.setUri(Uri.parse(profileUserLevelInfo.icon));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The listener is replaced on every bind, so a tap always uses the entry passed last.
        setOnClickListener(v -> openLink(profileUserLevelInfo, v));

    }

    public final Drawable createBackground(User.ProfileUserLevelInfo profileUserLevelInfo) {

        GradientDrawable shape = new GradientDrawable();
        // 4 dp corners, converted to pixels for the device density.
        shape.setCornerRadius(DensityUtils.dp2px(4.0F));
        shape.setShape(GradientDrawable.RECTANGLE);

        try {
            // Colors are stored without the leading hash, e.g. FF8800 becomes #FF8800. If either
            // fails to parse, no colors are set and the shape keeps only its corners.
            shape.setColors(
                    new int[]{Color.parseColor("#" + profileUserLevelInfo.bgBeginColor), Color.parseColor("#" + profileUserLevelInfo.bgEndColor)
                    });
            shape.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            shape.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return shape;
    }

    private void openLink(User.ProfileUserLevelInfo profileUserLevelInfo, View v) {

        try {
            // Any failure in parsing or routing is printed, and the tap does nothing else.
            Uri uri = Uri.parse(profileUserLevelInfo.linkUrl);
            Router.routeUri(uri, getContext());
        } catch (Exception exp) {
            exp.printStackTrace();
        }

    }
}
