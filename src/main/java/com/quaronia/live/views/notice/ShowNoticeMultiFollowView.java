/*
 * Shows that several users followed, using a stacked avatar container, a follower count, a row of
 * tappable avatars sized to the screen width, and an optional relationship line. Tapping the row
 * or the container opens the new-friends screen for this notice id. Tapping the name uses the
 * inherited user listener, and tapping an avatar opens that follower's page. The context is held
 * through a weak reference, and friendsClickListener does nothing once that reference is cleared.
 */
package com.quaronia.live.views.notice;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaronia.live.R;
import com.quaronia.live.activities.NewFriendsActivity_;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.views.avatars.Avatar40View;

import java.lang.ref.WeakReference;

import unnamed.ContextCallback;
import unnamed.Router;
import unnamed.DensityUtils;

/**
 * 显示多个关注状态头像的通知
 */

public class ShowNoticeMultiFollowView extends BaseNoticeView {
    public WeakReference<Context> contextRef;
    public NoticeMultiFollowAvatarContainerView avatarContainer;
    public TextView followerCountText;
    public LinearLayout avatarLayout;
    public TextView relationText;

    public ShowNoticeMultiFollowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(2131559020, this);
        // friendsClickListener is a field initializer. Java runs those after super() but before
        // the rest of the constructor, so it is already non-null here.
        setOnClickListener(friendsClickListener);

        contextRef = new WeakReference<>(context);

        avatarContainer = (NoticeMultiFollowAvatarContainerView) findViewById(R.id.avatar_container);
        nameView = (TextView) findViewById(R.id.user_name);
        nameView.setOnClickListener(userClickListener);

        timeView = (TextView) findViewById(R.id.time);
        followerCountText = (TextView) findViewById(R.id.follower_count);

        avatarLayout = (LinearLayout) findViewById(R.id.five_avatar_layout);
        relationText = (TextView) findViewById(R.id.relationship);
    }

    /**
     * Zero means the count has not been computed yet. bindNotice fills it once, and later binds
     * reuse it even when the data changes.
     */
    public int maxAvatarCount;

    @Override
    public void bindNotice() {
        super.bindNotice();
        if (notice == null) return;
        try {
            avatarContainer.setOnClickListener(friendsClickListener);
            if (notice.followerList != null && notice.followerList.size() > 0) {
                avatarContainer.setData(notice.followerList);
                // The container and the count text change only for a non-empty list. Otherwise
                // they keep what they last showed.
                followerCountText.setText(String.format(contextRef.get().getString(2131821823), notice.followerCount));
            }

            // 计算动态关注头像
            int avatarWidth = DensityUtils.dp2px(56);
            int avatarMargin = DensityUtils.dp2px(8);
            avatarLayout.removeAllViews();
            if (maxAvatarCount == 0) { // 只算一次，保证数据变化的时候不去重新计算个数
                // Each avatar takes 56dp plus 8dp of spacing, fitted into the screen width minus
                // 82dp. Where 1dp is 1px, a 360px screen gives (360-82)/64 = 4 avatars.
                maxAvatarCount = (DensityUtils.getScreenWidth() - DensityUtils.dp2px(82)) / (avatarWidth + avatarMargin);
            }
            // A single follower gets no avatar row. With two followers, index 0 is first and index
            // 1 is last, so each gets only the half margin facing the other.
            if (notice.followerList.size() > 1) {
                for (int i = 0; i < Math.min(notice.followerList.size(), maxAvatarCount); i++) {
                    final User user = notice.followerList.get(i);
                    Avatar40View avatar40View = new Avatar40View(contextRef.get());
                    avatar40View.setData(user);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // Half margins go on inner sides only, so neighbours are 4dp + 4dp = 8dp apart
                    // and the outer edges stay flush.
                    if (i == 0) { // first
                        layoutParams.setMargins(0, 0, avatarMargin / 2, 0);
                    } else if (i == Math.min(notice.followerList.size(), maxAvatarCount) - 1) { // last
                        layoutParams.setMargins(avatarMargin / 2, 0, 0, 0);
                    } else {
                        layoutParams.setMargins(avatarMargin / 2, 0, avatarMargin / 2, 0);
                    }
                    avatar40View.setLayoutParams(layoutParams);

                    avatarLayout.addView(avatar40View);
                    // user is captured per loop pass, so each avatar opens its own follower's
                    // page.
                    avatar40View.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Router.routeUri(Router.buildUserUri(user), new ContextCallback(contextRef.get()));
                        }
                    });
                }
            }
            if (notice.relationship != null) {
                relationText.setVisibility(View.VISIBLE);
                relationText.setText(notice.relationship.relaCommon);
            } else {
                relationText.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(state);
    }

    public OnClickListener friendsClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            // Returns without acting once the weak reference is cleared. The notice id is cast to
            // int for the activity builder.
            if (contextRef == null || contextRef.get() == null) return;
            Intent intent = NewFriendsActivity_.intent(contextRef.get()).noticeId((int) notice.id).get();
            contextRef.get().startActivity(intent);
        }
    };
}
