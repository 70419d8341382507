/*
 * Shows a notice row with the sender's avatar, the notice text, a time and, when the notice
 * carries a show, a thumbnail of that show's first image. bindNotice fills the views after the
 * base class binds, and the view is its own click handler: three notice types pass the click to
 * the inherited contentClickListener, and every other type opens the sender's user page.
 */
package com.quaronia.live.views.notice;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.mobile.auth.R;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.live.views.avatars.Avatar40View;

import unnamed.ContextCallback;
import unnamed.Router;

/**
 * 显示带秀图片的通知
 */

public class ShowNoticeCommonView extends BaseNoticeView implements View.OnClickListener {
    public TextView contentText;
    public SquareDraweeView pictureView4;

    public ShowNoticeCommonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(2131559016, this);
        avatarView = (Avatar40View) findViewById(R.id.avatar_view);
        contentText = (TextView) findViewById(R.id.content);
        timeView = (TextView) findViewById(R.id.time);
        pictureView4 = (SquareDraweeView) findViewById(R.id.picture4);
    }

    @Override
    public void bindNotice() {
        super.bindNotice();
        if (notice == null) return;
        try {
            setOnClickListener(this);
            contentText.setText(notice.content);
            String picUrl = "";
            // Only the first image of the first show is used. With an empty showList, picUrl stays
            // empty and the thumbnail is set to GONE below.
            if (notice.showList.size() > 0) {
                picUrl = notice.showList.get(0).images.get(0).pic210Url;
            }
            pictureView4.setUri(Uri.parse(picUrl));
            pictureView4.setVisibility(TextUtils.isEmpty(picUrl) ? View.GONE : View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        try {
            switch (notice.noticeItemType) {
                case TYPE_NOTICE_EDITOR_RECOMMEND:
                case TYPE_NOTICE_FIRST_LOGIN:
                case TYPE_NOTICE_FRIEND_PUBLISH_PHOTO:
                    contentClickListener.onClick(this);
                    break;
                default:
                    Router.routeUri(Router.buildUserUri(notice.user),
                            new ContextCallback(getContext()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
