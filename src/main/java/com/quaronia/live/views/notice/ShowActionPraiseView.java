/*
 * Notice row for praise on the user's content, with a count line, a strip of thumbnails, an
 * optional relationship line and an optional more button. bindNotice picks a count string by
 * notice kind (live replay, short video or other) and by whether imgNum is 1. It then builds one
 * thumbnail per item, up to maxImageCount, from noticeLiveReplayInfoList for replay notices and
 * from showList otherwise. Each thumbnail's click passes its index to openItem, which opens that
 * replay or show. Only the three-argument constructor inflates the layout and finds the child
 * views; the two-argument one alone leaves them unset.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.common.layouts.RowLayout;
import com.quaronia.live.data.enumerable.Image;
import com.quaronia.live.data.enumerable.LiveReplay;
import com.quaronia.live.data.enumerable.Show;
import com.quaronia.live.views.avatars.Avatar40View;

import java.util.ArrayList;

import unnamed.ContextCallback;
import unnamed.PageType;
import com.quaronia.live.live.fragments.PlaybackDetailFragment;
import unnamed.Router;
import unnamed.ScaleTypes;
import unnamed.DensityUtils;
import unnamed.ShowType;

public class ShowActionPraiseView extends BaseNoticeView {
    public TextView countTextView;
    public LinearLayout imageContainer;
    /**
     * Number of thumbnails that fit in one row. 0 means not yet computed, and bindNotice computes
     * it once.
     */
    public int maxImageCount;
    public RowLayout relationLayout;
    public TextView relaCommonView;
    public TextView relaNameView;
    public TextView relaNumView;
    /**
     * These three fields point at the views of the most recently inflated thumbnail, since each
     * pass of the loop reassigns them.
     */
    public SquareDraweeView avatarImageView;
    public ImageView firstTagIcon;
    public ImageView videoIcon;
    /**
     * Opens notice.user and is attached to both the row and the name view.
     */
    public View.OnClickListener praiseClickListener = new View.OnClickListener() {
        public void onClick(final View view) {
            Router.routeUri(Router.buildUserUri(ShowActionPraiseView.this.notice.user), new ContextCallback(ShowActionPraiseView.this.getContext()));
        }
    };
    /**
     * When true, bindNotice shows the more button and replaces the count text.
     */
    public boolean showMoreEnabled;
    public Button moreButton;

    public ShowActionPraiseView(final Context context, final AttributeSet set) {
        super(context, set);
        this.showMoreEnabled = false;
    }

    public ShowActionPraiseView(final Context context, final AttributeSet set, final boolean showMoreEnabled) {
        this(context, set);
        this.showMoreEnabled = showMoreEnabled;
        LayoutInflater.from(context).inflate(2131559068, this);
        this.setOnClickListener(this.praiseClickListener);
        this.avatarView = (Avatar40View) this.findViewById(2131361956);
        (this.nameView = (TextView) this.findViewById(2131364957)).setOnClickListener(this.praiseClickListener);
        this.timeView = (TextView) this.findViewById(2131364953);
        this.countTextView = (TextView) this.findViewById(2131364891);
        this.imageContainer = (LinearLayout) this.findViewById(2131363697);
        this.relationLayout = (RowLayout) this.findViewById(2131363973);
        this.relaCommonView = (TextView) this.findViewById(2131364929);
        this.relaNameView = (TextView) this.findViewById(2131364920);
        this.relaNumView = (TextView) this.findViewById(2131364922);
        this.moreButton = (Button) this.findViewById(2131362026);
    }

    @Override
    public void bindNotice() {
        super.bindNotice();
        if (this.notice != null) {
            try {
                // n picks the count string for the notice kind. n2 picks a separate string for the
                // same kind when imgNum is exactly 1, and otherwise keeps n.
                final int n = this.notice.isLiveReplayNotice() ? 2131821961 : (this.notice.isShortVideoNotice() ? 2131821963 : 2131821959);
                final int n2 = (this.notice.imgNum == 1) ? (this.notice.isLiveReplayNotice() ? 2131821960 : (this.notice.isShortVideoNotice() ? 2131821962 : 2131821958)) : n;
                // The chosen string is a format pattern, with imgNum as its only argument.
                this.countTextView.setText((CharSequence) String.format(this.getContext().getString(n2), new Object[]{this.notice.imgNum}));
                final int dp = DensityUtils.dp(52.0f);
                final int dp2 = DensityUtils.dp(8.0f);
                this.imageContainer.removeAllViews();
                if (this.maxImageCount == 0) {
                    // Example, assuming dp(82), dp(52) and dp(8) are 164, 104 and 16 on a 1080px
                    // screen: (1080 - 164) / 120 = 7 thumbnails, by integer division.
                    this.maxImageCount = (DensityUtils.getScreenWidth() - DensityUtils.dp(82.0f)) / (dp + dp2);
                }
                // Holds the thumbnail URLs. Its size, capped by maxImageCount, sets how many
                // thumbnails are built.
                final ArrayList<String> list = new ArrayList<String>();
                if (this.notice.isLiveReplayNotice()) {
                    for (int i = 0; i < Math.min(this.notice.noticeLiveReplayInfoList.size(), this.maxImageCount); ++i) {
                        list.add(this.notice.noticeLiveReplayInfoList.get(i).pic210Url);
                    }
                } else {
                    for (int j = 0; j < Math.min(this.notice.showList.size(), this.maxImageCount); ++j) {
                        // Each show gives the pic210Url of its first image. A show without images
                        // throws, and that stops the rest of the bind.
                        list.add(this.notice.showList.get(j).images.get(0).pic210Url);
                    }
                }
                for (int k = 0; k < list.size(); ++k) {
                    final View inflate = LayoutInflater.from(this.getContext()).inflate(2131559003, null);
                    this.avatarImageView = (SquareDraweeView) inflate.findViewById(2131363692);
                    this.firstTagIcon = (ImageView) inflate.findViewById(2131363200);
                    this.videoIcon = (ImageView) inflate.findViewById(2131364053);
                    this.imageContainer.addView(inflate);
                    // k is copied into an effectively final local so the lambda can capture this
                    // thumbnail's index.
                    final int finalK = k;
                    inflate.setOnClickListener(v -> {
                        onItemClick(finalK, v);
                    });

                    // Replay thumbnails show the tag icon and load the URL plainly. Show
                    // thumbnails hide the tag icon, show the video icon only for VIDEO shows, and
                    // load with border options.
                    if (this.notice.isLiveReplayNotice()) {
                        this.firstTagIcon.setVisibility(View.VISIBLE);
                        this.avatarImageView.setUri(Uri.parse(list.get(k)));
                    } else {
                        this.firstTagIcon.setVisibility(View.GONE);
                        final Show show = this.notice.showList.get(k);
                        Image image = show.images.get(0);
                        if (show.type == ShowType.VIDEO) {
                            this.videoIcon.setVisibility(View.VISIBLE);
                        } else {
                            this.videoIcon.setVisibility(View.GONE);
                        }
                        // The border options read from this show's first image, which is captured
                        // separately for each thumbnail.
                        this.avatarImageView.setUriWithBorder(Uri.parse(list.get(k)), new RemoteDraweeView.BorderOptions() {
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
                                return ScaleTypes.ScaleType.THUMBNAIL;
                            }
                        });
                    }
                }
                // Hidden by default, so a reused row does not keep the previous notice's
                // relationship line.
                this.relationLayout.setVisibility(View.GONE);
                if (this.notice.relationship != null) {
                    this.relationLayout.setVisibility(View.VISIBLE);
                    // Each of the three relationship parts is shown only when its text is
                    // non-empty.
                    if (!TextUtils.isEmpty((CharSequence) this.notice.relationship.relaCommon)) {
                        this.relaCommonView.setVisibility(View.VISIBLE);
                        this.relaCommonView.setText((CharSequence) this.notice.relationship.relaCommon);
                    } else {
                        this.relaCommonView.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty((CharSequence) this.notice.relationship.relaCommonColorCode)) {
                        this.relaCommonView.setTextColor(Color.parseColor("#333333"));
                    }
                    if (!TextUtils.isEmpty((CharSequence) this.notice.relationship.relaName)) {
                        this.relaNameView.setVisibility(View.VISIBLE);
                        this.relaNameView.setText((CharSequence) this.notice.relationship.relaName);
                    } else {
                        this.relaNameView.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty((CharSequence) this.notice.relationship.relaNameColorCode)) {
                        this.relaNameView.setTextColor(Color.parseColor("#333333"));
                    }
                    if (!TextUtils.isEmpty((CharSequence) this.notice.relationship.relaNum)) {
                        this.relaNumView.setVisibility(View.VISIBLE);
                        this.relaNumView.setText((CharSequence) this.notice.relationship.relaNum);
                    } else {
                        this.relaNumView.setVisibility(View.GONE);
                    }
                }
                if (this.showMoreEnabled) {
                    this.moreButton.setVisibility(View.VISIBLE);
                    // With more enabled, the count text is overwritten by a different string,
                    // formatted with the number of shows as text.
                    this.countTextView.setText((CharSequence) String.format(this.getContext().getString(2131820851), new Object[]{String.valueOf(this.notice.showList.size())}));
                    this.moreButton.setOnClickListener(new View.OnClickListener() {
                        public void onClick(final View view) {
                        }
                    });
                } else {
                    this.moreButton.setVisibility(View.GONE);
                }
            } catch (Exception ex2) {
                ex2.printStackTrace();
            }
        }
    }

    private void onItemClick(int index, View view) {
        openItem(index);
    }

    /**
     * Opens the replay or show at index, from the same list that bindNotice took thumbnails from.
     * A null list or a null entry returns without routing; an index past the end throws, and
     * nothing here catches it.
     */
    public final void openItem(final int index) {
        if (notice.isLiveReplayNotice()) {
            if (notice.noticeLiveReplayInfoList == null || notice.noticeLiveReplayInfoList.get(index) == null) {
                return;
            }

            LiveReplay liveReplay = new LiveReplay();
            // Only lid is set on the new LiveReplay; the replay URI is built from it together with
            // the thumbnail index.
            liveReplay.lid = notice.noticeLiveReplayInfoList.get(index).replayId;
            Router.routeUri(Router.buildReplayUri(liveReplay, index, PageType.NONE, PlaybackDetailFragment.CommentType.NORMAL, 0L, null), new ContextCallback(getContext()));
        } else {
            if (notice.showList == null || notice.showList.get(index) == null) {
                return;
            }
            Show show = notice.showList.get(index);
            if (show != null) {
                Router.routeUriWithContext(Router.buildShowUri(show), getContext());
            }
        }
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(state);
    }

}
