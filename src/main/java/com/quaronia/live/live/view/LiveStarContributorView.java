/*
 * Vertical stack, built entirely in code, of an avatar view filling the width above a small bold
 * caption in the secondary colour. Both children are created and added in the constructor, the
 * avatar first so it sits on top. The only constructor takes an AttributeSet, the form layout
 * inflation calls.
 */
package com.quaronia.live.live.view;

import android.content.Context;
import android.graphics.Typeface;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaronia.live.R;
import com.quaronia.live.views.avatars.WrapAvatarView;

import unnamed.DensityUtils;

public class LiveStarContributorView extends LinearLayout {
    private WrapAvatarView avatarView;
    private TextView label;

    public LiveStarContributorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);

        this.avatarView = new WrapAvatarView(getContext(), null);
        this.avatarView.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        this.label = new TextView(getContext());
        this.label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8);
        this.label.setTextColor(getResources().getColor(R.color.secondary_color_02));
        // The label is 8sp with 2dp of padding above it.
        this.label.setTypeface(null, Typeface.BOLD);
        this.label.setPadding(0, DensityUtils.dp2px(2), 0, 0);
        // The caption keeps its own size and is centred under the avatar rather than stretched
        // across it.
        LayoutParams labelLayoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        labelLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        this.label.setLayoutParams(labelLayoutParams);

        addView(this.avatarView);
        addView(this.label);
    }
}
