/*
 * Shows a horizontal row with the avatars of users who liked a feed item, plus a like count.
 * setData works out how many avatar slots fit in the screen width left after the fixed content and
 * the count text. It hides the count when every avatar fits and otherwise shows the count with a
 * truncated avatar list. Clicking an avatar builds a User from the matching Zan and passes it to
 * the listener, which is held through a weak reference.
 */
package com.quaronia.live.feed.vertical.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaronia.common.data.enumerable.Zan;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.views.SmallAvatarLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.AvatarInfo;
import unnamed.FeedItem;
import unnamed.ItemType;
import unnamed.ItemListener;
import unnamed.FeedItemView2;
import unnamed.Logger;
import unnamed.DensityUtils;

/**
 * 点赞的用户头像列表
 */

@EViewGroup
public class ZanUsersSocietyView extends LinearLayout implements FeedItemView2<FeedItem> {

    /**
     * Log tag used by the refresh messages.
     */
    private final static String TAG = ZanUsersSocietyView.class.getSimpleName();

    @ViewById
    protected SmallAvatarLayout avatarLayout;
    @ViewById
    protected TextView countText;

    /**
     * Only null-checked in setData; the context itself is not otherwise used.
     */
    WeakReference<Context> contextRef;
    private int position = 0;

    /**
     * Null until setListener is called; a click before then fails inside the click handler's try
     * block and is printed.
     */
    private WeakReference<ItemListener> listenerRef;

    FeedItem data;

    /**
     * The clicked position indexes show.zans directly. This works because setAvatars shows the
     * first entries of that list in order. Any exception, such as an out-of-range index or a
     * missing listener, is caught and printed.
     */
    private SmallAvatarLayout.OnChildClickListener childClickListener = new SmallAvatarLayout.OnChildClickListener() {

        @Override
        public final void onChildClick(int position) {
            try {
                Zan zan = data.show.zans.get(position);
                if (zan == null) {
                    return;
                }
                // The User carries only the uid and avatar taken from the Zan.
                User u = new User();
                u.setUid(zan.userId);
                u.avatar = zan.avatar;

                listenerRef.get().onUserClick(u);

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };

    /**
     * Only the two-argument constructor exists, so the view is built through XML-style inflation.
     */
    public ZanUsersSocietyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        contextRef = new WeakReference<>(context);
        setOrientation(HORIZONTAL);
    }

    @Override
    public int getPosition() {
        return position;
    }

    @Override
    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public FeedItem getData() {
        return data;
    }

    /**
     * Stores the item first. A null item or show stops here.
     */
    @Override
    public void setData(FeedItem data) {
        this.data = data;
        if (this.data == null || this.data.show == null || contextRef == null) {
            return;
        }

        // A zero or negative count leaves the count text unchanged.
        if (this.data.show.zanNum > 0) {
            countText.setText("" + this.data.show.zanNum);
        }

        // Clears the old avatars before the new list is set; a null zans list leaves the row
        // empty.
        avatarLayout.removeAllViewsInLayout();

        final List<Zan> list = this.data.show.zans;
        final int count = this.data.show.zanNum;

        Logger.d(TAG, "refresh zans list >> count=" + count + ";\tlist.size=" + (list == null ? 0 : list.size()));

        contextRef.get();

        // 8dp serves both as the spacing added to each avatar slot and as the padding on each side
        // of the count text.
        int itemViewSize = DensityUtils.dp2px(8.0f);

            final int parentWidth = DensityUtils.getScreenWidth();
            // Width of the count string at text size 12, put through dp2px.
            float tsLen = DensityUtils.dp2px(DensityUtils.getTextWidth(String.valueOf(count), 12));
            float tsWidth = itemViewSize * 2 + tsLen;
            // 132dp is held back for the row's other fixed content.
            float othersFixedWidth = DensityUtils.dp2px(116.0f + 16.0f);

            // Remaining width = screen width - max(count box, 28dp) - 132dp; it can go negative on
            // a narrow screen.
            float leftWidth = (parentWidth - Math.max(tsWidth, DensityUtils.dp2px(28.0f)) - othersFixedWidth);

            // Each avatar slot takes 30dp plus 8dp of spacing.
            int itemViewMaxLen = DensityUtils.dp2px(30.0f) + itemViewSize;

        int avatarCount = count;

            // 可用宽度 足以完整显示所有头像时隐藏点赞数
            if (itemViewMaxLen * count < leftWidth) {
                countText.setVisibility(GONE);
            } else {
                countText.setVisibility(VISIBLE);

                // 计算能显示的头像个数
                avatarCount = (int) (leftWidth / itemViewMaxLen);

            }
            setAvatars(list, avatarCount);
    }

    /**
     * The item type is ignored by this view.
     */
    @Override
    public void setType(ItemType type) {

    }

    @Override
    public void setListener(ItemListener listener) {

        listenerRef = new WeakReference<>(listener);

    }

    /**
     * Binds the click handler and 5dp default padding once the views are bound.
     */
    @AfterViews
    protected final void initViews() {
        avatarLayout.setOnChildClickListener(childClickListener);
        avatarLayout.setDefaultPadding(DensityUtils.dp2px(5.0f));
    }

    /**
     * Takes the first avatarCount entries, capped at the list size; each Zan is added as an
     * AvatarInfo. A zero or negative count gives an empty list.
     */
    private void setAvatars(final List<Zan> list, int avatarCount) {
        if (list == null) {
            return;
        }

        avatarCount = Math.min(avatarCount, list.size());
        List<AvatarInfo> avatars = new ArrayList<>();
        for (int i = 0; i < avatarCount; i++) {
            avatars.add(list.get(i));
        }
        avatarLayout.setData(avatars);
        Logger.d(TAG, "refresh avatars list.size=" + list.size() + ";\tavatars.size=" + avatars.size());

    }

}
