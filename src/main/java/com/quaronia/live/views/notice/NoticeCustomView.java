/*
 * Notice row for custom notices. The constructor inflates its own layout and wires the avatar,
 * name, picture and content to the base class's click listeners. bindNotice first runs the base
 * binding, then shows or hides the special icon, replay icon, content container, title, lazily
 * inflated tips and content text. The picture comes from the first replay's cover, else a single
 * picture url, else the first image of the first show, with a video badge for video shows. The
 * whole row opens the user's profile when the notice has nothing else to open; otherwise it uses
 * the content listener.
 */
package com.quaronia.live.views.notice;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.common.layouts.RowLayout;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.Image;
import com.quaronia.live.data.enumerable.Show;
import com.quaronia.live.views.LinkAitTextView;
import com.quaronia.live.views.avatars.Avatar40View;

import java.lang.ref.WeakReference;

import unnamed.ScaleTypes;
import unnamed.ShowType;

public class NoticeCustomView extends BaseNoticeView {

    /**
     * Held weakly and used only to load the special icon drawable.
     */
    public WeakReference<Context> contextRef;

    public ImageView liveReplayIcon;
    public ImageView videoIcon;
    public ImageView customIcon;
    public TextView tipsView;
    public LinkAitTextView contentView;
    public NiceEmojiTextView titleView;
    public RelativeLayout contentContainer;
    public SquareDraweeView picView;
    public RowLayout showsLayout;
    public ViewStub tipsStub;

    public NoticeCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflated into this view, so the lookups below find this row's children.
        LayoutInflater.from(context).inflate(R.layout.notice_view_custom, this);
        contextRef = new WeakReference<>(context);
        avatarView = (Avatar40View) this.findViewById(R.id.avatar);
        // Both avatar and name route to the profile through the base listener.
        avatarView.setOnClickListener(userClickListener);
        // The stub stays uninflated until bindUser needs the virtual user picture.
        virtualUserStub = (ViewStub) findViewById(R.id.virtual_user_stub);
        nameView = (TextView)this.findViewById(R.id.username);
        nameView.setOnClickListener(userClickListener);
        tipsStub = (ViewStub)findViewById(R.id.tips_stub);
        titleView = (NiceEmojiTextView)this.findViewById(R.id.title);
        timeView = (TextView)this.findViewById(R.id.createtime);
        contentContainer = (RelativeLayout) this.findViewById(R.id.content_container);
        picView = (SquareDraweeView)this.findViewById(R.id.pic);
        picView.setOnClickListener(contentClickListener);
        liveReplayIcon = (ImageView)this.findViewById(R.id.iv_replay);
        showsLayout = (RowLayout)this.findViewById(R.id.shows_layout);
        contentView = (LinkAitTextView)this.findViewById(R.id.content);
        videoIcon = (ImageView)this.findViewById(R.id.video_icon);
        customIcon = (ImageView)this.findViewById(R.id.custom_icon);
    }

    @Override
    public void bindNotice() {
        super.bindNotice();
        // The base binding has already run; a null notice leaves the custom parts as previously
        // bound.
        if (getData() == null) {
            return;
        }
        try {
            //customIcon
            boolean isSpecialNotice = getData().noticeItemTypeValue == 115;
            if  (isSpecialNotice) {
                customIcon.setVisibility(View.VISIBLE);
                customIcon.setImageDrawable(contextRef.get().getResources()
                        .getDrawable(R.drawable.ic_default_user_avatar));
            } else {
                customIcon.setVisibility(View.GONE);
            }

            //liveReplayIcon
            if (getData().isLiveReplayNotice()){
                liveReplayIcon.setVisibility(View.VISIBLE);
            } else {
                liveReplayIcon.setVisibility(View.GONE);
            }

            //contentContainer
            if (getData().showList != null) {
                // The container is shown only for a non-null, non-empty show list.
                if (getData().showList.size() == 0) {
                    contentContainer.setVisibility(View.GONE);
                } else {
                    contentContainer.setVisibility(View.VISIBLE);
                }
            } else {
                contentContainer.setVisibility(View.GONE);
            }

            //container
            if ((getData().showList == null || getData().showList.isEmpty()) &&
                    !getData().isLiveReplayNotice() &&
                    TextUtils.isEmpty(getData().url)  &&
                    TextUtils.isEmpty(getData().onePicUrl)) {
                // With no shows, no replay, no url and no single picture there is nothing to open,
                // so a tap on the row goes to the user's profile instead.
                setOnClickListener(userClickListener);
            } else {
                setOnClickListener(contentClickListener);
            }

            //title
            if (!TextUtils.isEmpty(getData().title)) {
                titleView.setText(getData().title);
            }
            // Visibility is set on every bind so a reused row without a title hides the previous
            // title.
            titleView.setVisibility(TextUtils.isEmpty(getData().title) ? GONE : VISIBLE);

            //tips view
            if (TextUtils.isEmpty(getData().tips)) {
                if (tipsView != null) {
                    tipsView.setVisibility(View.GONE);
                }
            } else {
                if (tipsView == null) {
                    // The tips stub is inflated on first use, and the resulting TextView is reused
                    // after that.
                    tipsView = (TextView) tipsStub.inflate();
                }
                tipsView.setText(getData().tips);
                tipsView.setVisibility(View.VISIBLE);
            }

            //content
            // Cleared first so the new content replaces the previous row's text.
            contentView.setText("");
            if (!TextUtils.isEmpty(getData().content)) {
                contentView.setContentText(getData().content);
            }
            // Content taps follow the same routing as the picture and the row.
            contentView.setOnClickListener(contentClickListener);
            //pic
            if (getData().isLiveReplayNotice()){
                videoIcon.setVisibility(GONE);
                picView.setVisibility(View.VISIBLE);
                // Only the first replay entry's cover is used; the picture view is shown even when
                // that url is empty.
                if (!TextUtils.isEmpty(getData().noticeLiveReplayInfoList.get(0).pic210Url)) {
                    picView.setUri(Uri.parse(getData().noticeLiveReplayInfoList.get(0).pic210Url));
                }
            } else if (!TextUtils.isEmpty(getData().onePicUrl)) {
                videoIcon.setVisibility(GONE);
                picView.setUri(Uri.parse(getData().onePicUrl));
                picView.setVisibility(View.VISIBLE);
            } else {
                // Reached only when there is neither a replay nor a single picture url; the
                // picture is hidden when there is no first show.
                Show show = getData().showList.size() > 0 ? getData().showList.get(0) : null;
                picView.setVisibility(show == null ? View.GONE : View.VISIBLE);
                if (show != null) {
                    // Only the first image of the first show is displayed, and the video badge
                    // follows the show's type.
                    final Image image = show.images.get(0);
                    String imageUrl = image.pic210Url;
                    if (show.type == ShowType.VIDEO) {
                        videoIcon.setVisibility(View.VISIBLE);
                    } else {
                        videoIcon.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(imageUrl)) {

                        // The border options read from the captured image. imageRatio is returned
                        // as the border width, hasWhiteBorder decides whether a border is drawn,
                        // and the picture is center-cropped without progressive rendering.
                        picView.setUriWithBorder(Uri.parse(imageUrl), new RemoteDraweeView.BorderOptions() {
                            @Override
                            public float getBorderWidth() {
                                return image.imageRatio;
                            }

                            @Override
                            public boolean hasBorder() {
                                return image.hasWhiteBorder;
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
            }
        } catch (Exception e) {
            // Any failure is printed and leaves the remaining views as previously bound.
            e.printStackTrace();
        }
    }
}
