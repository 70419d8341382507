/*
 * Shows an official like notice. notice.friend appears as the avatar and name, notice.user is
 * embedded as a clickable name in a formatted sentence, and the first image of the first show is
 * the thumbnail. Each tap point logs a notice_detail_tapped event through logNoticeDetailTap with
 * its own label before routing. Friend taps open the friend's page, the name span opens
 * notice.user's page, the picture opens the first show, and the row opens notice.url. When built
 * with highlight true, the constructor fades a tinted background to white once.
 */
package com.quaronia.live.views.notice;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.TextView;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.live.NiceApplication;
import com.quaronia.live.data.enumerable.Image;
import com.quaronia.live.data.enumerable.Notice;
import com.quaronia.live.data.enumerable.Show;
import com.quaronia.live.views.avatars.Avatar40View;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import unnamed.ContextCallback;
import unnamed.AppVersionUtils;
import unnamed.Router;
import unnamed.ScaleTypes;

/**
 * 官方的点赞提醒
 */
public class ShowNoticeBrandFriendPraiseView extends BaseNoticeView {
    public final WeakReference<Context> contextRef;
    public final SquareDraweeView pictureView2;
    public TextView officialText;
    /**
     * Set from the constructor argument just before startHighlightAnimation, which returns at once
     * when this is false.
     */
    public boolean highlight = false;

    public ShowNoticeBrandFriendPraiseView(Context context, AttributeSet attrs, boolean highlight) {
        super(context, attrs);

        contextRef = new WeakReference<Context>(context);

        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(2131559287, this);
        // The whole row routes through avatarClickListener to onItemClick. bindNotice later gives
        // the avatar itself friendClickListener.
        setOnClickListener(avatarClickListener);

        avatarView = (Avatar40View) findViewById(2131361956);

        nameView = (TextView) findViewById(2131364957);
        nameView.setOnClickListener(friendClickListener);
        timeView = (TextView) findViewById(2131364953);
        officialText = (TextView) findViewById(2131364962);
        pictureView2 = (SquareDraweeView) findViewById(2131362228);
        pictureView2.setOnClickListener(pictureClickListener);

        this.highlight = highlight;
        startHighlightAnimation();
    }


    /**
     * Set on the whole row in the constructor, not on the avatar; it only delegates to
     * onItemClick.
     */
    public final View.OnClickListener avatarClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onItemClick(v);
        }
    };

    /**
     * Logs "info_user" with the friend's uid and the user's uid, then opens the friend's page. The
     * log call is made before the context check, so it runs even when the context is gone.
     */
    public View.OnClickListener friendClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (notice == null) {
                return;
            }

            logNoticeDetailTap(String.valueOf(notice.friend.uid), String.valueOf(notice.user.uid), "info_user");

            if (contextRef == null || contextRef.get() == null) {
                return;
            }
            Router.routeUri(Router.buildUserUri(notice.friend), new
                    ContextCallback(contextRef.get()));
        }
    };

    /**
     * Logs "content" only for the brand-friend-praise item type, then opens notice.url if it is
     * non-empty. Exceptions, such as a null notice, are printed and swallowed.
     */
    private void onItemClick(View v) {
        try {
            if (notice.noticeItemType == Notice.NoticeItemType.TYPE_NOTICE_BRAND_FRIEND_PRAISE) {
                logNoticeDetailTap(String.valueOf(notice.friend.uid), String.valueOf(notice.user.uid), "content");
            }

            if (!TextUtils.isEmpty(notice.url)) {
                // Routes with the clicked view's context rather than contextRef.
                Router.routeUriWithContext(Uri.parse(notice.url), v.getContext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void logNoticeDetailTap(String infoUser, String infoContent, String functionTapped) {
        try {
            Map<String, String> map = new HashMap<String, String>();
            JSONObject object = new JSONObject();
            object.put("uid", infoContent);
            map.put("info_type", "official_like");
            map.put("info_user", infoUser);
            map.put("info_content", object.toString());
            map.put("Function_Tapped", functionTapped);
            NiceLogAgent.onActionDelayEventByWorker(contextRef.get(), "notice_detail_tapped", map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs "content", then opens the first show in notice.showList. An empty list throws, and the
     * catch swallows it, so nothing opens.
     */
    public final View.OnClickListener pictureClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                if (notice == null) {
                    return;
                }

                logNoticeDetailTap(String.valueOf(notice.friend.uid), String.valueOf(notice.user.uid), "content");

                if (contextRef == null || contextRef.get() == null) {
                    return;
                }

                Show show = notice.showList.get(0);
                if (getContext() == null || show == null) {
                    return;
                }
                Router.routeUriWithContext(Router.buildShowUri(show), getContext());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public void bindNotice() {
        super.bindNotice();
        if (notice == null) {
            return;
        }

        avatarView.setData(notice.friend);
        // Gives the avatar its own listener, so an avatar tap opens the friend instead of falling
        // through to the row and notice.url.
        avatarView.setOnClickListener(friendClickListener);

        try {
            if (notice != null && notice.friend != null) {
                if (!TextUtils.isEmpty(notice.friend.getName())) {
                    // The name keeps its previous text when the friend has no name.
                    nameView.setText(notice.friend.getName());
                }
            }

            if (!TextUtils.isEmpty(notice.user.getName()) && contextRef.get() != null) {
                SpannableString ss =
                        new SpannableString(String.format(contextRef.get().getString(2131821825),
                                notice.user.name));
                ClickableSpan clickableSpan = new UserNameSpan();
                // the user name sits at a different offset depending on the check below
                if (AppVersionUtils.isEnglishLocale(NiceApplication.getApplication())) {
                    // Worked example for a 4-character name: the English branch spans from 1 to 6,
                    // that is from 1 to length + 2, and the other branch shifts both ends by one,
                    // to 2 through 7. If the formatted text is shorter than the end offset,
                    // setSpan throws and the catch skips the remaining steps.
                    ss.setSpan(clickableSpan, 1, notice.user.getName().length() + 2, Spannable
                            .SPAN_INCLUSIVE_INCLUSIVE);
                } else {
                    ss.setSpan(clickableSpan, 2, notice.user.getName().length() + 3, Spannable
                            .SPAN_INCLUSIVE_INCLUSIVE);
                }
                // LinkMovementMethod lets the ClickableSpan receive taps; without it the name
                // inside the text would not respond.
                officialText.setMovementMethod(LinkMovementMethod.getInstance());

                officialText.setText(ss);
            }

            // Expects at least one show with at least one image. An empty list throws, and the
            // catch leaves the previous picture in place.
            final Image image = notice.showList.get(0).images.get(0);
            if (!TextUtils.isEmpty(image.pic210Url)) {
                // The border callbacks read the image captured at this bind. Progressive rendering
                // is off and the image is fit-centered.
                pictureView2.setUriWithBorder(Uri.parse(image.pic210Url), new RemoteDraweeView.BorderOptions() {
                    @Override
                    public boolean hasBorder() {
                        return image.hasWhiteBorder;
                    }

                    @Override
                    public float getBorderWidth() {
                        return image.imageRatio;
                    }

                    @Override
                    public boolean isProgressiveRendering() {
                        return false;
                    }

                    @Override
                    public ScaleTypes.ScaleType getScaleType() {
                        return ScaleTypes.ScaleType.FIT_CENTER;
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A clickable name inside officialText that logs "official_user" and opens notice.user's page.
     * It reads notice at tap time, so it follows whichever notice is bound then.
     */
    public class UserNameSpan extends ClickableSpan {
        @Override
        public void onClick(View widget) {
            if (notice == null) {
                return;
            }
            logNoticeDetailTap(String.valueOf(notice.friend.uid),
                    String.valueOf(notice.user.uid), "official_user");
            if (contextRef == null || contextRef.get() == null) {
                return;
            }
            Router.routeUri(Router.buildUserUri(notice.user),
                    new ContextCallback(contextRef.get()));
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Draws the span in a fixed color with no underline, replacing the default link color
            // and underline of ClickableSpan.
            ds.setColor(Color.parseColor("#3782bd"));
            ds.setUnderlineText(false);
        }
    }

    /**
     * Sets a translucent background and lowers its alpha from 153 to 0 over 300 ms. For example,
     * at interpolatedTime 0.5 the alpha is (int)(153 * 0.5) = 76.
     */
    public final void startHighlightAnimation() {
        if (!highlight) {
            return;
        }

        try {
            setBackgroundColor(Color.parseColor("#99FFD600"));
            Animation a = new Animation() {
                @Override
                public void applyTransformation(float interpolatedTime, Transformation t) {
                    getBackground().setAlpha((int) (153 * (1 - interpolatedTime)));
                    // On the final frame the faded color is replaced by plain white, so the row
                    // ends on a solid background rather than a transparent one.
                    if (interpolatedTime == 1) {
                        setBackgroundColor(Color.WHITE);
                    }
                }

                @Override
                public boolean willChangeBounds() {
                    return true;
                }
            };
            a.setDuration(300);
            startAnimation(a);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
