/*
 * Shows a row of avatars for a list of AvatarItem entries. The constructor creates a fixed number
 * of Avatar28View children. setData stores the list, sets avatarCount and binds each child to its
 * item, along with a click callback that forwards the child's position to the single-click
 * listener. onMeasure may lower avatarCount to what fits in the available width, and onLayout and
 * dispatchDraw then handle only the first avatarCount children. Spacing and avatar size are
 * static, so every instance shares them.
 */
package com.quaronia.live.views.feedview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.quaronia.live.views.avatars.Avatar28View;
import com.quaronia.live.views.avatars.BaseAvatarView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import unnamed.AvatarItem;
import unnamed.DensityUtils;
import unnamed.Logger;
import unnamed.OnSingleClickListener;

/**
 * 负责头像展示，可定制最多展示多少个头像
 */

public class LikeAvatarBaseView extends LinearLayout {

    public List<AvatarItem> likeAvatars;
    public List<BaseAvatarView> avatarViews;
    public WeakReference<Context> contextRef;
    public int displayAvatarSize; // 最多展示多少个头像

    /**
     * Static and shared by every instance. The first initView that finds it at zero sets it to
     * 6dp, and setPadding changes it for all instances.
     */
    public static int padding; // 头像中间的间距
    public static int avatarSize; // 头像大小
    /**
     * Number of children laid out and drawn. setData sets it to the list size, and onMeasure may
     * lower it; it stays lowered until the next setData.
     */
    public int avatarCount; // 展示的头像个数
    public OnSingleClickListener singleClickListener; // 单击事件

    public LikeAvatarBaseView(Context context, AttributeSet attrs, int display) {
        super(context, attrs);
        displayAvatarSize = display;
        initView(context);
    }

    public final void initView(Context context) {
        contextRef = new WeakReference<>(context);
        if (padding == 0)
            padding = DensityUtils.dp2px(6.0F);
        if (avatarSize == 0) {
            avatarSize = DensityUtils.dp2px(32.0F);
        }
        // Children are created only here, so the display argument fixes how many avatar views
        // exist.
        createAvatarViews(getDisplayAvatarSize());
    }

    public void onAvatarClick(View v, int position) {
        if (singleClickListener != null) {
            singleClickListener.onSingleClick(v, position);
        }
    }

    public final void createAvatarViews(int size) {
        if (contextRef == null) {
            return;
        }
        if (avatarViews != null) {
            avatarViews.clear();
        }
        if (avatarViews == null) {
            avatarViews = new ArrayList<>();
        }
        Context context = contextRef.get();
        for (int i = 0; i < size; i++) {
            View view = new Avatar28View(context, null);
            addView(view);
            avatarViews.add((Avatar28View) view);
        }
    }

    /**
     * Binds only when the item list and the view list have equal, non-zero sizes; otherwise it
     * logs and leaves the children unbound. For example, three items against five views binds
     * nothing. By then avatarCount already equals the list size.
     */
    public void refreshAvatars() throws Exception {
        if (likeAvatars == null
                || likeAvatars.size() == 0
                || avatarViews == null
                || avatarViews.size() == 0) {
            Logger.log("LikeAvatarBaseView", "NULL");
            return;
        }
        if (likeAvatars.size() != avatarViews.size()) {
            Logger.log("LikeAvatarBaseView", "AvatarViewList size is " + avatarViews
                    .size() + ";\tUserList size is " + likeAvatars.size());
            return;
        }

        int length = avatarViews.size();
        for (int i = 0; i < length; i++) {
            BaseAvatarView view = avatarViews.get(i);
            bindClickListener(view, i);
            view.setData(likeAvatars.get(i));
        }
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // With no items, nothing is drawn even though the children exist.
        if (likeAvatars != null && likeAvatars.size() > 0) {
            if (avatarCount == 0)
                return;
            long drawingTime = getDrawingTime();
            for (int i = 0; i < avatarCount; i++) {
                View child = getChildAt(i);
                if (child != null) {
                    drawChild(canvas, child, drawingTime);
                }
            }
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (avatarCount == 0)
            return;
        for (int i = 0; i < avatarCount; i++) {
            View child = getChildAt(i);

            // Avatars are placed at fixed steps of avatarSize + padding from the left edge. With
            // 96 px avatars and 18 px padding, the second avatar spans 114 to 210.
            int left = (avatarSize + padding) * i;
            int right = left + avatarSize;
            int top = 0;
            int bottom = avatarSize;

            if (child != null) {
                child.layout(left, top, right, bottom);
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Keeping the low 30 bits gives the size part of the measure spec, the same as
        // MeasureSpec.getSize.
        int widthSize = widthMeasureSpec & ((1 << 30) - 1);
        if (avatarCount == 0) {
            this.setMeasuredDimension(0, 0);
            return;
        } else if (avatarSize * likeAvatars.size() + padding * (likeAvatars.size() - 1) > widthSize) {
            avatarCount = (widthSize + padding) / (avatarSize + padding);
        }
        int width = avatarSize * avatarCount + padding * (avatarCount - 1);
        int height = avatarSize;
        setMeasuredDimension(width, height);
        for (int i = 0; i < avatarCount; i++)
            if (getChildAt(i) != null) {
                measureChild(getChildAt(i), avatarSize, avatarSize);
            }
    }

    public void setData(List<AvatarItem> list) {
        // A null list is ignored, and the previous data stays.
        if (list == null)
            return;
        likeAvatars = list;
        avatarCount = list.size();
        try {
            refreshAvatars();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void bindClickListener(BaseAvatarView view, final int position) {
        if (view == null || position < 0) {
            return;
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is captured per view, so each click reports the index of that avatar in
                // the list.
                onAvatarClick(v, position);
            }
        });

    }

    public int getDisplayAvatarSize() {
        return displayAvatarSize;
    }

    public List<AvatarItem> getLikeAvatars() {
        return likeAvatars;
    }

    public OnSingleClickListener getOnSingleClickListener() {
        return singleClickListener;
    }

    public int getPadding() {
        return padding;
    }

    public void setOnSingleClickListener(OnSingleClickListener singleClickListener) {
        this.singleClickListener = singleClickListener;
    }

    public void setPadding(int padding) {
        this.padding = padding;
    }
}
