/*
 * Shows a user's avatar with an optional verification badge and VIP medal. setData fills all three
 * from a Shareable: the avatar URL, or a default drawable when it is empty; a badge drawable
 * chosen by verify type; and the medal, through setVipMedal, which hides the medal whenever a
 * badge is set. The view fields are assigned by the AvatarView_ subclass once it inflates the
 * layout, and until then they are null.
 */
package com.quaronia.live.views.avatars;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.User;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.ImageUtils2;
import unnamed.OnImageChangeListener;
import unnamed.DensityUtils;
import unnamed.Shareable;
import com.facebook.drawee.generic.RoundingParams;

@EViewGroup(2131558538)
public class AvatarView extends RelativeLayout {

    @ViewById(R.id.avatar_mask_imageview)
    public SquareDraweeView avatarImage;

    @ViewById(R.id.verified_icon)
    public RemoteDraweeView verifiedIcon;

    @ViewById(R.id.iv_vip_medal)
    public ImageView vipMedalIcon;

    // 加v icon 资源
    public int verifiedIconRes = 0;

    public AvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AvatarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Returns null for a null or empty string instead of parsing it.
     */
    public static Uri parseUri(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        return Uri.parse(url);
    }

    public void setData(Shareable data) {
        if (data == null) {
            return;
        }
        // Any exception is printed and swallowed. A failure partway through leaves earlier changes
        // applied and skips the rest.
        try {
            String avatar = data.getAvatar();
            if (!TextUtils.isEmpty(avatar)) {
                avatarImage.setUri(parseUri(avatar));
            } else {
                avatarImage.setUri(ImageUtils2.getResourceUri(getContext(), 2131230845));
            }
            int res = 0;
            // INVISIBLE rather than GONE keeps the badge's space in the layout when there is no
            // badge.
            int visibility = View.INVISIBLE;
            if (data.getVerified()) {
                int verifyType = data.getVerifyType();
                // Verify type 10 gets one badge drawable, and every other verified type gets the
                // other.
                if (verifyType == 10) {
                    res = 2131231128;
                    visibility = View.VISIBLE;
                } else {
                    res = 2131231329;
                    visibility = View.VISIBLE;
                }
            }
            // The badge image is reloaded only when the chosen resource changes, not on every
            // call. When the resource drops to 0, the old image stays loaded but is hidden by the
            // visibility step below.
            if (res != verifiedIconRes) {
                verifiedIconRes = res;
                if (res != 0) {
                    verifiedIcon.setUri(ImageUtils2.getResourceUri(this.getContext(), res));
                }
            }
            if (verifiedIcon.getVisibility() != visibility) {
                verifiedIcon.setVisibility(visibility);
            }
            // Must run after verifiedIconRes is updated, because setVipMedal reads it.
            setVipMedal(data.getVipMedal());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Deprecated
    public void setImageBitmap(Bitmap src) {
        // Null or recycled bitmaps are ignored, since drawing a recycled bitmap throws.
        if (src == null || src.isRecycled()) {
            return;
        }
        avatarImage.setImageBitmap(src);
    }

    public void setImgAvatar(String avatar) {
        if (!TextUtils.isEmpty(avatar)) {
            avatarImage.setUri(parseUri(avatar));
        } else {
            avatarImage.setUri(ImageUtils2.getResourceUri(getContext(), 2131230845));
        }

    }

    public void setOnImageChangeListener(OnImageChangeListener onImageChangeListener) {
        avatarImage.setOnImageChangeListener(onImageChangeListener);
    }

    public void setOverlayColor(int colorRes) {
        // colorRes is a color resource id, resolved here. The overlay colour fills the corner
        // areas outside the 2 dp rounding.
        RoundingParams param = RoundingParams.fromCornersRadius(DensityUtils.dp2px(2)).setOverlayColor(getResources().getColor(colorRes));
        avatarImage.getHierarchy().setRoundingParams(param);
    }

    /**
     * 设置勋章
     */
    public void setVipMedal(String vipMedal) {
        // A set badge hides the medal, and so does an empty medal string. If the medal has no
        // drawable (an id of 0 or less), the medal keeps whatever visibility it had.
        if (verifiedIconRes != 0 || TextUtils.isEmpty(vipMedal)) {
            vipMedalIcon.setVisibility(View.GONE);
        } else {
            int rid = User.getVipMedalDrawable(vipMedal);
            if (rid > 0) {
                vipMedalIcon.setImageResource(rid);
                vipMedalIcon.setVisibility(View.VISIBLE);
            }
        }
    }
}
