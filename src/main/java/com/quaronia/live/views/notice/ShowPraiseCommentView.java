/*
 * Shows a comment notice on a show or a live replay, with the commenter's avatar, name and time,
 * the notice text, and a square cover of the commented content. The row, avatar and name open the
 * commenter's page, while the cover opens the show or replay. bindNotice fills every view itself
 * without calling the base bind. Both the bind and the cover click run inside a catch that prints
 * the error and stops, for example on an empty show or replay list.
 */
package com.quaronia.live.views.notice;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.Image;
import com.quaronia.live.data.enumerable.LiveReplay;
import com.quaronia.live.data.enumerable.Show;
import com.quaronia.live.views.avatars.Avatar40View;

import unnamed.ContextCallback;
import unnamed.TimeUtils;
import unnamed.PageType;
import com.quaronia.live.live.fragments.PlaybackDetailFragment;
import unnamed.Router;
import unnamed.ScaleTypes;
import unnamed.ShowType;

/**
 * 秀的被评论通知样式View
 */

public class ShowPraiseCommentView extends BaseNoticeView {
    public final SquareDraweeView coverImage;
    public final ImageView videoIcon;
    public ImageView iconView;
    public TextView noticeTextView;

    public ShowPraiseCommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(2131559072, this);

        // One listener object is shared by the row, the avatar and the name, so all three lead to
        // the same profile route.
        View.OnClickListener openPersonPage = this::openUserProfile;

        setOnClickListener(openPersonPage);
        avatarView = (Avatar40View) findViewById(R.id.avatar_view);
        avatarView.setOnClickListener(openPersonPage);

        nameView = (TextView) findViewById(R.id.user_name);
        nameView.setOnClickListener(openPersonPage);

        timeView = (TextView) findViewById(R.id.time);

        coverImage = (SquareDraweeView) findViewById(R.id.cover_image);
        coverImage.setWebPEnabled(true);
        // contentClickListener3 is a field initializer, which runs before this constructor body,
        // so it is non-null here.
        coverImage.setOnClickListener(contentClickListener3);

        iconView = (ImageView) findViewById(R.id.icon);
        noticeTextView = (TextView) findViewById(R.id.notice_text);
        videoIcon = (ImageView) findViewById(R.id.live_icon);
    }

    private void openUserProfile(View view) {
        Router.routeUri(Router.buildUserUri(notice.user), new ContextCallback(getContext()));
    }

    public final View.OnClickListener contentClickListener3 = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (notice == null) return;
            try {
                // Replay notices are routed by the first replay info's id alone, wrapped in a new
                // LiveReplay with no other fields set. Every other notice opens the first show.
                if (notice.isLiveReplayNotice()) {
                    LiveReplay liveReplay = new LiveReplay();
                    liveReplay.lid = notice.noticeLiveReplayInfoList.get(0).replayId;
                    Router.routeUri(Router.buildReplayUri(liveReplay, 0, PageType.NONE, PlaybackDetailFragment.CommentType.NORMAL, 0L, null), new ContextCallback(getContext()));
                } else {
                    Show show = notice.showList.get(0);
                    if (getContext() != null && show != null) {
                        Router.routeUriWithContext(Router.buildShowUri(show), getContext());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public void bindNotice() {
        if (notice == null) return;
        try {
            // A null noticeText leaves the text view unchanged.
            if (notice.noticeText != null) {
                noticeTextView.setText(notice.noticeText.getLocalizedText(getContext()));
            }

            avatarView.setData(notice.user);
            nameView.setText(notice.user.getName());
            // The time is formatted against the clock at bind time, so it only updates on the next
            // bind.
            timeView.setText(TimeUtils.formatTime(getContext().getApplicationContext(), notice.time, System.currentTimeMillis()));

            // For replays the video icon is hidden, and the cover changes only when the first
            // replay info has a URL.
            if (notice.isLiveReplayNotice()) {
                videoIcon.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(notice.noticeLiveReplayInfoList.get(0).pic210Url)) {
                    coverImage.setUri(Uri.parse(notice.noticeLiveReplayInfoList.get(0).pic210Url));
                }
            } else {
                final Show show = notice.showList.get(0);
                final Image image = show.images.get(0);
                // Video shows replace the notice text set above with a fixed string and show the
                // video icon.
                if (show.type == ShowType.VIDEO) {
                    noticeTextView.setText(2131821820);
                    videoIcon.setVisibility(View.VISIBLE);
                } else {
                    videoIcon.setVisibility(View.GONE);
                }
                // The border follows the image's own data: hasWhiteBorder decides whether it is
                // drawn, and imageRatio is passed as its width. Rendering is not progressive, and
                // the picture is center-cropped.
                if (!TextUtils.isEmpty(image.pic210Url)) {
                    coverImage.setUriWithBorder(Uri.parse(image.pic210Url), new RemoteDraweeView.BorderOptions() {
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
                            return ScaleTypes.ScaleType.CENTER_CROP;
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
