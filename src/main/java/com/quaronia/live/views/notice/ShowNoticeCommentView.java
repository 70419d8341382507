/*
 * Shows a comment notice made of the comment text, a label chosen from notice.commentType, and a
 * thumbnail. The thumbnail comes from the first live-replay entry or from the first image of the
 * first show. The constructor inflates the layout and wires the listeners once, and bindNotice
 * fills the views and toggles the replay and video icons. Tapping the picture opens the replay
 * comment page with a Comment built from the notice, or otherwise the show page. The row and
 * comment text use contentClickListener, and the name uses userClickListener.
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
import com.quaronia.live.data.enumerable.Comment;
import com.quaronia.live.data.enumerable.Image;
import com.quaronia.live.data.enumerable.LiveReplay;
import com.quaronia.live.data.enumerable.Show;
import com.quaronia.live.views.LinkAitTextView;
import com.quaronia.live.views.avatars.Avatar40View;

import unnamed.ContextCallback;
import unnamed.PageType;
import com.quaronia.live.live.fragments.PlaybackDetailFragment;
import unnamed.Router;
import unnamed.ShowType;
import unnamed.ScaleTypes;

/**
 * 消息页面view
 */
public class ShowNoticeCommentView extends BaseNoticeView {
    public final LinkAitTextView commentView;
    public final SquareDraweeView pictureView3;
    public final TextView typeText;
    public final ImageView liveReplayIcon;
    public final ImageView videoIcon;

    public ShowNoticeCommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(2131559015, this);
        setOnClickListener(contentClickListener);

        avatarView = (Avatar40View) findViewById(2131361956);

        nameView = (TextView) findViewById(2131364957);
        nameView.setOnClickListener(userClickListener);
        timeView = (TextView) findViewById(2131364953);

        typeText = (TextView) findViewById(2131364962);

        liveReplayIcon = (ImageView) findViewById(2131363200);

        commentView = (LinkAitTextView) findViewById(2131364901);
        commentView.setOnClickListener(contentClickListener);

        pictureView3 = (SquareDraweeView) findViewById(2131362228);
        // Only the picture uses contentClickListener2, which branches on live-replay notices.
        pictureView3.setOnClickListener(contentClickListener2);

        videoIcon = (ImageView) findViewById(2131364053);
    }

    @Override
    public void bindNotice() {
        super.bindNotice();
        if (notice == null) {
            return;
        }

        try {
            // Set on every bind, unlike the picture, which keeps its previous image when the URL
            // is empty.
            commentView.setContentText(notice.comment);

            if (notice.isLiveReplayNotice()) {
                liveReplayIcon.setVisibility(VISIBLE);
            } else {
                liveReplayIcon.setVisibility(GONE);
            }

            // Codes 7, 34, 32 and 36 each get their own label, 107 to 109 clear the label, and any
            // other value, including 0, falls back to the default string. For example, commentType
            // 108 shows an empty label.
            if (notice.commentType == 7) {
                typeText.setText(2131821814);
            } else if (notice.commentType == 34) {
                typeText.setText(2131821815);
            } else if (notice.commentType == 32) {
                typeText.setText(2131821827);
            } else if (notice.commentType == 36) {
                typeText.setText(2131821828);
            } else if (notice.commentType == 108 || notice.commentType == 107 || notice.commentType == 109) {
                typeText.setText("");
            } else {
                typeText.setText(2131821826);
            }

            if (notice.isLiveReplayNotice()) {
                // Uses only the first replay entry. An empty list throws and is caught, and an
                // empty imageUrl keeps the previous picture. The video icon is hidden in this
                // branch.
                videoIcon.setVisibility(GONE);
                if (!TextUtils.isEmpty(notice.noticeLiveReplayInfoList.get(0).pic210Url)) {
                    pictureView3.setUri(Uri.parse(notice.noticeLiveReplayInfoList.get(0).pic210Url));
                }
            } else {
                // A non-replay notice needs at least one show with at least one image. An empty
                // list throws before the icon is set, so the video icon and the picture keep their
                // previous state.
                Show show = notice.showList.get(0);
                final Image image = show.images.get(0);
                // Only VIDEO shows display the video icon; every other type hides it.
                if (show.type == ShowType.VIDEO) {
                    videoIcon.setVisibility(VISIBLE);
                } else {
                    videoIcon.setVisibility(GONE);
                }
                if (!TextUtils.isEmpty(image.pic210Url)) {
                    pictureView3.setUriWithBorder(Uri.parse(image.pic210Url), new RemoteDraweeView.BorderOptions() {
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
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * For a replay notice, builds a LiveReplay holding only the first entry's replayId and a
     * Comment holding the notice's comment id, text and author. It routes these with 0,
     * PageType.NONE, CommentType.NORMAL and a null last argument. Any other notice opens its first
     * show, and any exception, such as an empty list, is printed and swallowed.
     */
    public final View.OnClickListener contentClickListener2 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                if (notice == null) {
                    return;
                }

                if (notice.isLiveReplayNotice()) {
                    LiveReplay liveReplay = new LiveReplay();
                    liveReplay.lid = notice.noticeLiveReplayInfoList.get(0).replayId;

                    Comment comment = new Comment();
                    comment.id = notice.commentId;
                    comment.content = notice.comment;
                    comment.user = notice.user;
                    Router.routeUri(Router.buildReplayCommentUri(liveReplay, 0, PageType.NONE, PlaybackDetailFragment.CommentType.NORMAL,
                            comment, null), new ContextCallback(getContext()));
                } else {
                    Show show = notice.showList.get(0);
                    // show is null only when the list holds a null entry; an empty list has
                    // already thrown before this check.
                    if (getContext() == null || show == null) {
                        return;
                    }
                    Router.routeUriWithContext(Router.buildShowUri(show), getContext());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
}
