/*
 * Horizontal row of gift-ranking avatars. The constructor reads avatar size and item spacing from
 * GiftUserRanking style attributes. setUsers checks those sizes and the list, then addItems
 * rebuilds the row, with createItemView building each avatar and its rank badge. A tap on an
 * avatar passes its User to the OnUserClickListener.
 */
package com.quaronia.live.coin.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.live.data.GiftBillItem;

import java.util.List;

import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import unnamed.ScaleTypes;
import unnamed.DensityUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;

/**
 * 展示打赏的前三名用户头像
 */
public class UserTopRankingView extends LinearLayout {
    /**
     * Both are read in the constructor; a zero in either makes setUsers do nothing.
     */
    public int itemSpacing;
    public int avatarSize;
    //listener
    public OnUserClickListener listener;

    public interface OnUserClickListener {
        public void onViewUser(User user);
    }

    /**
     * Index 1 of the styleable array gives the spacing and index 0 the avatar size, each truncated
     * to whole pixels. If reading fails, both stay 0.
     */
    public UserTopRankingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.HORIZONTAL);

        try {
            TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs,
                    R.styleable.GiftUserRanking, defStyleAttr, 0);
            itemSpacing = (int) attributes.getDimension(1, 0);
            avatarSize = (int) attributes.getDimension(0, 0);
            attributes.recycle();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    public UserTopRankingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    /**
     * Reassigned by every createItemView call, so after addItems they point at the last item's
     * views.
     */
    public SquareDraweeView avatarView;
    public ImageView rankIcon;


    public final View createItemView(final User user, int ranking) {
        RelativeLayout itemView = new RelativeLayout(getContext());
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        itemView.setLayoutParams(layoutParams);
        itemView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null && user != null) {
                    listener.onViewUser(user);
                }
            }
        });

        avatarView = new SquareDraweeView(getContext());
        avatarView.setId(R.id.avatar);
        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(avatarSize, avatarSize);
        avatarView.setLayoutParams(layoutParams1);
        RoundingParams roundingParams = new RoundingParams();
        roundingParams.setCornersRadius(DensityUtils.dp2px(4));
        roundingParams.setBorderColor(getResources().getColor(R.color.color_b3b3b3));
        roundingParams.setBorderWidth(1);

        GenericDraweeHierarchy microHierarchy = new GenericDraweeHierarchyBuilder(getResources())
                .setActualImageScaleType(ScaleTypes.Type.DEFAULT)
                .setPlaceholderImage(getResources().getDrawable(R.drawable.image_placeholder))
                .setRoundingParams(roundingParams)
                .build();
        avatarView.setHierarchy(microHierarchy);
        avatarView.setBackgroundResource(R.drawable.oval_d9d9d9);
        itemView.addView(avatarView);

        rankIcon = new ImageView(getContext());
        rankIcon.setId(R.id.ranking_icon);
        int iconSize = DensityUtils.dp2px(16);
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(iconSize, iconSize);
        // Places the dp2px(16) badge so it overlaps the avatar's bottom-right corner and sticks
        // out by dp2px(2). For example, with avatarSize 100 px, iconSize 32 px and dp2px(2) at 4
        // px, the margin is 72, so the badge spans 72 to 104.
        int margin = avatarSize + DensityUtils.dp2px(2) - iconSize;
        layoutParams2.setMargins(margin, margin, 0, 0);
        rankIcon.setLayoutParams(layoutParams2);
        rankIcon.setScaleType(ImageView.ScaleType.FIT_XY);
        itemView.addView(rankIcon);

        avatarView.setImageURI(user.avatar);
        int resourceId = 0;
        // Ranks 1 to 3 get their own badge; any other rank passes 0 as the resource.
        switch (ranking) {
            case 1:
                resourceId = R.drawable.live_rank_number_1;
                break;
            case 2:
                resourceId = R.drawable.live_rank_number_2;
                break;
            case 3:
                resourceId = R.drawable.live_rank_number_3;
                break;
            default:
                break;
        }
        rankIcon.setImageResource(resourceId);

        return itemView;

    }

    public final void addItems(List<GiftBillItem> list) {
        removeAllViews();
        for (GiftBillItem item : list) {
            // Rank 1 gets no leading gap and every other rank does, so a list that does not begin
            // with rank 1 starts with a gap.
            if (item.rank != 1) {
                Space spaceView = new Space(getContext());
                ViewGroup.LayoutParams params =
                        new ViewGroup.LayoutParams(itemSpacing - DensityUtils.dp2px(2), 1);
                spaceView.setLayoutParams(params);
                addView(spaceView);
            }

            addView(createItemView(User.valueOf(item.userInfo), item.rank));
        }
    }

    public void setUsers(List<GiftBillItem> users) {
        // These early returns leave any previously added avatars in place, since removeAllViews
        // runs only inside addItems.
        if (avatarSize == 0 || itemSpacing == 0) {
            return;
        }
        if (users == null || users.size() == 0) {
            return;
        }
        // An exception while building items is printed and swallowed, and any items added before
        // it stay in the row.
        try {
            addItems(users);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    public void setRankingListener(OnUserClickListener listener) {
        this.listener = listener;
    }


}
