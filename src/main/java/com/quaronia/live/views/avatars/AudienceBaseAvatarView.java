/*
 * Binds a viewer to an avatar. It loads the viewer's picture, then shows either a rank prize frame
 * with a shortened popularity count or, for unranked viewers, a friend or verified badge. The
 * prize views avatarView and countView come from subclasses such as Audience28AvatarView; the
 * picture and badge views come from BaseAvatarView.
 */
package com.quaronia.live.views.avatars;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.User;

import java.text.DecimalFormat;

import unnamed.ImageUtils2;

/**
 * 观众头像
 *
*/
public class AudienceBaseAvatarView extends BaseAvatarView {
    /**
     * Popularity above this value is shown in units of ten million.
     */
    private static final Double tenMillionThreshold = 10000000.0; // 千万阈值
    private static final Double tenThousand = 10000.0; // 一万
    /**
     * Formats to one decimal place using DecimalFormat's default half-even rounding.
     */
    private static DecimalFormat decimalFormat = new DecimalFormat("0.0");

    public AudienceBaseAvatarView(Context context) {
        this(context, null);
    }

    public AudienceBaseAvatarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AudienceBaseAvatarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    SquareDraweeView avatarView;
    TextView countView;

    /**
     * Does nothing unless the user and all four views are present, so a subclass that adds no
     * prize overlays makes this a no-op. Any exception thrown inside is printed and swallowed.
     */
    public final void bindUser(User user, boolean isFriend, int rank) {
        if (user != null && this.avatarDraweeView != null && this.verifiedDraweeView != null && this.countView != null && this.avatarView != null) {
            try {
                String avatarUrl = user.avatar;
                if (!TextUtils.isEmpty(avatarUrl)) {
                    this.avatarDraweeView.setUri(Uri.parse(avatarUrl));
                } else {
                    // With no avatar URL, the local default avatar drawable is shown instead.
                    this.avatarDraweeView.setUri(ImageUtils2.getResourceUri(this.contextRef.get(), R.drawable.avatar));
                }

                int prizeRes = R.drawable.live_prize_daily_1;
                // Ranks 0 to 3 with positive popularity get a prize frame. A negative rank also
                // passes this test and falls to the default branch, keeping the first-place frame.
                // Zero popularity always takes the badge branch.
                if (rank <= 3 && user.popularity > 0) {
                    this.reset();
                    switch (rank) {
                        case 0:
                            prizeRes = R.drawable.live_prize_daily_1;
                            break;
                        case 1:
                            prizeRes = R.drawable.live_prize_daily_2;
                            break;
                        case 2:
                            prizeRes = R.drawable.live_prize_daily_3;
                            break;
                        case 3:
                            prizeRes = R.drawable.live_prize_daily_normal;
                            break;
                        default:
                    }

                    this.avatarView.setVisibility(View.VISIBLE);
                    this.avatarView.setImageResource(prizeRes);
                    this.countView.setVisibility(View.VISIBLE);
                    TextView textView = countView;

                    Double doubleValue = Double.valueOf(user.popularity);
                    String text;
                    // Worked values: 25,000,000 gives 2.5, shown as "2.5千万"; 12,345 gives 1.2345,
                    // shown as "1.2万". Exactly 10,000 is not above the threshold, so it prints as
                    // "10000".
                    if (doubleValue > tenMillionThreshold) {
                        text = decimalFormat.format(doubleValue/tenMillionThreshold) + "千万";
                    } else if (doubleValue > tenThousand) {
                        text = decimalFormat.format(doubleValue/tenThousand) + "万";
                    } else {
                        text = String.valueOf(user.popularity);
                    }
                    textView.setText(text);
                } else {
                    // Unranked viewers hide both overlays and get a badge, chosen in this order:
                    // friend, then verified, otherwise none.
                    this.avatarView.setVisibility(View.INVISIBLE);
                    this.countView.setVisibility(View.INVISIBLE);
                    int badgeRes;
                    int badgeVisibility = View.INVISIBLE;
                    if (isFriend) {
                        badgeRes = R.drawable.ic_live_comment_friend;
                        badgeVisibility = View.VISIBLE;
                    } else if (user.getVerified()) {
                        // Type 10 selects the blue badge. Every other verified type uses the VIP
                        // icon.
                        if (user.verifyInfo.verifyType == 10) {
                            badgeRes = R.drawable.bluev;
                        } else {
                            badgeRes = R.drawable.common_vip_icon;
                        }

                        badgeVisibility = View.VISIBLE;
                    } else {
                        badgeRes = 0;
                    }

                    // verifiedResId remembers the badge last loaded, so the image is reloaded only
                    // when the badge changes. A change to no badge keeps the old image loaded, but
                    // the view is hidden just below.
                    if (badgeRes != this.verifiedResId) {
                        this.verifiedResId = badgeRes;
                        if (badgeRes != 0) {
                            this.verifiedDraweeView.setUri(ImageUtils2.getResourceUri(this.getContext(), badgeRes));
                        }
                    }

                    // Visibility is written only when it differs from the current value.
                    if (this.verifiedDraweeView.getVisibility() != badgeVisibility) {
                        this.verifiedDraweeView.setVisibility(badgeVisibility);
                    }

                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
