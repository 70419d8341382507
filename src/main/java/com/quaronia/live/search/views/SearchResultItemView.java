/*
 * Renders one search result row for a user, tag or location from a SearchResultItemData payload.
 * updateViews casts the payload into data2 and picks bindUserItem or bindSimpleItem by its type.
 * Both set the avatar, title and subtitle, and cap the title width at the screen width minus the
 * space the other children take. Only user rows can show the follow button, and a click on it
 * reads data2.following to call onUnfollow or onFollow on the listener set through
 * setOnBtnFollowClickListener. adjustPictureSize runs once the views are bound and resizes the
 * side picture to each image that loads.
 */
package com.quaronia.live.search.views;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.live.R;
import com.quaronia.live.discovery.views.BaseItemView;
import com.quaronia.live.search.data.SearchResultItemData;
import com.quaronia.live.views.avatars.Avatar40View;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.OnImageChangeListener;
import unnamed.ScaleTypes;
import unnamed.DensityUtils;
import com.facebook.imagepipeline.image.ImageInfo;

@EViewGroup(R.layout.search_result_list_item)
public class SearchResultItemView extends BaseItemView {
    public static final String TAG = SearchResultItemView.class.getSimpleName();

    /**
     * Receives the id of the row's item when the follow button is tapped; which method fires
     * depends on the row's current following flag.
     */
    public interface OnFollowClickListener {
        void onUnfollow(long uid);
        void onFollow(long uid);
    }

    @ViewById(R.id.title_textView)
    public NiceEmojiTextView titleView;
    @ViewById(R.id.subtitle_textView)
    public NiceEmojiTextView subtitleView;
    @ViewById(R.id.imageView)
    public RemoteDraweeView imageView;
    @ViewById(R.id.follow_imageButton)
    public ImageButton followButton;
    @ViewById(R.id.user_header_imageView)
    public Avatar40View avatarView;

    /**
     * Payload of the last bound row; it is null until updateViews first gets a payload, and follow
     * clicks are ignored until then.
     */
    public SearchResultItemData data2;
    public OnFollowClickListener followListener;

    public SearchResultItemView(Context context) {
        super(context);
    }

    public SearchResultItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchResultItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @AfterViews
    public void adjustPictureSize() {
        // The listener resizes imageView to the loaded picture's size and then narrows the title
        // to the room left: screen width minus 70 dp, minus the picture width, minus 12 dp. For
        // example, if getScreenWidth gives 1080 and the two dpToPx calls give 210 and 36, a
        // 200-wide picture leaves 1080 - 210 - 200 - 36 = 634 for the title.
        imageView.setListener(true, new OnImageChangeListener() {
            @Override
            public void onSuccess(ImageInfo info) {
                if (info != null) {
                    // The cast requires imageView's parent in the layout to be a LinearLayout.
                    LinearLayout.LayoutParams lParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();

                    lParams.width = info.getWidth();
                    lParams.height = info.getHeight();

                    imageView.setLayoutParams(lParams);

                    int width = DensityUtils.getScreenWidth() - DensityUtils.dpToPx(70.0f) - info.getWidth() - DensityUtils.dpToPx(12.0f);
                    titleView.setMaxWidth(width);
                }
            }

            @Override
            public void onFailure() {
                // Do nothing
            }

            @Override
            public void onProgress(int progress) {
                // Do nothing
            }
        });
    }

    @Override
    public void updateViews() {
        // A row with no wrapper or payload keeps whatever was bound before, including the old
        // data2.
        if (data == null || data.getData() == null) {
            return;
        }

        data2 = (SearchResultItemData)data.getData();

        // A type not listed here leaves the row's views as they were.
        switch (data2.type) {
            case USER:
                bindUserItem();
                break;

            case TAG:
                bindSimpleItem(R.drawable.facewall_hastag_icon_headshot);
                break;

            case LOCATION:
                bindSimpleItem(R.drawable.location_ic);
                break;
        }
    }

    @Click({R.id.follow_imageButton})
    public void onFollowButtonClick() {
        // Taps before the first bind, or with no listener set, do nothing. The view never flips
        // following itself, so the icon changes only when the caller calls updateFollowButton or
        // rebinds.
        if (followListener != null && data2 != null) {
            if (data2.following) {
                followListener.onUnfollow(data2.id);
            } else {
                followListener.onFollow(data2.id);
            }
        }
    }

    public final void updateFollowButton(final boolean following) {
        // The selected state is the inverse of following, so the button is selected while the user
        // is not yet followed; the icon is swapped to match.
        followButton.setSelected(!following);

        if (following) {
            followButton.setImageResource(R.drawable.facewall_followed_icon);
        } else {
            followButton.setImageResource(R.drawable.facewall_follow_icon);
        }
    }

    /**
     * Used for tag and location rows: it clears the verification badge, hides the follow button,
     * and shows the side picture only when an image URL is present.
     */
    public final void bindSimpleItem(int placeHolder) {
        avatarView.reset();
        avatarView.clearVerified();

        // Without an avatar URL, the given drawable fills the avatar with center crop.
        if (!TextUtils.isEmpty(data2.avatar)) {
            avatarView.setDraweeBackground(null);
            avatarView.setImgAvatar(data2.avatar);
        } else {
            avatarView.setDraweeScaleType(ScaleTypes.Type.CENTER_CROP);
            avatarView.setImageResource(placeHolder);
        }

        followButton.setVisibility(GONE);

        if (!TextUtils.isEmpty(data2.imageUrl)) {
            imageView.setVisibility(VISIBLE);
            imageView.clearUri();
            imageView.setUri(Uri.parse(data2.imageUrl));
        } else {
            // With no picture the title may take the screen width minus 74 dp; when there is a
            // picture, the image listener sets the width once it loads.
            final int width = DensityUtils.getScreenWidth() - DensityUtils.dpToPx(74.0f);
            imageView.setVisibility(GONE);
            titleView.setMaxWidth(width);
        }

        titleView.setText(data2.name);

        if (!TextUtils.isEmpty(data2.subtitle)) {
            subtitleView.setVisibility(VISIBLE);
            subtitleView.setText(data2.subtitle);
            // Color.parseColor throws IllegalArgumentException on a color string it cannot parse,
            // so a subtitle needs a valid subtitleColor.
            subtitleView.setTextColor(Color.parseColor(data2.subtitleColor));
        } else {
            subtitleView.setVisibility(GONE);
        }
    }

    /**
     * Used for user rows: the avatar image is set only when a URL exists, and the side picture is
     * always hidden.
     */
    public final void bindUserItem() {
        avatarView.reset();
        avatarView.setDraweeBackground(null);
        if (!TextUtils.isEmpty(data2.avatar)) {
            avatarView.setImgAvatar(data2.avatar);
        }
        // A verified user whose verifyType is "10" gets the blue badge; every other case passes
        // the verified flag to setIsVerified.
        if(data2.verified && !TextUtils.isEmpty(data2.verifyType) && data2.verifyType.equals("10")) {
            avatarView.setBlueVerified(true);
        }else {
            avatarView.setIsVerified(data2.verified);
        }
        avatarView.setVipMedal(data2.vipMedal);
        imageView.setVisibility(GONE);

        int width = 0;

        // Showing the follow button costs the title 68 dp of width: the screen width minus 142 dp
        // instead of minus 74 dp.
        if (data2.showFollow) {
            width = DensityUtils.getScreenWidth() - DensityUtils.dpToPx(142.0f);
            updateFollowButton(data2.following);
            followButton.setVisibility(VISIBLE);
        } else {
            width = DensityUtils.getScreenWidth() - DensityUtils.dpToPx(74.0f);
            followButton.setVisibility(GONE);
        }

        titleView.setMaxWidth(width);

        // An alias, when present, replaces the name as the title.
        if (!TextUtils.isEmpty(data2.alias)) {
            titleView.setText(data2.alias);
        } else {
            titleView.setText(data2.name);
        }

        if (!TextUtils.isEmpty(data2.subtitle)) {
            subtitleView.setVisibility(VISIBLE);
            subtitleView.setText(data2.subtitle);
            subtitleView.setTextColor(Color.parseColor(data2.subtitleColor));
        } else {
            subtitleView.setVisibility(GONE);
        }
    }

    /**
     * Each view holds one listener; a later call replaces the earlier one, and null turns follow
     * clicks off.
     */
    public void setOnBtnFollowClickListener(final OnFollowClickListener listener) {
        followListener = listener;
    }
}
