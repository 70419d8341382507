/*
 * Shows one row for a user's tab: a bold title on the left, a count badge on the right, and
 * between them a right-to-left run of avatars or tag labels, chosen by displayMode. setData
 * rebuilds the avatar or tag children from user.tabInfo and sets layoutPending. onMeasure measures
 * every child at its natural size and works out visibleCount and showCount from the width left.
 * onLayout then places the children and gives each visible avatar its user. Tapping an avatar
 * opens that user's page; tapping elsewhere on the row opens tabInfo.link.
 */
package com.quaronia.live.views;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.views.avatars.Avatar24View;

import java.util.ArrayList;
import java.util.List;

import unnamed.ContextCallback;
import unnamed.Router;
import unnamed.DensityUtils;

public class TabInfoView extends ViewGroup {

    /**
     * Pixel sizes converted once from dp; avatarSize is also the height of the count badge and of
     * each tag.
     */
    public final int avatarSize = DensityUtils.dp2px(24.0f);

    public final int tagSpacing = DensityUtils.dp2px(7.0f);

    public final int avatarSpacing = DensityUtils.dp2px(8.0f);

    public final int edgePadding = DensityUtils.dp2px(16.0f);

    public final int smallGap = DensityUtils.dp2px(3.0f);
    public TextView nameView;
    public TextView countView;
    /**
     * How many avatars or tags fit; set by onMeasure and used by onLayout.
     */
    public int visibleCount;
    public boolean showCount = true;

    public User.TabInfo tabInfo;
    public User user;

    public List<Brand> tagInfos;
    /**
     * Ten fixed slots each, so one setData creates at most ten tags or ten avatars.
     */
    public TextView tagViews[] = new TextView[10];
    public Avatar24View avatarViews[] = new Avatar24View[10];
    public DisplayMode displayMode = DisplayMode.AVATAR;
    public List<User> userList = new ArrayList<User>();
    /**
     * Set by setData so the next layout pass positions the new children even when the bounds are
     * unchanged.
     */
    private boolean layoutPending;

    public View.OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            // Tag views share this listener, but in TAG mode it does nothing, so their Brand tags
            // are never read as a User.
            if (displayMode == DisplayMode.AVATAR) {
                User u = (User) view.getTag();
                Router.routeUri(Router.buildUserUri(u),
                        new ContextCallback(getContext()));
            }
        }
    };

    public TabInfoView(Context context) {
        super(context);
        initViews();
    }

    public TabInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public TabInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public final void initViews() {
        nameView = new TextView(getContext());
        nameView.setTextColor(Color.parseColor("#323232"));
        // 12号字体
        nameView.setTextSize(12);
        // 加粗
        nameView.getPaint().setFakeBoldText(true);
        ViewGroup.LayoutParams nameParams = new
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Title and count views are created once and stay as the first two children; only avatars
        // and tags are removed and re-added.
        addView(nameView, nameParams);

        countView = new TextView(getContext());
        countView.setTextColor(Color.parseColor("#999999"));
        countView.setTextSize(11);
        countView.setMinWidth(avatarSize);
        countView.setGravity(Gravity.CENTER);
        countView.setBackgroundResource(R.drawable.bg_common_label_count);
        ViewGroup.LayoutParams countParams = new
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                avatarSize);

        addView(countView, countParams);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Children are positioned only when this view's bounds change or new data was set.
        if (!changed && !layoutPending) {
            return;
        }
        layoutPending = false;
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        int right2;
        if (showCount) {
            int countWidth = countView.getMeasuredWidth();
            int countHeight = countView.getMeasuredHeight();
            // The badge is centred vertically and ends edgePadding from the right: a 400 px row,
            // 60 px badge and 48 px padding place it at 292..352 and leave right2, the running
            // right edge, at 292.
            countView.layout(width - countWidth - edgePadding, (height -
                            countHeight) / 2,
                    width - edgePadding, (height + countHeight) / 2);
            right2 = width - countWidth - edgePadding;
        } else {
            right2 = width;
        }
        int nameWidth = nameView.getMeasuredWidth();
        int nameHeight = nameView.getMeasuredHeight();
        nameView.layout(edgePadding, (height - nameHeight) / 2, nameWidth +
                        edgePadding,
                (height + nameHeight) / 2);

        if (displayMode == DisplayMode.AVATAR) {
            //头像布局
            for (int i = 0; i < visibleCount; i++) {
                Avatar24View avatarView = avatarViews[i];
                int avatarWidth = avatarView.getMeasuredWidth();
                int avatarHeight = avatarView.getMeasuredHeight();
                // Each avatar sits avatarSpacing left of right2: a 72 px avatar with 24 px spacing
                // from 292 spans 196..268 and moves right2 to 196.
                avatarView.layout(right2 - avatarSpacing - avatarWidth,
                        (height - avatarHeight) / 2,
                        right2 - avatarSpacing, (height + avatarHeight) / 2);
                // Avatar data is assigned here, so it changes only on a layout pass that gets past
                // the check at the top.
                avatarView.setData(userList.get(i));
                right2 = right2 - avatarSpacing - avatarWidth;
            }
        } else {
            //标签布局
            for (int i = 0; i < visibleCount; i++) {
                TextView tagView = tagViews[i];
                int tagWidth = tagView.getMeasuredWidth();
                int tagHeight = tagView.getMeasuredHeight();
                tagViews[i].layout(right2 - tagSpacing - tagWidth,
                        (height - tagHeight) / 2,
                        right2 - tagSpacing, (height + tagHeight) / 2);
                right2 = right2 - tagSpacing - tagWidth;
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            // Specs of 0 mean UNSPECIFIED, so each child takes the size its content wants,
            // whatever the row's width.
            measureChild(getChildAt(i), 0, 0);
        }
        // Width left for items after both paddings, a further 40 px and the title.
        int availableWidth = getMeasuredWidth() - edgePadding * 2 - 40 -
                nameView.getMeasuredWidth();
        int reservedWidth = countView.getMeasuredWidth();

        if (displayMode != null && displayMode == DisplayMode.AVATAR) {
            int itemWidth = (
                    avatarViews != null && avatarViews.length > 0 &&
                            avatarViews[0] != null
            ) ? avatarViews[0].getMeasuredWidth() : 0;
            // fixItemSize counts avatars that fit with no badge, variableItemSize those that fit
            // beside it: 300 px left, 72 px avatars and 24 px spacing give 3, and with a 60 px
            // badge 240/96 gives 2.
            int fixItemSize = (availableWidth) / (itemWidth + avatarSpacing);
            int variableItemSize = (availableWidth - reservedWidth) /
                    (itemWidth + avatarSpacing);

            if (userList.size() <= fixItemSize) {
                showCount = false;
                visibleCount = userList.size();
            } else {
                showCount = true;
                visibleCount = variableItemSize;
            }
            // Badge and avatars together are capped at five, so a wider row still shows at most
            // four avatars plus the count.
            if ((showCount ? 1 : 0) + visibleCount > 5) {
                visibleCount = 4;
                showCount = true;
            }
        } else if (tagViews == null || tagInfos == null) {
            return;
        } else {
            //子项宽度
            int i = 0;
            // Tags are taken in order while the width left after each still covers the badge; the
            // loop stops at the first tag that does not, and visibleCount already counts that tag.
            for (; i < tagViews.length && i < tagInfos.size(); i++) {
                visibleCount = i + 1;
                availableWidth = availableWidth - (tagViews[i].getMeasuredWidth() +
                        tagSpacing);
                if (availableWidth - reservedWidth >= 0) {
                    continue;
                }
                break;
            }
            // From the stopping index on, tag views are removed from this group and come back only
            // on the next setData.
            for (; i < tagViews.length && i < tagInfos.size();
                 i++) {
                removeView(tagViews[i]);
            }
        }

    }

    public void setData(User user) {
        this.user = user;
        tabInfo = user.tabInfo;
        // With no tab or a zero count the call returns before anything changes, so the previous
        // children, texts and visibility remain.
        if (null == tabInfo
                || tabInfo.count == 0
        ) {
            return;
        }
        setVisibility(View.VISIBLE);
        nameView.setText(tabInfo.title);
        countView.setText(String.valueOf(tabInfo.count));
        //模型处理
        userList.clear();
        // Both arrays have ten slots, so one loop removes old avatars and tags from the group; the
        // array entries stay until overwritten.
        for (int i = 0; i < avatarViews.length; i++) {
            if (avatarViews[i] != null) {
                removeView(avatarViews[i]);
            }
            if (tagViews[i] != null) {
                removeView(tagViews[i]);
            }
        }
        layoutPending = true;
        for (User.Pojo pojo : tabInfo.userInfoPojo) {
            userList.add(User.valueOf(pojo));
        }
        tagInfos = new ArrayList<Brand>();
        for (Brand.Pojo pojo : tabInfo.tagInfo) {
            tagInfos.add(Brand.fromPojo(pojo));
        }
        // Visibility depends only on users, even in TAG mode, so a tab with tags but no users is
        // hidden.
        if (userList != null && userList.size() > 0) {
            setVisibility(View.VISIBLE);
        } else {
            setVisibility(View.GONE);
        }
        Context context = getContext();
        // displayMode must be set before setData; only views for the mode current at this call are
        // created.
        if (displayMode == DisplayMode.TAG) {
            //动态创建标签
            int minSize = Math.min(tagViews.length,
                    tagInfos.size());
            for (int i = 0; i < minSize; i++) {
                tagViews[i] = new TextView(getContext());
                tagViews[i].setText((tagInfos.get(i).title));
                tagViews[i].setGravity(Gravity.CENTER_VERTICAL);
                tagViews[i].setSingleLine();
                tagViews[i].setBackgroundResource(R.drawable.label_item_bg);
                // The left padding is 15dp and the right padding a raw 20 px.
                tagViews[i].setPadding(DensityUtils.dp2px(15.0f), 0, 20, 0);
                tagViews[i].setTag(tagInfos.get(i));
                tagViews[i].setTextColor(ContextCompat.getColor(
                        getContext(), R.color.orange));
                tagViews[i].setOnClickListener(clickListener);
                ViewGroup.LayoutParams tagsParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, avatarSize);
                addView(tagViews[i], tagsParams);
            }
        } else {
            int minSize = Math.min(avatarViews.length, userList.size());
            for (int i = 0; i < minSize; i++) {
                ViewGroup.LayoutParams avatar24Params = new ViewGroup
                        .LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                avatarViews[i] = new Avatar24View(context, null);
                avatarViews[i].setTag(userList.get(i));
                avatarViews[i].setOnClickListener(clickListener);
                addView(avatarViews[i], avatar24Params);
            }
        }
        // tabInfo is read at tap time, so the row follows the latest setData; avatars take their
        // own taps through their own listener.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if ((tabInfo != null) && (!TextUtils.isEmpty(tabInfo.link)))
                    Router.routeUri(Uri.parse(tabInfo.link),
                            new ContextCallback(context));
            }
        });
        // addView and removeView already request a layout; layoutPending is what makes that pass
        // reposition the children.
        invalidate();
    }

    /**
     * Read by setData, onMeasure, onLayout and the avatar click listener, so it should be chosen
     * before setData.
     */
    public enum DisplayMode {
        AVATAR,
        TAG
    }
}
