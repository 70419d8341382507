package com.quaronia.live.views.avatars;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.User;

import java.lang.ref.WeakReference;

import unnamed.AvatarItem;
import unnamed.ImageUtils2;

/**
 * Round avatar built in code at a given size, with a badge in the bottom-right corner for a
 * verified user or a friend, and a VIP medal in the same corner when there is no badge.
 * Subclasses fix the size with {@link #setAvatarSize(int)} or build other children in
 * {@link #setupViews(int)}.
 */
public class BaseAvatarView extends RelativeLayout {

    /** Verify type whose badge is the blue V; other verified users get the VIP badge. */
    public static final int VERIFY_TYPE_BLUE = 10;

    public WeakReference<Context> contextRef;
    public SquareDraweeView avatarDraweeView;
    public RemoteDraweeView verifiedDraweeView;
    public ImageView vipMedalView;
    /** Badge drawable now set on verifiedDraweeView, 0 for none; the same badge is not reloaded. */
    public int verifiedResId = 0;
    public int avatarSize = 0;

    public BaseAvatarView(Context context) {
        this(context, null);
    }

    public BaseAvatarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseAvatarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.contextRef = new WeakReference<>(context);
    }

    /** Builds the children at the size in pixels, once per size. */
    public void setAvatarSize(int size) {
        if (size == avatarSize && avatarDraweeView != null) {
            return;
        }
        avatarSize = size;
        setupViews(size);
    }

    protected void setupViews(int size) {
        this.removeAllViews();
        Context context = this.contextRef.get();
        if (context == null) {
            context = getContext();
        }
        GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(getResources())
                .setPlaceholderImage(R.drawable.avatar)
                .setRoundingParams(RoundingParams.asCircle())
                .build();
        this.avatarDraweeView = new SquareDraweeView(context, hierarchy);
        this.avatarDraweeView.setLayoutParams(new LayoutParams(size, size));
        this.addView(this.avatarDraweeView);

        // The badge is a third of the avatar, over its bottom-right corner.
        int badgeSize = Math.max(size / 3, 1);
        LayoutParams badgeParams = new LayoutParams(badgeSize, badgeSize);
        badgeParams.leftMargin = size - badgeSize;
        badgeParams.topMargin = size - badgeSize;
        this.verifiedDraweeView = new RemoteDraweeView(context);
        this.verifiedDraweeView.setLayoutParams(badgeParams);
        this.verifiedDraweeView.setVisibility(View.INVISIBLE);
        this.addView(this.verifiedDraweeView);

        LayoutParams medalParams = new LayoutParams(badgeSize, badgeSize);
        medalParams.leftMargin = size - badgeSize;
        medalParams.topMargin = size - badgeSize;
        this.vipMedalView = new ImageView(context);
        this.vipMedalView.setLayoutParams(medalParams);
        this.vipMedalView.setVisibility(View.GONE);
        this.addView(this.vipMedalView);
        this.verifiedResId = 0;
    }

    public void setData(User user) {
        if (user == null || avatarDraweeView == null) {
            return;
        }
        try {
            setImgAvatar(user.getAvatar());
            int verifyType = user.getVerified() ? user.getVerifyType() : -1;
            setBadge(user.getVerified() ? badgeFor(verifyType) : 0);
            setVipMedal(user.getVipMedal());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Shows the item's avatar alone, without badge or medal. */
    public void setData(AvatarItem item) {
        if (item == null || avatarDraweeView == null) {
            return;
        }
        reset();
        setImgAvatar(item.getAvatarUrl());
    }

    /** How the avatar image is scaled into its circle. */
    public void setDraweeScaleType(ScalingUtils.ScaleType scaleType) {
        if (avatarDraweeView != null) {
            avatarDraweeView.getHierarchy().setActualImageScaleType(scaleType);
        }
    }

    /** An empty url shows the bundled default avatar. */
    public void setImgAvatar(String avatar) {
        setImgAvatar(TextUtils.isEmpty(avatar) ? null : Uri.parse(avatar));
    }

    public void setImgAvatar(Uri avatar) {
        if (avatarDraweeView == null) {
            return;
        }
        if (avatar == null) {
            avatarDraweeView.setUri(ImageUtils2.getResourceUri(getContext(), R.drawable.avatar));
        } else {
            avatarDraweeView.setUri(avatar);
        }
    }

    public void setIsVerified(boolean verified) {
        setBadge(verified ? R.drawable.bluev : 0);
    }

    /** A friend's badge wins over the verified one. */
    public void setVerifiedAndFriend(boolean verified, boolean friend) {
        if (friend) {
            setBadge(R.drawable.ic_live_comment_friend);
        } else {
            setIsVerified(verified);
        }
    }

    /** A badge hides the medal, as does an empty or unknown medal. */
    public void setVipMedal(String vipMedal) {
        if (vipMedalView == null) {
            return;
        }
        int rid = TextUtils.isEmpty(vipMedal) ? 0 : User.getVipMedalDrawable(vipMedal);
        if (verifiedResId != 0 || rid <= 0) {
            vipMedalView.setVisibility(View.GONE);
        } else {
            vipMedalView.setImageResource(rid);
            vipMedalView.setVisibility(View.VISIBLE);
        }
    }

    /** Back to a plain avatar: no badge and no medal, as a recycled item view needs before a bind. */
    public void reset() {
        verifiedResId = 0;
        if (verifiedDraweeView != null) {
            verifiedDraweeView.setVisibility(View.INVISIBLE);
        }
        if (vipMedalView != null) {
            vipMedalView.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the privilege badge named by badge (see {@link User#getBadgeDrawable(String)}), or
     * none for an empty or unknown one. A badge that is not enabled is drawn faded.
     */
    public void updateBadge(String badge, boolean enabled) {
        setBadge(TextUtils.isEmpty(badge) ? 0 : User.getBadgeDrawable(badge));
        if (verifiedDraweeView != null) {
            verifiedDraweeView.setAlpha(enabled ? 1.0f : 0.5f);
        }
    }

    public static int badgeFor(int verifyType) {
        return verifyType == VERIFY_TYPE_BLUE ? R.drawable.bluev : R.drawable.common_vip_icon;
    }

    /** Shows the badge drawable, or hides the badge for 0. */
    public void setBadge(int badgeRes) {
        if (verifiedDraweeView == null) {
            return;
        }
        if (badgeRes != verifiedResId) {
            verifiedResId = badgeRes;
            if (badgeRes != 0) {
                verifiedDraweeView.setUri(ImageUtils2.getResourceUri(getContext(), badgeRes));
            }
        }
        int visibility = badgeRes != 0 ? View.VISIBLE : View.INVISIBLE;
        if (verifiedDraweeView.getVisibility() != visibility) {
            verifiedDraweeView.setVisibility(visibility);
        }
        if (badgeRes != 0 && vipMedalView != null) {
            vipMedalView.setVisibility(View.GONE);
        }
    }

    /** Whether the decorations on top of the avatar (the vip medal) are shown; on by default. */
    public boolean showVitalityTop = true;

    public void setShowVitalityTop(boolean showVitalityTop) {
        this.showVitalityTop = showVitalityTop;
        if (!showVitalityTop && vipMedalView != null) {
            vipMedalView.setVisibility(View.GONE);
        }
    }

    /** As {@link #setData(User)}; a friend (mutual follow) gets the friend badge. */
    public void setData(User user, boolean friend) {
        setData(user);
        if (user != null && friend) {
            setVerifiedAndFriend(user.getVerified(), true);
        }
        if (!showVitalityTop && vipMedalView != null) {
            vipMedalView.setVisibility(View.GONE);
        }
    }

    /** Empties the view: no badge, no medal, the default avatar. */
    public void clear() {
        reset();
        setImgAvatar((Uri) null);
    }
}
