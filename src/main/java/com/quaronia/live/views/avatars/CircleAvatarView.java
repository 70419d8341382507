/*
 * A square avatar view that shows a rounded image, a verified badge and a VIP medal, all filled in
 * from an AvatarInfo. The three view fields are annotated with @ViewById, so a subclass must bind
 * them after inflation before any setter runs. setData and setLocalData both load the image and
 * choose a badge drawable. They cache that drawable in verifiedResId and then call setVipMedal,
 * which reads the cache and hides the medal whenever a badge is set. Both methods print and
 * swallow any exception.
 */
package com.quaronia.live.views.avatars;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.live.data.enumerable.User;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.AvatarInfo;
import unnamed.CrashReporter;
import unnamed.DensityUtils;
import unnamed.OnImageChangeListener;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.imagepipeline.common.Priority;

@EViewGroup
public class CircleAvatarView extends RelativeLayout {

    @ViewById
    public SquareDraweeView avatarImage;

    @ViewById
    public ImageView verifiedIcon;

    @ViewById
    public ImageView vipMedalIcon;

    /**
     * Holds the badge drawable last applied to verifiedIcon, or 0 for none. setVipMedal reads it,
     * so it must be updated before setVipMedal is called.
     */
    public int verifiedResId = 0;

    public CircleAvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The view starts with 51 dp square layout params.
        final int size = DensityUtils.dp(51.0F);
        RelativeLayout.LayoutParams layout = new LayoutParams(size, size);
        setLayoutParams(layout);
    }

    /**
     * A null info changes nothing. An empty avatar string keeps whatever image was shown before.
     */
    public void setData(AvatarInfo info) {
        if (info == null) {
            return;
        }

        try {
            String image = info.getAvatar();
            if (!TextUtils.isEmpty(image)) {
                avatarImage.setUri(Uri.parse(image));
            }
            boolean verified = info.getVerified();
            // This local shadows the field, and the two are compared below.
            int verifiedResId = 0;
            // INVISIBLE keeps the badge's space in the layout, unlike the GONE used by
            // setVerified.
            int verifiedVisibility = View.INVISIBLE;
            if (verified) {
                final int verifyType = info.getVerifyType();
                // verify type 10 has its own badge drawable
                if (verifyType == 10) {
                    verifiedResId = 2131231130;
                } else {
                    verifiedResId = 2131231311;
                }
                verifiedVisibility = View.VISIBLE;
            }
            // The drawable is only reset when the choice changes, which avoids reloading the same
            // resource. When the user is not verified, the value is 0, which clears the icon.
            if (this.verifiedResId != verifiedResId) {
                this.verifiedResId = verifiedResId;
                this.verifiedIcon.setImageResource(verifiedResId);
            }
            if (this.verifiedIcon.getVisibility() != verifiedVisibility) {
                this.verifiedIcon.setVisibility(verifiedVisibility);
            }
            final String vipMedal = info.getVipMedal();
            // This must come after the cache update above, because the medal depends on whether a
            // badge is set.
            setVipMedal(vipMedal);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Unlike setData, this method also sends the exception to CrashReporter.
     */
    public void setImageUri(Uri imageUri) {
        try {
            avatarImage.setUri(imageUri);
        } catch (Exception e) {
            e.printStackTrace();
            CrashReporter.log(e);
        }

    }

    /**
     * Differs from setData in three ways: the image is requested with HIGH priority, an empty
     * avatar falls back to a fixed drawable, and a verified user always gets the same badge
     * whatever the verify type.
     */
    public void setLocalData(AvatarInfo info) {
        if (info == null) {
            return;
        }

        try {
            String image = info.getAvatar();
            if (!TextUtils.isEmpty(image)) {
                ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(image))
                        .setRequestPriority(Priority.HIGH)
                        .build();
                avatarImage.setUri(imageRequest);
            } else {
                // fallback avatar drawable
                avatarImage.setImageResource(2131231006);
            }
            boolean verified = info.getVerified();
            int verifiedResId = 0;
            int verifiedVisibility = View.INVISIBLE;
            if (verified) {
                verifiedResId = 2131231311;
                verifiedVisibility = View.VISIBLE;
            }
            if (this.verifiedResId != verifiedResId) {
                this.verifiedResId = verifiedResId;
                this.verifiedIcon.setImageResource(verifiedResId);
            }
            if (this.verifiedIcon.getVisibility() != verifiedVisibility) {
                this.verifiedIcon.setVisibility(verifiedVisibility);
            }
            final String vipMedal = info.getVipMedal();
            setVipMedal(vipMedal);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Changes only the badge's visibility. verifiedResId is left alone, so setVipMedal still sees
     * the earlier badge choice.
     */
    public void setVerified(boolean verified) {
        if (verified) {
            verifiedIcon.setVisibility(VISIBLE);
        } else {
            verifiedIcon.setVisibility(GONE);
        }
    }

    public void setVipMedal(final String vipMedal) {
        // The medal shows only when no badge is cached and the medal name is non-empty. For
        // example, with verifiedResId nonzero, the medal is hidden even if vipMedal is set.
        if (verifiedResId != 0 || TextUtils.isEmpty(vipMedal)) {
            vipMedalIcon.setVisibility(View.GONE);
        } else {
            final int iconDrawableRes = User.getVipMedalDrawable(vipMedal);
            // A medal with no known drawable hides the icon.
            if (iconDrawableRes > 0) {
                vipMedalIcon.setImageResource(iconDrawableRes);
                vipMedalIcon.setVisibility(View.VISIBLE);
            } else {
                vipMedalIcon.setVisibility(View.GONE);
            }
        }
    }

    public void setOnImageChangeListener(OnImageChangeListener listener) {
        avatarImage.setOnImageChangeListener(listener);
    }

    /**
     * Replaces the rounding on the drawee hierarchy in place, for example to change or remove the
     * circular crop.
     */
    public void setRoundingParams(RoundingParams roundingParams) {
        avatarImage.getHierarchy().setRoundingParams(roundingParams);
    }
}
