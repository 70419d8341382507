/*
 * Shows a like notice on a show or live replay, with the liker's avatar, name and time, a status
 * line, a cover image, an optional action button and an optional row of relationship texts. The
 * row, avatar and name open the liker's page, the cover opens the liked show or replay, and the
 * relationship name can open a related show. showAction is fixed at construction. bindNotice
 * writes the status text in a set order so later rules win, all inside one catch, so an error such
 * as an empty show list stops binding partway.
 */
package com.quaronia.live.views.notice;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.common.layouts.RowLayout;
import com.quaronia.live.NiceApplication;
import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.Image;
import com.quaronia.live.data.enumerable.LiveReplay;
import com.quaronia.live.data.enumerable.Show;
import com.quaronia.live.views.avatars.Avatar40View;

import unnamed.ContextCallback;
import unnamed.TimeUtils;
import unnamed.Logger;
import unnamed.PageType;
import com.quaronia.live.live.fragments.PlaybackDetailFragment;
import unnamed.Router;
import unnamed.ScaleTypes;
import unnamed.ShowType;

/**
 * 显示秀或直播回放被赞的提示
 */

public class ShowPraiseView extends BaseNoticeView {
    /**
     * Set once from the constructor. When true, bind shows the action button and its status
     * string.
     */
    public boolean showAction = false;
    public SquareDraweeView coverImage;
    public ImageView liveIcon;
    public TextView statusText;
    public RowLayout relationLayout;
    public TextView relaCommonText;
    public TextView relaNameText;
    public TextView relaNumText;
    public Button actionButton;
    /**
     * liveIcon (id icon) marks replays, and videoIcon (id live_icon) marks video shows.
     */
    public ImageView videoIcon;

    public ShowPraiseView(Context context, AttributeSet attrs, boolean showAction) {
        super(context, attrs);
        this.showAction = showAction;
        LayoutInflater.from(context).inflate(2131559073, this);

        // set listeners and initialize
        View.OnClickListener openPersonPage = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.routeUri(
                        Router.buildUserUri(notice.user),
                        new ContextCallback(getContext()));
            }
        };

        setOnClickListener(openPersonPage);
        avatarView = (Avatar40View) findViewById(R.id.avatar_view);
        avatarView.setOnClickListener(openPersonPage);
        nameView = (TextView) findViewById(R.id.user_name);
        nameView.setOnClickListener(openPersonPage);

        timeView = (TextView) findViewById(R.id.time);
        coverImage = (SquareDraweeView) findViewById(R.id.cover_image);
        coverImage.setWebPEnabled(true);
        // contentClickListener4 is a field initializer, which runs before this constructor body,
        // so it is already non-null here.
        coverImage.setOnClickListener(contentClickListener4);

        liveIcon = (ImageView) findViewById(R.id.icon);
        statusText = (TextView) findViewById(R.id.notice_text);

        relationLayout = (RowLayout) findViewById(R.id.relationship_layout);
        relaCommonText = (TextView) findViewById(R.id.rel_common);
        relaNameText = (TextView) findViewById(R.id.rel_name);
        relaNumText = (TextView) findViewById(R.id.rel_num);
        actionButton = (Button) findViewById(R.id.action_button);
        videoIcon = (ImageView) findViewById(R.id.live_icon);
    }

    public View.OnClickListener contentClickListener4 = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (notice == null) return;
            try {
                // Replays are opened by the first replay info's id only. Other notices open the
                // first show, and the tap is skipped when the context or the show is null.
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
            // First choice of status text: one string for replays and another for shows. The icon
            // is visible only for replays.
            if (notice.isLiveReplayNotice()) {
                statusText.setText(2131821821);
                liveIcon.setVisibility(View.VISIBLE);
            } else {
                statusText.setText(2131821819);
                liveIcon.setVisibility(View.GONE);
            }

            avatarView.setData(notice.user);
            nameView.setText(notice.user.getName());
            // Uses the application context and the current clock, so the relative time stays fixed
            // until the next bind.
            timeView.setText(TimeUtils.formatTime(NiceApplication.getApplication(), notice.time, System.currentTimeMillis()));

            // Overrides the status text chosen above, and a video show below overrides it again. A
            // video show with showAction true therefore ends with the video string.
            if (showAction) {
                actionButton.setVisibility(View.VISIBLE);
                statusText.setText(2131820850);
                actionButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
            } else {
                actionButton.setVisibility(View.GONE);
            }

            if (notice.isLiveReplayNotice()) {
                // Replay covers come from the first replay info and are replaced only when it has
                // a URL. The video icon stays hidden for replays.
                videoIcon.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(notice.noticeLiveReplayInfoList.get(0).pic210Url)) {
                    coverImage.setUri(Uri.parse(notice.noticeLiveReplayInfoList.get(0).pic210Url));
                }
            } else {
                final Show show = notice.showList.get(0);
                final Image image = show.images.get(0);
                if (show.type == ShowType.VIDEO) {
                    statusText.setText(2131821820);
                    videoIcon.setVisibility(View.VISIBLE);
                } else {
                    videoIcon.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(image.pic210Url)) {
                    // The border is drawn when hasWhiteBorder is true, with imageRatio passed as
                    // its width. Rendering is not progressive, and the picture is center-cropped.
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

            //关系人可点击
            relationLayout.setVisibility(View.GONE);

            // The layout was hidden just above, so a notice without a relationship keeps it
            // hidden. With one, each of the three texts appears only when its field is non-empty.
            if (notice.relationship != null) {
                relationLayout.setVisibility(View.VISIBLE);

                if (!TextUtils.isEmpty(notice.relationship.relaCommon)) {
                    relaCommonText.setVisibility(View.VISIBLE);
                    relaCommonText.setText(notice.relationship.relaCommon);
                } else {
                    relaCommonText.setVisibility(View.GONE);
                }

                // Any non-empty colour code sets the same fixed dark grey. The code's own value is
                // not parsed.
                if (!TextUtils.isEmpty(notice.relationship.relaCommonColorCode)) {
                    relaCommonText.setTextColor(Color.parseColor("#333333"));
                }

                if (!TextUtils.isEmpty(notice.relationship.relaName)) {
                    relaNameText.setVisibility(View.VISIBLE);
                    relaNameText.setText(notice.relationship.relaName);
                } else {
                    relaNameText.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(notice.relationship.relaNameColorCode)) {
                    relaNameText.setTextColor(Color.parseColor("#333333"));
                }

                if (!TextUtils.isEmpty(notice.relationship.relaNum)) {
                    relaNumText.setVisibility(View.VISIBLE);
                    relaNumText.setText(notice.relationship.relaNum);
                } else {
                    relaNumText.setVisibility(View.GONE);
                }

                // A positive sid makes the name open that show, built from a Show holding only the
                // id.
                if (notice.relationship.sid > 0) {
                    relaNameText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Show show = new Show();
                            show.id = notice.relationship.sid;
                            // This tap runs after bind has finished, so routing errors get their
                            // own catch here.
                            try {
                                Router.routeUri(Router.buildShowUri(show), new ContextCallback(getContext()));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } else {
                    // View.setOnClickListener makes a view clickable even when given null, so
                    // clickable is turned off explicitly. This stops a name bound earlier from
                    // still reacting to taps.
                    relaNameText.setOnClickListener(null);
                    relaNameText.setClickable(false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(state);
        // Adds only a debug log to the default restore.
        Logger.debug("ShowPraiseView", "onRestoreInstanceState");
    }
}
