/*
 * Lays out up to five avatar views in a single centred row. setData creates one child per user,
 * onMeasure works out how many of them fit between the side paddings, and onLayout places and
 * binds only that many. The avatarCount set during measure therefore decides what layout shows.
 */
package com.quaronia.live.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.live.data.enumerable.UserWithRelation;
import com.quaronia.live.views.avatars.Avatar32View;

import java.util.ArrayList;
import java.util.List;

import unnamed.DensityUtils;

public class AvatarsContainerView extends ViewGroup {
    public final int avatarSpacing = DensityUtils.dip2px(8.0F);
    public final int horizontalPadding = DensityUtils.dip2px(40.0F);
    public int avatarCount;
    /**
     * Fixed at five slots; this length caps the children setData creates, and the clamp in
     * onMeasure caps the avatars shown at the same number.
     */
    public Avatar32View[] avatarViews = new Avatar32View[5];
    public List<UserWithRelation> users = new ArrayList<>();

    public AvatarsContainerView(final Context context) {
        super(context);
    }

    public AvatarsContainerView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public AvatarsContainerView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onLayout(final boolean changed, final int l, final int t, final int r, final int b) {
        // Children are positioned and bound on every layout pass, so avatars added by setData
        // after the first layout are placed even when this view keeps its bounds.
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        for (int i = 0; i < avatarCount; i++) {
            Avatar32View child = avatarViews[i];
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // Centres the whole row, with gaps of twice avatarSpacing. With width 1000, three
            // avatars of width 96 and spacing 24, the row spans 3*96 + 2*48 = 384. The first left
            // is then (1000 - 384) / 2 = 308, and the second is 308 + 96 + 48 = 452.
            int left = (width - childWidth * avatarCount - avatarSpacing * 2 * (avatarCount - 1)) / 2
                    + childWidth * i + avatarSpacing * 2 * i;
            int top = (height - childHeight) / 2;
            int right = left + childWidth;
            int bottom = (childHeight + height) / 2;
            child.layout(left, top, right, bottom);
            // Binding happens here on every pass, using the user at the same index as the slot.
            child.setData(users.get(i));
        }
    }

    @Override
    public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int childrenCount = getChildCount();
        for (int i = 0; i < childrenCount; i++) {
            // Children are measured with unspecified specs, so each takes its own preferred size.
            measureChild(getChildAt(i), 0, 0);
        }

        int definedWidth = getMeasuredWidth() - horizontalPadding * 2;
        // Before setData has run the slots are empty, and the width falls back to 0.
        int avatarWidth = avatarViews != null && avatarViews.length > 0 && avatarViews[0] != null
                ? avatarViews[0].getMeasuredWidth()
                : 0;
        // Spacing is counted once per avatar here. With measured width 1000 and padding 120 a
        // side, 760 remains; with avatars 96 wide and spacing 24 that gives 760 / 120 = 6, which
        // the clamp below lowers to 5.
        int maxCount = definedWidth / (avatarWidth + avatarSpacing);
        if (users.size() <= maxCount) {
            avatarCount = users.size();
        } else {
            avatarCount = maxCount;
        }
        if (avatarCount > 5) {
            avatarCount = 5;
        }
    }

    /**
     * Null or empty input keeps the earlier users, visibility and children. Only the first five
     * users get a view, and each call adds new children with addView.
     */
    public void setData(final List<UserWithRelation> users) {
        if (users == null || users.size() == 0) {
            return;
        }
        this.users = users;
        setVisibility(View.VISIBLE);
        Context context = getContext();
        int childCount = Math.min(avatarViews.length, users.size());
        for (int i = 0; i < childCount; i++) {
            LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            avatarViews[i] = new Avatar32View(context, null);
            avatarViews[i].setTag(users.get(i));
            addView(avatarViews[i], layoutParams);
        }
        invalidate();
    }
}
