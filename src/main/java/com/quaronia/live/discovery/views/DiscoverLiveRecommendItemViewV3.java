/*
 * RelativeLayout for a recommended live item that shows the broadcaster's avatar, name and
 * verified badge. bindLive reads these from the live's user and fills the three views.
 */
package com.quaronia.live.discovery.views;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.live.feed.views.RoundAnimImageView;
import com.quaronia.live.live.data.Live;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup
public class DiscoverLiveRecommendItemViewV3 extends RelativeLayout {
    @ViewById
    protected RoundAnimImageView headerView;
    @ViewById
    protected NiceEmojiTextView nameView;
    @ViewById
    protected ImageView verifiedIconView;

    public DiscoverLiveRecommendItemViewV3(Context context) {
        super(context);
    }

    public DiscoverLiveRecommendItemViewV3(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DiscoverLiveRecommendItemViewV3(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public final void bindLive(Live live) {
        try {
            // Without a user the method returns at once, so a reused view keeps the previous
            // avatar, name and badge.
            if (live.user == null) {
                return;
            }

            // An empty avatar URL clears the image so a reused cell does not keep the last avatar.
            if (!TextUtils.isEmpty(live.user.avatar)) {
                headerView.setUri(Uri.parse(live.user.avatar));
            } else {
                headerView.setUri("");
            }

            nameView.setText(live.user.getName());
            // INVISIBLE rather than GONE keeps the badge's space, so the layout does not shift
            // between verified and unverified users.
            verifiedIconView.setVisibility(live.user.getVerified() ? VISIBLE : INVISIBLE);
        } catch (Exception e) {
            // Exceptions are printed and otherwise ignored.
            e.printStackTrace();
        }
    }
}
