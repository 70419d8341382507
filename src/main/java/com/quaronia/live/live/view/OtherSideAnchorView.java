/*
 * Shows another anchor's avatar, name and a follow button, inflated from
 * view_live_other_side_anchor. bindAnchor fills the views from a User and stores the from and
 * scene tags. A tap on the avatar goes to the OnAnchorClickListener, and a tap on follow sends the
 * bound user to UserInfoProvider.follow and logs the action with those tags. The follow result
 * comes back through blacklistCallback, which updates the same User object and the views. The
 * name's maximum width shrinks while the follow button is visible so that both fit.
 */
package com.quaronia.live.live.view;

import android.content.Context;
import android.net.Uri;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.views.avatars.Avatar20View;

import unnamed.FollowCallback;
import unnamed.UserInfoProvider;
import unnamed.LiveLogHelper;
import unnamed.Analytics;
import unnamed.Router;
import unnamed.OnViewClickListener;
import unnamed.ContextCallback;
import unnamed.DensityUtils;
import unnamed.ToastUtils2;

/**
 * 另一个主播的view
 */
public class OtherSideAnchorView extends LinearLayout {

    /**
     * Optional; avatar taps are ignored while it is null.
     */
    private OnAnchorClickListener anchorClickListener;

    /**
     * 主播bean
     */
    public User anchor;
    /**
     * 头像的view
     */
    public Avatar20View avatarView;
    /**
     * name view
     */
    public TextView nameView;
    /**
     * 关注view
     */
    private TextView followView;
    /**
     * 关注
     */
    private UserInfoProvider followPresenter;
    /**
     * Both tags go into the follow log. They are set only by bindAnchor, and only when it receives
     * a non-null anchor.
     */
    private String fromTag;
    private String sceneTag;

    public OtherSideAnchorView(Context context, @Nullable AttributeSet attrs, int
            defStyleAttr) {
        super(context, attrs, defStyleAttr);

        View root = inflate(context, R.layout.view_live_other_side_anchor, this);
        avatarView = root.findViewById(R.id.img_avatar);
        nameView = root.findViewById(R.id.tv_name);
        followView = root.findViewById(R.id.tv_follow);
        avatarView.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View v) {
                if (anchorClickListener != null) {
                    anchorClickListener.onAnchorHeadClick(anchor);
                }
            }
        });
        followView.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View v) {
                // Uses the anchor from the last non-null bindAnchor, so bindAnchor must have run
                // before this button is tapped.
                followPresenter.follow(anchor);
                LiveLogHelper.logAnchorAction(getContext(), "follow", String
                        .valueOf(anchor.uid), sceneTag, fromTag);
            }
        });
        // The callback is attached here, after the listeners above are set. That order works
        // because it is first needed on a follow tap, which comes after construction.
        followPresenter = new UserInfoProvider();
        followPresenter.listener = blacklistCallback;
    }

    public OtherSideAnchorView(Context context) {
        this(context, null);
    }

    public OtherSideAnchorView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setAnchorClickListener(OnAnchorClickListener anchorClickListener) {
        this.anchorClickListener = anchorClickListener;
    }

    /**
     * 绑定数据
     */
    public final void bindAnchor(User anchor, String preFrom, String
            preScene) {
        // A null anchor only hides the view; the previous anchor and tags stay stored.
        if (anchor == null) {
            setVisibility(View.GONE);
            return;
        }
        this.fromTag = preFrom;
        this.sceneTag = preScene;
        this.anchor = anchor;
        setVisibility(View.VISIBLE);
        avatarView.setData(anchor);
        // A followed anchor hides the button and gives the name 76dp. Any other anchor gives the
        // name 44dp beside the button.
        if (anchor.follow) {
            followView.setVisibility(View.GONE);
            nameView.setMaxWidth(DensityUtils.dp2px(76.0F));
        } else {
            followView.setVisibility(View.VISIBLE);
            nameView.setMaxWidth(DensityUtils.dp2px(44.0F));
        }
        nameView.setText(anchor.name);
        requestLayout();
    }

    public TextView getTvFollow() {
        return followView;
    }

    /**
     * 回调
     */
    private FollowCallback blacklistCallback = new FollowCallback() {
        @Override
        public void onFollowSuccess() {
            // Changes the bound User in place, so any other holder of that object sees the new
            // follow flag and count.
            anchor.follow = true;
            anchor.followersNum++;
            followView.setVisibility(View.GONE);
            nameView.setMaxWidth(DensityUtils.dp2px(76.0F));
            nameView.setText(anchor.name);
            ToastUtils2.makeText(getContext(), R.string.operate_success,
                    Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(Throwable e) {
            // Errors without a message are ignored. Otherwise the message is compared with three
            // codes: two each show their own centred blacklist toast, and the third opens the
            // anchor's user page through Router. Messages matching none of them show nothing.
            if (e.getMessage() == null) {
                return;
            }

            if (e.getMessage().equals("100305")) {
                ToastUtils2 toast = ToastUtils2.makeText(getContext(), R.string
                                .add_you_to_blacklist_tip,
                        Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
            if (e.getMessage().equals("100304")) {
                ToastUtils2 toast = ToastUtils2.makeText(getContext(), R.string
                                .you_add_him_to_blacklist_tip,
                        Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
            if (e.getMessage().equals("200802")) {
                Uri uri = Router.buildUserUri(anchor.uid);
                Router.routeUri(uri, new ContextCallback(getContext()));
            }

        }


        public void onComplete() {

        }
    };

    /**
     * 主播点击回调
     */
    public interface OnAnchorClickListener {
        /**
         * Receives the stored anchor, which is null until a non-null anchor has been bound.
         */
        void onAnchorHeadClick(User anchor);
    }


    /**
     * 设置关注按钮状态
     */
    public void setFollowBtnState(boolean display) {
        // Reads anchor.name, so a non-null anchor must be bound first. Showing the button gives
        // the name 44dp, and hiding it gives 78dp.
        if (display) {
            followView.setVisibility(View.VISIBLE);
            nameView.setMaxWidth(DensityUtils.dp2px(44.0F));
        } else {
            followView.setVisibility(View.GONE);
            nameView.setMaxWidth(DensityUtils.dp2px(78.0F));
        }
        nameView.setText(anchor.name);
        requestLayout();
    }
}
